/*
 * Adapts a (Context, String) function to the chat library's UrlHandler, passing each handled
 * context and URL straight through.
 */
package com.britevik.buyers.activity.customerservice

import android.content.Context

import cn.pelmelix.listener.UrlHandler

internal class ChatCallbackAdapter(
  private val jump: (Context, String) -> Unit
) : UrlHandler {

  override fun handleUrl(context: Context, url: String) {
    jump(context, url)
  }
}
