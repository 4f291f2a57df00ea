package com.britevik.buyers.activity.helper

import com.britevik.buyers.activity.login.TmLoginUtils

/**
 * Steps the register form takes before it sends: the stored chat session ids of an earlier user are dropped,
 * so the chat login after registering takes the new account's.
 */
object RegisterHelper {

    fun beforeSubmit() {
        TmLoginUtils.clearLoginInfo()
    }
}
