/*
 * Drives the app's account screens end to end under Robolectric through a Phone object that taps
 * and types by view id or visible text. It checks results both on screen, through phone.top() and
 * phone.screenText(), and in the server state that BackendServer.state() returns. setUp leaves
 * every test on the Me tab, logged out. The private helpers chain the usual steps: logIn opens the
 * login screen and calls type, and sendCode fills a phone number and fetches the code the server
 * recorded for it. Tests write preset data straight into the server state and read it back to
 * prove what the app sent.
 */
package com.belrotia.androidshenzan.ui.main.login;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.os.Bundle;

import com.belrotia.androidshenzan.ui.main.MainActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberScanActivity;
import com.belrotia.androidshenzan.ui.main.pay.MemberOrderActivity;
import com.belrotia.androidshenzan.ui.main.member.SettingsActivity;
import com.belrotia.androidshenzan.ui.main.member.settings.PersonalSettingsActivity;
import com.belrotia.androidshenzan.ui.main.member.settings.SettingsModifyPswActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.dcloud.H57AFCC47.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.phone.Phone;
import standin.server.BackendServer;
import standin.server.State;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.instanceOf;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {
    /**
     * One Phone per test instance; JUnit builds a new instance for each test, so no screen state
     * carries from one test to the next.
     */
    private final Phone phone = new Phone();

    @Before
    public void setUp() throws Exception {
        phone.boot();
        phone.launch();
        // The long pass of 6000, six times the usual step, lets the launched app settle before the
        // Me tab (我的) is tapped.
        phone.pass(6000);
        phone.tap("我的");
        phone.pass(1000);
    }

    /** The Me tab's 登录 button → the login screen → account and password. */
    private void logIn(String name, String password) throws Exception {
        // Starts from the Me tab, where the control named login opens the login screen; flows that
        // have already put that screen on top call type directly instead.
        phone.tap("login");
        type(name, password);
    }

    /**
     * Fills both login fields and submits; the pass gives the request time to come back before the
     * caller asserts anything.
     */
    private void type(String name, String password) throws Exception {
        phone.type("login_username", name);
        phone.type("login_password", password);
        phone.tap("login_submit_btn");
        phone.pass(1000);
    }

    /**
     * Needs a screen with a phone field and a phone_code_btn. The pass comes first so the send
     * request has reached the server, and the code returned is the one the server recorded for
     * that number, so no test hard-codes it.
     */
    private String sendCode(String phoneNumber) throws Exception {
        phone.type("phone", phoneNumber);
        phone.tap("phone_code_btn");
        phone.pass(1000);
        return BackendServer.state().smsCode(phoneNumber);
    }

    @Test
    public void logInWithAccountAndPassword() throws Exception {
        // zhangsan with 123456 is an account already in the server state; success means landing on
        // MainActivity with that name shown.
        logIn("zhangsan", "123456");
        assertThat(phone.top(), instanceOf(MainActivity.class));
        assertThat(phone.screenText(), containsString("user_name: \"zhangsan\""));
    }

    @Test
    public void logInWithPhoneAndSmsCode() throws Exception {
        phone.tap("login");
        // Switches the login screen to phone-and-code mode; the number 13800000001 leads to the
        // same zhangsan account as the password login.
        phone.tap("手机号登录");
        phone.type("phone_code", sendCode("13800000001"));
        phone.tap("phone_login_submit_btn");
        phone.pass(1000);
        assertThat(phone.top(), instanceOf(MainActivity.class));
        assertThat(phone.screenText(), containsString("user_name: \"zhangsan\""));
    }

    @Test
    public void logInWithWeChat() throws Exception {
        // Registers an activity for the com.tencent.mm package with Robolectric's package manager,
        // so an intent to WeChat's OpenApiEntry can resolve. The next assertion reads that
        // outgoing intent from the screen text.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.tencent.mm", "com.tencent.mm.OpenApiEntry"));
        phone.tap("login");
        phone.tap("login_weixin_btn");
        assertThat(phone.screenText(), containsString("to other app: Intent { flg=0x10000000 cmp=com.tencent.mm/.OpenApiEntry (has extras) }"));
        weChatAnswers("openid-wangwu", "login");
        assertThat(phone.top(), instanceOf(MainActivity.class));
        // The expected name is looked up rather than hard-coded: wechatUsers maps the openid to a
        // user id, and users maps that id to the user record.
        State.User u = BackendServer.state().users.get(BackendServer.state().wechatUsers.get("openid-wangwu"));
        assertThat(phone.screenText(), containsString("user_name: \"" + u.user_name + "\""));

        // an account signed in by password binds its WeChat in the personal settings
        phone.logIn("zhangsan", "123456");
        // PersonalSettingsActivity is opened by intent rather than through the menus; 未设置 on
        // weixin_tag shows that no WeChat is bound yet.
        phone.open(new Intent(RuntimeEnvironment.getApplication(), PersonalSettingsActivity.class));
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("weixin_tag: \"未设置\""));
        phone.tap("settings_weixin_loginbtn");
        // The bind state must leave the user on the settings screen with a success toast and
        // record openid-zhangsan against zhangsan's user id.
        weChatAnswers("openid-zhangsan", "bind");
        assertThat(phone.top(), instanceOf(PersonalSettingsActivity.class));
        assertThat(phone.screenText(), containsString("toast: 绑定成功"));
        // The cast makes both arguments primitive ints, so assertEquals compares them as numbers.
        assertEquals(BackendServer.state().findUser("zhangsan").user_id, (int) BackendServer.state().wechatUsers.get("openid-zhangsan"));
    }

    /** WeChat answers with the request's state and a one-time code for the user who allowed the app. */
    private void weChatAnswers(String openid, String state) throws Exception {
        // Builds the reply the WeChat SDK would deliver. The code comes from the server for this
        // openid, so the app can exchange it, and state carries back the caller's tag, which is
        // login or bind in these tests.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = BackendServer.state().wechatCode(openid);
        resp.state = state;
        Bundle answer = new Bundle();
        // toBundle writes the response into the bundle in the SDK's own format; WXEntryActivity is
        // then opened with those extras.
        resp.toBundle(answer);
        phone.open(new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(answer));
        phone.pass(1000);
    }

    @Test
    public void registerByPhoneThenByAccountName() throws Exception {
        phone.tap("login");
        phone.tap("立即注册");
        phone.type("phone_code", sendCode("13900000009"));
        phone.type("recommend_username", "zhangsan");
        // check_btn validates the recommender name before submit. The recommender, zhangsan,
        // becomes the new user's parent_id, as asserted below.
        phone.tap("check_btn");
        phone.tap("submit_btn");
        phone.pass(1000);
        assertThat(phone.top(), instanceOf(MainActivity.class));
        // An account registered by phone takes its phone number as user_name.
        assertThat(phone.screenText(), containsString("user_name: \"13900000009\""));
        State.User byPhone = BackendServer.state().findUser("13900000009");
        assertEquals(BackendServer.state().findUser("zhangsan").user_id, byPhone.parent_id);

        // Logs out through settings, so the second registration starts from the login screen,
        // where 立即注册 is tapped again.
        phone.tap("setting");
        phone.pass(1000);
        phone.tap("退出登录");
        phone.tap("确认");
        phone.pass(1000);
        phone.tap("立即注册");
        phone.tap("用账号注册");
        phone.type("register_account_username", "wangwu");
        phone.type("register_account_newpsw", "abc123");
        phone.type("register_account_mindpsw", "abc123");
        phone.type("recommend_username", "lisi");
        phone.tap("check_btn");
        phone.tap("register_account_submit_btn");
        phone.pass(1000);
        // Account registration ends on SettingsActivity rather than MainActivity; one back reveals
        // the Me tab with the new name.
        assertThat(phone.top(), instanceOf(SettingsActivity.class));
        phone.back();
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("user_name: \"wangwu\""));
        assertEquals("abc123", BackendServer.state().findUser("wangwu").password);
    }

    @Test
    public void forgottenPasswordIsSetAgainWithAnSmsCode() throws Exception {
        phone.tap("login");
        // The reset goes code to the phone, then 下一步, then user name and the new password twice.
        // It ends back on the login screen, so type is used without tapping login.
        phone.tap("忘记密码？");
        phone.type("forget_password_phone", "13800000001");
        phone.tap("forget_password_code_btn");
        phone.pass(1000);
        phone.type("forget_password_code", BackendServer.state().smsCode("13800000001"));
        phone.tap("下一步");
        phone.pass(1000);
        phone.type("modify_password_username", "zhangsan");
        phone.type("modify_password_newpsw", "654321");
        phone.type("modify_password_mindpsw", "654321");
        phone.tap("提交");
        phone.pass(1000);
        type("zhangsan", "654321");
        assertThat(phone.screenText(), containsString("user_name: \"zhangsan\""));
    }

    @Test
    public void gatedTileAsksForLoginThenOpens() throws Exception {
        // 待付款 needs a session. Tapped while logged out it opens LoginActivity; after logging in,
        // the same tile opens the order screen.
        phone.tap("待付款");
        phone.pass(1000);
        assertThat(phone.top(), instanceOf(LoginActivity.class));
        type("zhangsan", "123456");
        phone.tap("待付款");
        phone.pass(1000);
        assertThat(phone.top(), instanceOf(MemberOrderActivity.class));
    }

    @Test
    public void settingsLinksAndLogOut() throws Exception {
        logIn("zhangsan", "123456");
        phone.tap("setting");
        phone.pass(1000);
        phone.tap("修改登录密码");
        assertThat(phone.top(), instanceOf(SettingsModifyPswActivity.class));
        phone.back();
        phone.tap("账户安全");
        phone.pass(1000);
        assertThat(phone.top(), instanceOf(PersonalSettingsActivity.class));
        phone.back();
        phone.tap("退出登录");
        phone.tap("确认");
        phone.pass(1000);
        assertThat(phone.top(), instanceOf(LoginActivity.class));
        assertThat(phone.screenText(), containsString("toast: 退出成功"));
        // After logout no server session may still hold a non-zero user id.
        assertEquals(0, BackendServer.state().sessions.values().stream().filter(id -> id != 0).count());
        // Two backs leave LoginActivity and return to the main screen. The tile is then tapped
        // again to show that the login gate is back.
        phone.back();
        phone.back();
        phone.pass(1000);
        phone.tap("我的");
        phone.pass(1000);
        phone.tap("待付款");
        phone.pass(1000);
        assertThat(phone.top(), instanceOf(LoginActivity.class));
    }

    @Test
    public void changeLoginName() throws Exception {
        logIn("zhangsan", "123456");
        phone.tap("update_name");
        phone.type("login_name", "zhangsan_new");
        phone.tap("保存");
        phone.pass(1000);
        assertThat(phone.top(), instanceOf(MainActivity.class));
        assertThat(phone.screenText(), containsString("user_name: \"zhangsan_new\""));
        // After the change, update_name must no longer be on screen.
        assertThat(phone.screenText(), not(containsString("update_name")));
    }

    @Test
    public void changePhoneWithCodeSentToTheOldOneThenBySecurityQuestions() throws Exception {
        // Preloads zhangsan with identity details and a security array that holds the three
        // questions first and then their three answers in the same order. The typed values below
        // must match these.
        State.User u = BackendServer.state().findUser("zhangsan");
        u.name = "张三";
        u.ide = "430102199202021234";
        u.certPhone = "13800000001";
        u.security = new String[]{"您母亲的姓名是？", "您父亲的姓名是？", "您小学的名字是？", "王芳", "张强", "实验小学"};
        logIn("zhangsan", "123456");
        phone.tap("setting");
        phone.pass(1000);
        phone.tap("账户安全");
        phone.pass(1000);
        phone.tap("member_personal_settings_tell_btn");
        phone.pass(1000);
        // The first path sends the code to the old number 13800000001, set as certPhone above. The
        // new number 13900000001 must end up as mobile_phone.
        phone.tap("personal_setting_tel_code_btn");
        phone.pass(1000);
        phone.type("personal_setting_tel_new", "13900000001");
        phone.type("personal_setting_code", BackendServer.state().smsCode("13800000001"));
        phone.tap("保存");
        phone.pass(1000);
        assertThat(phone.top(), instanceOf(PersonalSettingsActivity.class));
        assertEquals("13900000001", BackendServer.state().findUser("zhangsan").mobile_phone);

        phone.tap("member_personal_settings_tell_btn");
        phone.pass(1000);
        // The second path runs the identity check (name, ID number, old phone), then the three
        // answers, then a new number confirmed by a code sent to that new number.
        phone.tap("通过密保修改手机号");
        phone.pass(1000);
        phone.type("settings_problem_forget_full_name", "张三");
        phone.type("settings_problem_forget_ide", "430102199202021234");
        phone.type("settings_problem_forget_phone", "13800000001");
        phone.tap("settings_problem_submit");
        phone.pass(1000);
        phone.type("question1", "王芳");
        phone.type("question2", "张强");
        phone.type("question3", "实验小学");
        phone.tap("settings_problem_submit");
        phone.pass(1000);
        phone.type("settings_problem_re_phone", "13900000003");
        phone.type("settings_problem_re_phone_again", "13900000003");
        phone.tap("phone_code_btn");
        phone.pass(1000);
        phone.type("phone_code", BackendServer.state().smsCode("13900000003"));
        phone.tap("settings_problem_submit");
        phone.pass(1000);
        assertThat(phone.top(), instanceOf(PersonalSettingsActivity.class));
        assertThat(phone.screenText(), containsString("toast: 修改成功"));
        // The number is shown masked, keeping the first three and last four digits: 13900000003
        // becomes 139****0003.
        assertThat(phone.screenText(), containsString("member_personal_settings_tell: \"139****0003\""));
    }

    @Test
    public void changeLoginPassword() throws Exception {
        logIn("zhangsan", "123456");
        phone.tap("setting");
        phone.pass(1000);
        phone.tap("修改登录密码");
        // No view whose id starts with settings_modifity_ may be visible on this screen.
        assertThat(phone.screenText(), not(containsString("settings_modifity_")));
        phone.type("settings_modify_old_psw", "123456");
        phone.type("settings_modify_new_psw", "abcdef");
        phone.type("settings_modify_conf_psw", "abcdef");
        phone.tap("保存");
        phone.pass(1000);
        assertThat(phone.top(), instanceOf(SettingsActivity.class));
        assertEquals("abcdef", BackendServer.state().findUser("zhangsan").password);
    }

    // ---- rules

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // 111111 is not zhangsan's password, so the app must stay on LoginActivity and show the
        // refusal toast.
        logIn("zhangsan", "111111");
        assertThat(phone.top(), instanceOf(LoginActivity.class));
        assertThat(phone.screenText(), containsString("toast: 密码错误"));
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        phone.tap("login");
        phone.tap("手机号登录");
        String code = sendCode("13800000001");
        // Picks a code that is sure to differ from the real one: if the server issued 000000 the
        // test types 111111, otherwise it types 000000.
        phone.type("phone_code", code.equals("000000") ? "111111" : "000000");
        phone.tap("phone_login_submit_btn");
        phone.pass(1000);
        assertThat(phone.top(), instanceOf(LoginPhoneActivity.class));
        assertThat(phone.screenText(), containsString("toast: 验证码错误"));
    }

    @Test
    public void registerWithExistingNameIsRefused() throws Exception {
        phone.tap("login");
        phone.tap("立即注册");
        phone.tap("用账号注册");
        // lisi already exists in the server state, so registration must stay on
        // RegisterAccountActivity.
        phone.type("register_account_username", "lisi");
        phone.type("register_account_newpsw", "abc123");
        phone.type("register_account_mindpsw", "abc123");
        phone.type("recommend_username", "zhangsan");
        phone.tap("check_btn");
        phone.tap("register_account_submit_btn");
        phone.pass(1000);
        assertThat(phone.top(), instanceOf(RegisterAccountActivity.class));
        assertThat(phone.screenText(), containsString("toast: 用户名已存在"));
    }

    @Test
    public void recommenderScanAllowedWhenAskedOpensTheScannerOnce() throws Exception {
        phone.tap("login");
        phone.tap("立即注册");
        phone.tap("用账号注册");
        // Denying the camera first makes the recommender scan button ask for the permission
        // instead of opening the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        phone.tap("recommend_scan");
        Activity register = phone.top();
        // the user allows the camera at the system's question
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric shows no system dialog, so the test grants the permission and delivers the
        // result itself, using the scanner's request code, as the system would after the user
        // allows it.
        register.onRequestPermissionsResult(MemberScanActivity.RC_CAMERA_PERM,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MemberScanActivity.class.getName(), shadowOf(register).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // A null second start shows the scanner was launched exactly once.
        assertNull(shadowOf(register).getNextStartedActivityForResult());
    }
}
