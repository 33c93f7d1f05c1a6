// Stand-in for bigkoo pickerview's OnTimeSelectListener (com.bigkoo.pickerview.listener): the confirmed date.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
