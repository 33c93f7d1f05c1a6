/*
 * Shows the egg game rules in a bottom-anchored dialog, with text and background chosen by the
 * type passed to newInstance. onCreateView binds the close button through ButterKnife and wires it
 * to dismiss. It then finds the rule text and its container directly by id and reads KEY_TYPE. A
 * value of 2 gives the big rule text and background. Any other value, including 0 when there are
 * no arguments, gives the small ones.
 */
package com.vellador.xxm.room.egg.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lannolio.live.R;
import com.hncxco.library_ui.widget.dialog.BaseDialog;

/*
  砸蛋规则介绍弹窗
 */
public class PoundRuleDialog extends BaseDialog {

    Unbinder binding;
    ImageView ivClose;
    private TextView ruleContent;
    private View ruleContainer;
    /**
     * Stays 0 when there are no arguments, which falls through to the small rules.
     */
    private int ruleType;
    /**
     * Needs ivClose already bound, so it runs only after ButterKnife.bind.
     */
    private void initListeners() {
        ivClose.setOnClickListener(view -> dismiss());
    }

    public void showDialog(FragmentManager manager) {
        this.show(manager, null);
    }

    /**
     * Type 2 shows the big rules. Any other value, for example 1, shows the small ones.
     */
    public static PoundRuleDialog newInstance(int type){
        PoundRuleDialog dialog = new PoundRuleDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_TYPE", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window dialogWindow = getDialog().getWindow();
        ViewGroup viewGroup = dialogWindow.findViewById(android.R.id.content);
        View view = inflater.inflate(R.layout.dialog_pound_egg_rule, viewGroup, false);
        binding = ButterKnife.bind(this, view);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.NoAnimationDialog);
        setCancelable(true);
        initListeners();
        // These two are found directly rather than through the binding, so unbind does not clear
        // them.
        ruleContent = view.findViewById(R.id.tv_rule_content);
        ruleContainer = view.findViewById(R.id.fl_rule_container);
        Bundle bundle = getArguments();
        if(bundle != null){
            ruleType = bundle.getInt("KEY_TYPE");
        }

        if(ruleType == 2){
            ruleContent.setText(getResources().getString(R.string.pirze_claw_big_rule));
            ruleContainer.setBackground(getResources().getDrawable(R.drawable.shape_prize_claw_ranking_big_item));
        }else {
            ruleContent.setText(getResources().getString(R.string.pirze_claw_small_rule));
            ruleContainer.setBackground(getResources().getDrawable(R.drawable.ic_prize_rule_small));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only ivClose. Unbinding a second time throws.
        binding.unbind();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Goes on the back stack, so Back removes the dialog. Returns the id from commit.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag);
        transaction.addToBackStack((String) null);
        return transaction.commit();
    }
}
