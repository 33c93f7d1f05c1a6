/*
 * Holds the fields of one detail entry as separate LiveData values. The fields are public and not
 * final, so a caller may swap a whole LiveData, and observers still attached to the old instance
 * would then get no updates.
 */
package com.lannolio.live.mall.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class ErbanNoDetailViewModel extends ViewModel {

    public MutableLiveData<String> title = new MutableLiveData<>();

    public MutableLiveData<Integer> count = new MutableLiveData<>();

    public MutableLiveData<String> name = new MutableLiveData<>();

    public MutableLiveData<String> code = new MutableLiveData<>();

    public MutableLiveData<String> description = new MutableLiveData<>();

    public MutableLiveData<String> icon = new MutableLiveData<>();

    public MutableLiveData<String> url = new MutableLiveData<>();

    public MutableLiveData<Integer> sortOrder = new MutableLiveData<>();

    public MutableLiveData<Long> time = new MutableLiveData<>();

    public MutableLiveData<String> remark = new MutableLiveData<>();

    public ErbanNoDetailViewModel() {
        // count starts at -1 rather than empty, so its observers get a value at once, while every
        // other field stays unset.
        count.setValue(-1);
    }

}
