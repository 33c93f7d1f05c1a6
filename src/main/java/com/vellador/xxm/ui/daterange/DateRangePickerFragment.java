/*
 * Shows a dialog with four tabs for picking a start date, start time, end date and end time, and
 * reports the chosen range to an OnRangeSelectedListener. Date pickers update their tab label and
 * the shared date strings directly. Time pickers instead post a Message to this fragment's
 * Handler, which updates the time strings and labels. Each change rebuilds all four tabs in the
 * same order, reselects the one that changed and reapplies tab sizing. The confirm button compares
 * start and end through DateUtils, then either shows a toast or hands the four strings to the
 * listener and dismisses.
 */
package com.vellador.xxm.ui.daterange;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.lannolio.live.R;
import com.vellador.xxm.utils.DateUtils;

import java.util.Calendar;

public class DateRangePickerFragment extends DialogFragment implements View.OnClickListener, Handler.Callback {

    /**
     * Dates are year.month.day strings with a one-based month, used as tab labels and passed to
     * the listener; the confirm check reads the date pickers themselves instead.
     */
    private String startDate, endDate;
    /**
     * Times are hour:minute:seconds; once a picker changes them no zero padding is added, so a
     * start of 9:05 becomes 9:5:00 and an end of 9:05 becomes 9:5:59.
     */
    private String startTime, endTime;

    private OnRangeSelectedListener listener;

    private TabHost tabHost;
    private TabWidget tabWidget;
    private DatePicker startDatePicker;
    private TimePicker startTimePicker;
    private DatePicker endDatePicker;
    private TimePicker endTimePicker;
    private TextView confirmButton;
    /**
     * Built with this fragment as its callback, so time-change messages arrive in handleMessage on
     * the looper of the thread that constructed the fragment.
     */
    private Handler handler = new Handler(this);
    TabHost.TabSpec startTimeTab;
    TabHost.TabSpec endTimeTab;
    TabHost.TabSpec startDateTab;
    /**
     * Set to the current date in onCreateView to seed both date pickers, then moved by each date
     * change.
     */
    Calendar calendar;
    TabHost.TabSpec endDateTab;

    /**
     * Fixes the first and third tabs, the two date tabs, at 85 pixels wide and sets every tab
     * title to 12sp. It must run again after tabs are re-added, because addTab builds new
     * indicator views.
     */
    private void updateTabWidths() {
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            if (i == 0 || i == 2) {
                ViewGroup.LayoutParams params = tabWidget.getChildAt(i).getLayoutParams();
                params.width = 85;
                tabWidget.getChildAt(i).setLayoutParams(params);
            }

            TextView tv = (TextView) tabWidget.getChildAt(i).findViewById(android.R.id.title);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        }
    }

    /**
     * Message 0x11 carries a start time and 0x22 an end time, each with hourOfDay and minute in
     * its Bundle; other codes are ignored. Tabs are cleared and re-added so the new indicator text
     * is built into the widget, and the fixed order makes indexes 1 and 3 the two time tabs.
     * Returning false lets the Handler's own handleMessage run too, which does nothing for a plain
     * Handler.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0x11:
                Bundle data = msg.getData();
                int hourOfDay = data.getInt("hourOfDay");
                int minute = data.getInt("minute");
                startTime = hourOfDay + ":" + minute + ":00";
                startTimeTab.setIndicator(hourOfDay + ":" + minute);

                tabHost.clearAllTabs();
                tabHost.addTab(startDateTab);
                tabHost.addTab(startTimeTab);
                tabHost.addTab(endDateTab);
                tabHost.addTab(endTimeTab);
                tabHost.setCurrentTab(1);
                updateTabWidths();
                break;
            case 0x22:
                Bundle data2 = msg.getData();
                int hourOfDay2 = data2.getInt("hourOfDay");
                int minute2 = data2.getInt("minute");
                endTime = hourOfDay2 + ":" + minute2 + ":59";
                endTimeTab.setIndicator(hourOfDay2 + ":" + minute2);
                tabHost.clearAllTabs();
                tabHost.addTab(startDateTab);
                tabHost.addTab(startTimeTab);
                tabHost.addTab(endDateTab);
                tabHost.addTab(endTimeTab);
                tabHost.setCurrentTab(3);
                updateTabWidths();
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Both ends are built from the pickers' current values plus 1 on the zero-based month, so
        // a March day reads month 3, followed by startTime or endTime.
        int result = DateUtils.compareDate(startDatePicker.getYear() + "-" + (startDatePicker.getMonth() + 1) + "-" + startDatePicker.getDayOfMonth() + " " + startTime,
                endDatePicker.getYear() + "-" + (endDatePicker.getMonth() + 1) + "-" + endDatePicker.getDayOfMonth() + " " + endTime,
                "yyyy-MM-dd HH:mm:ss");
        // A result of 1 blocks confirmation: a toast shows and the dialog stays open; any other
        // result goes on to the listener.
        if (result == 1) {
            Toast.makeText(getContext(), getString(R.string.view_all_data_tips_01), Toast.LENGTH_SHORT).show();
            return;
        }
        Log.e("onClick=====>>", "startTime:=" + startTime);
        Log.e("onClick=====>>", "endTime:=" + endTime);

        // Called without a null check, so a listener must be given through newInstance or
        // setListener before confirming; the dialog is dismissed only after it returns.
        listener.onRangeSelected(startDate, endDate, startTime, endTime);

        this.dismiss();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.date_range_picker, container, false);

        // Has to run before the dialog window gets its content, which DialogFragment sets after
        // onCreateView returns; requesting a feature later throws.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        Boolean is24HourView = true;

        // The defaults cover the whole current day, 00:00:00 to 23:59:59, so confirming without
        // touching the time pickers selects full days.
        startDate = DateUtils.getCurrentYear() + "." + DateUtils.getCurrentMonth() + "." + DateUtils.getCurrentDay();
        startTime = "00:00:00";
        endDate = DateUtils.getCurrentYear() + "." + DateUtils.getCurrentMonth() + "." + DateUtils.getCurrentDay();
        endTime = "23:59:59";

        tabHost = (TabHost) view.findViewById(R.id.tabHost);
        confirmButton = (TextView) view.findViewById(R.id.but_set_time_range);

        startDatePicker = (DatePicker) view.findViewById(R.id.start_date_picker);
        startTimePicker = (TimePicker) view.findViewById(R.id.start_timepicker);

        endDatePicker = (DatePicker) view.findViewById(R.id.end_date_picker);
        endTimePicker = (TimePicker) view.findViewById(R.id.end_timepicker);
        startTimePicker.setIs24HourView(is24HourView);
        endTimePicker.setIs24HourView(is24HourView);

        // Hides the framework header or day selector inside each picker; see adjustDatePicker.
        adjustDatePicker(startDatePicker);
        adjustDatePicker(endDatePicker);

        calendar  = Calendar.getInstance();
        confirmButton.setOnClickListener(this);

        tabHost.findViewById(R.id.tabHost);
        // setup must come before addTab for a TabHost taken from a layout. Tab indexes 0 to 3
        // follow the addTab order below, and the change handlers rely on them in setCurrentTab.
        tabHost.setup();
        tabWidget = tabHost.getTabWidget();
        startDateTab = tabHost.newTabSpec("start");
        startDateTab.setContent(R.id.start_date_group);
        startDateTab.setIndicator(startDate);

        startTimeTab = tabHost.newTabSpec("start_time");
        startTimeTab.setContent(R.id.start_timepicker_group);
        startTimeTab.setIndicator("00:00");

        endDateTab = tabHost.newTabSpec("end");
        endDateTab.setContent(R.id.end_date_group);
        endDateTab.setIndicator(endDate);

        endTimeTab = tabHost.newTabSpec("end_time");
        endTimeTab.setContent(R.id.end_timepicker_group);
        endTimeTab.setIndicator("23:59");

        tabHost.addTab(startDateTab);
        tabHost.addTab(startTimeTab);
        tabHost.addTab(endDateTab);
        tabHost.addTab(endTimeTab);
        updateTabWidths();

        // Both time listeners only pack hour and minute into a Message; handleMessage applies the
        // change, with 0x11 marking start and 0x22 marking end.
        startTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                Bundle data = new Bundle();
                data.putInt("hourOfDay", hourOfDay);
                data.putInt("minute", minute);
                Message message = Message.obtain();
                message.setData(data);

                message.what = 0x11;
                handler.sendMessage(message);
            }
        });

        endTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                Bundle data = new Bundle();
                data.putInt("hourOfDay", hourOfDay);
                data.putInt("minute", minute);
                Message message = Message.obtain();
                message.setData(data);

                message.what = 0x22;
                handler.sendMessage(message);
            }
        });

        // init both starts the picker at the calendar's date and attaches the listener, which
        // relabels the start tab, rebuilds the tabs and reselects tab 0.
        startDatePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // This increment and the pre-decrement below cancel out, so calendar.set gets the
                // zero-based month; picker month 2 stays 2 for the calendar and shows as 3 in the
                // label and startDate.
                monthOfYear = monthOfYear + 1;
                calendar.set(year, --monthOfYear, dayOfMonth);
                startDateTab.setIndicator(year + "." + (monthOfYear + 1) + "." + dayOfMonth);
                startDate = year + "." + (monthOfYear + 1) + "." + dayOfMonth;

                tabHost.clearAllTabs();
                tabHost.addTab(startDateTab);
                tabHost.addTab(startTimeTab);
                tabHost.addTab(endDateTab);
                tabHost.addTab(endTimeTab);
                tabHost.setCurrentTab(0);
                updateTabWidths();
            }
        });

        // Same as the start picker, but updates endDate and the end date tab and reselects tab 2.
        endDatePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                monthOfYear = monthOfYear + 1;
                calendar.set(year, --monthOfYear, dayOfMonth);
                endDateTab.setIndicator(year + "." + (monthOfYear + 1) + "." + dayOfMonth);
                endDate = year + "." + (monthOfYear + 1) + "." + dayOfMonth;
                tabHost.clearAllTabs();
                tabHost.addTab(startDateTab);
                tabHost.addTab(startTimeTab);
                tabHost.addTab(endDateTab);
                tabHost.addTab(endTimeTab);
                tabHost.setCurrentTab(2);
                updateTabWidths();
            }
        });

        return view;
    }

    /**
     * Widens the dialog window to full screen width with height wrapping its content; skipped when
     * the fragment has no dialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Creates the fragment and passes the listener to setListener.
     */
    public static DateRangePickerFragment newInstance(OnRangeSelectedListener listener, boolean is24HourView) {

        DateRangePickerFragment dateRangePickerFragment = new DateRangePickerFragment();
        dateRangePickerFragment.setListener(listener, is24HourView);

        return dateRangePickerFragment;
    }

    public void setListener(OnRangeSelectedListener listener, boolean is24HourView) {
        this.listener = listener;
    }

    public interface OnRangeSelectedListener {
        void onRangeSelected(String startDate, String endDate, String startTime, String endTime);
    }

    /**
     * Looks at the first child of the picker's first inner view and compares its id with framework
     * ids looked up by name; getIdentifier returns 0 for a name it cannot find. A day picker
     * selector layout is hidden, and the parent, the parent's second child and that child's first
     * child switch to wrap-content width. A date picker header is only hidden. A picker with no
     * children, or with any other first view, is left alone.
     */
    private void adjustDatePicker(DatePicker datePicker) {
        ViewGroup parent = (ViewGroup) datePicker.getChildAt(0);
        if (parent == null) return;
        View child = parent.getChildAt(0);
        if (child == null) return;
        if (getActivity().getResources().getIdentifier("day_picker_selector_layout", "id", "android") == child.getId()) {
            child.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = parent.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            parent.setLayoutParams(params);
            ViewGroup viewGroup = (ViewGroup) parent.getChildAt(1);
            params = viewGroup.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewGroup.setLayoutParams(params);

            child = viewGroup.getChildAt(0);
            params = child.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            child.setLayoutParams(params);
        } else if (getActivity().getResources().getIdentifier("date_picker_header", "id", "android") == child.getId()) {
            child.setVisibility(View.GONE);
        }
    }
}
