/*
 * Checks a date picked in a DatePickerDialog against the earliest available date. It then either
 * writes the date, formatted in English, into the activity's expiry date view or shows a short
 * toast.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.common.log.ToastUtil;
import com.britevik.widget.common.util.CommonUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class DatePickedListener implements DatePickerDialog.OnDateSetListener{

    final PostCustomizedSourcingRequestActivity activity;

    DatePickedListener(PostCustomizedSourcingRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Calendar starts at the current moment, so only the date changes and the time of day is
        // kept. DatePicker months are zero-based like Calendar's, so month passes through
        // unchanged.
        Calendar cl = Calendar.getInstance();
        cl.set(year, month, day);
        Date date = new Date(cl.getTimeInMillis());
        Date availDate = InputUtils.getEarliestAvailableDate();
        // after is strict, so a date equal to the earliest available instant is rejected.
        if(date.after(availDate)){
            activity.expiredDateView.setText(CommonUtils.INSTANCE.formatDateWithLocale(String.valueOf(cl.getTimeInMillis()),Locale.ENGLISH));
        }else {
            ToastUtil.showShortToastRes(activity,R.string.widget_rfq_post_time_validate);
        }
    }
}
