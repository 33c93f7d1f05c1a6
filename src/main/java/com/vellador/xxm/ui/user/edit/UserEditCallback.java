/*
 * Callback that reports an edited name or signature as its new string value.
 */
package com.vellador.xxm.ui.user.edit;

public interface UserEditCallback {

    public abstract void onNameChanged(String value);

    public abstract void onSignatureChanged(String value);
}
