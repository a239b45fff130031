/*
 * Screen for changing a password. It reads a user name and two password entries and submits them
 * with a code taken from the launching intent or from saved state. modifySubmit checks the fields
 * and the code before calling PersonalSafeInfoManager.changePassword with this activity as
 * callback. hasInfo then finishes the screen on response code 1000 and shows the returned text
 * either way. The code survives recreation through onSaveInstanceState and onCreate.
 */
package com.belrotia.androidshenzan.ui.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.PersonalSafeInfoManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.LogUtil;

public class ModifyPassWordActivity extends BaseBarActivity implements BaseInfoInterface {

    private Unbinder unbinder;
    @BindView(R.id.modify_password_username)
    protected EditText userName;
    @BindView(R.id.modify_password_mindpsw)
    protected EditText mindPsw;
    @BindView(R.id.modify_password_newpsw)
    protected EditText newPsw;
    /**
     * It stays empty until hasIntent or restored state fills it, and it can be null if the intent
     * lacks the extra; TextUtils.isEmpty treats null and empty alike, so submit is refused in both
     * cases.
     */
    protected String CODE = "";

    @OnClick(R.id.modify_password_submit_btn)
    protected void modifySubmit(){
        // Only exactly empty strings are rejected, so input made of spaces counts as filled.
        if("".equals(userName.getText().toString()) || "".equals(newPsw.getText().toString()) || "".equals(mindPsw.getText().toString()) ){
            showToast("所填项不能为空");
        }else{
            if (TextUtils.isEmpty(CODE)){
                showToast("验证码错误，请重新获取验证码！");
            }else {
                PersonalSafeInfoManager.getInstance().changePassword(userName.getText().toString(), newPsw.getText().toString(), mindPsw.getText().toString(),CODE,this);
            }
        }
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        CODE = intent.getStringExtra("CODE");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_password_activity);
        unbinder = ButterKnife.bind(this);
        initView();
        // The saved code is used only when the intent left CODE empty, so a value from the intent
        // wins over the saved one.
        if (savedInstanceState != null){
            if (TextUtils.isEmpty(CODE)){
                CODE = savedInstanceState.getString("CODE");
            }
            // Logs only whether a code is present, never its value.
            LogUtil.d("onCreate: temp = "+(TextUtils.isEmpty(CODE) ? "empty" : "***"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("CODE",CODE);
    }

    protected void initView(){
        setTitle(getResources().getString(R.string.modify_password));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void hasInfo(String type, BaseBean bean) {
        if(!isFinishing() && bean != null && bean.getCode() == 1000){
            finish();
        }
        // The toast runs whether or not the screen finishes, so the server message is shown on
        // success and on failure.
        showToast(type);
    }
}
