/*
 * Shows the crash toast on its own thread. It prepares a Looper first because Toast needs one on
 * the calling thread, then loops so the toast is processed, which keeps the thread alive.
 */
package com.britevik.business;

import android.os.Looper;

import com.britevik.common.log.ToastUtil;

class CrashLooperThread extends Thread {
    final CrashManager crashManager;

    CrashLooperThread(CrashManager crashManager) {
        this.crashManager = crashManager;
    }

    @Override
    public void run() {
        Looper.prepare();

        if (CrashManager.shouldShowCrashToast()) {
            ToastUtil.showShortToastRes(crashManager.context, R.string.crash_exception);
        }
        Looper.loop();
    }
}
