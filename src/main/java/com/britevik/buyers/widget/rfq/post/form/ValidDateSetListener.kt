package com.britevik.buyers.widget.rfq.post.form

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.britevik.buyers.widget.rfq.R
import com.britevik.buyers.widget.rfq.status.RfqUtils
import com.britevik.common.log.ToastUtil
import com.britevik.widget.common.util.CommonUtils
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal class ValidDateSetListener(private val fragment: BaseRfqPostFragment) :
    DatePickerDialog.OnDateSetListener {
    /**
     * Called when the user is done setting a new date and the dialog has
     * closed.
     *
     * @param view the picker associated with the dialog
     * @param year the selected year
     * @param month the selected month (0-11)
     * @param dayOfMonth the selected day of the month
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Calendar.getInstance keeps the current time of day, and set() replaces only the year,
        // month and day.
        val cal = Calendar.getInstance()
        cal.set(year, month, dayOfMonth)
        val time: Long = cal.timeInMillis

        val chooseDate: Date = Date(time)
        val now = RfqUtils.getDefaultDeadline()
        // Only dates strictly after the default deadline are accepted. Otherwise the field keeps
        // its old text and a toast is shown.
        if (chooseDate.after(now)) {
            fragment.validDateView.text =
                CommonUtils.formatDateWithLocale(
                    chooseDate.time.toString(), Locale.ENGLISH
                )
        } else {
            ToastUtil.showShortToastRes(fragment.activity, R.string.widget_rfq_post_time_validate)
        }
    }
}
