/*
 * Callback that receives a token string through onMessage.
 */
package com.britevik.tm

interface TokenCallback {

    fun onMessage(token: String)

}
