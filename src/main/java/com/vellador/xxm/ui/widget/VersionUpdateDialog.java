/*
 * An AlertDialog that Back or an outside tap can't dismiss; it fills its title, message and two
 * buttons from the update bean in onCreate.
 */
package com.vellador.xxm.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.lannolio.live.R;
import com.zalbevia.user.bean.CheckUpdataBean;

/**
 * Offers the newer version the backend names: Update or Cancel go to the listener, which decides
 * what follows (a forced update closes the app on Cancel).
 */
public class VersionUpdateDialog extends AlertDialog {

    public interface Listener {
        void onUpdate();

        void onCancel();
    }

    private final CheckUpdataBean bean;
    private Listener listener;

    public VersionUpdateDialog(Context context, CheckUpdataBean bean) {
        super(context);
        this.bean = bean;
        // Not cancelable, so the two buttons are the only way out, and their results go to the
        // listener.
        setCancelable(false);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String desc = bean.getUpdateVersionDesc();
        setTitle(bean.getUpdateVersion());
        // An empty or null description falls back to the version string.
        setMessage(TextUtils.isEmpty(desc) ? bean.getUpdateVersion() : desc);
        // AlertDialog buttons also dismiss the dialog after the click, so with no listener set a
        // button only closes it.
        setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(R.string.update_now), (d, w) -> {
            if (listener != null) listener.onUpdate();
        });
        setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(android.R.string.cancel), (d, w) -> {
            if (listener != null) listener.onCancel();
        });
        // The texts and buttons are set before super.onCreate, because AlertDialog builds its
        // layout from them in that call.
        super.onCreate(savedInstanceState);
    }
}
