/*
 * Gives each thread its own "yyyy-MM-dd" SimpleDateFormat, built on that thread's first get and
 * reused afterwards.
 */
package com.zennoza.tm.tminner.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

final class ThreadLocalDateFormat extends ThreadLocal<DateFormat> {
    @Override
    protected DateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }
}
