/*
 * Three callbacks report the IM login's outcome: success with its login info, failure with a
 * message, or being kicked out.
 */
package com.zalbevia.im.login;

import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pelridor.xchat_framework.coremanager.CoreClient;

/** Events of {@link IIMLoginCore}. */
public interface IIMLoginClient extends CoreClient {
    void onImLoginSuccess(LoginInfo loginInfo);

    void onImLoginFaith(String msg);

    void onKickedOut(StatusCode code);
}
