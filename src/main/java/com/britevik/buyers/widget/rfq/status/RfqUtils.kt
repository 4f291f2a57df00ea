/*
 * Joins strings with commas and computes a default deadline from the current calendar.
 */
package com.britevik.buyers.widget.rfq.status

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

object RfqUtils {

    /**
     * Null or empty gives an empty result; ["a","b","c"] gives "a,b,c" with no trailing comma.
     */
    fun joinWithCommas(list : ArrayList<String>?) : String {
        if (list == null) return ""

        var result = ""
        for (i in 0 until list.size) {
            result += list[i] + if (i == list.size - 1) "" else ","
        }
        return result
    }

    fun getDefaultDeadline() : Date {
        val cal = Calendar.getInstance()
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        // Today plus six days, keeping the time of day; the 28th of a 30-day month gives day 34,
        // which the lenient Calendar rolls to the 4th of the next month.
        val day = cal.get(Calendar.DAY_OF_MONTH) + 7 - 1
        cal.set(year, month, day)
        return cal.time
    }
}
