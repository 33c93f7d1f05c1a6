/*
 * Shows a bottom-anchored prize popup naming the gift the user won and the dress-up item, with its
 * duration, that came with it. newInstance packs the four values into the fragment arguments, and
 * onCreate unpacks them with empty-string defaults. onCreateView inflates the layout and sizes the
 * window, then onViewCreated builds the coloured message and makes the accept area close the
 * popup. initView runs after onCreateView, so its setCancelable(false) overrides the earlier true,
 * and only a tap on the accept area dismisses the popup.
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

/***礼物中奖弹窗**/
public class GiftAwardDialog extends BaseDialog implements View.OnClickListener{
    private TextView winMessageView;
    private FrameLayout acceptLayout;
    private TextView useView;

    //礼物名字
    private String giftName;
    //道具名字
    private String dressUpName;
    //剩余天数
    private String remainDate;
    //礼物类型
    private int giftType;

    /**
     * Not assigned; newInstance builds each dialog in a local variable and initView calls
     * setCancelable on the dialog itself.
     */
    private static GiftAwardDialog instance;
    /**
     * Middle phrase of the message, chosen in initView from giftType: 1 selects draw_02 and 2
     * selects draw_04.
     */
    private String tipText;

    /**
     * The values travel in the arguments Bundle so they outlive a recreation of the fragment;
     * onCreate reads them back under these same keys.
     */
    public static GiftAwardDialog newInstance(String giftName,String dressUpName,String remainDate,int giftType) {
        GiftAwardDialog instance = new GiftAwardDialog();
        Bundle args = new Bundle();
        args.putString("giftName", giftName);
        args.putString("dressUpName", dressUpName);
        args.putString("remainDate", remainDate);
        args.putInt("giftType", giftType);
        instance.setArguments(args);
        return instance;
    }

    private void initView(View view) {
        setCancelable(false);
        //控件
        acceptLayout = view.findViewById(R.id.ll_accept);
        winMessageView = view.findViewById(R.id.tv_win_message);
        useView = view.findViewById(R.id.shopping_mall_use);
        useView.setText(getString(R.string.shopping_mall_use));
        if (giftType==1){
            tipText = getString(R.string.draw_02);
        } else if (giftType==2){
            tipText = getString(R.string.draw_04);
        }
        // The message is four coloured runs in this order: draw_01, the gift name, the tip phrase,
        // then the item and days. For dressUpName "Crown" and remainDate "7", the last run starts
        // "Crown x(7" and ends with the draw_03 text.
        SpanUtil.SpanBuilder builder = SpanUtil.newBuilder();
        builder.append(getString(R.string.draw_01),getResources().getColor(R.color.color_676BFF));
        //礼物名字
        builder.append(giftName,getResources().getColor(R.color.color_FE9241));
        //提示
        builder.append(tipText,getResources().getColor(R.color.color_676BFF));
        //道具
        builder.append(dressUpName+" x("+remainDate+getString(R.string.draw_03),getResources().getColor(R.color.color_FE9241));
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
            String giftName = getArguments().getString("giftName");
            // Missing strings become empty, so the later concatenation never inserts the text
            // "null".
            this.giftName = giftName == null ? "" : giftName;
            String dressUpName = getArguments().getString("dressUpName");
            this.dressUpName = dressUpName == null ? "" : dressUpName;
            String remainDate = getArguments().getString("remainDate");
            this.remainDate = remainDate == null ? "" : remainDate;
            int giftType = getArguments().getInt("giftType");
            // A missing giftType reads as 0, which matches neither 1 nor 2 in initView.
            this.giftType = giftType == 0 ? 0 : giftType;
        }
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The window's content view only supplies layout params for the inflated root;
        // attachToRoot is false because the returned view is attached by the dialog fragment.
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
