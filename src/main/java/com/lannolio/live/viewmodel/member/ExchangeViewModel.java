/*
 * Holds display state for an exchange screen: five text or label strings and three Integer values
 * for amount, count and total.
 */
package com.lannolio.live.viewmodel.member;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class ExchangeViewModel extends ViewModel {

    public MutableLiveData<String> label1 = new MutableLiveData<>();

    public MutableLiveData<String> label2 = new MutableLiveData<>();

    public MutableLiveData<String> label3 = new MutableLiveData<>();

    public MutableLiveData<Integer> amount = new MutableLiveData<>();

    public MutableLiveData<String> label4 = new MutableLiveData<>();

    public MutableLiveData<Integer> count = new MutableLiveData<>();

    public MutableLiveData<Integer> total = new MutableLiveData<>();

    public MutableLiveData<String> text1 = new MutableLiveData<>();

    public MutableLiveData<String> text2 = new MutableLiveData<>();

    public ExchangeViewModel() {
        // amount and total start at 0, so numeric bindings have a value at once; count stays unset
        // and gives null through getValue.
        amount.setValue(0);
        total.setValue(0);
    }

}
