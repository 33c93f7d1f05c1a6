package com.lannolio.live.ui.base.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * UnPeekLiveData that may only be observed through observeInFragment; observe and observeForever throw.
 */
class NonObservableLiveData<T> : UnPeekLiveData<T>() {

    /**
     * @param owner    LifecycleOwner
     * @param observer in Observer
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Plain observe has no key and would bypass the pending flags. observeInFragment still
        // works because UnPeekLiveData registers through LiveData.observe, not this override.
        throw IllegalArgumentException("请不要在 UnPeekLiveData 中使用 observe 方法。取而代之的是在 Activity 和 Fragment 中分别使用 observeInActivity 和 observeInFragment 来观察。\n" + "Taking into account the normal permission of preventing backflow logic,  do not use observeForever to communicate between pages.Instead, you can use ObserveInActivity and ObserveInFragment methods to observe in Activity and Fragment respectively.")
    }

    /**
     * @param observer in Observer
     */
    override fun observeForever(observer: Observer<in T>) {
        // Rejected because an observer with no lifecycle is never removed automatically.
        throw IllegalArgumentException("出于生命周期安全的考虑，请不要在 UnPeekLiveData 中使用 observeForever 方法。\n" +
                "\n" +
                "Considering avoid lifecycle security issues, do not use observeForever for communication between pages.")
    }
}
