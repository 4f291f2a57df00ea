/*
 * Picks a background colour for a status code and turns it into a home-item drawable through
 * ShapeDrawableFactory.createItemDrawable, so it is rounded and has a pressed ripple on Lollipop
 * and later. Codes are compared as exact strings. A null or unknown code falls back to
 * color_dde6d5, the same colour that "1000000000" gets.
 */
package com.britevik.buyers.home.util

import android.content.Context
import android.graphics.drawable.Drawable
import com.britevik.buyers.home.R

/**
 * 样式提供者。
 */
object StatusDrawableProvider {


    /**
     * 为 [status] 状态码提供显示样式。
     */
    fun getStatusDrawable(context: Context, status: String?): Drawable {
        // Matching is on the whole string, so a code with extra spaces or a different length falls
        // to the else branch. For example, "3400000000" gives color_e0d5e0, while "34" gives
        // color_dde6d5.
        val bgRes = when (status) {
            "3400000000" -> R.color.color_e0d5e0
            "1400000000" -> R.color.color_cad8e6
            "3600000000" -> R.color.color_cee0da
            "2600000000" -> R.color.color_d3e3eb
            "1600000000" -> R.color.color_d8e2f0
            "3100000000" -> R.color.color_d4e0ce
            "2100000000" -> R.color.color_f2ebce
            "1100000000" -> R.color.color_f0e1e4
            "2800000000" -> R.color.color_dfdfdf
            "1800000000" -> R.color.color_e6d8da
            "3300000000" -> R.color.color_dddded
            "2300000000" -> R.color.color_f2e7df
            "1300000000" -> R.color.color_d3e6e4
            "3500000000" -> R.color.color_cecee0
            "2500000000" -> R.color.color_d8e6e1
            "1500000000" -> R.color.color_e6e4d5
            "3000000000" -> R.color.color_e6e6e6
            "2000000000" -> R.color.color_f0efcc
            "1000000000" -> R.color.color_dde6d5
            "2700000000" -> R.color.color_e2e0cf
            "1700000000" -> R.color.color_ccdde0
            "3200000000" -> R.color.color_f5e9d3
            "2200000000" -> R.color.color_e7ebce
            "1200000000" -> R.color.color_e6ddd8
            "2900000000" -> R.color.color_e8dfed
            "1900000000" -> R.color.color_eddfed
            else -> R.color.color_dde6d5
        }
        // A new drawable is built on every call, so views never share one instance.
        return ShapeDrawableFactory.createItemDrawable(context, bgRes)
    }
}
