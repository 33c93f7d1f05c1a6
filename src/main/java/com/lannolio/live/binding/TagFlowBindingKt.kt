/*
 * Lets a layout attach a TagAdapter to a TagFlowLayout through the setTagAdapter attribute.
 */
@file:JvmName("TagFlowBindingKt")

package com.lannolio.live.binding

import androidx.databinding.BindingAdapter
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

@BindingAdapter("setTagAdapter")
fun TagFlowLayout.setTagAdapter(adapter: TagAdapter<*>) {
    this.adapter = adapter
}
