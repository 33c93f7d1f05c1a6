package com.vellador.xxm.presenter.invite;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;

/** The invite-and-earn page's presenter: the page is attached to it while it lives. */
public class InviteFriendPresenter extends BaseMvpPresenter<IInviteFriendView> {
}
