package com.britevik.buyers.home

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Base of the home tabs: a tab makes its view in createView, which is kept as fragmentView, and
 * names itself by getChildTag.
 */
abstract class HomeBaseFragment : Fragment() {

    var fragmentView: View? = null

    abstract fun getChildTag(): String

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentView = createView(inflater, container, savedInstanceState)
        return fragmentView
    }
}
