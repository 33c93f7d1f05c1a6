/*
 * Bottom-anchored dialog offering three durations of 5, 10 or 20 minutes, with a back button and a
 * confirm button. onCreate sets the layout and the window, then initViews makes this dialog the
 * click handler for all five views. Each level click records its minutes and restyles the three
 * options through selectLevel. Confirm passes the recorded minutes to the TimeSelectListener, and
 * back dismisses. When the window detaches, an optional DestroyListener is told.
 */
package com.lannolio.live.ui.page.room.pk.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannolio.live.R;

/**
 *
 * PK 时间选择的对话框，在此处定义点击事件的监听接口！
 */
public class PkTimeDialog extends Dialog implements View.OnClickListener {

    private ImageView backView;
    private TextView fabView;

    private TextView level1View;
    private TextView level2View;
    private TextView level3View;
    //默认选中第一档，在点击事件监听里发生改变！
    private int selectedMinutes = 5;
    private DestroyListener destroyListener;

    private TimeSelectListener timeListener;

    private Context context;

    /**
     * The context is kept because selectLevel resolves colors from its resources.
     */
    public PkTimeDialog(Context context) {
        super(context, R.style.GiftBottomSheetDialog);
        this.context = context;
    }

    //这里将时间选择的监听句柄暴露出来！
    public void setTimeListener(TimeSelectListener timeListener) {
        this.timeListener = timeListener;
    }

    @Override
    public void onClick(View v) {

        // Each level case updates the value and the highlight together, so what is shown matches
        // what confirm returns; ids not listed here are ignored.
        switch (v.getId()) {

            case R.id.tv_level1:
                selectedMinutes = 5;
                selectLevel(level1View);
                break;

            case R.id.tv_level2:
                selectedMinutes = 10;
                selectLevel(level2View);
                break;

            case R.id.tv_level3:
                selectedMinutes = 20;
                selectLevel(level3View);
                break;

            //返回点击事件！
            case R.id.iv_back:
                dismiss();
                break;

            //点击确定按钮，将选中的时间返回给监听者！
            case R.id.extended_fab:
                // Confirm does not dismiss the dialog. setTimeListener must have been called
                // first, because the listener is used here without a null check.
                timeListener.onTimeConfirmed(selectedMinutes);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pk_time);
        // A color value of 0 is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Full width and content height; with the bottom gravity set below, the dialog sits at the
        // foot of the screen.
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setWindowAnimations(R.style.myMedalstyle);
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);
        // Must follow setContentView, since findViewById finds nothing before the layout is set.
        initViews();
    }

    @Override
    public void onDetachedFromWindow() {
        // Runs when the dialog's window is removed; the listener is optional.
        super.onDetachedFromWindow();
        if (destroyListener != null) {
            destroyListener.onDestroy();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void show() {
        // Any exception thrown while showing is printed and swallowed, so callers never see a
        // failed show.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface DestroyListener {
        void onDestroy();
    }

    //退出监听的封装！
    public void setDestroyListener(DestroyListener destroyListener) {
        this.destroyListener = destroyListener;
    }

    //视图初始化，将点击事件监听置入控件！
    private void initViews() {
        // One listener object serves all five views, and onClick tells them apart by id.
        level1View = findViewById(R.id.tv_level1);
        level2View = findViewById(R.id.tv_level2);
        level3View = findViewById(R.id.tv_level3);
        backView = findViewById(R.id.iv_back);
        fabView = findViewById(R.id.extended_fab);
        backView.setOnClickListener(this);
        fabView.setOnClickListener(this);
        level1View.setOnClickListener(this);
        level2View.setOnClickListener(this);
        level3View.setOnClickListener(this);
    }

    //根据用户选择的时间进行更改！
    @SuppressLint("ResourceAsColor")
    public void selectLevel(TextView textView) {

        // All three options are reset to the unselected look before the given view is marked, so
        // only one appears selected at a time.
        level1View.setBackgroundResource(R.drawable.shape_pk_time_unselet_item);
        level1View.setTextColor(context.getResources().getColor(R.color.color_split_line_cccccc));
        level2View.setBackgroundResource(R.drawable.shape_pk_time_unselet_item);
        level2View.setTextColor(context.getResources().getColor(R.color.color_split_line_cccccc));
        level3View.setBackgroundResource(R.drawable.shape_pk_time_unselet_item);
        level3View.setTextColor(context.getResources().getColor(R.color.color_split_line_cccccc));
        textView.setBackgroundResource(R.drawable.bg_pk_time_select);
        textView.setTextColor(context.getResources().getColor(R.color.color_520DAB));
    }

    //时间选择监听！
    public interface TimeSelectListener {
        /**
         * Receives 5, 10 or 20; if no level was tapped, the default of 5 is sent.
         */
        void onTimeConfirmed(int minutes);
    }
}
