package com.vellador.xxm.ui.presenter.me.wallet;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.base.BaseView;

/** The wallet screen's presenter: the screen loads its balance itself and its pages have their own. */
public class WalletPresenter extends BaseMvpPresenter<BaseView> {
}
