/*
 * Stand-in for Anko (org.jetbrains.anko: anko-commons, anko-sdk and anko-support-v4), which no registry
 * serves: a small working replacement of the functions the app calls.
 */
package org.jetbrains.anko

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

inline fun <reified T : View> View.find(id: Int): T = findViewById(id) as T

inline fun <reified T : View> Activity.find(id: Int): T = findViewById(id) as T

inline fun <reified T : View> Dialog.find(id: Int): T = findViewById(id) as T

var View.backgroundDrawable: Drawable?
    get() = background
    set(value) {
        background = value
    }

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
