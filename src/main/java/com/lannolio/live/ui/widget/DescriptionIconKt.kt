package com.lannolio.live.ui.widget

/**
 * This sets the descript label. A null text leaves the label empty.
 */
fun setDescriptionText(view: DescriptionIcon, text: String?) {
    view.descript.text = text
}
