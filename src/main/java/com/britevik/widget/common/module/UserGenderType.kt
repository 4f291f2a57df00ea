package com.britevik.widget.common.module

import android.content.Context
import com.britevik.widget.common.R
import com.britevik.widget.common.base.ApplicationContextHolder

/**
 * A person's title; the shown names come from the gender_* strings in this order.
 */
enum class UserGenderType(private val nameRes: Int) {
    Mr(R.string.gender_mr), Ms(R.string.gender_ms), Mrs(R.string.gender_mrs), Miss(R.string.gender_misss);

    companion object {
        /**
         * An unknown or missing value gives Mr.
         */
        @JvmStatic
        fun getValueByTag(tag: String?): UserGenderType = values().firstOrNull { it.name.equals(tag, true) } ?: Mr

        fun getNameList(): List<String> = values().map { ApplicationContextHolder.getContext().getString(it.nameRes) }

        fun getValueByShowName(context: Context, showName: String): String =
            (values().firstOrNull { context.getString(it.nameRes) == showName } ?: Mr).toString()

        fun getNameListIndex(gender: String?): Int = getValueByTag(gender).ordinal
    }
}
