/*
 * Sets the text of the icon's descript view, passing null straight through.
 */
@file:JvmName("DescriptionIconKt")

package com.lannolio.live.ui.widget

fun setDescription(view: DescriptionIcon, text: String?) {
    view.descript.text = text
}
