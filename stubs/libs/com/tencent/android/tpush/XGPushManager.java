/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), a vendor jar no registry serves: a plain
 * stand-in that lets the code run. There is no XG server here, so a registration never completes.
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;

public class XGPushManager {
    public static void registerPush(Context context) {
    }

    public static void onActivityStarted(Activity activity) {
    }

    public static void onActivityStoped(Activity activity) {
    }
}
