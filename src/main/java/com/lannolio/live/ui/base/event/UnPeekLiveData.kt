package com.lannolio.live.ui.base.event

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * UnPeekLiveData : 暴力解决 LiveData 数据倒灌问题
 * <p>
 * Force to resolve LiveData data backflow
 */
open class UnPeekLiveData<T> : LiveData<T>() {
    // key -> whether the observer registered under this key has already received the current value
    private val pendingMap = HashMap<Int, Boolean>()
    /**
     * Stays false because nothing here assigns it, so null values are dropped in both setValue and
     * delivery unless a subclass changes this.
     */
    private var allowNullValue = false

    /**
     * 是否允许发送 null 值。默认为 false。
     *
     * Whether to allow sending a null value. Defaults to false.
     */
    protected val isAllowNullValue: Boolean
        get() = allowNullValue

    /**
     * Null is ignored entirely while nulls are not allowed: no flags reset and no dispatch.
     */
    public override fun setValue(value: T?) {
        if (value != null || isAllowNullValue) {
            // Clears every key's flag so each key receives this value exactly once.
            for (entry in pendingMap.entries) {
                entry.setValue(false)
            }
            super.setValue(value)
        }
    }

    /**
     * 让事件面向 Fragment 的生命周期
     *
     * @param fragment Fragment
     * @param observer 观察者
     */
    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) {
        // viewLifecycleOwner is only available once the fragment's view exists, so call this from
        // onViewCreated or later.
        val lifecycleOwner = fragment.viewLifecycleOwner
        // The key comes from the viewModelStore identity, which outlives view recreation, so a
        // recreated view keeps the same flag.
        observeInternal(System.identityHashCode(fragment.viewModelStore), lifecycleOwner, observer)
    }


    /**
     * 关键在于
     *    用于多次监听同一个事件的情况
     *         在 observeInternal 方法中增加 key 参数，这个 key 是 fragment 生命周期的指纹
     *
     * @param owner    关联的生命周期 Fragment / Activity Lifecycle
     * @param observer 回调参数
     */
    private fun observeInternal(key: Int, owner: LifecycleOwner, observer: Observer<in T>) {
        // A new key starts as already delivered, so the value held at registration is not
        // replayed. An existing key keeps its flag, so a value set while unobserved is delivered
        // once after re-observing.
        if (this.pendingMap[key] == null) {
            pendingMap[key] = true
        }
        // Calls LiveData.observe directly, so subclasses that throw from observe still work
        // through observeInFragment.
        super.observe(owner, Observer<T> { t ->
            if (!pendingMap[key]!!) {
                pendingMap[key] = true
                if (t != null || isAllowNullValue) {
                    observer.onChanged(t)
                }
            }
        })
    }
}
