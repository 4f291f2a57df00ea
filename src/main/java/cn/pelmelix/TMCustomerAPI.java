/*
 * Public entry point: init hands off to the core singleton, isConnected compares the cached
 * service state with CONNECTED, and getService returns the bound proxy or throws NOT_INIT while
 * none is held, before the first connection or after a disconnect.
 */
package cn.pelmelix;

import android.content.Context;

import app.bizcallback.BizInvokeService;

import cn.pelmelix.model.TMConstants;
import cn.pelmelix.model.TMMessageCacheData;

public class TMCustomerAPI {
    public static void init(Context application, boolean isPre){
        PELMELIXCore.getInstance().init(application, isPre);
    }

    public static boolean isConnected(){
        return TMMessageCacheData.getInstance().mServiceState.equals(TMConstants.SerState.CONNECTED);
    }

    public static BizInvokeService getService() throws PELMELIXException {
        BizInvokeService service = PELMELIXCore.getService();
        if (service == null) {
            throw new PELMELIXException(PELMELIXException.ErrorCode.NOT_INIT);
        }
        return service;
    }

}
