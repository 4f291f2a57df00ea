package com.britevik.buyers.activity.search.result.filter

import android.content.Context
import android.support.v7.widget.DividerItemDecoration

/**
 * The divider between the values of the choose-value panel.
 */
class ChooseValueDecoration(private val layout: FilterChooseValueLayout, context: Context?, orientation: Int) :
        DividerItemDecoration(context, orientation)
