/*
 * Shows countries built from a parcelable CountryInfo list passed in the intent, and opens the
 * rank screen for a tapped country. onCreate stores that list in CountryViewModel.homeCountryList.
 * On an IO thread it then maps each entry to the CountryManager's country info, skipping codes
 * already found in its home countries string, and writes the result to countryList. A progress
 * dialog stays open until that work completes or fails.
 */
package com.lannolio.live.ui.page.home.find.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lannolio.live.R;
import com.lannolio.live.home.viewmodel.CountryViewModel;
import com.lannolio.live.ui.base.BaseActivity;
import com.lannolio.live.ui.base.BaseBindingAdapter;
import com.lannolio.live.ui.base.BindingConfig;
import com.lannolio.live.ui.page.home.find.adapter.CountryListAdapter;
import com.pelridor.erban.BR;
import com.vellador.xxm.model.CountryManager;
import com.vellador.xxm.ui.home.activity.HomeRankActivity;
import com.lannolio.live.http.LogUtils;
import com.zalbevia.home.CountryInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class CountryListActivity extends BaseActivity {

    private CountryViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getDialogManager().showProgressDialog(this, getString(R.string.loading_toast_02));
        // Without the list extra, homeCountryList keeps its current value, and the conversion
        // below does nothing when that value is null or empty.
        ArrayList<CountryInfo> roomList = getIntent().getParcelableArrayListExtra("list");
        if (roomList != null) {
            viewModel.homeCountryList.set(getIntent().getParcelableArrayListExtra("list"));
        }
        // The single empty string only starts the conversion on the IO scheduler; its value is not
        // used.
        Observable.just("")
            .flatMap(new Func1<String, Observable<String>>() {
                @Override
                public Observable<String> call(String s) {
                    List<CountryInfo> list = viewModel.homeCountryList.get();
                    LogUtils.debug("list ----->  " + (list == null ? 0 : list.size()));
                    if (list != null && list.size() > 0) {
                        List<com.vellador.xxm.model.CountryInfo> infoList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            String homeCode = CountryManager.getInstance().getCountries();
                            // A code is kept only when the home countries string is empty or does
                            // not contain it as a substring; with a home string of "US,IN", the
                            // entry "IN" is skipped and "BR" is looked up. Codes the
                            // CountryManager cannot resolve are dropped.
                            if (TextUtils.isEmpty(homeCode) || !homeCode.contains(list.get(i).getCountryCode())) {
                                com.vellador.xxm.model.CountryInfo country = CountryManager.getInstance()
                                    .getCountryInfo(list.get(i).getCountryCode());
                                if (country != null) {
                                    infoList.add(country);
                                }
                            }
                        }
                        // countryList is replaced only when the input list is non-empty.
                        viewModel.countryList.set(infoList);
                        LogUtils.debug("----->  " + infoList.size());
                    }
                    return Observable.just(s);
                }
            })
            .subscribeOn(rx.schedulers.Schedulers.io())
            .subscribe(new Subscriber<String>() {
                // Both completion and error close the progress dialog opened at the start; onNext
                // has nothing to do.
                @Override
                public void onCompleted() {
                    getDialogManager().dismissDialog();
                }

                @Override
                public void onError(Throwable e) {
                    getDialogManager().dismissDialog();
                }

                @Override
                public void onNext(String s) {

                }
            });
    }

    @Override
    protected BindingConfig createBindingConfig() {

        BaseBindingAdapter adapter = new CountryListAdapter(this);
        // Tapping a country records its code in keyword and opens the rank screen for that code.
        adapter.setOnItemClickListener((BaseBindingAdapter.OnItemClickListener<CountryInfo>) (item, position) -> {
            viewModel.keyword.set(item.getCountryCode());
            HomeRankActivity.start(this, item.getCountryCode());
        });

        BindingConfig bindingConfig = new BindingConfig(R.layout.activity_country_list, viewModel);
        // binding variable ids: 5 = click actions, 8 = adapter
        bindingConfig.addBindingParam(BR.click, new CloseAction());
        bindingConfig.addBindingParam(8, adapter);
        return bindingConfig;
    }

    @Override
    protected void beforeBinding() {
        viewModel = getViewModel(CountryViewModel.class);
    }


    public class CloseAction {
        public void close() {
            CountryListActivity.this.finish();
        }
    }

    /**
     * Passes the countries under the key list, the same key onCreate reads.
     */
    public static void start(Context context, ArrayList<CountryInfo> list) {
        Intent intent = new Intent(context, CountryListActivity.class);
        intent.putParcelableArrayListExtra("list", list);
        context.startActivity(intent);
    }

}
