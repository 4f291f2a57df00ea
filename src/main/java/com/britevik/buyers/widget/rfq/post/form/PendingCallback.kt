/*
 * A deferred task that passes the stored key and value to PostFragment.uploadImage when it runs.
 */
package com.britevik.buyers.widget.rfq.post.form

internal class PendingCallback(
  private val owner: PostFragment,
  private val key: String,
  private val value: String
) : Runnable {
  public override fun run() {
    (owner).uploadImage(key, value)
  }
}
