/*
 * A dialog fragment that inflates the award layout and fills the message and picture from the
 * award info set before showing. Both the OK button and the close icon close it.
 */
package com.vellador.xxm.ui.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.lannolio.live.R;
import com.lannolio.live.utils.ImageLoader;
import com.zalbevia.pay.bean.ExchangeAwardInfo;

/** Shows the prize an exchange won (its picture and message). */
public class ExchangeAwardsDialog extends DialogFragment {
    ImageView ivAwards;
    TextView tvAwardsContent;
    Button buAwardsOk;
    TextView tvAwardsTitle;
    ImageView ivAwardsClose;
    private ExchangeAwardInfo awardInfo;

    public static ExchangeAwardsDialog newInstance() {
        return new ExchangeAwardsDialog();
    }

    /**
     * Call this before the fragment creates its view; the info lives only in this field, not in
     * arguments, so a recreated fragment starts without it.
     */
    public void setAwardInfo(ExchangeAwardInfo awardInfo) {
        this.awardInfo = awardInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_exchange_awards, container, false);
        ButterKnife.bind(this, view);
        // Without award info, the layout keeps its default content.
        if (awardInfo != null) {
            tvAwardsContent.setText(awardInfo.getDrawMsg());
            ImageLoader.loadImage(getContext(), awardInfo.getDrawUrl(), ivAwards);
        }
        // Both controls only dismiss the dialog; the OK button has no other action here.
        buAwardsOk.setOnClickListener(v -> dismiss());
        ivAwardsClose.setOnClickListener(v -> dismiss());
        return view;
    }
}
