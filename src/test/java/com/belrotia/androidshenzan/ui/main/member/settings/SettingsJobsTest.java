/*
 * Exercises the settings screens under Robolectric: profile fields, pay password, security
 * questions, delivery addresses, and the real-name and bank card checks. openSettings logs a user
 * in, opens SettingsActivity by intent and taps one of its rows. Each test then drives the forms
 * through Phone and checks the user record in BackendServer.state(). SMS codes are read back from
 * the server by phone number: 13800000001 for zhangsan and 13800000002 for lisi in these tests.
 */
package com.belrotia.androidshenzan.ui.main.member.settings;

import android.content.Intent;

import com.belrotia.androidshenzan.ui.main.MainActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberScanActivity;
import com.belrotia.androidshenzan.ui.main.member.SettingsActivity;

import java.nio.file.Files;
import java.nio.file.Paths;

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
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest {
    private final Phone phone = new Phone();

    @Before
    public void setUp() throws Exception {
        phone.boot();
    }

    /** Me tab gear → settings → 个人资料 (member_protect_setting) or 账户安全 (member_info_setting). */
    private void openSettings(String user, String row) throws Exception {
        // All accounts here share the login password 123456.
        phone.logIn(user, "123456");
        phone.open(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        phone.pass(1000);
        phone.tap(row);
        phone.pass(1000);
    }

    private void openProfile() throws Exception {
        openSettings("zhangsan", "member_protect_setting");
    }

    private static byte[] picture() throws Exception {
        // The path is relative to the working directory, so these tests must run with the module
        // folder as that directory.
        return Files.readAllBytes(Paths.get("src/main/res/drawable/back_icon.png"));
    }

    @Test
    public void personalSettingsSexAvatarAndBirthday() throws Exception {
        openProfile();
        // u is read after each step, so its fields show what the app saved.
        State.User u = BackendServer.state().findUser("zhangsan");
        phone.tap("member_personal_settings_sex");
        // Choosing 男 is stored as sex 1.
        phone.tap("男");
        phone.pass(1000);
        assertEquals(1, u.sex);
        assertThat(phone.screenText(), containsString("member_personal_settings_sex: \"男\""));

        phone.tap("member_personal_settings_headimg");
        phone.tap("从手机相册选择");
        // Phone.photo supplies the picked image. The stored head image path must contain /head/
        // followed by the user id and an underscore.
        phone.photo(picture());
        phone.pass(1000);
        assertThat(u.headimg, containsString("/head/" + u.user_id + "_"));

        phone.tap("member_personal_settings_birthday");
        // Saves the birthday picker without changing it; the screen then shows the value asserted
        // next.
        phone.tap("settings_action_save");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("member_personal_settings_birthday: \"1970-01-01\""));
    }

    @Test
    public void setPayPasswordWithSmsCode() throws Exception {
        phone.logIn("lisi", "123456");
        // lisi has no pay password yet, so tapping the scan tab on the launched main screen asks
        // 是否去设置支付密码？ instead of opening the scanner.
        phone.launch();
        phone.pass(6000);
        phone.tap("tab_index_scan");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("是否去设置支付密码？"));
        phone.tap("取消");
        openSettings("lisi", "member_info_setting");
        phone.tap("settings_pay_psw_layout");
        phone.tap("settings_pay_psw_send_code");
        phone.pass(1000);
        phone.type("settings_pay_psw_code", BackendServer.state().smsCode("13800000002"));
        phone.type("settings_pay_psw_password", "135790");
        phone.type("settings_pay_psw_mind_password", "135790");
        phone.tap("settings_pay_psw_submit");
        phone.pass(1000);
        assertEquals("135790", BackendServer.state().findUser("lisi").payPassword);
        assertThat(phone.screenText(), containsString("已设置支付密码"));
        while (!(phone.top() instanceof MainActivity)) phone.back();
        // Back on MainActivity, the scan tab now opens MemberScanActivity directly, since a pay
        // password exists.
        phone.tap("tab_index_scan");
        phone.pass(1000);
        assertEquals(MemberScanActivity.class, phone.top().getClass());
    }

    @Test
    public void modifyPayPasswordRefusesAWrongOldPassword() throws Exception {
        // Presets the pay password so the modify form has an old value to check against.
        BackendServer.state().findUser("lisi").payPassword = "135790";
        openSettings("lisi", "member_info_setting");
        phone.tap("settings_pay_psw_layout");
        phone.tap("修改支付密码");
        phone.type("settings_pay_psw_modify_old", "000000");
        phone.type("settings_pay_psw_modify_new", "246802");
        phone.type("settings_pay_psw_modify_conf", "246802");
        phone.tap("settings_pay_psw_submit");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("原支付密码错误"));
        assertEquals("135790", BackendServer.state().findUser("lisi").payPassword);
        // Only the old field is retyped; the new and confirmation fields keep 246802 from the
        // first attempt.
        phone.type("settings_pay_psw_modify_old", "135790");
        phone.tap("settings_pay_psw_submit");
        phone.pass(1000);
        assertEquals("246802", BackendServer.state().findUser("lisi").payPassword);
    }

    @Test
    public void setSecurityQuestionsAfterTheIdentityCheck() throws Exception {
        openSettings("lisi", "member_info_setting");
        phone.tap("settings_problem_layout");
        phone.type("settings_problem_forget_full_name", "李四");
        phone.type("settings_problem_forget_ide", "430102199001011234");
        // 13800000009 is not lisi's phone, so the identity check fails; retrying with 13800000002
        // passes it.
        phone.type("settings_problem_forget_phone", "13800000009");
        phone.tap("settings_problem_submit");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("身份信息不正确"));
        phone.type("settings_problem_forget_phone", "13800000002");
        phone.tap("settings_problem_submit");
        phone.pass(1000);
        phone.type("question1", "王芳");
        phone.type("question2", "李强");
        phone.type("question3", "实验小学");
        phone.tap("settings_problem_submit");
        phone.pass(1000);
        String[] set = BackendServer.state().findUser("lisi").security;
        // The answers follow the three questions in the array, so the third answer sits at index
        // 5.
        assertEquals("实验小学", set[5]);
    }

    @Test
    public void addAnAddressWithItsRegionsThenMakeAnotherTheDefaultAndDeleteIt() throws Exception {
        openProfile();
        phone.tap("member_personal_settings_addr");
        phone.pass(1000);
        phone.tap("添加收货地址");
        phone.pass(1000);
        // The regex checks the form's order from top to bottom: consignee hint, the province, city
        // and area pickers, the address hint, then 提交 as the last line, allowing one trailing
        // toast line.
        assertTrue(phone.screenText().matches("(?s).*\\(收货人\\).*_province.*_city.*_area.*\\(详细地址\\).*\"提交\"\n(toast[^\n]*\n)?"));
        // The province defaults to 广东省 and the saved city is 深圳市, so only the three text fields
        // need typing.
        assertThat(phone.screenText(), containsString(": \"广东省\""));
        phone.type("settings_addr_edit_consignee", "张三");
        phone.type("settings_addr_edit_tell", "13800000001");
        phone.type("settings_addr_edit_details_address", "科技园路1号");
        phone.tap("settings_addr_edit_submit");
        phone.pass(1000);
        State.User u = BackendServer.state().findUser("zhangsan");
        assertEquals(1, u.addresses.size());
        assertEquals("深圳市", u.addresses.get(0).get("city_str").getAsString());
        assertThat(phone.screenText(), containsString("广东省深圳市南山区科技园路1号"));

        phone.tap("添加收货地址");
        phone.pass(1000);
        phone.type("settings_addr_edit_consignee", "王五");
        phone.type("settings_addr_edit_tell", "13900000005");
        phone.type("settings_addr_edit_details_address", "深南大道2号");
        phone.tap("settings_addr_edit_submit");
        phone.pass(1000);
        // #2 is the second row, 王五. Making it the default moves it to index 0 of the server list
        // with isDef set to 1.
        phone.tap("settings_addr_item_radio#2");
        phone.pass(1000);
        assertEquals("王五", u.addresses.get(0).get("consignee").getAsString());
        assertEquals("1", u.addresses.get(0).get("isDef").getAsString());

        // #1 is now the 王五 row at the top; deleting it after 确认 leaves only 张三.
        phone.tap("settings_addr_item_delete#1");
        phone.tap("确认");
        phone.pass(1000);
        assertEquals(1, u.addresses.size());
        assertThat(phone.screenText(), containsString("settings_addr_item_name: \"张三\""));
    }

    @Test
    public void addressFormWithAnEmptyFieldIsRefused() throws Exception {
        openProfile();
        phone.tap("member_personal_settings_addr");
        phone.pass(1000);
        phone.tap("添加收货地址");
        phone.pass(1000);
        // The consignee is left empty, so the form is refused and no address is saved.
        phone.type("settings_addr_edit_tell", "13800000001");
        phone.type("settings_addr_edit_details_address", "科技园路1号");
        phone.tap("settings_addr_edit_submit");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("所填项不为能空"));
        assertEquals(0, BackendServer.state().findUser("zhangsan").addresses.size());
    }

    @Test
    public void realNameThenBankCardAuthentication() throws Exception {
        openProfile();
        phone.tap("member_personal_settings_data_layout");
        phone.pass(1000);
        // The empty field shows its hint 姓名 in brackets in the screen text.
        assertThat(phone.screenText(), containsString("authen_real_name_username: \"\" (姓名)"));
        phone.type("authen_real_name_username", "张三");
        phone.type("authen_real_name_tell", "13800000001");
        phone.type("authen_real_name_ide", "110101199003071234");
        phone.tap("authen_real_name_sendcode");
        phone.pass(1000);
        phone.type("authen_real_name_code", BackendServer.state().smsCode("13800000001"));
        phone.tap("authen_real_name_submit");
        phone.pass(1000);

        State.User u = BackendServer.state().findUser("zhangsan");
        assertEquals("张三", u.name);

        // After the real-name check succeeds, the screen moves on to the bank card form, so these
        // fields are filled without any navigation.
        phone.type("authen_bank_username", "张三");
        phone.type("authen_bank_cardid", "6222020200112233445");
        phone.type("authen_bank_bname", "工商银行");
        phone.type("authen_bank_bankname", "南山支行");
        phone.type("authen_bank_addr", "深圳");
        phone.type("authen_bank_nameide", "110101199003071234");
        phone.type("authen_bank_tell", "13800000001");
        phone.type("authen_bank_psw", "123456");
        phone.tap("authen_bank_submit");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("银行卡绑定成功"));
        assertEquals("6222020200112233445", u.bank.get("bankAccount").getAsString());
    }

    @Test
    public void bankCardFormHintsMaskTheRealNamePhoneAndIdNumber() throws Exception {
        openSettings("lisi", "member_protect_setting");
        phone.tap("member_personal_settings_data_layout");
        phone.pass(1000);
        phone.tap("银行卡认证");
        phone.pass(1000);
        String screen = phone.screenText();
        // lisi's phone and ID number appear only masked, each keeping its first three and last
        // four characters, and the full values must not appear anywhere on screen.
        assertThat(screen, containsString("(138****0002)"));
        assertThat(screen, containsString("(430********1234)"));
        assertThat(screen, not(containsString("13800000002")));
        assertThat(screen, not(containsString("430102199001011234")));
    }
}
