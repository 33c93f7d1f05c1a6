// Stand-in for bigkoo pickerview's OnTimeSelectChangeListener (com.bigkoo.pickerview.listener): the date while the wheels turn.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
