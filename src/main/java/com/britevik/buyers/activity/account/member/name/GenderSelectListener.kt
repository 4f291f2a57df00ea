/*
 * Tracks spinner selections by mapping each chosen label to the gender value that getGender reads
 * from the spinner's tag. After the first callback, each selection also marks the form as changed
 * and enables save.
 */
package com.britevik.buyers.activity.account.member.name

import android.view.View
import android.widget.AdapterView

import com.britevik.widget.common.analytics.UserSession

class GenderSelectListener(private val fragment: EditNameFragment) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>) = Unit

    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {

        // the first selection only sets the initial tag and does not count as a change
        if (fragment.mGenderSpinner.tag != null) {
            fragment.mIsChanged = true
            fragment.mSave.isEnabled = true
        }
        val activity = fragment.activity
        // An out-of-range position throws, and a null array gives an empty label.
        val label = fragment.mGenderArray?.get(position) ?: ""
        val value = UserSession.mapGenderName(activity, label)
        // The tag holds the mapped value, not the label, and it is the value sent as "gender" on
        // submit.
        fragment.mGenderSpinner.tag = value
    }
}
