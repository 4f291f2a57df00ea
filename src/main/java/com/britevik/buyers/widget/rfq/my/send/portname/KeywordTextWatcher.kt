/*
 * After every edit, shows the clear button only while the field has text and sends the whole
 * current text to the presenter as a new search.
 */
package com.britevik.buyers.widget.rfq.my.send.portname

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class KeywordTextWatcher(private val fragment: PortNameSearchFragment): TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        val keyword = fragment.keyword.text.toString()
        fragment.clear.visibility = if (keyword.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // An empty keyword is passed on as well, and the presenter turns it into an empty result.
        fragment.presenter.search(keyword)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // do nothing
    }
}
