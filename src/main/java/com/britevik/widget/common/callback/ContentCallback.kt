/*
 * Callback for content that can be dismissed and can change between expanded and collapsed.
 */
package com.britevik.widget.common.callback

interface ContentCallback {
    fun onDismiss()
    fun onExpandedChanged(expanded: Boolean)
}
