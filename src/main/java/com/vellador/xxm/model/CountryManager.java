/*
 * A single shared instance fetches a pipe-separated string from the server and caches its two
 * parts, allowing one request at a time. loadCountries runs the request on an IO thread and stores
 * the result on the main thread. getCountryInfo reads whatever has been cached so far, so until a
 * successful load no country is filtered out. It treats the first part as a block list and builds
 * a CountryInfo from the configured country map.
 */
package com.vellador.xxm.model;

import android.text.TextUtils;

import com.countrypick.RoomBgViewModel;
import com.lannolio.live.R;
import com.lannolio.live.data.bean.CountryBean;
import com.vellador.xxm.api.ServiceRepository;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.LanguageUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 国家和区号管理
 */
public class CountryManager {

    /**
     * Holds the pending subscription; while it is set and not disposed, a second load is refused.
     */
    private Disposable disposable;

    private CountryManager() {
    }

    private static final CountryManager INSTANCE = new CountryManager();

    public static CountryManager getInstance() {
        return INSTANCE;
    }

    public void loadCountries() {
        // Returns early while a request is still in flight. onError disposes the subscription so
        // that a later call can retry.
        if (disposable != null && (!disposable.isDisposed())) {
            return;
        }

        ServiceRepository.getInstance().getActivityTopUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored before any result arrives, so the guard above already sees this
                        // request as pending.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(ServiceResult<String> serviceResult) {
                        // A failed result or null data keeps the previously cached strings.
                        if (serviceResult.isSuccess() && serviceResult.getData() != null) {
                            // The pipe is escaped because split takes a regex. For "A,B|C",
                            // countries becomes "A,B" and areaCodes "C"; a result with no pipe
                            // leaves areaCodes unchanged.
                            String[] countryResult = serviceResult.getData().split("\\|");
                            if (countryResult.length > 0) {
                                countries = countryResult[0];
                            }

                            if (countryResult.length > 1) {
                                areaCodes = countryResult[1];
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Disposing here lets the guard in loadCountries pass on the next call.
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    }
                });
    }

    /**
     * Written by onSuccess on the main thread; null until the first successful load.
     */
    String countries;
    String areaCodes;

    public String getCountries() {
        return countries;
    }

    public String getAreaCodes() {
        return areaCodes;
    }


    public String getUserCountry() {
        String country = LanguageUtils.getCurrentLocale().getCountry();
        if (TextUtils.isEmpty(country)) {
            country = "SA";
        }
        return country;
    }

    /**
     * An empty code falls back to the locale country. The method returns null when the code is
     * blocked, when the country map is empty, or when the map has no entry for the code.
     */
    public CountryInfo getCountryInfo(String countryCode) {

        if (TextUtils.isEmpty(countryCode)) {
            countryCode = getUserCountry();
        }

        String forbiddenCountry = getInstance().getCountries();
        // This is a substring test, so "SA" matches any list text that contains those letters, not
        // only a whole entry.
        if (!TextUtils.isEmpty(forbiddenCountry) && forbiddenCountry.contains(countryCode)) {
            // 禁止国家列表不为空 并且 包含当前国家 不展示国旗
            return null;
        }

        Map<String, CountryBean> countyMap= RoomBgViewModel.INSTANCE.getCountryMap();
        if (countyMap.isEmpty()) {
            return null;
        }
        CountryBean countryInfo = countyMap.get(countryCode);
        if (countryInfo != null){//当前配置中没有的不显示
            // countryIcon is always the flag_sa drawable, whatever the country; the per-country
            // image is the bean's icon, passed as iconUrl.
            return new CountryInfo(countryInfo.getCountryEnName(), R.drawable.flag_sa, countryInfo.getCountryCode(),countryInfo.getAreaCode(),countryInfo.getIcon());
        }
        return null;
    }
}
