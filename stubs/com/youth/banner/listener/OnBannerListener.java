// Stand-in for youth banner's OnBannerListener (com.youth.banner.listener): hears a click on a banner page.
package com.youth.banner.listener;

public interface OnBannerListener<T> {
    void OnBannerClick(T data, int position);
}
