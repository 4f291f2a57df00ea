/*
 * Registers a BasePushReceiver for BasePushReceiver.ACTION_PUSH on the Robolectric application,
 * then sends it one registration broadcast and three vendor messages through MiMessageReceiver.
 * Each overridden callback appends one tagged line to a shared list. The final string assertion
 * therefore checks both which messages reached the app and the order they arrived in. The main
 * looper is idled before that assertion because a receiver registered without a handler is called
 * on the main thread.
 */
package com.britevik.push;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Looper;

import com.britevik.push.internal.BasePushReceiver;
import com.britevik.push.model.PushMessage;
import com.britevik.push.model.PushWay;
import com.britevik.push.thirdparty.mi.MiMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push registration picks a channel, and a message reaches the app's receiver (com.mic.action.PUSH). */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

    @Test
    public void registrationPicksAChannelAndMessagesOfThisProductReachTheReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        // Filled by the receiver callbacks on the main thread and read only after the looper has
        // been idled.
        final List<String> received = new ArrayList<>();
        app.registerReceiver(new BasePushReceiver() {
            @Override
            public void onRegisterResult(Context context, PushWay pushWay) {
                received.add("token " + pushWay.token);
            }

            @Override
            public void onNotificationMessageClicked(Context context, PushMessage pushMessage) {
                received.add("clicked " + pushMessage.extra.get("link"));
            }

            @Override
            public void onThroughMessageReceived(Context context, PushMessage pushMessage) {
                received.add("message " + pushMessage.extra.get("link"));
            }
        }, new IntentFilter(BasePushReceiver.ACTION_PUSH));

        // No Play services and neither a Mi nor a Huawei phone here: the app's start (BuyerApplication.initPush) started XG.
        assertTrue(ShadowLog.getLogsForTag("MIC_PUSH_PushManager").stream().anyMatch(l -> l.msg.equals("XG begin to start")));
        // Channel index 0 with its token; the receiver should report it first, as "token
        // xg-token".
        PushManager.sendRegisterBroadcast(app, 0, "xg-token");

        MiMessageReceiver vendorReceiver = new MiMessageReceiver();
        vendorReceiver.onNotificationMessageArrived(app, message("BUYER_OLD", "HOME"));
        vendorReceiver.onNotificationMessageClicked(app, message("BUYER_OLD", "MAIL_DETAIL"));
        // Its "prod" is SUPPLIER rather than BUYER_OLD, so the expected list has no WEB_URL entry.
        vendorReceiver.onNotificationMessageArrived(app, message("SUPPLIER", "WEB_URL"));
        shadowOf(Looper.getMainLooper()).idle();

        // The arrived HOME message comes through onThroughMessageReceived and the clicked one
        // through onNotificationMessageClicked, which gives the order shown.
        assertEquals("[token xg-token, message HOME, clicked MAIL_DETAIL]", received.toString());
    }

    /**
     * Builds a vendor message whose extras hold the product under "prod" and the target under
     * "link", the two values this test varies.
     */
    private static MiPushMessage message(String product, String link) {
        MiPushMessage message = new MiPushMessage();
        message.getExtra().put("prod", product);
        message.getExtra().put("link", link);
        return message;
    }
}
