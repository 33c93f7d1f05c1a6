/*
 * Builds its content in code as a centred row of two labels, each tied to one face id. A tap sends
 * that face through the face core found by CoreManager and then closes the dialog, so each opening
 * sends at most one face.
 */
package com.vellador.xxm.face;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannolio.live.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.room.face.IFaceCore;

/**
 * The room's face picker, opened from the bottom bar: throws a die or a lucky number into the
 * room's chat (IFaceCore) and closes.
 */
public class FacePopupDialog extends Dialog {

    public FacePopupDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout faces = new LinearLayout(getContext());
        faces.setOrientation(LinearLayout.HORIZONTAL);
        faces.setGravity(Gravity.CENTER);
        faces.addView(face(R.string.room_face_dice, IFaceCore.FACE_DICE));
        faces.addView(face(R.string.room_face_lucky_number, IFaceCore.FACE_TREE_NUMBER));
        setContentView(faces);
        // Tapping outside the row closes the dialog without sending anything.
        setCanceledOnTouchOutside(true);
    }

    private TextView face(int label, int faceId) {
        TextView view = new TextView(getContext());
        view.setText(label);
        // Converts 12 dp to pixels for the padding on every side; at density 3 this gives 36 px.
        int pad = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(v -> {
            IFaceCore faceCore = CoreManager.getCore(IFaceCore.class);
            // Any id other than FACE_DICE sends the lucky number face, so a new label would need
            // its own branch here.
            if (faceId == IFaceCore.FACE_DICE) {
                faceCore.sendDiceFace();
            } else {
                faceCore.sendTreeNumberFace();
            }
            dismiss();
        });
        return view;
    }
}
