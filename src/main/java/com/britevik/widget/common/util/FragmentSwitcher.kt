/*
 * Swaps fragments inside one container through the given FragmentManager. replaceFragment and
 * setFragment replace the container's content without touching currentFragment. switchFragment
 * keeps earlier fragments alive by hiding them and records the visible one in currentFragment.
 * When the two styles are mixed, currentFragment still points at the last fragment passed to
 * switchFragment.
 */
package com.britevik.widget.common.util

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

class FragmentSwitcher(private val containerId: Int,
                       private val fragmentManager: FragmentManager) {
    private var currentFragment: Fragment? = null

    fun replaceFragment(fragment: Fragment?) {
        if (fragment != null) {
            fragmentManager
                    .beginTransaction()
                    .replace(containerId, fragment)
                    .commit()
        }
    }

    fun setFragment(fragment: Fragment?) {
        if (fragment != null) {
            fragmentManager
                    .beginTransaction()
                    .replace(containerId, fragment)
                    .commit()
        }
    }

    fun switchFragment(fragment: Fragment?) {
        if (fragment != null) {
            // The first switch only adds the fragment. Later switches hide the current one, then
            // add the new fragment if it is not yet attached or show it if it is. Passing the
            // current fragment again does nothing.
            if (currentFragment != null) {
                if (currentFragment != fragment) {
                    if (!fragment.isAdded) {
                        fragmentManager
                                .beginTransaction()
                                .hide(currentFragment!!)
                                .add(containerId, fragment)
                                .commit()
                    } else {
                        fragmentManager
                                .beginTransaction()
                                .hide(currentFragment!!)
                                .show(fragment)
                                .commit()
                    }
                }
            } else {
                fragmentManager
                        .beginTransaction()
                        .add(containerId, fragment)
                        .commit()
            }
            currentFragment = fragment
        }
    }

}
