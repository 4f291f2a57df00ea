/*
 * Adapts the activity's color computation to Android's TypeEvaluator so an animator can
 * interpolate colors; evaluate and evaluateColor both pass the fraction and endpoints straight to
 * computeColor.
 */
package com.britevik.buyers.search.picsearch.result

import android.animation.TypeEvaluator

internal class ColorEvaluator(private val activity: PicSearchResultActivity) : TypeEvaluator<Any> {
    override fun evaluate(fraction: Float, startValue: Any, endValue: Any): Int {
        return evaluateColor(fraction, startValue, endValue)
    }

    fun evaluateColor(fraction: Float, startValue: Any, endValue: Any): Int {
        return activity.computeColor(fraction, startValue, endValue)
    }
}
