package com.prirator.tm.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.prirator.tm.android.service.MTCoreService;

public class LaunchReceiver extends BroadcastReceiver {
  private static final LaunchReceiver INSTANCE = new LaunchReceiver();

  private static final IntentFilter intentFilter = new IntentFilter();

  static {
    intentFilter.addAction(Intent.ACTION_BOOT_COMPLETED); // 开机启动
    // TIME_TICK arrives once a minute and only reaches receivers registered in code. It gives a
    // periodic check on the core service.
    intentFilter.addAction(Intent.ACTION_TIME_TICK);
  }

  private LaunchReceiver() {

  }

  public static IntentFilter getIntentFilter() {
    return intentFilter;
  }

  public static synchronized LaunchReceiver getInstance() {
    return INSTANCE;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // The service is started only when isRunning reports false, so minute ticks do not restart a
    // live service. The intent names this app's package too: an action alone is refused on API 21+.
    if (!MTCoreService.isRunning()) {
      Intent i = new Intent("mt.service.chat.core.boot");
      i.setPackage(context.getPackageName());
      context.startService(i);
    }
  }

}
