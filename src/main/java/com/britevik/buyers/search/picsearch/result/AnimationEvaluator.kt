/*
 * Lets an animator interpolate values of any type by handing each fraction and both endpoints to
 * the activity's evaluateAnimatedValue.
 */
package com.britevik.buyers.search.picsearch.result

import android.animation.TypeEvaluator

internal class AnimationEvaluator<T>(private val activity: PicSearchResultActivity) : TypeEvaluator<Any> {
    override fun evaluate(fraction: Float, startValue: Any, endValue: Any): Any {
        return activity.evaluateAnimatedValue(fraction, startValue, endValue)
    }
}
