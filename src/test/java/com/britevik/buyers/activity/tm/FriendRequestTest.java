/*
 * Drives the buyer's friend-request flow under Robolectric against a separate IM client. Each test
 * signs the buyer in, logs into IM, logs an ImPeer in as a supplier and has it send a friend
 * request to u1001. It then walks the message centre's verification entry, the request list and
 * the requester's contact card. The first test also taps Accept and checks the friendship both in
 * MTCoreData and in the peer's own FriendInfoRsp; the second checks that a requester without a
 * contact keeps the empty page. Screens opened through the shared OpenedScreens field are closed
 * after each test, and every peer is closed in a finally block.
 */
package com.britevik.buyers.activity.tm;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.tm.activity.ContactInfoActivity;
import com.britevik.buyers.activity.tm.activity.TMMessageActivity;
import com.britevik.buyers.activity.tm.verify.TMVerificationListActivity;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.Views;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Tap;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;
import com.tm.support.mic.tmsupmicsdk.bean.VerificationVm;
import com.zennoza.tm.tminner.mtcore.MTCoreData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.im.ImPeer;

import static com.britevik.buyers.activity.tm.ChatJobs.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A supplier who is no contact yet asks the buyer to be friends; the message
 * centre's conversation row names the supplier, its friend requests list it, its row opens the
 * supplier's card with the contact's name, and its Accept makes both friends on the IM server
 * replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {

    /**
     * Collects each activity opened through it so close() can tear them all down; JUnit 4 makes a
     * new test object per method, so no screens carry over.
     */
    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        screens.closeAll();
    }

    /** The row of the request from the user, or null. */
    private static View rowFrom(ListView list, String userId) {
        // Walks only the attached child views: child i shows adapter position firstVisible + i, so
        // a request scrolled out of view gives null rather than a row. For example, with first
        // visible position 3, child 0 is item 3.
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getFirstVisiblePosition() + i;
            Object item = list.getAdapter().getItem(position);
            // Items that are not VerificationVm are skipped, and the match is on the request's
            // source user id, not on displayed text; userId must not be null because equals is
            // called on it.
            if (item instanceof VerificationVm && userId.equals(((VerificationVm) item).getVerification().getSrcUserId())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aFriendRequestIsListedAndAcceptingMakesBothFriends() throws Exception {
        // In both tests the buyer is signed in and logged into IM, in this order, before any peer
        // connects.
        BuyerSession.signIn();
        ChatJobs.imLogin();
        // Closing the peer in finally keeps a failed assertion from leaving its connection open.
        ImPeer supplier = new ImPeer("supplier3", "pass3");
        try {
            // The peer sends nothing until its LoginRsp arrives; null means no login answer came.
            assertNotNull(supplier.await("LoginRsp"));
            supplier.addFriend("u1001", "We make knitted garments");
            // The request must first land in MTCoreData as a verification whose source user is
            // u2003, the id under which supplier3 appears; only then is the UI opened.
            assertTrue(await(() -> MTCoreData.getDefault().findAllVerification("u1001").stream()
                    .anyMatch(v -> "u2003".equals(v.getSrcUserId()))));

            TMMessageActivity centre = ConversationListTest.openMessageCentre(screens);
            // The verification entry's view may not exist yet when the centre opens, so it is
            // polled for.
            assertTrue(await(() -> centre.findViewById(R.id.tm_message_verification) != null));
            // the request's row in the conversation list names the one who asked
            ListView rows = Views.listIn(centre.findViewById(R.id.tm_message_container));
            // The lambda finds the row afresh on each poll, first for null and then to read its
            // title, so a row that appears later is still checked.
            assertTrue(await(() -> ConversationListTest.supplierRow(rows, "u2003") != null
                    && "Supplier Three".equals(ConversationListTest.supplierRow(rows, "u2003").titleView.getText().toString())));
            // Robolectric only records the intent the click starts, so the request list is opened
            // by hand from that intent.
            centre.findViewById(R.id.tm_message_verification).performClick();
            Intent next = shadowOf(centre).getNextStartedActivity();
            assertEquals(TMVerificationListActivity.class.getName(), next.getComponent().getClassName());
            TMVerificationListActivity requests = screens.open(TMVerificationListActivity.class, next);
            final ListView list = requests.findViewById(R.id.friend_verification_list);
            // Polls until the list shows a row for the request from u2003.
            assertTrue(await(() -> rowFrom(list, "u2003") != null));

            // the row opens the supplier's card, which shows the contact the API server replacement has for it
            Tap.on(rowFrom(list, "u2003").findViewById(R.id.tm_item_linear));
            // The card intent carries the requester's IM id and a region extra, both checked
            // before the card is opened.
            Intent card = shadowOf(requests).getNextStartedActivity();
            assertEquals(ContactInfoActivity.class.getName(), card.getComponent().getClassName());
            assertEquals("u2003", card.getStringExtra("tmUserId"));
            assertEquals("2", card.getStringExtra("region"));
            TextView name = screens.open(ContactInfoActivity.class, card).findViewById(R.id.tv_fullname);
            assertTrue(await(() -> "Anna Xu".equals(name.getText().toString())));

            // the open request's Accept, with its word
            TextView accept = rowFrom(list, "u2003").findViewById(R.id.agree_text);
            // Compared with the string resource, so the check holds in whatever locale the test
            // runs.
            assertEquals(requests.getString(R.string.tm_verification_accept), accept.getText().toString());
            Tap.on(accept);
            // Acceptance is checked locally first: MTCoreData must report u1001 and u2003 as
            // friends.
            assertTrue(await(() -> MTCoreData.getDefault().getIsFriend("u1001", "u2003")));
            // Then from the other side: the peer asks for its friends with an empty FriendsReq,
            // and its FriendInfoRsp must name the buyer.
            supplier.send("FriendsReq", Messages.FriendsReq.getDefaultInstance().toByteArray());
            assertEquals("u1001", Messages.FriendInfoRsp.parseFrom(supplier.await("FriendInfoRsp")).getFriendUserId());
        } finally {
            supplier.close();
        }
    }

    /**
     * A supplier with no contact on the API server replacement: the card its request opens shows the empty page, and
     * keeps it as another supplier's user info comes in.
     */
    @Test
    public void aRequestersCardWithNoContactShowsTheEmptyPage() throws Exception {
        BuyerSession.signIn();
        ChatJobs.imLogin();
        ImPeer supplier = new ImPeer("supplier4", "pass4");
        // A second supplier logs in only to push a message while the card is open.
        ImPeer other = new ImPeer("supplier3", "pass3");
        try {
            assertNotNull(supplier.await("LoginRsp"));
            assertNotNull(other.await("LoginRsp"));
            // supplier4's request shows up as a row from u2004, which is the id looked for below.
            supplier.addFriend("u1001", "We make valves");
            TMMessageActivity centre = ConversationListTest.openMessageCentre(screens);
            assertTrue(await(() -> centre.findViewById(R.id.tm_message_verification) != null));
            centre.findViewById(R.id.tm_message_verification).performClick();
            TMVerificationListActivity requests = screens.open(TMVerificationListActivity.class, shadowOf(centre).getNextStartedActivity());
            ListView list = requests.findViewById(R.id.friend_verification_list);
            assertTrue(await(() -> rowFrom(list, "u2004") != null));
            Tap.on(rowFrom(list, "u2004").findViewById(R.id.tm_item_linear));
            ContactInfoActivity card = screens.open(ContactInfoActivity.class, shadowOf(requests).getNextStartedActivity());
            // isShown is true only when the view and all its ancestors are visible and it is
            // attached to a window.
            assertTrue(await(() -> card.findViewById(R.id.empty_page_view).isShown()));
            // A message from the other supplier brings in data about a different user, which the
            // card must not take as its own.
            other.sendText("u1001", "New prices");
            // assertFalse on await expects the poll to end without the condition holding: the name
            // field must never become shown.
            assertFalse(await(() -> card.findViewById(R.id.tv_fullname).isShown()));
            // Checked once more after that wait, so the empty page is still in place.
            assertTrue(card.findViewById(R.id.empty_page_view).isShown());
        } finally {
            supplier.close();
            other.close();
        }
    }
}
