package com.vellador.xxm.ui.medal.view;

import com.vellador.xxm.ui.me.medal.model.MedalBean;
import com.pelridor.erban.libcommon.base.BaseView;

/**
 * Callbacks through which a screen receives loaded medal data or an error message.
 */
public interface MedalView extends BaseView {
    void showMedals(MedalBean medal);

    void showError(String message);
}
