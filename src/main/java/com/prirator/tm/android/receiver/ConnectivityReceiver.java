/*
 * Turns each platform connectivity broadcast into a NetworkType that drives the shared
 * TcpConnection and app-wide state. One receiver is created lazily by getInstance and registered
 * with the filter from getIntentFilter, and onReceive classifies the active network through
 * getNetworkType. Losing the network disconnects the listener at once, and any available network
 * queues NetworkAvailableTask on ThreadUtils. Only a type that differs from the previous one
 * updates AppConfig and queues NetworkChangedTask.
 */
package com.prirator.tm.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import app.bizcallback.AppConfig;
import app.bizcallback.AppConfig.NetworkType;
import app.net.tcp.TcpConnection;
import app.bizcallback.util.LogFormatter;
import app.bizcallback.util.LogFormatter.Event;
import app.bizcallback.util.LogFormatter.Module;
import app.bizcallback.util.Logger2;
import app.bizcallback.util.ThreadUtils;

public class ConnectivityReceiver extends BroadcastReceiver {

  /**
   * Created on the first getInstance call; the listener passed to any later call is ignored.
   */
  private static ConnectivityReceiver instance;
  private static final IntentFilter intentFilter = new IntentFilter();
  private static final String TAG = ConnectivityReceiver.class.getSimpleName();

  static {
    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
  }

  /**
   * Package-private so NetworkAvailableTask can call reconnectIfNeeded on it.
   */
  TcpConnection listener;

  /**
   * Starts null, which matches no NetworkType, so the first broadcast always counts as a change,
   * even when it reports NULL.
   */
  private NetworkType lastNetworkType = null;

  private ConnectivityReceiver(TcpConnection listener) {
    this.listener = listener;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    ConnectivityManager conn = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkType networkType = getNetworkType(conn);
    Logger2.log(
        TAG,
        LogFormatter.format(Module.NET, Event.NET_STAT, "net state changed to %s",
            networkType.name()));
    // Disconnect runs on the broadcast thread, while a reconnect is queued for every other type,
    // even one equal to the last.
    if (NetworkType.NULL == networkType) {
      listener.disconnect();
    } else {
      ThreadUtils.execute(new NetworkAvailableTask(this));
    }
    // Example: WIFI then WIFI queues a second reconnect but skips the update below; WIFI then NULL
    // disconnects, records NULL and queues NetworkChangedTask.
    if (lastNetworkType == networkType) {
      return;
    } else {
      // AppConfig must be updated before NetworkChangedTask is queued, because that task reads the
      // type from AppConfig when it runs.
      AppConfig.setNetType(networkType);
      lastNetworkType = networkType;
      ThreadUtils.execute(new NetworkChangedTask(this));
    }
  }

  public static synchronized ConnectivityReceiver getInstance(
      TcpConnection listener) {
    if (instance == null)
      instance = new ConnectivityReceiver(listener);
    return instance;
  }

  public static IntentFilter getIntentFilter() {
    return intentFilter;
  }

  /**
   * Returns NULL when there is no active network or it is not connected, and also for a connected
   * network that is neither Wi-Fi nor mobile, such as ethernet, which makes onReceive call
   * disconnect.
   */
  public static NetworkType getNetworkType(ConnectivityManager conn) {
    NetworkInfo current = conn.getActiveNetworkInfo();
    NetworkType networkType = NetworkType.NULL;
    if (current != null && current.isConnected()) {
      if (current.getType() == ConnectivityManager.TYPE_WIFI) {
        networkType = NetworkType.WIFI;
      } else if (current.getType() == ConnectivityManager.TYPE_MOBILE) {

        // CDMA, EDGE and GPRS map to MOBILE_2G, LTE to MOBILE_4G, and every other listed subtype
        // to MOBILE_3G.
        switch (current.getSubtype()) {
        case TelephonyManager.NETWORK_TYPE_1xRTT:
          networkType = NetworkType.MOBILE_3G;
          break;
        case TelephonyManager.NETWORK_TYPE_CDMA:
          networkType = NetworkType.MOBILE_2G;
          break;
        case TelephonyManager.NETWORK_TYPE_EDGE:
          networkType = NetworkType.MOBILE_2G;
          break;
        case TelephonyManager.NETWORK_TYPE_EVDO_0:
          networkType = NetworkType.MOBILE_3G;
          break;
        case TelephonyManager.NETWORK_TYPE_EVDO_A:
          networkType = NetworkType.MOBILE_3G;
          break;
        case TelephonyManager.NETWORK_TYPE_GPRS:
          networkType = NetworkType.MOBILE_2G;
          break;
        case TelephonyManager.NETWORK_TYPE_HSDPA:
          networkType = NetworkType.MOBILE_3G;
          break;
        case TelephonyManager.NETWORK_TYPE_HSPA:
          networkType = NetworkType.MOBILE_3G;
          break;
        case TelephonyManager.NETWORK_TYPE_HSUPA:
          networkType = NetworkType.MOBILE_3G;
          break;
        case TelephonyManager.NETWORK_TYPE_UMTS:
          networkType = NetworkType.MOBILE_3G;
          break;
        case TelephonyManager.NETWORK_TYPE_HSPAP:
          networkType = NetworkType.MOBILE_3G;
          break;
        // ~ 3G
        case TelephonyManager.NETWORK_TYPE_EHRPD:
          networkType = NetworkType.MOBILE_3G;
          break;
        case TelephonyManager.NETWORK_TYPE_EVDO_B:
          networkType = NetworkType.MOBILE_3G;
          break;
        case TelephonyManager.NETWORK_TYPE_IDEN:
          networkType = NetworkType.MOBILE_3G;
          break;
        // ~ 4G
        case TelephonyManager.NETWORK_TYPE_LTE:
          /** Current network is LTE */
          networkType = NetworkType.MOBILE_4G;
          break;
        // ~ Unknown
        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
        // Any subtype not listed above becomes MOBILE_UNKNOWN, so a connected mobile network never
        // yields NULL.
        default:
          networkType = NetworkType.MOBILE_UNKNOWN;
          break;
        }
      }
    }
    return networkType;
  }
}
