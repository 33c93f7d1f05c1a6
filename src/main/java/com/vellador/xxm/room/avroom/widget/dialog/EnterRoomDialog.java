/*
 * A full-screen confirmation dialog with a translucent backdrop. Two text views in its layout act
 * as buttons, and each click is forwarded to an optional EnterRoomListener. The click handlers
 * read the listener field when the click happens, so the listener may be set before or after
 * show(). The dialog never dismisses itself; that is left to the listener.
 */
package com.vellador.xxm.room.avroom.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lannolio.live.R;

public class EnterRoomDialog extends Dialog {

    /**
     * A null listener is allowed: both buttons then do nothing, and the dialog stays open.
     */
    public EnterRoomListener listener;

    public EnterRoomDialog(Context context) {
        super(context);
    }

    private TextView positiveButton;
    private TextView negativeButton;

    private void setListeners() {
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPositiveClick();
                }
            }
        });

        // The view id is spelled "negtive" in the layout lookup, so any rename must match it.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNegativeClick();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_enter_room);
        Window window = this.getWindow();
        // In ARGB, 0x99000000 is black with alpha 0x99, so the room stays partly visible behind
        // the dialog.
        window.setBackgroundDrawable(new ColorDrawable(0x99000000));

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);

        // The buttons only exist after setContentView, and setListeners must run after these
        // lookups or it would dereference null views.
        positiveButton = findViewById(R.id.positive);
        negativeButton = findViewById(R.id.negtive);

        TextView textView = findViewById(R.id.tv_topic_title);

        textView.setText(getContext().getString(R.string.topic_title));


        setListeners();
    }

    /**
     * Returns this so the call can be chained onto the constructor before show().
     */
    public EnterRoomDialog setListener(EnterRoomListener listener) {
        this.listener = listener;
        return this;
    }


    public interface EnterRoomListener {
        void onNegativeClick();

        void onPositiveClick();
    }


}
