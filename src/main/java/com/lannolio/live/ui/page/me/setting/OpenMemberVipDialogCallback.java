/*
 * Confirm dialog listener that calls openMemberCenter on OK; it is shown when a user at member
 * level 3 or below taps the cloaking switch.
 */
package com.lannolio.live.ui.page.me.setting;

import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog;

public final class OpenMemberVipDialogCallback implements ConfirmDialog.ConfirmDialogListener {

    private final MemberPrivilegeActivity activity;

    public OpenMemberVipDialogCallback(MemberPrivilegeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOk() {
        activity.openMemberCenter();
    }
}
