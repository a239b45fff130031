/*
 * Wraps Android runtime permissions. hasPermissions checks permissions, and requestPermissions
 * either asks the system at once or first shows the rationale in a dialog.
 * onRequestPermissionsResult, fed from a caller's result callback, splits the answers into granted
 * and denied lists and passes them to each receiver that implements PermissionCallbacks. When
 * every requested permission was granted, the receiver's no-argument method annotated
 * @AfterPermissionGranted with the same request code is found by reflection and invoked.
 */
package com.belrotia.androidshenzan.util.utiltools.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.belrotia.androidshenzan.util.LogUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限：检查、申请（需要时先说明理由），结果分发给 PermissionCallbacks 和 @AfterPermissionGranted 方法
 */
public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {

        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * Returns false at the first permission not granted; an empty list returns true.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(final Activity activity, String rationale, final int requestCode, final String... perms) {
        boolean showRationale = false;
        // The rationale dialog appears if any one permission wants a rationale; otherwise the
        // system prompt opens at once.
        for (String perm : perms) {
            showRationale = showRationale || ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!showRationale) {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The system's answer later arrives through the activity's
                        // onRequestPermissionsResult, not here.
                        ActivityCompat.requestPermissions(activity, perms, requestCode);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel skips the system prompt and reports every requested permission as
                        // denied, but only to an activity that implements PermissionCallbacks; no
                        // annotated method runs.
                        if (activity instanceof PermissionCallbacks) {
                            ((PermissionCallbacks) activity).onPermissionsDenied(requestCode, Arrays.asList(perms));
                        }
                    }
                }).show();
    }

    /**
     * Asks the system directly through the fragment, with no rationale dialog.
     */
    public static void requestPermissions(Fragment fragment, String rationale, int requestCode, String... perms) {
        fragment.requestPermissions(perms, requestCode);
    }

    /**
     * Expects grantResults to line up index by index with permissions, as the system delivers
     * them.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // A receiver can get both callbacks, granted first, and each list is passed only when it
        // is non-empty.
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            // Annotated methods run only when at least one permission was granted and none was
            // denied; this check applies to any receiver, even one without PermissionCallbacks.
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    /**
     * 被永久拒绝：拒绝后系统不再提示说明
     */
    public static boolean somePermissionPermanentlyDenied(Activity activity, List<String> perms) {
        // True as soon as one permission no longer wants a rationale; an empty list gives false.
        for (String perm : perms) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks the class and then its superclasses, so an annotated method in a parent is also found;
     * setAccessible lets private methods run.
     */
    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Class<?> clazz = receiver.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
                // The method needs a matching request code and no parameters; only the first match
                // runs, and anything it throws is logged, not rethrown.
                if (ann != null && ann.value() == requestCode && method.getParameterTypes().length == 0) {
                    try {
                        method.setAccessible(true);
                        method.invoke(receiver);
                    } catch (Exception e) {
                        LogUtil.e("权限回调出错", e);
                    }
                    return;
                }
            }
        }
    }
}
