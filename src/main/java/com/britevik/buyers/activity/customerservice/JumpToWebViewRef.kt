/*
 * Function object given to ChatCallbackAdapter; each call forwards the context and URL to
 * CustomerServiceHelper.openUrl.
 */
package com.britevik.buyers.activity.customerservice

import android.content.Context

internal object JumpToWebViewRef : (Context, String) -> Unit {

  fun jumpToWebView(context: Context, url: String) = CustomerServiceHelper.openUrl(context, url)

  override fun invoke(p1: Context, p2: String) = jumpToWebView(p1, p2)
}
