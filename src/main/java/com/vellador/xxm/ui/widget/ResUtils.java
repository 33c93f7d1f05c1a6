package com.vellador.xxm.ui.widget;

import com.vellador.xxm.XChatApplication;

/** The app's resources without a context at hand. */
public class ResUtils {
    public static String getString(int resId) {
        return XChatApplication.getAppContext().getString(resId);
    }
}
