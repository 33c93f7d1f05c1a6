package com.vellador.xxm.ui.common.permission;

/**
 * Holds the callback a screen passes when it asks for permissions.
 */
public final class PermissionActivity {

    /** Called once every permission asked for is granted. */
    public interface PermissionCallback {
        void onGranted();
    }

    private PermissionActivity() {
    }
}
