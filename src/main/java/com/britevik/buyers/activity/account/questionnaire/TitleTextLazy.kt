/*
 * Returns the fragment's title text view, found again on each call, so it needs the fragment's
 * view to exist.
 */
package com.britevik.buyers.activity.account.questionnaire

import android.widget.TextView
import com.britevik.buyers.activity.R

internal class TitleTextLazy(private val fragment: SourceTypeFragment) : () -> TextView {
    override fun invoke(): TextView =
        fragment.view?.findViewById(R.id.tv_title) as TextView
}
