/*
 * Collects what is needed to publish an event and forwards it to the poster chooser. The inputs
 * are a subject and a sort order held in the view model, a start time from a date-time picker, and
 * a duration with its price from an options picker. Every value lives in the shared FindViewModel.
 * Each picker callback writes its values there and then calls updateReleaseState, which recolours
 * the submit button. onBindingReady must run first, because it registers for the release-success
 * event, wires the character counters and fills the parallel duration and price lists that the
 * duration picker reads by index.
 */
package com.lannolio.live.ui.page.home.allevent;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lannolio.live.R;
import com.lannolio.live.module.find.activity.model.event.ReleaseSuccessEvent;
import com.lannolio.live.find.viewmodel.FindViewModel;
import com.lannolio.live.ui.base.BaseActivity;
import com.lannolio.live.ui.base.BindingConfig;
import com.lannolio.live.ui.page.home.find.activity.ChoosePosterActivity;
import com.pelridor.erban.BR;
import com.pelridor.erban.binding.ActivityReleaseActivityBinding;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.drawable.DrawableUtils;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.zalbevia.user.VersionsCore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReleaseActivityActivity extends BaseActivity {
    /**
     * Assigned in beforeBinding and passed to the layout through the binding config, so nothing
     * that runs earlier can use it.
     */
    FindViewModel viewModel;


    /**
     * Both pickers are built on the first click and then reused, so the date range and the
     * duration options are fixed when each is first built.
     */
    private TimePickerView timePicker;
    private OptionsPickerView durationPicker;
    private ActivityReleaseActivityBinding releaseBinding;

    //时长集合、价钱集合
    private ArrayList<String> durationLabels = new ArrayList<>();
    /**
     * Parallel to durationLabels: index i of both lists describes the same duration, because the
     * picker's selected index reads both. Both are filled in onBindingReady.
     */
    private ArrayList<String> durationPrices = new ArrayList<>();

    // 建立时间选择器
    public void showTimePicker() {
        //控制时间范围
        Calendar calendar = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();

        int nowYear = calendar.get(calendar.YEAR);
        int nowMonth = calendar.get(calendar.MONTH);
        int nowDay = calendar.get(calendar.DAY_OF_MONTH);

        // The selectable window opens three days from today and closes five days from today, and
        // its first day is preselected. Calendar is lenient by default, so a day past the month's
        // end rolls over: day 29 of a 30-day month gives start day 2 and end day 4 of the next
        // month.
        int endDay = nowDay + 5;
        int selectDay = nowDay + 3;

        // set touches only year, month and day, so each bound keeps the current hour and minute.
        startDate.set(nowYear, nowMonth, selectDay);
        endDate.set(nowYear, nowMonth, endDay);
        selectedDate.set(nowYear, nowMonth, selectDay);

        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The title shows the chosen moment as yyyy-MM-dd HH:mm and timestamp keeps it in
                // epoch milliseconds. The timestamp is the value checked before release.
                viewModel.titleText.setValue(formatTime(date));
                viewModel.timestamp.setValue(date.getTime());
                updateReleaseState();
            }
        });
        builder.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        });
        //年月日时分秒 的显示与否
        builder.setType(new boolean[]{true, true, true, true, true, false});
        builder.isDialog(true);

        builder.addOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("pvTime", "onCancelClickListener");
            }
        });

        builder.setItemVisibleCount(7);
        builder.setLineSpacingMultiplier(2f);
        builder.isAlphaGradient(true);


        builder.setLabel("", "", "", "", "", "");
        builder.setRangDate(startDate, endDate);//起始终止年月日设定
        builder.setDate(selectedDate);//当前选中时间

        builder.setSubmitColor(0xFF0BDDCE);
        builder.setSubCalSize(15);
        builder.setGravity(Gravity.CENTER);
        builder.setCancelColor(0xff999999);
        builder.setTitleBgColor(0xffffffff);
        builder.setBgColor(0xFFF8F8F8);
        builder.setTitleText(getString(R.string.date));
        timePicker = builder.build();

        // The dialog exists because of isDialog(true) above. Its container is re-laid out full
        // width with zero side margins and bottom gravity, so the picker appears as a bottom sheet
        // with a slide animation and a light dim instead of centred.
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);


            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }

    }

    private void showDurationPicker() {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                viewModel.subtitleText.setValue(durationLabels.get(option1));

                // The hour count is parsed from the label by dropping its h suffix: 2h gives
                // statusCode 2, which is later passed on as the duration.
                viewModel.statusCode.setValue(Integer.parseInt(durationLabels.get(option1).replace("h", "")));

                // The hint is the two message strings wrapped around the price at the same index
                // as the chosen label.
                viewModel.releaseHint.setValue(getString(R.string.release_message_1) + durationPrices.get(option1) + getString(R.string.release_message_2));

                updateReleaseState();
            }
        });

        builder.setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                Log.e("Calendar=======>>", "66666666");
            }
        });
        builder.setItemVisibleCount(5);
        builder.setSubmitColor(0xFF0BDDCE);
        builder.setSubCalSize(15);
        builder.setGravity(Gravity.CENTER);
        builder.setCancelColor(0xff999999);
        builder.setTitleBgColor(0xffffffff);
        builder.setBgColor(0xffF8F8F8);
        builder.setTitleText(getString(R.string.duration));
        durationPicker = builder.build();

        // A single-level list, so only option1 of the select callback carries a choice. The first
        // duration is preselected.
        durationPicker.setPicker(durationLabels);
        durationPicker.setSelectOptions(0);
    }

    /**
     * Only recolours the submit button. It rejects an empty subject, but checks the sort order for
     * null only, so an empty sort order is handled by the observers in onBindingReady.
     */
    public void updateReleaseState() {
        CallSiteLogger.debug("ReleaseActivityActivity", "releaseState: ");
        // These are the same four conditions that openPosterChooser checks, so the button colour
        // matches whether a click will proceed. releaseHint and titleText are not part of the
        // check.
        if (!TextUtils.isEmpty(viewModel.searchHint.getValue())
                && viewModel.sortOrder.getValue() != null
                && viewModel.timestamp.getValue() != null
                && viewModel.statusCode.getValue() != null
                ) {

            releaseBinding.btnSubmit.setSolidColor(0xFF1DCCBF);
        } else {
            releaseBinding.btnSubmit.setSolidColor(0xFFD1D1D1);
        }
    }

    /**
     * With sticky delivery, an event posted before this screen registered still arrives right
     * after register and closes the screen. Removing it afterwards stops the next instance of this
     * screen from receiving the same event and closing at once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ReleaseSuccessfulEven(ReleaseSuccessEvent event) {
        finish();
        EventBus.getDefault().removeStickyEvent(ReleaseSuccessEvent.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // register happens in onBindingReady, so this check skips unregistering an instance that
        // never got that far.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Bound to the layout as the click variable. Its methods act on the outer activity's view
     * model and pickers.
     */
    public class ReleaseClickHandler {
        public void openPosterChooser() {
            // If any of the four values is missing, the click does nothing and shows no message.
            // Otherwise all seven values, including the unchecked hint and title, go to the poster
            // chooser.
            if (!TextUtils.isEmpty(viewModel.searchHint.getValue())
                    && viewModel.sortOrder.getValue() != null
                    && viewModel.timestamp.getValue() != null
                    && viewModel.statusCode.getValue() != null
                    ) {
                ChoosePosterActivity.start(ReleaseActivityActivity.this,
                        viewModel.searchHint.getValue()
                        , viewModel.sortOrder.getValue()
                        , viewModel.timestamp.getValue()
                        , viewModel.releaseHint.getValue()
                        , viewModel.titleText.getValue()
                        , viewModel.statusCode.getValue()
                );
            }
        }

        public void onTimeClick() {
            // The picker is built only on the first click; later clicks show the same picker
            // again.
            if (timePicker == null) {
                showTimePicker();
            }
            timePicker.show(releaseBinding.tvTitleCount);
        }

        public void onDurationClick() {
            if (durationPicker == null) {
                showDurationPicker();
            }
            durationPicker.show(releaseBinding.tvTip);
        }
    }


    @Override
    protected BindingConfig createBindingConfig() {
        // viewModel must already be set by beforeBinding here, because it becomes the layout's
        // view model.
        BindingConfig bindingConfig = new BindingConfig(R.layout.activity_release_activity, viewModel);
        // data binding variable id of the click handler
        bindingConfig.addBindingParam(BR.click, new ReleaseClickHandler());
        return bindingConfig;
    }

    @Override
    public void onBindingReady() {
        // Registering delivers any pending sticky release-success event, which finishes this
        // screen.
        EventBus.getDefault().register(this);
        releaseBinding= (ActivityReleaseActivityBinding) getBinding2();
        releaseBinding.toolBar.setOnBackBtnListener(view -> finish());
        // The counters start at zero because the watchers below update them only after a text
        // change.
        viewModel.footerText.setValue("0/50");
        viewModel.buttonText.setValue("0/100");
        // Content is counted against 50 into footerText, and the title is counted against 100 into
        // buttonText.
        bindTextCounter(releaseBinding.etContent, viewModel.footerText, 50);
        bindTextCounter(releaseBinding.etTitle, viewModel.buttonText, 100);
        // Both inputs get the same filled background with rounded corners, using the 10dp
        // dimension converted to pixels.
        int cornerRadius = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        releaseBinding.etContent.setBackground(DrawableUtils.createSolidDrawable(0xFFF2F2F2, cornerRadius));
        releaseBinding.etTitle.setBackground(DrawableUtils.createSolidDrawable(0xFFF2F2F2, cornerRadius));
        // An empty subject or sort order greys the button straight away, because
        // updateReleaseState treats an empty sort order as set.
        viewModel.searchHint.observe(this, subject -> {
            if (TextUtils.isEmpty(subject)) {
                releaseBinding.btnSubmit.setSolidColor(0xFFD1D1D1);
            } else {
                updateReleaseState();
            }
        });
        viewModel.sortOrder.observe(this, subject -> {
            if (TextUtils.isEmpty(subject)) {
                releaseBinding.btnSubmit.setSolidColor(0xFFD1D1D1);
            } else {
                updateReleaseState();
            }
        });
        // Duration options come from the config key roomActivityGold when it is present and
        // non-empty. Otherwise three options, 1h to 3h, are used, each priced 100.
        ConfigData configData = CoreManager.getCore(VersionsCore.class).getConfigData();
        String timePayGold = null;
        if (configData != null) {
            timePayGold = configData.getString("roomActivityGold");
        }
        if (timePayGold != null && !timePayGold.equals("")) {
            // Each comma-separated entry is read as hours before the first underscore and price
            // after it: 2_300 adds label 2h and price 300 at the same index.
            String[] split = timePayGold.split(",");
            for (int i = 0; i < split.length; i++) {
                durationLabels.add(split[i].substring(0, split[i].indexOf("_")) + "h");
                durationPrices.add(split[i].substring(split[i].indexOf("_") + 1) + "");
            }
        } else {
            durationLabels.add("1h");
            durationLabels.add("2h");
            durationLabels.add("3h");

            durationPrices.add("100");
            durationPrices.add("100");
            durationPrices.add("100");
        }
    }

    @Override
    protected void beforeBinding() {
        viewModel = getViewModel(FindViewModel.class);
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, ReleaseActivityActivity.class);
        context.startActivity(intent);
    }

    /**
     * Writes length/maxLength into the given live data after every edit: 7 characters against 50
     * gives 7/50. It only reports the count and does not trim the text. Length counts UTF-16
     * chars, so a character outside the Basic Multilingual Plane counts as two.
     */
    public void bindTextCounter(EditText editText, MutableLiveData<String> mutableLiveData, int maxLength) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int realLength = s == null ? 0 : s.toString().length();
                StringBuilder sb = new StringBuilder();
                sb.append(realLength).append("/").append(maxLength);
                mutableLiveData.setValue(sb.toString());
            }
        });
    }

    private String formatTime(Date date) {
        // Locale.US keeps the digits in Western form whatever the device locale is.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        return sdf.format(date);
    }
}
