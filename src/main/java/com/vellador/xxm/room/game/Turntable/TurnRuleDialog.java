/*
 * A centered dialog that inflates the turntable rule layout on a transparent window and binds its
 * views with ButterKnife. It closes when onViewClicked runs, which its binding calls when the
 * close icon is tapped.
 */
package com.vellador.xxm.room.game.Turntable;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lannolio.live.R;
import com.hncxco.library_ui.widget.dialog.BaseDialog;

public class TurnRuleDialog extends BaseDialog {
    private Unbinder binding;

    TextView tvTurntableRuleTitle;
    TextView tvMsg1;
    LinearLayout layRule1;

    TextView tvMsg2;
    LinearLayout layRule2;

    TextView tvMsg3;
    LinearLayout layRule3;

    TextView tvMsg4;
    LinearLayout layRule4;


    /**
     * Puts type into the arguments Bundle so it survives recreation of the dialog; onCreateView
     * reads it back and uses 0 when there are no arguments.
     */
    public static TurnRuleDialog newInstance(int type) {
        TurnRuleDialog f = new TurnRuleDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int messageType = 0;
        if (getArguments() != null) {
            messageType = getArguments().getInt("type");
        }
        Window window = getDialog().getWindow();
        // Passing the content view as parent with attachToRoot false lets the layout's root params
        // be resolved without adding the view. The window is then made transparent, full width
        // with wrapped height, centered, with a custom animation.
        View view = inflater.inflate(R.layout.dialog_turntable_rule, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.myMedalstyle);
        window.setGravity(Gravity.CENTER);
        // Binding must come after inflation. The Unbinder is kept so onDestroyView can null the
        // bound fields once the view is gone.
        binding = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) binding.unbind();
    }

    public void onViewClicked() {
        dismiss();
    }

    private void initViews() {

    }
}
