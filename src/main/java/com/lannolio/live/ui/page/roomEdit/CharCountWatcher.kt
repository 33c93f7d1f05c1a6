/*
 * Keeps a LiveData counter string in step with an edited text. After every change it sets the
 * current length over the fixed maximum, so 7 characters with maxLength 12 gives "7/12".
 */
package com.lannolio.live.ui.page.roomEdit

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.MutableLiveData

class CharCountWatcher(
    private val counter: MutableLiveData<String>,
    private val maxLength: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        val length = s?.length ?: 0
        counter.setValue("$length/$maxLength")
    }
}
