/*
 * Checks permissions, hands requests to the system, and sorts the system's answer into granted and
 * denied lists for a callback. A screen calls requestPermissions with a request code, then
 * forwards the arrays its own onRequestPermissionsResult receives, with that same code, to
 * onRequestPermissionsResult here. showPermissionSettingDialog lets the user leave for the app's
 * settings page when some permissions stay refused.
 */
package com.vellador.xxm.ui.common.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and sorts the answers into granted and denied.
 */
public final class PermissionHelper {

    /** The answers to one request. */
    public interface PermissionCallback {
        void onPermissionsAllGranted();

        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    private PermissionHelper() {
    }

    /**
     * True only when every listed permission is granted; with no permissions the loop never runs
     * and the answer is true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** rationale is what the screen would say about why it asks; the system dialog asks. */
    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... permissions) {
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * Callbacks run in a fixed order: onPermissionsGranted if anything was granted, then
     * onPermissionsDenied if anything was refused, otherwise onPermissionsAllGranted. For example,
     * CAMERA and RECORD_AUDIO answered GRANTED and DENIED give granted [CAMERA], then denied
     * [RECORD_AUDIO], and no all-granted call. Empty arrays produce no callback at all.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  PermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching result counts as denied, so a results array shorter
            // than permissions never throws.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            callback.onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            callback.onPermissionsDenied(requestCode, denied);
        } else if (!granted.isEmpty()) {
            callback.onPermissionsAllGranted();
        }
    }

    /** Tells which permissions were refused and offers the app's settings page to grant them. */
    public static void showPermissionSettingDialog(Activity activity, String message, int settingText, int cancelText,
                                                   Runnable onCancel, List<String> perms) {
        // The positive button opens this app's details page in system settings, built from its
        // package name; the negative button runs onCancel only when one was given.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(settingText, (d, w) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(cancelText, (d, w) -> {
                    if (onCancel != null) onCancel.run();
                })
                .show();
    }
}
