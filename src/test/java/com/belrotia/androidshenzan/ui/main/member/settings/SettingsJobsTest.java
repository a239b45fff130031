package com.belrotia.androidshenzan.ui.main.member.settings;

import android.content.Intent;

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
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest {
    private final Phone phone = new Phone();

    @Before
    public void setUp() throws Exception {
        phone.boot();
    }

    private void openProfile() throws Exception {
        phone.logIn("zhangsan", "123456");
        phone.open(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        phone.pass(1000);
        phone.tap("member_protect_setting");
        phone.pass(1000);
    }

    private static byte[] picture() throws Exception {
        return Files.readAllBytes(Paths.get("src/main/res/drawable/back_icon.png"));
    }

    @Test
    public void personalSettingsSexAvatarAndBirthday() throws Exception {
        openProfile();
        State.User u = BackendServer.state().findUser("zhangsan");
        phone.tap("member_personal_settings_sex");
        phone.tap("男");
        phone.pass(1000);
        assertEquals(1, u.sex);
        assertThat(phone.screenText(), containsString("member_personal_settings_sex: \"男\""));

        phone.tap("member_personal_settings_headimg");
        phone.tap("从手机相册选择");
        phone.photo(picture());
        phone.pass(1000);
        assertThat(u.headimg, containsString("/head/" + u.user_id + "_"));

        phone.tap("member_personal_settings_birthday");
        phone.tap("settings_action_save");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("member_personal_settings_birthday: \"1970-01-01\""));
    }
}
