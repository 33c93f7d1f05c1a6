/*
 * Collects the details for publishing a room activity. These are a title and content with live
 * length counters, a start time 3 to 5 days ahead, and a duration whose gold price comes from
 * server config. onCreate fills two parallel lists, durationOptions and goldOptions, from that
 * config, and the duration picker reads both at the same index. Every change re-runs
 * updateReleaseButton, which colours the button from the title, content, startTime and duration
 * values, and onNext hands them to ChoosePosterActivity. Both pickers are built on first tap and
 * reused, and a sticky ReleaseSuccessEvent finishes the screen.
 */
package com.lannolio.live.ui.page.home.find.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lannolio.live.R;
import com.lannolio.live.module.find.activity.model.event.ReleaseSuccessEvent;
import com.lannolio.live.module.home.find.viewmodel.ActivityViewModel;
import com.lannolio.live.ui.base.BaseActivity;
import com.lannolio.live.ui.base.BindingConfig;
import com.pelridor.erban.databinding.ReleaseActivityBinding;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.lannolio.live.http.LogUtils;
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
    ActivityViewModel viewModel;
    private ReleaseActivityBinding binding;
    private TimePickerView timePicker;
    private com.bigkoo.pickerview.view.OptionsPickerView optionsPicker;

    /**
     * Parallel lists: entry i of goldOptions is the price of the duration at entry i, and the
     * duration picker relies on this to look up the price by the selected index.
     */
    private ArrayList<String> durationOptions = new ArrayList<>();
    private ArrayList<String> goldOptions = new ArrayList<>();

    public class ClickHandler {

        public void onBack() {
            ReleaseActivityActivity.this.finish();
        }

        /**
         * Goes on only when title, content, startTime and duration are all non-null, the same test
         * updateReleaseButton uses for the colour. releaseMessage and startTimeText are passed
         * without being checked.
         */
        public void onNext() {
            if (viewModel.title.a() != null && viewModel.content.a() != null &&
                    viewModel.startTime.a() != null &&  viewModel.duration.a() != null) {
                ChoosePosterActivity.start(ReleaseActivityActivity.this, viewModel.title.a(),
                        viewModel.content.a(), viewModel.startTime.a(), viewModel.releaseMessage.a(),
                        viewModel.startTimeText.a(),viewModel.duration.a());
            }
        }

        /**
         * Built on first tap and reused afterwards, so later taps reopen the same picker with its
         * range fixed at build time.
         */
        public void onTimeClick() {
            if (timePicker == null)
                showTimePicker();
            timePicker.show(binding.startTimeView);
        }

        /**
         * Same lazy build as onTimeClick; the options come from the lists filled in onCreate.
         */
        public void onDurationClick() {
            if (optionsPicker == null)
                showDurationPicker();
            optionsPicker.show(binding.durationView);
        }
    }

    /**
     * With sticky = true, a ReleaseSuccessEvent posted before this subscriber was attached is
     * still delivered, and on the main thread, where finish() may be called.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ReleaseSuccessfulEven(ReleaseSuccessEvent releaseSuccessEvent) {
        finish();
        EventBus.b().a(ReleaseSuccessEvent.class);
    }


    @Override
    protected BindingConfig createBindingConfig() {
        BindingConfig config = new BindingConfig(R.layout.activity_release_activity, viewModel);
        config.addBindingParam(22, new ClickHandler());
        return config;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.b().d(this);
        binding = (ReleaseActivityBinding) getBinding();
        // Seeds the counters for empty inputs, because bindTextCounter only updates them after the
        // first edit.
        viewModel.titleCount.b("0/50");
        viewModel.contentCount.b("0/100");

        // The 50 and 100 limits only go into the counter text; bindTextCounter does not cut the
        // input.
        bindTextCounter(binding.titleInput, viewModel.titleCount, 50);
        bindTextCounter(binding.contentInput, viewModel.contentCount, 100);
        // Empty title text greys the button at once. Non-empty text defers to updateReleaseButton,
        // which still needs content, start time and duration.
        viewModel.title.a(this, s -> {
            if (TextUtils.isEmpty(s)) {
                binding.releaseButton.setBackgroundResource(R.drawable.shape_d1d1d1_conner_23dp);
            } else {
                updateReleaseButton();
            }
        });
        viewModel.content.a(this, s -> {
            if (TextUtils.isEmpty(s)) {
                binding.releaseButton.setBackgroundResource(R.drawable.shape_d1d1d1_conner_23dp);
            } else {
                updateReleaseButton();
            }
        });


        // 获取时长和金币数量
        ConfigData configData = CoreManager.getCore(VersionsCore.class).getConfigData();
        // Config may be absent, which leaves strGolds null and falls through to the defaults
        // below.
        String strGolds = null;
        if (configData != null) {
            strGolds = configData.getString("roomActivityGold");
            LogUtils.debug("----->" + strGolds);
        }

        // Each comma-separated entry is split at its first underscore: the part before it becomes
        // a duration with an h suffix and the part after it becomes that duration's gold. Example:
        // "1_100,3_250" gives durationOptions [1h, 3h] and goldOptions [100, 250].
        if (strGolds != null && !strGolds.equals("")) {
            String[] strGoldsArray = strGolds.split(",");
            LogUtils.debug("strGolds-----> " + strGoldsArray.length);
            LogUtils.debug("strGolds-----> " + strGoldsArray.toString());

            for (int i = 0; i < strGoldsArray.length; i++) {
                durationOptions.add(strGoldsArray[i].substring(0, strGoldsArray[i].indexOf("_")) + "h");
                goldOptions.add("" + strGoldsArray[i].substring(strGoldsArray[i].indexOf("_") + 1));
            }
        } else {
            // Without config, durations of 1, 2 and 3 hours are offered, each priced at 100 gold.
            durationOptions.add(1 + "h");
            durationOptions.add(2 + "h");
            durationOptions.add(3 + "h");
            goldOptions.add(100 + "");
            goldOptions.add(100 + "");
            goldOptions.add(100 + "");
        }

        LogUtils.debug("time------>" + durationOptions.toString());
        LogUtils.debug("golds------>" + goldOptions.toString());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.b().a(this))
            EventBus.b().e(this);
    }

    @Override
    protected void initViewModel() {
        viewModel = getActivityViewModel(ActivityViewModel.class);
    }

    /**
     * The choosable range is fixed when the picker is built: from 3 to 5 days after today, with
     * the earliest day preselected. Seconds are hidden.
     */
    public void showTimePicker() {
        Calendar selectDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // 设置起始可选时间为当前时间+3天
        // 设置结束可选时间为当前时间+5天
        int currentYear = endDate.get(Calendar.YEAR);
        int currentMonth = endDate.get(Calendar.MONTH);
        int currentDay = endDate.get(Calendar.DAY_OF_MONTH);
        // Calendar is lenient by default, so a day past the month's end rolls over: on the 30th of
        // a 30-day month, +3 gives the 3rd of the next month. Only year, month and day are reset;
        // hour and minute keep the current clock time.
        startDate.set(currentYear, currentMonth, currentDay + 3);
        endDate.set(currentYear, currentMonth, currentDay + 5);

        selectDate.set(currentYear, currentMonth, currentDay + 3);

        com.bigkoo.pickerview.builder.TimePickerBuilder pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // formatDate gives display text such as yyyy-MM-dd HH:mm, and getTime gives epoch
                // milliseconds. Both go to the view model before the button is rechecked.
                viewModel.startTimeText.b(formatDate(date));
                viewModel.startTime.b(date.getTime());
                updateReleaseButton();
            }
        });
        pvTime.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        });
        //年月日时分秒 的显示与否
        pvTime.setType(new boolean[]{true, true, true, true, true, false});
        pvTime.isDialog(true);

        pvTime.addOnCancelClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i("pvTime", "onCancelClickListener");
            }
        });
        pvTime.setItemVisibleCount(5);
        pvTime.setLineSpacingMultiplier(2.0f);
        pvTime.isAlphaGradient(true);
        pvTime.setLabel("", "", "", "", "", "");

        //设置选择的时间范围
        pvTime.setRangDate(startDate, endDate);

        //设置默认时间
        pvTime.setDate(selectDate);

        pvTime.setTitleBgColor(Color.WHITE);
        pvTime.setCancelColor(Color.WHITE);
        pvTime.setSubmitColor(0xff7a5efe);
        pvTime.setBgColor(0xfff8f8f8);

        timePicker = pvTime.build();
        // Since the picker is built as a dialog (isDialog above), its container is stretched to
        // full width and pinned to the bottom. The window slides in from below over a light dim.
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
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

    /**
     * Shows durationOptions and preselects the first entry. On confirm, options1 indexes both
     * lists. For "2h" priced 200, duration becomes 2 after stripping the h, and the message puts
     * 200 between the two release_message strings.
     */
    private void showDurationPicker() {
        com.bigkoo.pickerview.builder.OptionsPickerBuilder options = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                viewModel.durationText.b(durationOptions.get(options1));
                viewModel.duration.b(Integer.parseInt(durationOptions.get(options1).replace("h", "")));
                viewModel.releaseMessage.b(getString(R.string.release_message_1) + goldOptions.get(options1) + getString(R.string.release_message_2));

                updateReleaseButton();
            }
        });

        options.setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {

            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                Log.e("Calendar=======>>", "66666666");
            }
        });

        options.setItemVisibleCount(5);
        options.setTitleBgColor(Color.WHITE);
        options.setCancelColor(Color.WHITE);
        options.setSubmitColor(0xff7a5efe);
        options.setBgColor(0xfff8f8f8);
        optionsPicker = options.build();
        optionsPicker.setPicker(durationOptions);
        optionsPicker.setSelectOptions(0);
    }

    /**
     * Purple background only when title, content, startTime and duration are all non-null;
     * otherwise grey.
     */
    public void updateReleaseButton() {
        com.lannolio.live.http.LogUtils.info("ReleaseActivityActivity", "releaseState: ");
        if (viewModel.title.a() != null && viewModel.content.a()
                != null && viewModel.startTime.a() != null && viewModel.duration.a() != null) {
            binding.releaseButton.setBackgroundResource(R.drawable.shape_7a5efe_conner_23dp);
        } else {
            binding.releaseButton.setBackgroundResource(R.drawable.shape_d1d1d1_conner_23dp);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ReleaseActivityActivity.class);
        context.startActivity(intent);
    }


    /**
     * The counter text is the current length over maxLen: 12 characters with maxLen 50 gives
     * "12/50". Length counts UTF-16 units, so a single emoji may add 2.
     */
    public void bindTextCounter(EditText editText, MutableLiveData<String> liveData, final int maxLen) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable != null ? editable.toString().length() : 0;
                String s = length + "/" + maxLen;
                liveData.setValue(s);
            }
        });
    }


    /**
     * Locale.US keeps the digits in ASCII. The formatter uses the device's default time zone, so
     * the text matches the wall-clock time that was picked.
     */
    private String formatDate(Date date) {
        long l = date.getTime();
        Log.d("getTime()", "choice date millis: " + l);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        return format.format(date);
    }

}
