/*
 * Base screen for date-filtered, paged bill lists: subclasses implement loadData to request page
 * `page` for `queryTime`, and their event handlers fill the shared billItems list. onFindViews
 * binds the views that onSetListener and initiate then use. initiate shows today's date and
 * installs a sticky date header plus the layout manager. Retry, go-today, date selection and
 * pull-to-refresh all set page back to 1 before loading, so subclass handlers replace the list on
 * page 1 and append on later pages. Scrolling slides the go-today button out and back.
 */
package com.vellador.xxm.ui.profile.bills.fragment;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lannolio.live.R;
import com.vellador.xxm.base.BaseLoadingFragment;
import com.vellador.xxm.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.vellador.xxm.ui.widget.sticky.StickyHeaderCallback;
import com.vellador.xxm.ui.widget.sticky.StickyHeaderDecoration;
import com.pelridor.xchat_framework.util.util.DateUtil;
import com.pelridor.xchat_framework.util.util.TextUtil;
import com.zalbevia.bills.bean.BillItemEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 账单列表基类
 */

public abstract class BillRecordFragment extends BaseLoadingFragment {

    /**
     * Subclasses attach their adapter here after calling super.initiate().
     */
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;
    private ImageView goTodayView;
    /**
     * Records whether the go-today button is slid out, so each scroll direction starts its
     * animation only once rather than on every scroll event.
     */
    private boolean bottomHidden;

    /**
     * One-based page index sent with each request; reset to 1 by every reload path, incremented by
     * subclass load-more listeners and decremented again when a later page fails.
     */
    protected int page = 1;

    public TextView timeView;
    public TextView dateView;
    private LinearLayout dateLayout;
    private TimePickerView datePicker;

    /**
     * Epoch milliseconds sent with every request; starts at creation time and changes only through
     * the date picker or the go-today button.
     */
    protected long queryTime = System.currentTimeMillis();
    /**
     * Reused by showDate to extract the day of month, rather than creating a new Calendar on each
     * call.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Backing list shared by the subclass adapter and the sticky header callback, whose header
     * positions index straight into it.
     */
    protected List<BillItemEntity> billItems = new ArrayList<>();

    /**
     * Must request the current page for queryTime; results come back asynchronously through the
     * subclass's event handlers.
     */
    abstract protected void loadData();

    /**
     * Used for the reload callback, and mirrors the retry listener below; showLoading here differs
     * from pull-to-refresh, where the swipe spinner is the only indicator.
     */
    private void reloadFirstPage(){
        page = 1;
        showLoading();
        loadData();
    }

    /**
     * Builds the picker once; onClick calls this only while datePicker is still null and then
     * reuses the result.
     */
    private void showDatePicker() {
        // 控制时间范围
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();

        // Today's fields, so the selectable range ends on the current day.
        int year = endCalendar.get(Calendar.YEAR);
        int month = endCalendar.get(Calendar.MONTH);
        int day = endCalendar.get(Calendar.DAY_OF_MONTH);

        Calendar selectedCalendar = Calendar.getInstance();
        // Calendar months are zero-based, so 5 here is June.
        selectedCalendar.set(1990, 5, 15); // 需要显示的日期

        // 起始时间
        startCalendar.set(1970, 0, 1);
        // 结束时间
        endCalendar.set(year, month, day);

        // 时间选择器
        TimePickerBuilder TimePickerBuilder = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Routes the pick through onDateSelected, which restarts paging at page 1.
                onDateSelected(date.getTime());
            }
        });

        // Only the year, month and day wheels are shown; hour, minute and second are hidden.
        TimePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        // 年月日时分秒 的单位
        TimePickerBuilder.setLabel("", "", "", "", "", "");

        TimePickerBuilder.isDialog(true);
        TimePickerBuilder.setItemVisibleCount(10);
        // 设置间距倍数
        TimePickerBuilder.setLineSpacingMultiplier(2f);
        TimePickerBuilder.isAlphaGradient(true);
        // Selectable range runs from 1970-01-01 to today.
        TimePickerBuilder.setRangDate(startCalendar, endCalendar);
        TimePickerBuilder.setDate(selectedCalendar);
        datePicker = TimePickerBuilder.build();

        // 在dialog模式下,设置dialog靠底部显示
        Dialog mDialog = datePicker.getDialog();
        // The container and window are adjusted only when a dialog exists.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            // FrameLayout margins are in raw pixels, not dp.
            params.leftMargin = 20;
            params.rightMargin = 20;
            datePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    @Override
    public void showNetworkErr() {
        // Stops the swipe spinner first, because a failed pull-to-refresh would otherwise leave it
        // spinning.
        refreshLayout.setRefreshing(false);
        super.showNetworkErr();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_bill;
    }

    @Override
    protected void onReloadData() {
        reloadFirstPage();
    }

    /**
     * dateView gets the unpadded day of month (day 7 shows "7"); timeView gets the full yyyy-MM-dd
     * string in the default time zone.
     */
    protected void showDate(long time) {
        calendar.setTimeInMillis(time);
        int date = calendar.get(Calendar.DATE);
        dateView.setText(String.valueOf(date));
        timeView.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(time)));
    }


    @Override
    public void initiate() {
        // Starts on today, matching the default queryTime.
        showDate(System.currentTimeMillis());
        // 顶部悬浮层
        StickyHeaderDecoration.Builder builder = StickyHeaderDecoration.Builder.init(new StickyHeaderCallback() {
            @Override
            public String getGroupName(int headerPosition) {
                // Out-of-range positions return null instead of throwing, because the decoration
                // may query positions that are no longer in billItems.
                if (billItems.size() > headerPosition && headerPosition >= 0) {
                    // The raw time string is the group key; subclasses give every item built from
                    // one map key the same string.
                    return billItems.get(headerPosition).time;
                }
                return null;
            }

            @Override
            public View getGroupView(int headerPosition) {
                if (billItems.size() > headerPosition && headerPosition >= 0) {
                    View headerView = getLayoutInflater().inflate(R.layout.item_group, null, false);
                    ((TextView) headerView.findViewById(R.id.tv)).setText(DateUtil.formatTime(TextUtil.parseTime(billItems.get(headerPosition).time), "yyyy-MM-dd"));
                    return headerView;
                }
                return null;
            }
        });
        // A 42dp header height, converted to pixels for the current screen density.
        builder.setGroupHeight(com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil.dip2px(mContext, 42.0));
        builder.setSticky(true);
        builder.setGroupBackground(getResources().getColor(R.color.colorPrimaryDark));
        StickyHeaderDecoration decoration = builder.build();
        recyclerView.addItemDecoration(decoration);

        RecyclerView.LayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

    }

    @Override
    public void onFindViews() {
        recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_refresh);
        goTodayView = (ImageView) mView.findViewById(R.id.iv_go_today);
        timeView = (TextView) mView.findViewById(R.id.tv_time);
        dateView = (TextView) mView.findViewById(R.id.tv_date);
        dateLayout = (LinearLayout) mView.findViewById(R.id.ll_date);
    }

    @Override
    public void onSetListener() {
        // These clicks all go to onClick, which branches on the view id.
        timeView.setOnClickListener(this);
        goTodayView.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        mView.findViewById(R.id.iv_go_today).setOnClickListener(this);

        // Resets paging without showLoading; the subclass handlers stop the spinner when the
        // response arrives.
        refreshLayout.setOnRefreshListener(() -> {
            page = 1;
            loadData();
        });

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A positive dy means the list moved toward later items, so the button drops 300
                // px out of view; a negative dy brings it back to 0.
                if (dy > 0) {
                    if (!bottomHidden) {
                        bottomHidden = true;
                        ObjectAnimator.ofFloat(goTodayView, "translationY", 0, 300).setDuration(200).start();
                    }
                } else if (dy < 0) {
                    if (bottomHidden) {
                        bottomHidden = false;
                        ObjectAnimator.ofFloat(goTodayView, "translationY", 300, 0).setDuration(200).start();
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Go-today resets both the page and queryTime to now, then reloads with the loading state
        // shown.
        if (id == R.id.iv_go_today) {
            page = 1;
            queryTime = System.currentTimeMillis();
            showDate(queryTime);
            showLoading();
            loadData();
        } else if (id == R.id.ll_date || id == R.id.tv_time) {
            // Built lazily on the first click; later clicks reuse the same picker.
            if (datePicker == null) {
                showDatePicker();
            }
            datePicker.show(timeView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // Retry action for the error or empty state; it restarts from page 1 with the loading
        // state shown.
        return v -> {
            page = 1;
            showLoading();
            loadData();
        };
    }

    /**
     * Public entry point for a chosen day: it stores the timestamp, updates the header text and
     * reloads page 1.
     */
    public void onDateSelected(long timestamp) {
        queryTime = timestamp;
        showDate(queryTime);
        page = 1;
        showLoading();
        loadData();
    }

}
