/*
 * Declares a view host exposing a nullable Activity, plus an empty presenter interface.
 */
package com.britevik.buyers.activity.home.message

import android.app.Activity

/**
 * MVP契约
 *
 */
interface TurnOnTipsContract {
    interface ViewHost {
        fun getActivity3(): Activity?

    }

    interface Presenter
}
