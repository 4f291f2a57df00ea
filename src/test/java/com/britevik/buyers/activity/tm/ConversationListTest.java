package com.britevik.buyers.activity.tm;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.home.HomeActivity;
import com.britevik.buyers.activity.tm.activity.TMMessageActivity;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.tm.PelmeLixManager;
import com.talvino.tm_mid_transform_lib.viewmodel.conversation.ConversationVm;
import com.zennoza.tm.tminner.android.pojo.sdkbean.account.UserInfoModel;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTCoreService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stubs.server.im.ImPeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1 of the chat UI: from the home screen, its messages entry opens the message centre, whose conversation
 * list shows the IM core's conversations with their unread counts and follows a message that arrives;
 * on the SDK the app's start started, against the IM server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    /** Waits up to 15 s, running what the SDK posts to the main thread meanwhile. */
    static boolean await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The conversation list inside the message centre's fragment. */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** What the list shows, for a failure's message. */
    private static String rows(ListView list) {
        StringBuilder s = new StringBuilder("rows:");
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            s.append(' ').append(item instanceof ConversationVm ? ((ConversationVm) item).getConversation().getRecentId()
                    + "/" + ((ConversationVm) item).getUnread() + "/" + ((ConversationVm) item).getConversationMessage() : item);
        }
        return s.toString();
    }

    /** The row of the chat with the supplier u2001, or null. */
    private static ConversationVm supplierRow(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ConversationVm
                    && "u2001".equals(((ConversationVm) item).getConversation().getRecentId())) {
                return (ConversationVm) item;
            }
        }
        return null;
    }

    @Test
    public void theHomeMessagesEntryListsConversationsWithUnreadCountsAndFollowsANewMessage() throws Exception {
        BuyerSession.signIn();
        // the connection the app's start opened, then the IM login the app's sign-in makes (CredentialLoginMapper)
        assertTrue(await(() -> MTCoreService.getService() != null
                && MTCoreService.getService().getTcpService().isConnected()));
        PelmeLixManager.INSTANCE.login("buyer1", "pass1");
        assertTrue(await(() -> {
            UserInfoModel self = MTCoreData.getDefault().getSelfInfo();
            return self != null && self.getAccount() != null && "u1001".equals(self.getAccount().getUserId())
                    && MTCoreService.isReconnectSuccess();
        }));
        ImPeer supplier = new ImPeer("supplier1", "pass1");
        try {
            assertNotNull(supplier.await("LoginRsp"));
            supplier.sendText("u1001", "Our price list");

            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            home.findViewById(R.id.home_message).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(TMMessageActivity.class.getName(), next.getComponent().getClassName());
            TMMessageActivity centre = Robolectric.buildActivity(TMMessageActivity.class, next).setup().get();
            final ListView list = listIn(centre.findViewById(R.id.tm_message_container));

            boolean shown = await(() -> {
                ConversationVm row = supplierRow(list);
                return row != null && row.getUnread() >= 1
                        && "Our price list".equals(String.valueOf(row.getConversationMessage()));
            });
            assertTrue(rows(list) + " " + com.tm.support.mic.tmsupmicsdk.util.DataWatcher.getInstance().getConversations(), shown);
            final int unread = supplierRow(list).getUnread();

            supplier.sendText("u1001", "A second offer");
            assertTrue(await(() -> {
                ConversationVm row = supplierRow(list);
                return row != null && row.getUnread() == unread + 1
                        && "A second offer".equals(String.valueOf(row.getConversationMessage()));
            }));
        } finally {
            supplier.close();
        }
    }
}
