/*
 * Builds rectangle GradientDrawables whose fill and one-pixel stroke share one colour resource,
 * with optional rounded corners taken from a dimension resource. The item and ripple variants wrap
 * that shape in a RippleDrawable on Lollipop and later, using color_bfbfbf as the pressed colour.
 * Older versions get the plain shape. Colour arguments are resource IDs, not ARGB values.
 */
package com.britevik.buyers.home.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import com.britevik.buyers.home.R

/**
 * 形状图形工厂。
 */
object ShapeDrawableFactory {

    /**
     * color and cornerDimen are resource IDs resolved through the context. A raw colour value
     * passed as color would fail the resource lookup.
     */
    fun createRoundedDrawable(
        context: Context,
        color: Int,
        cornerDimen: Int
    ): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // Stroke and fill use the same colour, so the one-pixel border is not visible against
            // the fill.
            setStroke(1, context.resources.getColor(color))
            setColor(context.resources.getColor(color))
            // getDimension returns pixels already scaled for the screen density.
            cornerRadius = context.resources.getDimension(cornerDimen)
        }
    }


    /**
     * 以“lowMoq”尺寸为圆角创建一个 Drawable。
     */
    fun createLowMoqDrawable(context: Context, color: Int) =
        createRoundedDrawable(context, color, R.dimen.widget_home_lowmoq_padding_width)


    /**
     * 为首页的搜索框创建一个 Drawable。
     */
    fun createSearchDrawable(context: Context, color: Int) =
        createRoundedDrawable(context, color, R.dimen.widget_home_search_bg_corner)


    /**
     * 创建一个无圆角的 Drawable。
     *
     * Lollipop 及以上此 Drawable 包含涟漪效果。
     */
    fun createRippleDrawable(context: Context, color: Int): Drawable {
        // No cornerRadius is set here, so this shape keeps square corners.
        val cornerDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setStroke(1, context.resources.getColor(color))
            setColor(context.resources.getColor(color))
        }

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The same shape serves as both content and mask, which keeps the ripple inside its
            // bounds. The ColorStateList lists only the pressed state.
            RippleDrawable(
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_pressed)),
                    intArrayOf(context.resources.getColor(R.color.color_bfbfbf))
                ), cornerDrawable, cornerDrawable
            )
        } else {
            cornerDrawable
        }
    }

    /**
     * 为首页条目创建一个 Drawable。
     *
     * Lollipop 及以上此 Drawable 包含涟漪效果。
     */
    fun createItemDrawable(context: Context, color: Int): Drawable {
        var drawable = createRoundedDrawable(context, color, R.dimen.widget_home_item_bg_corner)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The rounded shape also acts as the mask, so the ripple stays within the rounded
            // corners.
            drawable = RippleDrawable(
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_pressed)),
                    intArrayOf(context.resources.getColor(R.color.color_bfbfbf))
                ), drawable, drawable
            )
        }

        return drawable
    }

}
