package com.zalbevia.login.presenter;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.zalbevia.login.view.ILoginView;

/** The login screen's presenter; the screen logs in through IAuthCore itself. */
public class LoginPresenter extends BaseMvpPresenter<ILoginView> {
}
