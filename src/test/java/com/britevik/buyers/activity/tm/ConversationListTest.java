package com.britevik.buyers.activity.tm;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ListView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.home.HomeActivity;
import com.britevik.buyers.activity.tm.activity.TMMessageActivity;
import com.britevik.buyers.testing.Views;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.tm.support.mic.tmsupmicsdk.ChatItemBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.im.ImPeer;

import static com.britevik.buyers.activity.tm.ChatJobs.await;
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

    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        screens.closeAll();
    }

    /** The row shown for the chat with the supplier u2001, or null. */
    static ChatItemBinding supplierRow(ListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            Object binding = DataBindingUtil.getBinding(row);
            if (binding instanceof ChatItemBinding && ((ChatItemBinding) binding).getConversation() != null
                    && "u2001".equals(((ChatItemBinding) binding).getConversation().getConversation().getRecentId())) {
                return (ChatItemBinding) binding;
            }
        }
        return null;
    }

    /** Opens the message centre as the home screen's messages entry does. */
    static TMMessageActivity openMessageCentre(OpenedScreens screens) {
        HomeActivity home = screens.open(HomeActivity.class, null);
        home.findViewById(R.id.home_message).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TMMessageActivity.class.getName(), next.getComponent().getClassName());
        return screens.open(TMMessageActivity.class, next);
    }

    @Test
    public void theHomeMessagesEntryListsConversationsWithUnreadCountsAndFollowsANewMessage() throws Exception {
        BuyerSession.signIn();
        ChatJobs.imLogin();
        ImPeer supplier = new ImPeer("supplier1", "pass1");
        try {
            assertNotNull(supplier.await("LoginRsp"));
            supplier.sendText("u1001", "Our price list");

            TMMessageActivity centre = openMessageCentre(screens);
            final ListView list = Views.listIn(centre.findViewById(R.id.tm_message_container));
            assertTrue(await(() -> {
                ChatItemBinding row = supplierRow(list);
                return row != null && row.countView.getVisibility() == View.VISIBLE
                        && "Our price list".equals(row.messageView.getText().toString());
            }));
            final int unread = Integer.parseInt(supplierRow(list).countView.getText().toString());
            assertTrue(unread >= 1);

            supplier.sendText("u1001", "A second offer");
            assertTrue(await(() -> {
                ChatItemBinding row = supplierRow(list);
                return row != null && String.valueOf(unread + 1).equals(row.countView.getText().toString())
                        && "A second offer".equals(row.messageView.getText().toString());
            }));
        } finally {
            supplier.close();
        }
    }
}
