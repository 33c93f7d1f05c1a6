package com.vellador.xxm.ui.shop.dressup;

import androidx.fragment.app.Fragment;

/** Makes the dress-up page of a type (0 headwear, 1 cars) for a user. */
public final class DressUpFragmentFactory {
    private DressUpFragmentFactory() {
    }

    public static Fragment create(int type, boolean isMySelf, long targetUid) {
        return DressUpFragment.newInstance(type, isMySelf, targetUid);
    }
}
