package com.britevik.push.thirdparty.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.britevik.push.PushManager;

import java.util.HashMap;
import java.util.Map;

public class FCMMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {

    }

    // 收到消息后回调
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A null message produces no broadcast at all.
        if (remoteMessage != null) {

            // 获取消息的自定义参数

            Map<String, String> dataMap = new HashMap<>();
            // Entries of getData() are copied into a new map; when it is null the map stays empty and
            // the broadcast is still sent.
            if (remoteMessage.getData() != null) {
                for (String key : remoteMessage.getData().keySet()) {
                    dataMap.put(key, remoteMessage.getData().get(key));
                }
            }

            // Without a Notification both text arguments are empty strings rather than null.
            RemoteMessage.Notification notification = remoteMessage.getNotification();

            PushManager.sendMessageBroadcast(getBaseContext(), notification != null ? notification.getTitle() : "", notification != null ? notification.getBody() : "", dataMap, false);
        }
    }
}
