/*
 * One Robolectric test follows the push path from start to finish. A registration broadcast must
 * carry the token to the server stub, where it is read back by the signed-in user's email. A
 * MiPushMessage handed to MiMessageReceiver must post one more system notification. That
 * notification's tap intent must route through MessageHandleActivity to the notification detail
 * screen for the pushed message id.
 */
package com.britevik.buyers.activity.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.britevik.buyers.activity.notification.NotificationListActivity;
import com.britevik.buyers.activity.notification.NotificationDetailActivity;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.common.CommonConfig;
import com.britevik.push.PushManager;
import com.britevik.push.thirdparty.mi.MiMessageReceiver;
import com.britevik.widget.common.analytics.UserSession;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.server.api.ApiServerState;

import static com.britevik.buyers.testing.BuyerSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The push channel's token reaches the server through the app's receiver; a pushed message becomes
 * a notification, and tapping it opens the screen its link names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        // Runs after each test, failed or not, closing every screen opened through screens.
        screens.closeAll();
    }

    @Test
    public void theTokenIsRegisteredAndATappedMessageOpensItsScreen() throws Exception {
        BuyerSession.signIn();
        Context app = RuntimeEnvironment.getApplication();
        // The nanoTime suffix gives each run its own token value to look for on the server.
        String token = "xg-" + System.nanoTime();
        // The XG channel the app's start chose reports its token.
        PushManager.sendRegisterBroadcast(app, 0, token);
        // Registration reaches the stub asynchronously; the test waits until exactly one token is
        // stored for the signed-in email.
        idleUntil(() -> ApiServerState.pushTokens(UserSession.INSTANCE.getEmail()).size() == 1);
        assertEquals(token, ApiServerState.pushTokens(UserSession.INSTANCE.getEmail()).getJSONObject(0).getString("token"));

        // With the app in front, a message about a broadcast arrives.
        screens.open(NotificationListActivity.class, null);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Earlier screens may already have posted notifications, so the count is taken now and
        // compared as before + 1.
        int before = shadowOf(notifications).getAllNotifications().size();
        MiPushMessage message = new MiPushMessage();
        // The extras carry the configured product name, the link name, the message id and the
        // text; the assertions below expect the link to lead to the detail screen and mId to
        // arrive there as messageId.
        message.getExtra().put("prod", CommonConfig.getInstance().getProductName());
        message.getExtra().put("link", "MESSAGE_NOTIFICATION_DETAIL");
        message.getExtra().put("mId", "b2");
        message.getExtra().put("title", "Holiday notice");
        message.getExtra().put("content", "Suppliers may answer late in the holidays.");
        new MiMessageReceiver().onNotificationMessageArrived(app, message);
        // Work the receiver posted to the main thread runs here, before the notifications are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(before + 1, shown.size());
        // The newest notification is taken as the last one in the shadow's list.
        Notification notification = shown.get(shown.size() - 1);

        // The intent wrapped in the PendingIntent is read from the shadow rather than sent, so the
        // handler can be built with it directly.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MessageHandleActivity.class.getName(), tapped.getComponent().getClassName());
        // Creating the handler is enough; it starts the next screen during create, and the shadow
        // records that start.
        MessageHandleActivity handler = Robolectric.buildActivity(MessageHandleActivity.class, tapped).create().get();
        Intent opened = shadowOf(handler).getNextStartedActivity();
        assertEquals(NotificationDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("b2", opened.getStringExtra("messageId"));
    }
}
