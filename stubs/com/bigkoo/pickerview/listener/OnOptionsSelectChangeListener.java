// Stand-in for bigkoo pickerview's OnOptionsSelectChangeListener (com.bigkoo.pickerview.listener): the option indexes while the wheels turn.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
