// Stand-in for bigkoo pickerview's TimePickerBuilder (com.bigkoo.pickerview.builder): collects the settings of a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final PickerOptions o = new PickerOptions();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        o.context = context;
        o.timeSelectListener = listener;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) { o.timeSelectChangeListener = listener; return this; }

    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener listener) { o.cancelListener = listener; return this; }

    /** Which of year, month, day, hour, minute, second get a wheel. */
    public TimePickerBuilder setType(boolean[] type) { o.type = type; return this; }

    /**
     * Labels are only stored; no view here shows them, while pickerview draws each label beside
     * its wheel.
     */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        o.labels = new String[] {year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) { o.date = date; return this; }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) { o.startDate = startDate; o.endDate = endDate; return this; }

    public TimePickerBuilder isDialog(boolean isDialog) { o.isDialog = isDialog; return this; }

    /**
     * The visible count, line spacing and alpha gradient are only stored; the NumberPicker wheels
     * here do not use them.
     */
    public TimePickerBuilder setItemVisibleCount(int count) { o.itemsVisibleCount = count; return this; }

    public TimePickerBuilder setLineSpacingMultiplier(float m) { o.lineSpacingMultiplier = m; return this; }

    public TimePickerBuilder isAlphaGradient(boolean alphaGradient) { o.isAlphaGradient = alphaGradient; return this; }

    public TimePickerBuilder setSubmitColor(int color) { o.submitColor = color; return this; }

    public TimePickerBuilder setCancelColor(int color) { o.cancelColor = color; return this; }

    public TimePickerBuilder setTitleColor(int color) { o.titleColor = color; return this; }

    public TimePickerBuilder setTitleBgColor(int color) { o.titleBgColor = color; return this; }

    public TimePickerBuilder setBgColor(int color) { o.bgColor = color; return this; }

    public TimePickerBuilder setSubCalSize(int size) { o.subCalSize = size; return this; }

    public TimePickerBuilder setGravity(int gravity) { o.textGravity = gravity; return this; }

    public TimePickerBuilder setTitleText(String text) { o.titleText = text; return this; }

    public TimePickerView build() {
        return new TimePickerView(o);
    }
}
