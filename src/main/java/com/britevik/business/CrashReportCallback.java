/*
 * Handles the reply to a crash log upload and decides when the stored log is cleared: on success,
 * or when the error code maps to CRASH_LOG_LARGE. A plain failure is routed to onError with the
 * UNKNOWN code, so the log stays.
 */
package com.britevik.business;

import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;

final class CrashReportCallback extends HttpCallback {

    @Override
    public void onFailure(String errorMessage) {
        onError(HttpResponseCodeDefine.UNKNOWN.toString(), errorMessage);
    }


    @Override
    public void onSuccess(Object data) {
        CrashManager.getInstance().clearLog();
    }

    @Override
    public void onError(String rtnCode, String rtnMsg) {

        HttpResponseCodeDefine responseCodeDefine = HttpResponseCodeDefine.getValueByTag(rtnCode);
        if (responseCodeDefine == HttpResponseCodeDefine.CRASH_LOG_LARGE) {
            CrashManager.getInstance().clearLog();
        }
    }
}
