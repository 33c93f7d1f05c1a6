// Stand-in for bigkoo pickerview's OptionsPickerBuilder (com.bigkoo.pickerview.builder): collects the settings of an OptionsPickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final PickerOptions o = new PickerOptions();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        o.context = context;
        o.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) { o.optionsSelectChangeListener = listener; return this; }

    public OptionsPickerBuilder isDialog(boolean isDialog) { o.isDialog = isDialog; return this; }

    /**
     * Only stored; the NumberPicker wheel here does not use the visible count, unlike pickerview.
     */
    public OptionsPickerBuilder setItemVisibleCount(int count) { o.itemsVisibleCount = count; return this; }

    public OptionsPickerBuilder setSubmitColor(int color) { o.submitColor = color; return this; }

    public OptionsPickerBuilder setCancelColor(int color) { o.cancelColor = color; return this; }

    public OptionsPickerBuilder setTitleBgColor(int color) { o.titleBgColor = color; return this; }

    public OptionsPickerBuilder setBgColor(int color) { o.bgColor = color; return this; }

    public OptionsPickerBuilder setSubCalSize(int size) { o.subCalSize = size; return this; }

    public OptionsPickerBuilder setGravity(int gravity) { o.textGravity = gravity; return this; }

    public OptionsPickerBuilder setTitleText(String text) { o.titleText = text; return this; }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(o);
    }
}
