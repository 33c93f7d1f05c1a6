/*
 * Shows the grade rules screen from a static layout through data binding, with the toolbar back
 * button closing the activity; launch starts it from any Context.
 */
package com.vellador.xxm.ui.rank.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseActivity;
import com.pelridor.erban.binding.ToolbarBinding;

public class GradeRuleActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, GradeRuleActivity.class));
    }

    private ToolbarBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_grade_rule);
        // The binding must be assigned first, since the toolbar is reached only through it.
        binding.toolbar.setOnBackBtnListener((v) -> finish());
    }
}
