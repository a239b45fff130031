/*
 * Shows the real-name authentication form and submits it. When an existing record comes back, it
 * instead locks the fields and shows masked values. On view creation it binds views, builds an
 * SmsUtils around the send-code button, phone field and change button, and requests the record for
 * the saved user id through realNameInfoInterface. A submit passes this fragment as the callback,
 * so hasInfo(String, BaseBean) handles the reply.
 */
package com.belrotia.androidshenzan.ui.main.member.authentication;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.PersonalSafeInfoManager;
import com.belrotia.androidshenzan.manage.SaveDataManage;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.SafeRealNameBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.util.SmsUtils;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.SystemAttribute;
import com.belrotia.androidshenzan.util.ToastUtil;

public class RealNameAuthenticationFragment extends Fragment implements BaseInfoInterface {
    //认证页面

    protected Unbinder unbinder;
    @BindView(R.id.authen_real_name_code_layout)
    protected LinearLayout codeLayout; //验证码大layout

    @BindView(R.id.authen_real_name_submit_layout)
    protected LinearLayout submitLayout;//提交layout

    @BindView(R.id.authen_real_name_ide)
    protected EditText ideEdit; //身份证

    @BindView(R.id.authen_real_name_username)
    protected EditText username; //姓名

    @BindView(R.id.authen_real_name_tell)
    protected EditText tellEdit;  //电话号码

    @BindView(R.id.authen_real_name_submit)
    protected Button authenNameSubmit; //提交

    @BindView(R.id.authen_real_name_code)
    protected EditText codeEdit;  //验证码

    @BindView(R.id.authen_real_name_sendcode)
    protected Button sendCodeBtn; //发送验证码

    @BindView(R.id.change_btn)
    protected TextView changeBtn; // 更换手机号按钮

    /**
     * Set in onCreateView and used as the context for toasts and lookups; both callbacks return
     * early when it is null or finishing.
     */
    protected Activity mAct;


    @OnClick(R.id.authen_real_name_submit)
    protected void submitClick(){
        // All four fields must be non-empty. Whitespace-only text still counts as filled, since
        // nothing is trimmed.
        if (!"".equals(ideEdit.getText().toString())&&!"".equals(username.getText().toString())
                &&!"".equals(tellEdit.getText().toString())&&!"".equals(codeEdit.getText().toString())) {
            PersonalSafeInfoManager.getInstance().setRealNameInfo(username.getText().toString(),
                    tellEdit.getText().toString(), ideEdit.getText().toString(), codeEdit.getText().toString(),
                    this);
        }
        else{
            Toast.makeText(mAct, "所填项目不能为空",Toast.LENGTH_SHORT).show();
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.member_real_name_authen_fragment, container, false);
        mAct = getActivity();
        unbinder = ButterKnife.bind(this,v);
        intiView();
        // Requested after binding so the callback finds the view fields already set.
        PersonalSafeInfoManager.getInstance().getRealNameInfo(SaveDataManage.getInstance(mAct).getUserId(),
                realNameInfoInterface,false);
        return v;
    }


    protected void intiView(){
        // smsUtils belongs to this fragment and is released in onDestroyView.
        smsUtils = new SmsUtils(mAct,sendCodeBtn,tellEdit,changeBtn);

    }
    public PersonalSafeInfoManager.RealNameInfoInterface realNameInfoInterface
            = new PersonalSafeInfoManager.RealNameInfoInterface(){
        @Override
        public void hasInfo(String msg, SafeRealNameBean bean) {
            // The callback may arrive after the activity or the view has gone, so it returns early.
            if (mAct== null|| mAct.isFinishing()|| getView() == null)return;
            if(bean!=null){
                // Clearing the key listener keeps the text visible but stops typing, so the
                // verified details cannot be edited.
                username.setKeyListener(null);
                tellEdit.setKeyListener(null);
                ideEdit.setKeyListener(null);
                codeLayout.setVisibility(View.GONE);
                submitLayout.setVisibility(View.GONE);
                changeBtn.setVisibility(View.GONE);
                username.setText(StringUtil.getMIName(bean.getName()));
                // A phone value longer than 4 characters keeps its first 3 and last 4 characters
                // around four asterisks, so 12345678901 becomes 123****8901. Empty or shorter
                // values are shown unchanged.
                String urtell = bean.getUphone();
                if(!TextUtils.isEmpty(urtell)&&urtell.length()>4){
                    urtell = urtell.substring(0,3)
                            +"****"+
                            urtell.substring(urtell.length()-4);
                }
                tellEdit.setText(urtell);
                String uride = bean.getUide();
                // Same masking with eight asterisks, so an 18-character value becomes 15
                // characters: its first 3, eight asterisks, then its last 4.
                if(!TextUtils.isEmpty(uride)&&uride.length()>4){
                    uride = uride.substring(0,3)
                            +"********"+
                            uride.substring(uride.length()-4);
                }
                ideEdit.setText(uride);
                SystemAttribute.closeInput(RealNameAuthenticationFragment.this);
            }
            else{
                // A null bean means no record came back; the message is shown and the form stays
                // editable.
                ToastUtil.show(mAct,msg);
            }
        }
    };
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
        // Relies on intiView having created smsUtils, which is destroyed only after the views are
        // unbound.
        smsUtils.onDestroy();
    }

    SmsUtils smsUtils;

    @Override
    public void hasInfo(String msg, BaseBean bean) {
        if(mAct==null|| mAct.isFinishing())return;
        // Success is a bean whose code equals 1000. The record is then fetched again so the form
        // switches to its locked state, and the host moves to page 1. A host without
        // AuthenticationInterface is finished instead.
        if(bean!=null&&bean.getCode()==1000){
            if(mAct instanceof AuthenticationInterface){
                PersonalSafeInfoManager.getInstance().getRealNameInfo(SaveDataManage.getInstance(mAct).getUserId(),
                        realNameInfoInterface,false);
                ((AuthenticationInterface)mAct).toPage(1);
            }
            else{
                mAct.finish();
            }
        }
        // The message is toasted on every reply while the activity is alive, whether or not it
        // succeeded.
        ToastUtil.show(mAct,msg);

    }
}
