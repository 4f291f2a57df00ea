/*
 * Callbacks through which the chat screens hand navigation and inquiry sending to the host app,
 * which decides what each one opens.
 */
package com.britevik.tm

import android.app.Activity
import android.content.Context

interface ChatNavigator {

    fun startChat(activity: Activity, chatId: String, chatData: String)

    fun openProductDetail(context: Context, productId: String)

    fun openCompany(context: Context, companyId: String)

    fun sendInquiry(context: Context, mailSendTarget: String, subject: String, companyId: String, companyName: String, productId: String, catCode: String)

}
