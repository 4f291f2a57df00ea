/*
 * Sends an intent broadcast that only receivers in this app's own package get, using the context
 * held by the PELMELIXCore singleton; a null params bundle sends no extras.
 */
package cn.pelmelix.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.pelmelix.PELMELIXCore;

/**
 * 广播工具类
 *  
 */
public class BroadcastUtils {

    /**
     * 发送自己包的广播
     * @param broadcastAction
     * @param params
     */
    public static void sendPackageBroadcast(String broadcastAction, Bundle params) {
        Context context = PELMELIXCore.getInstance().getContext();
        Intent intent = new Intent(broadcastAction);
        intent.setPackage(context.getPackageName());
        if (params != null) intent.putExtras(params);
        context.sendBroadcast(intent);
    }
}
