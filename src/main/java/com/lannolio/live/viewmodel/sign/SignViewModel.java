/*
 * Holds daily sign-in state: a DaySignRequest, observable lists of MengCoinBean and V5SignInfo
 * entries, a String status, Boolean checked and enabled flags, the sign result bean and two texts.
 */
package com.lannolio.live.viewmodel.sign;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lannolio.live.home.api.DaySignRequest;
import com.lannolio.live.data.bean.DaySignResultBean;
import com.lannolio.live.data.bean.V5SignInfo;
import com.zalbevia.mengcoin.MengCoinBean;

public class SignViewModel extends ViewModel {

    public DaySignRequest repository = new DaySignRequest();

    public ObservableList<MengCoinBean> mengCoins = new ObservableArrayList<>();

    public ObservableList<V5SignInfo> signInfos = new ObservableArrayList<>();

    public ObservableField<String> status = new ObservableField<>();

    public MutableLiveData<Boolean> checked = new MutableLiveData<>();

    public MutableLiveData<DaySignResultBean> result = new MutableLiveData<>();

    public MutableLiveData<String> text1 = new MutableLiveData<>();

    public MutableLiveData<String> text2 = new MutableLiveData<>();

    public final MutableLiveData<Boolean> enabled = new MutableLiveData<>();

    public SignViewModel() {
        // enabled and checked start true and status starts as the string "0"; result and both
        // texts stay unset until assigned. setValue here requires construction on the main thread.
        enabled.setValue(true);
        checked.setValue(true);
        status.set("0");
    }

}
