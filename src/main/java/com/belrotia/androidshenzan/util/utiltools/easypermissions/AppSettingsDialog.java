/*
 * Shows an alert whose positive button opens this app's system settings page through
 * startActivityForResult; cancel only closes the alert. Instances come only from Builder, which
 * carries the activity.
 */
package com.belrotia.androidshenzan.util.utiltools.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限被永久拒绝时，引导去应用设置页；返回时以 DEFAULT_SETTINGS_REQ_CODE 回到 onActivityResult
 */
public class AppSettingsDialog {
    /**
     * A fixed request code that callers check in onActivityResult, so it must not collide with
     * their own codes.
     */
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity activity;

    private AppSettingsDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle("需要权限")
                .setMessage("此功能需要的权限已被拒绝，请在设置中打开")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package: URI built from getPackageName targets this app's own
                        // details page.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Only carries the activity to the private constructor; show() still has to be called on the
     * built dialog.
     */
    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity);
        }
    }
}
