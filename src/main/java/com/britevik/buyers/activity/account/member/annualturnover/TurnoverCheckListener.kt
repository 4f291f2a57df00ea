/*
 * Keeps at most one turnover button checked and saves each new pick through the presenter.
 */
package com.britevik.buyers.activity.account.member.annualturnover

import com.britevik.buyers.activity.widget.MemberInfoRadioButton
import com.britevik.widget.common.module.user.SimpleItem

internal class TurnoverCheckListener(val fragment: EditAnnualTurnoverFragment) :
    MemberInfoRadioButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: MemberInfoRadioButton, isChecked: Boolean) {
        if (isChecked) {
            // Only one option stays checked: clear all the others
            var i = 0
            val childCount = fragment.mAnnualTurnoverGroup.childCount
            while (i < childCount) {
                fragment.radio = fragment.mAnnualTurnoverGroup.getChildAt(i)
                // The type test skips the divider views, and leaving out buttonView keeps the new
                // pick checked.
                if (fragment.radio != null && fragment.radio != buttonView && fragment.radio is MemberInfoRadioButton) {
                    val radioBtn = fragment.radio as MemberInfoRadioButton
                    radioBtn.isChecked = false
                }
                i++
            }
            // The save runs only on a check; if clearing the other buttons fires this listener,
            // those calls carry isChecked false and do nothing, so no extra saves are sent.
            fragment.mPresenter.saveAnnualTurnover(buttonView.tag as SimpleItem)
        }
    }
}
