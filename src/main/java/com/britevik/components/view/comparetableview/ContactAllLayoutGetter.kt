/*
 * Each call looks up the rl_contact_all RelativeLayout in the given activity.
 */
package com.britevik.components.view.comparetableview

import android.widget.RelativeLayout
import com.britevik.components.R

internal class ContactAllLayoutGetter(private val activity: CompareTableActivity) : () -> RelativeLayout {
    override fun invoke(): RelativeLayout {
        return activity.findViewById(R.id.rl_contact_all)
    }
}
