package com.britevik.widget.common.route

object Constants {
    /** One day in milliseconds. */
    const val DAY_TIME = 24 * 60 * 60 * 1000L
}
