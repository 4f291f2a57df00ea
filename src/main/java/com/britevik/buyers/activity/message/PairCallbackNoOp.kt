package com.britevik.buyers.activity.message

/**
 * Ignores both strings and always resets the agreed version to 0.
 */
private object PairCallbackNoOp : (String?, String?) -> Unit {
    override fun invoke(first: String?, second: String?) {
        PrivacyHelper.setAgreeVersion(0)
    }
}
