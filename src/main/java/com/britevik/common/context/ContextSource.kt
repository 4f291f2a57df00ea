/*
 * Abstracts anything that can supply an Android Context, which may be null.
 */
package com.britevik.common.context

import android.content.Context

interface ContextSource {
    fun getContext(): Context?
}
