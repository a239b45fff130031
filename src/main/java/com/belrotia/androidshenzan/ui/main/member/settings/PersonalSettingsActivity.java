/*
 * Shows and edits the logged-in member's profile and account-security settings. Each onResume
 * checks login and asks PersonalInfoManager for the user info, and personalInfoInterface fills the
 * views and sets IS_CERTIFICATION, IS_PAY_PSW and IS_Problem to 1 or 2. The click handlers read
 * those flags to decide where to go next. Picking a head or background image sets applyImg and
 * IMG_UPDATA_TYPE first; onActivityResult then crops the picture and setBitmap uploads it,
 * reloading the info on success. The "type" extra chooses the title and which of the two layout
 * sections is hidden.
 */
package com.belrotia.androidshenzan.ui.main.member.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.guideveiw.GuideDataManage;
import com.belrotia.androidshenzan.manage.LoginManager;
import com.belrotia.androidshenzan.manage.PersonalInfoManager;
import com.belrotia.androidshenzan.manage.PersonalSafeInfoManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.MeBean;
import com.belrotia.androidshenzan.manage.bean.MeNewBean;
import com.belrotia.androidshenzan.manage.bean.SafeRealNameBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.SkipUtil;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.DialogHelper;
import com.belrotia.androidshenzan.util.PhotoUtil;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.WXUtil;
import com.belrotia.androidshenzan.util.http.AppInterface;
import com.belrotia.androidshenzan.util.http.upload.UploadUtil2;
import com.belrotia.androidshenzan.widgets.view.ImgView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PersonalSettingsActivity extends BaseBarActivity {


    @BindView(R.id.scrollView)
    protected ScrollView scrollView;
    protected Unbinder unbinder;

    @BindView(R.id.member_personal_settings_username)
    protected TextView settingsUsername;
    @BindView(R.id.member_personal_settings_ide)
    protected TextView settingsIde;
    @BindView(R.id.member_personal_settings_headimg)
    protected ImgView settingsHeadimg;
    @BindView(R.id.member_personal_settings_backimg)
    protected ImgView settingsBackimg;
    @BindView(R.id.member_personal_settings_sex)
    protected TextView settingsSex;
    @BindView(R.id.member_personal_settings_birthday)
    protected TextView settingsBirthday;


    @BindView(R.id.member_personal_settings_tell)
    protected TextView settingsTell;
    @BindView(R.id.settings_pay_psw_layout)
    protected View pay_layout;
    @BindView(R.id.settings_problem_layout)
    protected View problem_layout;
    @BindView(R.id.settings_pay_psw_isset)
    protected TextView isSetPsw;
    @BindView(R.id.settings_problem_isset)
    protected TextView isProblem;
    @BindView(R.id.weixin_tag)
    protected TextView WeixinTag;
    protected AlertDialog sexDialog;
    /**
     * Index of the checked item in the sex dialog (0 女, 1 男); the same number is sent to the
     * server in sexClick.
     */
    protected int SEX_INFO = 0;
    /**
     * 0 until the info has loaded, then 1 if certified and 2 if not; the click handlers treat 0 as
     * still loading.
     */
    private int IS_CERTIFICATION;
    /**
     * Same scheme as IS_CERTIFICATION: 0 not loaded yet, 1 pay password set, 2 not set.
     */
    private int IS_PAY_PSW = 0;
    public int IS_Problem = 0;
    /**
     * "2" for the head image and "3" for the background; sent as the upload's "type" and used to
     * pick the crop size.
     */
    protected String IMG_UPDATA_TYPE = "2";
    /**
     * Code 1000 counts as success: the info is reloaded and the sex dialog closed. The server
     * message is shown in every case.
     */
    BaseInfoInterface change = new BaseInfoInterface() {
        @Override
        public void hasInfo(String message, BaseBean bean) {
            if (bean != null && bean.getCode() == 1000) {
                getSettingDate(false);
                if (sexDialog != null)
                    sexDialog.dismiss();
            }
            show(message);
        }
    };


    @OnClick(R.id.member_personal_settings_headimg)
    protected void headimgClick() {
        // Remembers which view should show the preview once the cropped picture comes back in
        // onActivityResult.
        applyImg = settingsHeadimg;
        IMG_UPDATA_TYPE = "2";
        PhotoUtil.showPhotoSelect(PersonalSettingsActivity.this, "");
    }

    @OnClick(R.id.member_personal_settings_backimg)
    protected void backimgClick() {
        applyImg = settingsBackimg;
        IMG_UPDATA_TYPE = "3";
        PhotoUtil.showPhotoSelect(PersonalSettingsActivity.this, "");
    }

    @OnClick(R.id.member_personal_settings_sex)
    protected void sexClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PersonalSettingsActivity.this);
        builder.setTitle("性别");
        // SEX_INFO preselects the current choice; the array order must match the 0 女 / 1 男 mapping
        // in personalInfoInterface.
        builder.setSingleChoiceItems(new String[]{"女", "男"}, SEX_INFO, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SEX_INFO = which;
                // SEX_INFO is set before the server answers. If the call fails, the next reload
                // overwrites it with the stored value.
                PersonalInfoManager.getInstance().SetPerson(4, SEX_INFO + "", "", change);

            }
        });
        builder.create();
        // The shown dialog is kept so the change callback can dismiss it after a successful save.
        sexDialog = builder.show();
    }

    /**
     * type 1 hides the personal info section and titles the screen for security; 2 hides the
     * protection section. Any other value shows both.
     */
    public static void start(Activity activity, int type) {

        Intent intent = new Intent(activity, PersonalSettingsActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);

    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        // A missing extra gives 0, which means the "个人资料" title with both sections visible.
        type = intent.getIntExtra("type", 0);

    }

    @OnClick(R.id.member_personal_settings_birthday)
    protected void birthdayClick() {
        // info is null before the first load, so parseBirth may get null. The three values it
        // returns are passed as given to the birthday screen.
        int[] date = StringUtil.parseBirth(info != null ? info.getBirthday() : null);
        SettingsBirthdayActivity.start(PersonalSettingsActivity.this, date[0], date[1], date[2]);
    }

    @OnClick(R.id.member_personal_settings_tell_btn)
    protected void tellBtnClick() {
        // mobileStr is null before loading and "未录入" when the server has no usable number; both
        // cases open the real-name dialog instead of the phone screen.
        if (mobileStr == null || mobileStr.equals("") || mobileStr.equals("未录入")) {
            DialogHelper.RealNameDialog(this);
        } else {
            Intent intent = new Intent(PersonalSettingsActivity.this, SettingsTellActivity.class);
            // Passes the masked number as it is displayed, not the raw one.
            intent.putExtra("SettingTel", settingsTell.getText().toString());
            startActivity(intent);
        }

    }


    @OnClick(R.id.settings_modify_psw_layout)
    protected void modifyPswClick() {
        Intent intent = new Intent(PersonalSettingsActivity.this, SettingsModifyPswActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.settings_weixin_loginbtn)
    protected void loginWeixin() {
        // Only an already-loaded, not-yet-bound account starts WeChat login in "bind" mode;
        // otherwise the tap does nothing.
        if (info != null && info.isBindWX() == false) {
            WXUtil.weChatLogin(PersonalSettingsActivity.this, "bind");
        }
    }

    @OnClick(R.id.settings_pay_psw_layout)
    protected void payBtnClick(View v) {
        // Example: with the info loaded, not certified gives IS_CERTIFICATION 2 and the real-name
        // dialog. Certified with IS_PAY_PSW 2 opens the set-password screen with 2, and IS_PAY_PSW
        // 1 opens the manager with 0.
        if (IS_CERTIFICATION == 0 || IS_PAY_PSW == 0) {
            show("等待加载中...");
            return;
        }
        if (IS_CERTIFICATION == 2) {
            DialogHelper.RealNameDialog(PersonalSettingsActivity.this);
            return;
        }
        switch (IS_PAY_PSW) {
            case 1:
                SettingsPayPswManagerActivity.Start(PersonalSettingsActivity.this, 0);
                break;
            case 2:
                SettingsPayPswActivity.startSettingsPswActivity(PersonalSettingsActivity.this, 2);
                break;

        }
    }

    @OnClick(R.id.settings_problem_layout)
    protected void problemClick(View v) {
        // Same gating as payBtnClick. A set security question (1) opens the manager with 1; an
        // unset one (2) opens the question setup screen.
        if (IS_CERTIFICATION == 0 || IS_Problem == 0) {
            show("等待加载中...");
            return;
        }
        if (IS_CERTIFICATION == 2) {
            DialogHelper.RealNameDialog(PersonalSettingsActivity.this);
            return;
        }
        switch (IS_Problem) {
            case 1:
                SettingsPayPswManagerActivity.Start(PersonalSettingsActivity.this, 1);
                break;
            case 2:
                SettingsProblemActivity.Start(PersonalSettingsActivity.this, 1);
                break;


        }
    }

    @OnClick(R.id.member_personal_settings_addr)
    protected void addrBtnClick() {
        Intent intent = new Intent(PersonalSettingsActivity.this, SettingsAddrActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.member_personal_settings_data_layout, R.id.member_personal_settings_data_layout_right})
    protected void UserCertificationClick() {

        SkipUtil.Skip(PersonalSettingsActivity.this, 10126);
    }

    protected ImgView applyImg = null;

    /**
     * Reused for every upload; only "type" is written, and it is overwritten each time.
     */
    protected Map<String, String> dataMap = new HashMap<>();

    /**
     * Shows the local picture at once, then uploads the field tempFile (not the Uri) as part
     * "content" and forces a refresh of the info when the upload succeeds.
     */
    private void setBitmap(Uri tempUri) {
        applyImg.setUrl(tempUri);
        dataMap.put("type", IMG_UPDATA_TYPE);
        UploadUtil2.uploadImgFileWithDialog(PersonalSettingsActivity.this, tempFile, "content", AppInterface.getPrefixUrl("user/savebaseinfo?"), dataMap, new UploadUtil2.SuccessInterface() {
            @Override
            public void Success() {
                manage.getPersonalInfo(personalInfoInterface, true);
            }
        });


    }

    File tempFile;
    Uri tempUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen returning result code 106 closes this one too, before any photo handling.
        if (resultCode == 106) {
            finish();
            return;
        }
        // Crop size is 300x300 for the head image and 480x233 for the background.
        int setX = 300;
        int setY = 300;
        if (IMG_UPDATA_TYPE.equals("3")) {
            setX = 480;
            setY = 233;
        }

        PhotoUtil.setPictureResult(PersonalSettingsActivity.this, requestCode, resultCode, data, setX, setY, new PhotoUtil.PictureResultInterface() {
            @Override
            public void PictureResult(File tempFile, Uri tempUri) {

                // Both fields must be set before setBitmap, which uploads tempFile. A non-null
                // tempFile also stops later info loads from replacing the previews with server
                // URLs.
                PersonalSettingsActivity.this.tempFile = tempFile;
                PersonalSettingsActivity.this.tempUri = tempUri;

                setBitmap(PersonalSettingsActivity.this.tempUri);
            }
        });
    }


    private PersonalInfoManager manage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_personal_settings_activity);
        // Binding has to come before initView and the visibility calls below, which use bound
        // views; it is released in onDestroy.
        unbinder = ButterKnife.bind(PersonalSettingsActivity.this);
        manage = PersonalInfoManager.getInstance();
        initView();
        //引导

        GuideDataManage.getInstance().GuidePersonalSetting(this, scrollView, pay_layout, problem_layout, new GuideDataManage.GuideViewInterface() {
            @Override
            public void onGuide(String message) {
            }
        });


        mPersonalInfoLayout.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        mMemberProtectLayout.setVisibility(type == 1 ? View.GONE :
                View.VISIBLE);

    }

    @BindView(R.id.personal_info_layout)
    protected View mPersonalInfoLayout;

    @BindView(R.id.member_protect_layout)
    protected View mMemberProtectLayout;


    protected void initView() {
        setTitle(type == 1 ? "账户安全" :  "个人资料");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return so changes made in the child settings screens appear here.
        getSettingDate(false);
    }


    /**
     * Fetches the info only after the login check succeeds; a failed check shows its message
     * instead. isRefresh is passed on to getPersonalInfo.
     */
    public void getSettingDate(final boolean isRefresh) {
        LoginManager.getInstance().isLogin(PersonalSettingsActivity.this, new LoginManager.isLoginInterface() {
            @Override
            public void Success() {
                manage.getPersonalInfo(personalInfoInterface, isRefresh);
            }

            @Override
            public void Err(String message) {
                show(message);
            }
        });

    }

    MeBean.UserInfoBean info;
    private String mobileStr;
    int type;
    PersonalInfoManager.PersonalInfoInterface personalInfoInterface = new PersonalInfoManager.PersonalInfoInterface() {
        @Override
        public void hasInfo(String message, BaseBean<MeNewBean> bean) {
            // Skips view updates when the response arrives after the activity has started
            // finishing.
            if (isFinishing())
                return;
            // A response without user info only shows the message, leaving the flags at their
            // previous values.
            if (bean == null || bean.getData() == null || bean.getData().getUserInfo() == null) {
                show(message);
                return;
            }
            info = bean.getData().getUserInfo();
            String name = info.getName();
            if (TextUtils.isEmpty(name)) {
                name = "未实名";
            }
            settingsUsername.setText(name);
            String ide = info.getIde();

            // Example: "110101199001011234" becomes "110" + nine stars + "1234". Anything shorter
            // than 5 characters shows "未认证".
            if (TextUtils.isEmpty(ide) || ide.length() < 5) {
                ide = "未认证";
            } else {
                ide = ide.substring(0, 3) + "*********" + ide.substring(ide.length() - 4);
            }
            settingsIde.setText(ide);
            // Once a local picture has been picked this session, the server images no longer
            // overwrite the preview.
            if (tempFile == null) {
                settingsHeadimg.setUrl(info.getHeadimg(), R.drawable.my_store_img);
                settingsBackimg.setUrl(info.getBackground_img(), R.drawable.members_bg);
            }

            SEX_INFO = info.getSex();
            // Any non-zero sex value is shown as 男.
            String sex = SEX_INFO == 0 ? "女" : "男";

            settingsSex.setText(sex);
            mobileStr = info.getMobile_phone();
            WeixinTag.setText(info.isBindWX() == true ? "已设置" : "未设置");
            // Example: "13812345678" becomes "138****5678"; an empty or short number becomes the
            // "未录入" placeholder that tellBtnClick checks for.
            if (TextUtils.isEmpty(mobileStr) || mobileStr.length() < 5) {
                mobileStr = "未录入";
            } else {
                mobileStr = mobileStr.substring(0, 3) + "****" + mobileStr.substring(mobileStr.length() - 4);
            }
            settingsTell.setText(mobileStr);
            settingsBirthday.setText(info.getBirthday());
            // From here on the flags are 1 or 2, so the pay-password and security-question clicks
            // stop showing the loading toast.
            IS_CERTIFICATION = info.isCertification() ? 1 : 2;
            IS_PAY_PSW = info.isPayPassword() ? 1 : 2;

            if (isSetPsw != null)
                isSetPsw.setText(IS_PAY_PSW == 1 ? "已设置支付密码" : "未设置支付密码");

            IS_Problem = info.isSecurityIssues() ? 1 : 2;

            if (isProblem != null)
                isProblem.setText(IS_Problem == 1 ? "已设置密保" : "未设置密保");


        }
    };

    //验证实名认证
    public PersonalSafeInfoManager.RealNameInfoInterface realNameInfoInterface = new PersonalSafeInfoManager.RealNameInfoInterface() {
        @Override
        public void hasInfo(String message, SafeRealNameBean bean) {
            // First step of a chain: real-name result, then pay-password check, then
            // security-question check. A null bean counts as not certified.
            IS_CERTIFICATION = bean == null ? 2 : 1;
            manage.PayPsw(isPayInterface);
        }
    };
    //验证是否设置过支付密码
    private BaseInfoInterface isPayInterface = new BaseInfoInterface() {
        @Override
        public void hasInfo(String message, BaseBean bean) {
            if (isFinishing())
                return;
            // Code 1001 means no pay password (2); any other non-null response means set (1). The
            // server message replaces the label text.
            if (bean != null) {
                IS_PAY_PSW = 1;
                if (bean.getCode() == 1001) {
                    IS_PAY_PSW = 2;
                }
                if (isSetPsw != null)
                    isSetPsw.setText(bean.getMessage());

            } else {
                show(message);
            }
            // Runs even when the pay-password check failed, so the security-question check is
            // still made.
            manage.hasProblem(isProblemInterface);
        }
    };


    private BaseInfoInterface isProblemInterface = new BaseInfoInterface() {
        @Override
        public void hasInfo(String message, BaseBean bean) {
            if (isFinishing())
                return;
            // The question row is shown only for a non-null response; the data is read with
            // StringUtil.getBoolean, and false means not set (2).
            if (bean != null) {
                problem_layout.setVisibility(View.VISIBLE);
                IS_Problem = 1;
                if (StringUtil.getBoolean(bean.getData()) == false) {
                    IS_Problem = 2;
                }
                if (isProblem != null)
                    isProblem.setText(bean.getMessage());
            } else {
                problem_layout.setVisibility(View.GONE);
            }


        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view references once the activity is destroyed.
        unbinder.unbind();

    }
}
