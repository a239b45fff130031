/*
 * Bank card authentication form. Once its view is created, an empty `flag` loads the bound card
 * info, and a non-empty `flag` loads real-name info instead. If a card is already bound, the form
 * becomes read-only and shows masked values. Otherwise, real-name info enables submit and fills
 * masked hints, and without it submit is disabled. Submit checks the fields, hashes the password,
 * and sends everything through `PersonalSafeInfoManager`. On success it either reloads the card
 * info and moves the host to page 2, or finishes the activity.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.PersonalSafeInfoManager;
import com.belrotia.androidshenzan.manage.SaveDataManage;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.SafeBankInfoBean;
import com.belrotia.androidshenzan.manage.bean.SafeRealNameBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.member.settings.SettingsProblemActivity;
import com.belrotia.androidshenzan.util.SmsUtils;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.SystemAttribute;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.http.HttpUtil;

public class BankAuthenticationFragment extends Fragment implements BaseInfoInterface {

    @BindView(R.id.authen_bank_username)
    protected EditText username;
    @BindView(R.id.authen_bank_cardid)
    protected EditText cardid;
    @BindView(R.id.authen_bank_bname)
    protected EditText bname;
    @BindView(R.id.authen_bank_addr)
    protected EditText bankaddr;
    @BindView(R.id.authen_bank_bankname)
    protected EditText bankname;
    @BindView(R.id.authen_bank_nameide)
    protected EditText nameide;
    @BindView(R.id.authen_bank_psw)
    protected EditText bankpsw;
    @BindView(R.id.authen_bank_code)
    protected EditText bankcode;
    @BindView(R.id.authen_bank_tell)
    protected EditText tell;
    @BindView(R.id.authen_bank_sendcode)
    protected Button sendCodeBtn;
    @BindView(R.id.authen_bank_code_layout)
    protected LinearLayout codeLayout;
    @BindView(R.id.authen_bank_submit_layout)
    protected LinearLayout submitLayout;
    @BindView(R.id.authen_bank_submit)
    protected TextView submitButton;
    @BindView(R.id.change_bank_code)
    protected View changeBankCode;

    protected Unbinder unbinder;

    protected Activity mAct;
    /**
     * Filled in `setArguments`, so it is known before `onCreateView`. If `setArguments` is never
     * called, it stays null, which `isEmpty` treats the same as empty.
     */
    public String flag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.member_bank_authen_fragment, container, false);
        mAct = getActivity();
        unbinder = ButterKnife.bind(this, view);
        // `manager` has to be set before either request, since the callbacks and `FlashRealName`
        // use it.
        manager = PersonalSafeInfoManager.getInstance();
        if (TextUtils.isEmpty(flag)) {
            manager.getBackInfo(backInfoInterface, false);
        } else {
            FlashRealName();
        }
        // `SmsUtils` needs the bound `sendCodeBtn` and `tell`, so it is created after `bind`. It
        // starts disabled.
        smsUtils = new SmsUtils(mAct, sendCodeBtn, tell);
        smsUtils.setEnable(false);
        return view;
    }

    @Override
    public void setArguments(Bundle args) {
        // Defaults to an empty string when the key is absent.
        flag = args.getString("flag", "");
        super.setArguments(args);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // `onDestroyView` depends on `unbinder` and `smsUtils`, both of which are set only in
        // `onCreateView`.
        unbinder.unbind();
        smsUtils.onDestroy();
    }

    /**
     * 点击重新绑定银行卡
     */
    @OnClick(R.id.change_bank_code)
    protected void BankChange(){
        // Opens `SettingsProblemActivity` with the value 4.
        SettingsProblemActivity.Start(mAct, 4);
    }

    /**
     * 点击提交
     */
    @OnClick(R.id.authen_bank_submit)
    protected void AuthenBankSubmit() {
        // Every field except `bname` and `bankcode` must be non-empty. Those two may be sent
        // blank.
        if (!TextUtils.isEmpty(username.getText().toString()) && !TextUtils.isEmpty(cardid.getText().toString()) && !TextUtils.isEmpty(bankaddr.getText().toString())
                && !TextUtils.isEmpty(nameide.getText().toString()) && !TextUtils.isEmpty(tell.getText().toString()) && !TextUtils.isEmpty(bankpsw.getText().toString())
                && !TextUtils.isEmpty(bankname.getText().toString())) {
            // Only the MD5 hash of the entered password goes to the manager.
            String pwd = HttpUtil.getMD5(bankpsw.getText().toString());
            if (!TextUtils.isEmpty(flag)) {
                // When `flag` is set, submission stops with a toast if `selectData` is still null.
                if (PersonalSafeInfoManager.getInstance().selectData == null) {
                    ToastUtil.show(mAct, "问题输入出错，请重试！");
                    return;
                }
            }
            manager.setBankAuthenticationInfo(flag,
                    username.getText().toString(),
                    cardid.getText().toString(),
                    bname.getText().toString(),
                    bankname.getText().toString(),
                    bankaddr.getText().toString(),
                    nameide.getText().toString(),
                    tell.getText().toString(),
                    pwd,
                    bankcode.getText().toString(),
                    this);
        } else {
            ToastUtil.show(mAct, "所填项目不能为空");
        }
    }

    @Override
    public void hasInfo(String hint, BaseBean baseBean) {
        // A code of 1000 means success. A host that implements `AuthenticationInterface` gets the
        // card info reloaded, which locks the form, and is moved to page 2. Any other host
        // activity is finished.
        if (baseBean != null && baseBean.getCode() == 1000) {
            if (mAct instanceof AuthenticationInterface) {
                manager.getBackInfo(backInfoInterface, false);
                ((AuthenticationInterface) mAct).toPage(2);
            } else {
                mAct.finish();
            }
        }
        // The hint is shown whether the request succeeded or not.
        ToastUtil.show(mAct, hint);
    }

    PersonalSafeInfoManager manager;
    public PersonalSafeInfoManager.BackInfoInterface backInfoInterface = new PersonalSafeInfoManager.BackInfoInterface() {
        @Override
        public void hasInfo(String hint, SafeBankInfoBean safeBankInfoBean) {
            // The response can arrive after the fragment is detached or its view is destroyed.
            // These checks avoid writing to views that no longer exist.
            if (mAct == null || getView() == null) return;
            if (mAct.isFinishing()) return;
            if (safeBankInfoBean != null) {
                // A null key listener makes each `EditText` read-only while still showing its
                // text.
                username.setKeyListener(null);
                cardid.setKeyListener(null);
                bname.setKeyListener(null);
                bankaddr.setKeyListener(null);
                bankname.setKeyListener(null);
                nameide.setKeyListener(null);
                tell.setKeyListener(null);
                bankpsw.setKeyListener(null);
                codeLayout.setVisibility(View.GONE);
                submitLayout.setVisibility(View.GONE);

                username.setText(StringUtil.getMIName(safeBankInfoBean.getUname()));   //持卡人姓名
                bname.setText(safeBankInfoBean.getBankName());    //银行卡名称
                bankaddr.setText(safeBankInfoBean.getBankArea());    //开户地址	银行地点
                bankname.setText(safeBankInfoBean.getSubBankName()); //开户银行详情
                // A fixed mask is shown. The stored password is never put on screen.
                bankpsw.setText("******");  //预留密码
                String s = safeBankInfoBean.getBankAccount();
                if (s != null) {
                    // Keeps the first and last four characters: "6222020212345678" becomes
                    // "6222********5678". Values shorter than four characters make `substring`
                    // throw.
                    s = s.substring(0, 4) + "********" + s.substring(s.length() - 4);
                }
                cardid.setText(s);  //开户行卡号

                String phone = safeBankInfoBean.getUphone();
                if (phone != null) {
                    // Keeps the first three and last four digits: "13812345678" becomes
                    // "138****5678".
                    phone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
                }
                tell.setText(phone);

                String id = safeBankInfoBean.getUide();
                if (id != null) {
                    // Same idea with eight stars: the first three and last four characters stay
                    // visible.
                    id = id.substring(0, 3) + "********" + id.substring(id.length() - 4);
                }
                nameide.setText(id);
                changeBankCode.setVisibility(View.VISIBLE);
                // Hides the soft keyboard, since nothing on the form can be edited now.
                SystemAttribute.closeInput(BankAuthenticationFragment.this);
            } else {
                // No card is bound, so real-name status decides whether submit is allowed.
                FlashRealName();
            }
        }
    };
    /**
     * `reTel` and `reIde` hold the unmasked values from the real-name response. Here they are used
     * only to build the masked hints.
     */
    private String reTel;//实名认证的手机号
    private String reIde;//实名认证的身份证号
    public PersonalSafeInfoManager.RealNameInfoInterface realNameInfoInterface = new PersonalSafeInfoManager.RealNameInfoInterface() {
        @Override
        public void hasInfo(String hint, SafeRealNameBean safeRealNameBean) {
            // Unlike the bank callback, this one checks only `isFinishing`, not whether the view
            // still exists.
            if (mAct.isFinishing()) return;
            if (safeRealNameBean != null) {
                submitButton.setEnabled(true);
                submitButton.setText("提交认证");
                username.setHint(StringUtil.getMIName(safeRealNameBean.getName()));
                reTel = safeRealNameBean.getUphone();
                reIde = safeRealNameBean.getUide();
                String showTel = safeRealNameBean.getUphone();
                // Masked only when longer than four characters. A value like "1234" is shown as
                // the hint unchanged.
                if (!TextUtils.isEmpty(reTel) && reTel.length() > 4) {
                    showTel = reTel.substring(0, 3) + "****" + reTel.substring(reTel.length() - 4);
                }
                tell.setHint(showTel);
                String showIde = safeRealNameBean.getUide();
                if (!TextUtils.isEmpty(reIde) && reIde.length() > 4) {
                    showIde = reIde.substring(0, 3) + "********" + reIde.substring(reIde.length() - 4);
                }
                nameide.setHint(showIde);
            } else {
                // Without real-name authentication, submit is disabled and its label says so.
                submitButton.setText("请先实名认证");
                submitButton.setEnabled(false);
            }
        }
    };
    SmsUtils smsUtils;

    public void FlashRealName() {
        // The user id comes from locally saved data, not from this form.
        int userId = SaveDataManage.getInstance(mAct).getUserId();
        manager.getRealNameInfo(userId, realNameInfoInterface, false);
    }
}
