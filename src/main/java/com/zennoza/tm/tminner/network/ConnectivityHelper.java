/*
 * Reduces the active network's state to a NetworkEvent of Wi-Fi, mobile or lost connection;
 * isWifiConnected and isNetworkConnected each query it afresh and compare the resulting event
 * type.
 */
package com.zennoza.tm.tminner.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zennoza.tm.tminner.android.pojo.viewmodel.network.NetworkEvent;
import com.prirator.android.lib.util.StringUtils2;

public class ConnectivityHelper {
    
    public static NetworkEvent getNetworkEvent(Context context){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // When the isNotEmpty check fails or the network is not connected, control falls through
        // to the final LOST_CONNECT.
        if(StringUtils2.isNotEmpty(networkInfo) && networkInfo.isConnected()){
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return new NetworkEvent(NetworkEvent.EVENTTYPE.CONNECTED_WIFI);
            }else if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE){
                return new NetworkEvent(NetworkEvent.EVENTTYPE.CONNECT_MOBILE);
            }
            // A connected network of any other type, such as Ethernet, is also reported as a lost
            // connection.
            return new NetworkEvent(NetworkEvent.EVENTTYPE.LOST_CONNECT);
        }
        return new NetworkEvent(NetworkEvent.EVENTTYPE.LOST_CONNECT);
    }
    
    public static boolean isWifiConnected(Context context){
        return getNetworkEvent(context).getEventType().equals(NetworkEvent.EVENTTYPE.CONNECTED_WIFI);
    }
    
    /**
     * Only mobile or Wi-Fi count as connected, so every LOST_CONNECT result yields false.
     */
    public static boolean isNetworkConnected(Context context){
        NetworkEvent ne = getNetworkEvent(context) ;
        return ne.getEventType().equals(NetworkEvent.EVENTTYPE.CONNECT_MOBILE) || ne.getEventType().equals(NetworkEvent.EVENTTYPE.CONNECTED_WIFI) ;
    }
}
