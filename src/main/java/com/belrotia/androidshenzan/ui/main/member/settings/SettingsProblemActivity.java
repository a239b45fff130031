/*
 * Runs a multi-step security-question flow on one screen, with the step chosen by the integer
 * Flag. Start either sends flag 4 to the password-recovery screen or launches this activity with
 * the flag as an extra. initView then shows the identity form, the question-check panel, the
 * new-question panel or the new-phone panel, and requests the matching data from
 * PersonalSafeInfoManager. submitClick checks the visible inputs and sends one request, guarded by
 * isLoading. FindSuccess and setInfo handle the reply; on code 1000 FindSuccess may move Flag to a
 * later step and call initView again, so one activity instance can walk through several steps.
 */
package com.belrotia.androidshenzan.ui.main.member.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.PersonalSafeInfoManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.ProblemUIBean;
import com.belrotia.androidshenzan.manage.bean.SafeInfoBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.login.ForgetPasswordActivity;
import com.belrotia.androidshenzan.ui.main.member.authentication.SettingAuthenticationActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.SmsUtils;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;
import com.belrotia.androidshenzan.util.viewutil.ProblemViewUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class SettingsProblemActivity extends BaseBarActivity implements
        PersonalSafeInfoManager.SafeProblemsInterface,
        PersonalSafeInfoManager.SafeProblemInterface,
        PersonalSafeInfoManager.SafeInfoInterface {

    /**
     * Current step. It is read from the "Flag" extra in hasIntent and rewritten by FindSuccess.
     * initView, submitClick, putIdeNet and FindSuccess all branch on it, so a new step value needs
     * a case in each of them.
     */
    private int Flag;

    @BindView(R.id.settings_problem_forget_layout)
    protected LinearLayout forgetLayout;

    @BindView(R.id.settings_problem_modifi_layout)
    protected LinearLayout modifyLayout;

    //验证身份
    @BindView(R.id.settings_problem_forget_full_name)
    protected EditText fullName;
    @BindView(R.id.settings_problem_forget_ide)
    protected EditText forgetIde;
    @BindView(R.id.settings_problem_forget_phone)
    protected EditText forgetPhone;

    @BindView(R.id.scroll)
    protected ScrollView scrollView;

    @BindView(R.id.problem_all_1)
    protected View problemAll_1;


    @BindView(R.id.problem_all_2)
    protected View problemAll_2;

    @BindView(R.id.settings_problem_phone)
    protected View problemPhoneAll;


    @BindView(R.id.settings_problem_re_phone)
    protected EditText mSettingsProblemRePhone;

    @BindView(R.id.settings_problem_re_phone_again)
    protected EditText mSettingsProblemRePhoneAgain;

    @BindView(R.id.phone_code_btn)
    protected TextView sendCodeBtn;

    @BindView(R.id.change_btn)
    protected TextView changeBtn;

    @BindView(R.id.phone_code)
    protected EditText mPhoneCode;

    /**
     * problemViewUtil wraps the question-check panel problemAll_1 and problemViewUtil2 wraps the
     * new-question panel problemAll_2. Both are rebuilt on every initView call, and both receive
     * the question list in hasInfo(ArrayList).
     */
    ProblemViewUtil problemViewUtil;
    ProblemViewUtil problemViewUtil2;

    /**
     * Created only for step 9, where it is tied to the send-code button and to both new-phone
     * fields.
     */
    SmsUtils smsUtils;

    protected Unbinder unbinder;

    /**
     * Set just before a request goes out and cleared in FindSuccess or setInfo, so repeated taps
     * on submit send no duplicate request while one is pending.
     */
    boolean isLoading;

    /**
     * Flag 4 never opens this screen; it goes to ForgetPasswordActivity with argument 1. Every
     * other value is passed on as the "Flag" extra, including values that initView has no case
     * for.
     */
    public static void Start(Activity context, int flag) {
        if (flag == 4) {
            //忘记密码的找回密码
            ForgetPasswordActivity.toStart(context, 1);
        } else {
            Intent intent = new Intent(context, SettingsProblemActivity.class);
            intent.putExtra("Flag", flag);
            context.startActivity(intent);
        }
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        // Defaults to 0 when the extra is missing. No case matches 0, so initView only sets the
        // base title and submit does nothing.
        Flag = intent.getIntExtra("Flag", 0);
    }

    @OnClick(R.id.settings_problem_submit)
    protected void submitClick() {
        if (isLoading)
            return;
        // Steps 1, 3 and 5 need all three identity fields. Steps 2, 6, 8 and 10 need an answered
        // question, step 7 needs a new question, and step 9 needs two equal phone numbers and a
        // code. A failed check shows a toast and leaves isLoading false.
        switch (Flag) {
            case 1:
            case 3:
            case 5:
                if (!TextUtils.isEmpty(fullName.getText().toString())
                        && !TextUtils.isEmpty(forgetIde.getText().toString())
                        && !TextUtils.isEmpty(forgetPhone.getText().toString())) {
                    isLoading = true;
                    putIdeNet();
                } else {
                    showToast("填写内容不能为空");
                }
                break;
            case 2:
            case 6:
            case 8:
            case 10:
                // A null from getData is treated as a missing question or answer.
                if (problemViewUtil.getData() == null) {
                    showToast("答案或问题不能为空！");
                } else {
                    isLoading = true;
                    //验证问题
                    putIdeNet();
                }
                break;
            case 7:
                if (problemViewUtil2.getData() == null) {
                    showToast("答案或问题不能为空！");
                } else {
                    isLoading = true;
                    //修改问题
                    setProblemNet();
                }

                break;
            case 9:
                if (TextUtils.isEmpty(mSettingsProblemRePhone.getText().toString()) ||
                        TextUtils.isEmpty(mSettingsProblemRePhoneAgain.getText().toString())) {
                    showToast("手机号不能为空！");
                    return;
                }

                // Compares the two entries as exact strings, so "123" and "123 " count as
                // different numbers.
                if (!mSettingsProblemRePhone.getText().toString()
                        .equals(mSettingsProblemRePhoneAgain.getText().toString())) {
                    showToast("输入手机号不相同！");
                } else if (StringUtil.isEmpty(mPhoneCode)) {
                    showToast("请输入验证码！");
                } else {
                    isLoading = true;
                    setPhone();
                }
                break;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_problem_activity);
        unbinder = ButterKnife.bind(this);
        initView();
        // Step 7 is skipped here because initView already requested the question list for it;
        // every other step requests the list here, so both panels get their options.
        if (Flag != 7) {
            PersonalSafeInfoManager.getInstance().getSafeProblems(this, this, false);
        }
    }

    protected void initView() {
        problemViewUtil = new ProblemViewUtil(problemAll_1);
        problemViewUtil2 = new ProblemViewUtil(problemAll_2);
        String title = "密保问题";
        // Each case shows one panel, hides the others and fetches what that panel needs: identity
        // hints via getSafeInfo, the question to answer via getSafeProblem, or the list of choices
        // via getSafeProblems. Step 9 fetches nothing but builds the SMS helper.
        switch (Flag) {
            case 1:
            case 3:
            case 5:
                title += "-验证身份";
                PersonalSafeInfoManager.getInstance().getSafeInfo(this, false);
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                forgetLayout.setVisibility(View.VISIBLE);
                modifyLayout.setVisibility(View.GONE);
                break;

            case 10:
            case 8:
            case 6:
            case 2:
                title += "-验证问题";
                PersonalSafeInfoManager.getInstance().getSafeProblem(this, false);
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                forgetLayout.setVisibility(View.GONE);
                problemAll_2.setVisibility(View.GONE);
                modifyLayout.setVisibility(View.VISIBLE);
                problemAll_1.setVisibility(View.VISIBLE);
                problemAll_1.requestFocus();
                break;

            case 7:
                title += "-设置问题";
                PersonalSafeInfoManager.getInstance().getSafeProblems(this, this, false);
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                forgetLayout.setVisibility(View.GONE);
                problemAll_1.setVisibility(View.GONE);
                modifyLayout.setVisibility(View.VISIBLE);
                problemAll_2.setVisibility(View.VISIBLE);
                problemAll_2.requestFocus();
                break;
            case 9:
                title += "-设置新手机";
                forgetLayout.setVisibility(View.GONE);
                modifyLayout.setVisibility(View.GONE);
                problemPhoneAll.setVisibility(View.VISIBLE);
                problemPhoneAll.requestFocus();
                smsUtils = new SmsUtils(this, sendCodeBtn, mSettingsProblemRePhone, mSettingsProblemRePhoneAgain,
                        changeBtn);

                break;
        }
        setTitle(title);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * 设置新问题
     */
    public void setProblemNet() {
        // Sends the data from problemViewUtil2. The reply goes to setInfo, which closes the screen
        // on code 1000.
        PersonalSafeInfoManager.getInstance().setSafeProblem(problemViewUtil2.getData(), setInfo);
    }

    /**
     * 设置手机号
     */
    private void setPhone() {
        // selectData is filled only by putIdeNet on a question-check step. A phone change is
        // therefore refused unless a question was verified earlier in this flow, for example step
        // 3 moving to 8 and then to 9.
        if (PersonalSafeInfoManager.getInstance().selectData == null) {
            showToast("问题输入出错，请重试！");
            return;
        }
        PersonalSafeInfoManager.getInstance().setPhone(mSettingsProblemRePhone.getText().toString(),
                mSettingsProblemRePhoneAgain.getText().toString(),
                mPhoneCode.getText().toString(), new BaseInfoInterface() {
                    @Override
                    public void hasInfo(String error, BaseBean baseBean) {
                        FindSuccess(error, baseBean);
                    }
                });
    }

    /**
     * Reply handler for setting a new question. It finishes on code 1000, always shows the server
     * message, and clears isLoading so a failed attempt can be retried.
     */
    BaseInfoInterface setInfo = new BaseInfoInterface() {
        @Override
        public void hasInfo(String error, BaseBean baseBean) {
            if (baseBean != null) {

                if (baseBean.getCode() == 1000) {
                    finish();
                }

            }
            showToast(error);
            isLoading = false;
        }
    };

    /**
     * 发送验证身份的请求
     */
    public void putIdeNet() {
        // The identity payload of name, identity and mobile is built first; below, question-check
        // steps replace both the URL and the payload. A JSON error is only logged and leaves
        // postData null.
        String url = "SecurityProblem/checkUser";
        Object postData = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", fullName.getText().toString());
            jsonObject.put("identity", forgetIde.getText().toString());
            jsonObject.put("mobile", forgetPhone.getText().toString());
            postData = jsonObject;
        } catch (Exception e) {
            LogUtil.d("", e);
        }
        if (Flag == 2 || Flag == 6 || Flag == 8 || Flag == 10) {
            url = "SecurityProblem/checkproblem";
            // Stores the selected question and answer in the shared manager as well as sending
            // them, because setPhone later checks that stored value.
            PersonalSafeInfoManager.getInstance().selectData = problemViewUtil.getData();
            postData = PersonalSafeInfoManager.getInstance().selectData;
        }
        // Sends an empty body rather than calling toString on null.
        if (postData == null)
            postData = "";
        AppDataHelper.getInstance().getDataPost(url,
                postData.toString(), new TypeToken<BaseBean>() {
                }.getType(), new AppDataBeanInterface<BaseBean>() {

                    @Override
                    public void hasData(int code, final String error, final BaseBean
                            baseBean) {
                        // FindSuccess goes through postRun rather than being called straight from
                        // the response callback, because it updates views and may start or finish
                        // activities.
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                FindSuccess(error, baseBean);
                            }
                        });

                    }
                });
    }


    /**
     * Handles the result of identity checks, question checks and phone changes. On code 1000 it
     * advances the step: 1 or 2 go to 7, 3 goes to 8, 8 goes to 9, 10 opens
     * SettingAuthenticationActivity with 1 and closes, and any other step closes. For example,
     * step 3 followed by two successes ends on the new-phone panel. Any other code keeps the step,
     * and the server message is always shown.
     */
    public void FindSuccess(String error, BaseBean baseBean) {

        // Drops a reply that arrives after the screen has begun closing; isLoading is then left as
        // it was.
        if (isFinishing())
            return;

        if (baseBean != null) {
            if (baseBean.getCode() == 1000) {
                switch (Flag) {
                    case 1:
                    case 2:
                        //先修改问题，后设置手机号
                        Flag = 7;
                        initView();
                        break;
                    case 3:
                        Flag = 8;
                        initView();
                        break;
                    case 8:
                        Flag = 9;
                        initView();
                        break;
                    case 10:
                        SettingAuthenticationActivity.toSetAuthentication(this, 1);
                        finish();
                        break;
                    default:
                        finish();
                        break;

                }
            }
        }
        showToast(error);
        isLoading = false;

    }

    //获取问题列表
    @Override
    public void hasInfo(String error, ArrayList<String> baseBean) {
        if (isFinishing())
            return;
        // The same question list feeds both panels. A null list is reported through show(error)
        // rather than a toast.
        if (baseBean != null) {
            problemViewUtil.setData(baseBean);
            problemViewUtil2.setData(baseBean);
        } else {
            show(error);
        }
    }

    //获取验证问题
    @Override
    public void hasInfo(String error, ProblemUIBean baseBean) {
        if (isFinishing())
            return;
        // Passes the question to be answered to problemViewUtil.setEnable; only the check panel
        // uses it.
        if (baseBean != null) {
            problemViewUtil.setEnable(baseBean);
        } else {
            showToast(error);
        }
    }

    /**
     * 设置用户信息
     */

    @Override
    public void hasInfo(String error, SafeInfoBean baseBean) {
        if (isFinishing())
            return;
        // The stored name, identity and mobile become hints, not text. The fields therefore stay
        // empty and submitClick still requires the user to type each one. The name passes through
        // StringUtil.getMIName first.
        if (baseBean != null && baseBean.getUser_info() != null) {
            SafeInfoBean.UserInfoBean user_info = baseBean.getUser_info();
            fullName.setHint(StringUtil.getMIName(user_info.getName()));
            forgetIde.setHint(user_info.getIdentity());
            forgetPhone.setHint(user_info.getMobile());
        } else {
            showToast(error);
        }
    }

}
