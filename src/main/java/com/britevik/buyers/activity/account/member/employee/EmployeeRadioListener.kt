/*
 * When one MemberInfoRadioButton becomes checked, the others in the fragment's group are
 * unchecked. The checked button's tag must be a SimpleItem, and it goes to the presenter to be
 * saved.
 */
package com.britevik.buyers.activity.account.member.employee

import com.britevik.buyers.activity.widget.MemberInfoRadioButton
import com.britevik.widget.common.module.user.SimpleItem

class EmployeeRadioListener(
    private val owner: EditEmployeeFragment
) : MemberInfoRadioButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: MemberInfoRadioButton, isChecked: Boolean) {
        if (isChecked) {
            // Uncheck every other radio button in the group
            (0 until owner.mEmployeeGroup.childCount).forEach {
                // Leaves the fragment's radio field holding the group's last child.
                owner.radio = owner.mEmployeeGroup.getChildAt(it)
                owner.radio?.let { radio ->
                    if (radio != buttonView && radio is MemberInfoRadioButton) {
                        radio.setChecked(false)
                    }
                }
            }
            owner.presenter.selectEmployee(buttonView.tag as SimpleItem)
        }
    }
}
