/*
 * Shows a bottom-anchored popup announcing a medal won together with a gift. newInstance stores
 * the gift name, the medal object and its day count in the arguments, and onCreate reads them back
 * unchanged. onViewCreated then fills in the message and the medal description, and makes the
 * accept area close the popup. initView's setCancelable(false) runs after onCreateView's
 * setCancelable(true), so back presses and outside taps do not close it.
 */
package com.vellador.xxm.room.widget.dialog;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannolio.live.R;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.vellador.xxm.utils.SpanUtil;
import com.zalbevia.user.bean.UserMedalInfo;

/***勋章获得弹窗**/
public class MedalAwardDialog extends BaseDialog implements View.OnClickListener{
    private TextView winMessageView;
    private FrameLayout acceptLayout;
    private TextView useView;

    //礼物名字
    private String giftName;
    //道具勋章
    private UserMedalInfo medal;
    //天数
    private String medalDay;
    //提示
    private String tipText;

    public static MedalAwardDialog newInstance(String giftName, UserMedalInfo medal, String medalDay) {
        MedalAwardDialog dialog = new MedalAwardDialog();
        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreate.
        args.putSerializable("medal", medal);
        args.putString("medalDay", medalDay);
        args.putString("giftName", giftName);
        dialog.setArguments(args);
        return dialog;
    }

    private void initView(View view) {
        setCancelable(false);
        //控件
        acceptLayout = view.findViewById(R.id.ll_accept);
        winMessageView = view.findViewById(R.id.tv_win_message);
        useView = view.findViewById(R.id.shopping_mall_use);
        // A medal must be present in the arguments here. Its description replaces the fixed use
        // label that the gift popup shows.
        useView.setText(medal.getDesc());
        tipText = getString(R.string.draw_05);
        // Uses the same four-run layout as the gift popup, with draw_05 as the fixed middle
        // phrase. For medal name "Star" and medalDay "30", the last run begins "Star x(30" and
        // ends with the draw_03 text.
        SpanUtil.SpanBuilder builder = SpanUtil.newBuilder();
        builder.append(getString(R.string.draw_01),getResources().getColor(R.color.color_676BFF));
        //礼物名字
        builder.append(giftName,getResources().getColor(R.color.color_FE9241));
        //提示
        builder.append(tipText,getResources().getColor(R.color.color_676BFF));
        //勋章道具
        builder.append(medal.getName()+" x("+medalDay+getString(R.string.draw_03),getResources().getColor(R.color.color_FE9241));
        //内容
        builder.applyTo(winMessageView);
    }

    private void setClickListeners() {
        acceptLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Values are taken as stored, with no empty-string defaults, so a missing medalDay
            // shows up as "null" inside the concatenated item run.
            this.medal = (UserMedalInfo) getArguments().getSerializable("medal");
            this.medalDay = getArguments().getString("medalDay");
            this.giftName = getArguments().getString("giftName");
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // attachToRoot is false; the parent only supplies layout params for the inflated root.
        View view = inflater.inflate(R.layout.dialog_award_winning_popup, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        return view;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        setClickListeners();
    }

}
