package com.belrotia.androidshenzan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;

import com.belrotia.androidshenzan.util.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherIsTheSplashAndLayoutsInflate() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app, AppUtil.context);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, found.size());
        assertEquals("com.belrotia.androidshenzan.ui.main.WelcomeActivity", found.get(0).activityInfo.name);
        View splash = LayoutInflater.from(app).inflate(R.layout.personal_stores_empty_activity, null);
        assertNotNull(splash.findViewById(R.id.store_apply));
        assertNotNull(splash.findViewById(R.id.store_cami));
    }
}
