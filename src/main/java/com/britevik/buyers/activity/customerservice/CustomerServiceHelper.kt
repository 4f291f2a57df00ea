/*
 * Entry points for the customer-service chat: opening the chat list, routing links tapped in chat,
 * posting message notifications, vibrating, asking for permission and checking the lock screen.
 * Opening chat builds a user from UserSession, which also pushes the login state into ChatUtils
 * and TMCustomerLoginManager. It then registers JumpToWebViewRef, so links in chat messages come
 * back through openUrl. openUrl sends plain http links to the system viewer on Android P and
 * above, and all other links to WebViewActivity. Notifications reuse the same user-building path
 * to make a PendingIntent that reopens TMChatListActivity.
 */
package com.britevik.buyers.activity.customerservice

import android.annotation.TargetApi
import android.app.KeyguardManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator

import cn.pelmelix.TMCustomerLoginManager
import cn.pelmelix.activity.TMChatListActivity
import cn.pelmelix.adapter.ChatMessageAdapter
import cn.pelmelix.model.TMIMXYZData
import cn.pelmelix.model.TMXyzMessage
import cn.pelmelix.utils.ChatUtils
import cn.pelmelix.utils.TMXyzMessageUtils

import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.application.BuyerApplication
import com.britevik.buyers.activity.tm.module.WebViewType
import com.britevik.common.NotifyChannel
import com.britevik.common.notification.NotifierParams
import com.britevik.common.notification.TextNotifier
import com.britevik.components.view.webview.WebViewActivity
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.dialog.TwoBtnDialog

import org.jetbrains.anko.internals.AnkoInternals

object CustomerServiceHelper {

const val APP_TAG = "安卓APP"

// ---------- Public API ----------

fun openUrl(context: Context, url: String) {
  jumpToWebView(context, url)
}

fun startCustomerService(context: Context) {
  val user: TMIMXYZData.User = buildChatUser()
  ChatUtils.openChatList(context, user, null, 0, APP_TAG)
  // Registered after the list is opened, through a static setter on ChatMessageAdapter, so URL
  // taps in rendered messages reach openUrl via JumpToWebViewRef.
  ChatMessageAdapter.setChatCallback(ChatCallbackAdapter(JumpToWebViewRef))
}

private fun jumpToWebView(context: Context, url: String) {
  if (shouldOpenExternally(context, url)) return
  AnkoInternals.internalStartActivity(
    context,
    WebViewActivity::class.java,
    arrayOf(
      "targetType" to WebViewType.getValue(WebViewType.CustomerServiceChatUrl),
      "targetUri" to url
    )
  )
}

fun showChatNotification(msg: TMXyzMessage) {
  val context = BuyerApplication.getInstance()

  val config = NotifierParams.Builder()
    .setSmallIcon(R.drawable.ic_notification)
    .setColor(context.resources.getColor(R.color.color_e62e2e))
    .setTitle(context.getString(R.string.app_name))
    .setContent(context.getString(R.string.customer_service_msg, TMXyzMessageUtils.getContent(msg)))
    .setExtras(NotifyChannel.UPDATE)
    .setContentIntent(buildChatListIntent())
    .build()
  TextNotifier.showNotification(config)
}

/** @return true when a plain http URL was handed to the system on Android P and above. */
fun shouldOpenExternally(context: Context, url: String): Boolean {
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
      url.startsWith("http", ignoreCase = true) &&
      !url.startsWith("https", ignoreCase = true)
  ) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    return true
  }
  return false
}

// ---------- chat helper ----------
private fun buildChatUser(): TMIMXYZData.User {
  val user = TMIMXYZData.User()
  // Runs on every call, including calls from buildChatListIntent, so the chat library's
  // login-dependent icon index is refreshed each time.
  ChatUtils.setSelectedIndex(
    if (UserSession.isLoggedOut()) R.drawable.ic_my_account_unlogin else R.drawable.ic_my_account_login
  )
  user.loginId = UserSession.getCustomerServiceLoginId()
  user.userName = UserSession.getFullName()
  TMCustomerLoginManager.getInstance().setLoggedOut(UserSession.isLoggedOut())
  return user
}

fun vibrate() {
  val context = BuyerApplication.getInstance()
  val vibrator: Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
  // VibrationEffect exists from O; older devices use the millisecond overload, so both branches
  // give one 100 ms pulse.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
    vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
  } else {
    vibrator.vibrate(100)
  }
}

fun buildChatListIntent(): PendingIntent {
  val user = buildChatUser()
  val context = BuyerApplication.getInstance()

  val intent = Intent().apply {
    setClass(context, TMChatListActivity::class.java)
    val bundle = Bundle()
    bundle.putSerializable("userBean", user)
    bundle.putSerializable("goodsBean", null)
    bundle.putString("pager", APP_TAG)
    putExtras(bundle)
    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
  }

  // The request code is uptime in milliseconds truncated to Int, so calls in different
  // milliseconds get separate PendingIntents; after about 24.8 days it wraps, e.g. 3,000,000,000
  // becomes -1,294,967,296, still a valid code. Two calls in the same millisecond share one
  // PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras.
  return android.app.PendingIntent.getActivity(
    context,
    android.os.SystemClock.uptimeMillis().toInt(),
    intent,
    android.app.PendingIntent.FLAG_UPDATE_CURRENT
  )
}

fun showPermissionDialog(context: Context, confirmAction:()->Unit,refuse:()->Unit) {
  val dialog = TwoBtnDialog(context)
    .setConfirmTextRes(R.string.to_setting)
    .setConfirmListener(ConfirmClickListener(confirmAction))
    .setCancelTextRes(R.string.refuse_setting)
    .setCancelListener(RefuseClickListener(refuse))
    .setContentMessage(context.getString(R.string.customer_service_permission_tips))
  // With cancel disabled, back presses and outside taps do not dismiss it, so the user must pick
  // confirm or refuse.
  dialog.setCancelable(false)
  dialog.show()
}

@TargetApi(16)
fun isKeyguardLocked(context: Context): Boolean {
  val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
  return km.isKeyguardLocked
}
}
