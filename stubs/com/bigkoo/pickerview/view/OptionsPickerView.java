// Stand-in for bigkoo pickerview's OptionsPickerView (com.bigkoo.pickerview.view): one wheel over a list of options.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel;
    private List<T> options1Items = new ArrayList<>();

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = new NumberPicker(options.context);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            mPickerOptions.option1 = newVal;
            if (mPickerOptions.optionsSelectChangeListener != null) {
                // Only one wheel exists here, so options2 and options3 are always 0; pickerview
                // also offers linked second and third wheels.
                mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(newVal, 0, 0);
            }
        });
        wheelsLayout.addView(wheel);
    }

    public void setPicker(List<T> optionsItems) {
        options1Items = optionsItems == null ? new ArrayList<>() : optionsItems;
        String[] shown = new String[Math.max(1, options1Items.size())];
        shown[0] = "";
        for (int i = 0; i < options1Items.size(); i++) shown[i] = String.valueOf(options1Items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(shown.length - 1);
        wheel.setDisplayedValues(shown);
        setSelectOptions(Math.min(mPickerOptions.option1, shown.length - 1));
    }

    public void setSelectOptions(int option1) {
        mPickerOptions.option1 = option1;
        wheel.setValue(option1);
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener != null && !options1Items.isEmpty()) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(mPickerOptions.option1, 0, 0, clickView);
        }
    }
}
