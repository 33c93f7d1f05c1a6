package com.lannolio.live.viewmodel.sign;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.j;
import androidx.lifecycle.f0;
import androidx.lifecycle.w;

import com.lannolio.live.home.api.DaySignRequest;
import com.lannolio.live.data.bean.DaySignResultBean;
import com.lannolio.live.data.bean.V5SignInfo;
import com.zalbevia.mengcoin.MengCoinBean;

public class SignViewModel extends f0 {

    public DaySignRequest repository = new DaySignRequest();

    /**
     * Both lists are ObservableArrayList instances, so changes made in place reach bound views.
     */
    public j<MengCoinBean> mengCoins = new ObservableArrayList<>();

    public j<V5SignInfo> signInfos = new ObservableArrayList<>();

    public ObservableField<String> status = new ObservableField<>();

    public w<Boolean> checked = new w<>();

    public w<DaySignResultBean> result = new w<>();

    public w<String> text1 = new w<>();

    public w<String> text2 = new w<>();

    public final w<Boolean> enabled = new w<>();

    public SignViewModel() {
        enabled.b(true);
        checked.b(true);
        // status holds text, so its starting value is the string "0". Any check on it must compare
        // strings, not numbers.
        status.set("0");
    }

}
