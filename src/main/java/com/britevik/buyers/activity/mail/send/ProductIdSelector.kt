/*
 * Singleton function object that maps a MailProductInfo to its productId, used as a joinToString
 * transform.
 */
package com.britevik.buyers.activity.mail.send

import com.britevik.components.module.MailProductInfo

internal object ProductIdSelector : (MailProductInfo) -> String {
  override fun invoke(p1: MailProductInfo): String {
    return p1.productId
  }
}
