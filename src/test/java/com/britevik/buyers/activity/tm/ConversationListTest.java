/*
 * Covers the message centre after a sign-in made on the login screen. Each test signs in, clears
 * the app's current user and logs out of IM, then signs in again on a login screen whose target is
 * the message centre, so the IM login that follows comes from that sign-in. The first test lets a
 * supplier peer send two messages, follows the row's unread badge and last text, then sends a
 * reply from the chat and reads it back through the peer's fetch. The second checks the
 * empty-state text. Both tests log out of IM in finally.
 */
package com.britevik.buyers.activity.tm;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.account.login.LoginActivity;
import com.britevik.buyers.activity.home.HomeActivity;
import com.britevik.buyers.activity.tm.activity.TMMessageActivity;
import com.britevik.buyers.testing.Views;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.module.LoginTarget;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;
import com.tm.support.mic.tmsupmicsdk.ChatItemBinding;
import com.tm.support.mic.tmsupmicsdk.activity.ChatListActivity;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTCoreService;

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
 * The conversation list and the IM login: a buyer who signs in in the app, from the login the home's
 * messages entry gives a guest, is logged in to IM with that account; the message centre it opens lists the
 * conversations with their unread counts and follows a message that arrives, and the chat answers the supplier;
 * on the SDK the app's start started, against the IM server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        screens.closeAll();
    }

    /** The row shown for the chat with the supplier, or null. */
    static ChatItemBinding supplierRow(ListView list, String supplier) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            Object binding = DataBindingUtil.getBinding(row);
            if (binding instanceof ChatItemBinding && ((ChatItemBinding) binding).getConversation() != null
                    && supplier.equals(((ChatItemBinding) binding).getConversation().getConversation().getRecentId())) {
                return (ChatItemBinding) binding;
            }
        }
        return null;
    }

    /** Opens the message centre as the home screen's messages entry does. */
    static TMMessageActivity openMessageCentre(OpenedScreens screens) {
        // The home screen is opened without an intent; the click on its messages entry only
        // records an intent, which is checked and then opened. ContactSearchTest uses this too.
        HomeActivity home = screens.open(HomeActivity.class, null);
        home.findViewById(R.id.home_message).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TMMessageActivity.class.getName(), next.getComponent().getClassName());
        return screens.open(TMMessageActivity.class, next);
    }

    @Test
    public void aBuyerSignedInInTheAppListsConversationsWithUnreadCountsAndChats() throws Exception {
        BuyerSession.signIn();
        String email = UserSession.INSTANCE.getEmail();
        // Clearing the current user and the IM login makes the login screen below do a fresh
        // sign-in, and with it a fresh IM login.
        UserSession.INSTANCE.setCurrentUser(null);
        BuyerSession.imLogout();
        LoginActivity login = screens.open(LoginActivity.class,
                new Intent().putExtra("loginTarget", LoginTarget.getValue(LoginTarget.TMMessage)));
        BuyerSession.signInOn(login, email);
        // Opens the message centre that the login screen started, because of its TMMessage login
        // target.
        TMMessageActivity centre = screens.openStarted(login, TMMessageActivity.class);
        // the sign-in logs the buyer in to IM with its account
        assertTrue(await(() -> MTCoreService.isReconnectSuccess() && String.valueOf(MTCoreData.getDefault().getUserid()).startsWith("tm-")));
        // The buyer's IM id is read once the login is over, and the peer sends to it.
        String buyer = MTCoreData.getDefault().getUserid();
        ImPeer supplier = new ImPeer("supplier1", "pass1");
        try {
            assertNotNull(supplier.await("LoginRsp"));
            supplier.sendText(buyer, "Our price list");

            final ListView list = Views.listIn(centre.findViewById(R.id.tm_message_container));
            assertTrue(await(() -> {
                ChatItemBinding row = supplierRow(list, "u2001");
                return row != null && row.countView.getVisibility() == View.VISIBLE
                        && "Our price list".equals(row.messageView.getText().toString());
            }));
            // The badge may already count older messages, so only a lower bound is checked here;
            // the next step expects exactly one more. For example, a badge of 3 means waiting for
            // "4".
            final int unread = Integer.parseInt(supplierRow(list, "u2001").countView.getText().toString());
            assertTrue(unread >= 1);

            supplier.sendText(buyer, "A second offer");
            assertTrue(await(() -> {
                ChatItemBinding row = supplierRow(list, "u2001");
                return row != null && String.valueOf(unread + 1).equals(row.countView.getText().toString())
                        && "A second offer".equals(row.messageView.getText().toString());
            }));

            ChatListActivity chat = ChatFromListTest.openChatFromList(screens, "u2001");
            chat.operationPanel.contentEditText.setText("Please send it");
            chat.findViewById(R.id.chatting_bottom_function_ll_send).performClick();
            assertTrue(await(() -> {
                // Every poll sends a fresh fetch for the buyer's group and reads its response, so
                // the 15 s limit of await covers repeated round trips until the reply typed in the
                // chat shows up.
                supplier.send("FetchMessageReq", Messages.FetchMessageReq.newBuilder().setGroupId(buyer).build().toByteArray());
                return Messages.FetchMessageRsp.parseFrom(supplier.await("FetchMessageRsp")).getMessageList().stream()
                        .anyMatch(m -> "Please send it".equals(m.getMsg()));
            }));
        } finally {
            // The peer is closed and the IM login ended even when an assertion fails, so the next
            // test does not start with this test's login.
            supplier.close();
            BuyerSession.imLogout();
        }
    }

    @Test
    public void aNewBuyersMessageCentreSaysThereAreNoConversationsYet() throws Exception {
        BuyerSession.signIn();
        String email = UserSession.INSTANCE.getEmail();
        UserSession.INSTANCE.setCurrentUser(null);
        BuyerSession.imLogout();
        LoginActivity login = screens.open(LoginActivity.class,
                new Intent().putExtra("loginTarget", LoginTarget.getValue(LoginTarget.TMMessage)));
        BuyerSession.signInOn(login, email);
        final TMMessageActivity centre = screens.openStarted(login, TMMessageActivity.class);
        try {
            // String.valueOf turns a missing user id into "null", so the check stays false instead
            // of throwing while the login is still running.
            assertTrue(await(() -> MTCoreService.isReconnectSuccess() && String.valueOf(MTCoreData.getDefault().getUserid()).startsWith("tm-")));
            assertTrue(await(() -> {
                // withText can return null before the centre has built its empty view, and a null
                // result just keeps the wait going.
                TextView empty = Views.withText(centre.findViewById(R.id.tm_message_container), centre.getString(R.string.tm_chat_empty));
                return empty != null && empty.isShown();
            }));
        } finally {
            BuyerSession.imLogout();
        }
    }
}
