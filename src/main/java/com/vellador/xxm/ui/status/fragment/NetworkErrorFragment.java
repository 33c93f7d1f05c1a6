package com.vellador.xxm.ui.status.fragment;

import com.lannolio.live.R;

/**
 * The no-network page; a tap retries.
 */
public class NetworkErrorFragment extends StatusFragment {
    @Override
    protected CharSequence defaultText() {
        return getString(R.string.network_error);
    }
}
