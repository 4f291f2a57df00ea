package com.britevik.buyers.activity.tm;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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
import com.tm.support.mic.tmsupmicsdk.activity.AddFriendValidActivity;
import com.tm.support.mic.tmsupmicsdk.bean.VerificationVm;
import com.zennoza.tm.tminner.mtcore.MTCoreData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.im.ImPeer;

import static com.britevik.buyers.activity.tm.ChatJobs.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7 of the chat UI: a supplier who is no contact yet asks the buyer to be friends; the message
 * centre's conversation row names the supplier, its friend requests list it, its row opens the
 * supplier's card with the contact's name, and its Accept makes both friends on the IM server
 * replacement. The buyer's own request (the add-friend message screen) reaches the user asked with
 * the message typed; its back leaves without asking.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {

    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        screens.closeAll();
    }

    /** The row of the request from the user, or null. */
    private static View rowFrom(ListView list, String userId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getFirstVisiblePosition() + i;
            Object item = list.getAdapter().getItem(position);
            if (item instanceof VerificationVm && userId.equals(((VerificationVm) item).getVerification().getSrcUserId())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aFriendRequestIsListedAndAcceptingMakesBothFriends() throws Exception {
        BuyerSession.signIn();
        ChatJobs.imLogin();
        ImPeer supplier = new ImPeer("supplier3", "pass3");
        try {
            assertNotNull(supplier.await("LoginRsp"));
            supplier.addFriend("u1001", "We make knitted garments");
            assertTrue(await(() -> MTCoreData.getDefault().findAllVerification("u1001").stream()
                    .anyMatch(v -> "u2003".equals(v.getSrcUserId()))));

            TMMessageActivity centre = ConversationListTest.openMessageCentre(screens);
            assertTrue(await(() -> centre.findViewById(R.id.tm_message_verification) != null));
            // the request's row in the conversation list names the one who asked
            ListView rows = Views.listIn(centre.findViewById(R.id.tm_message_container));
            assertTrue(await(() -> ConversationListTest.supplierRow(rows, "u2003") != null
                    && "Supplier Three".equals(ConversationListTest.supplierRow(rows, "u2003").titleView.getText().toString())));
            centre.findViewById(R.id.tm_message_verification).performClick();
            Intent next = shadowOf(centre).getNextStartedActivity();
            assertEquals(TMVerificationListActivity.class.getName(), next.getComponent().getClassName());
            TMVerificationListActivity requests = screens.open(TMVerificationListActivity.class, next);
            final ListView list = requests.findViewById(R.id.friend_verification_list);
            assertTrue(await(() -> rowFrom(list, "u2003") != null));

            // the row opens the supplier's card, which shows the contact the API server replacement has for it
            Tap.on(rowFrom(list, "u2003").findViewById(R.id.tm_item_linear));
            Intent card = shadowOf(requests).getNextStartedActivity();
            assertEquals(ContactInfoActivity.class.getName(), card.getComponent().getClassName());
            assertEquals("u2003", card.getStringExtra("tmUserId"));
            assertEquals("2", card.getStringExtra("region"));
            TextView name = screens.open(ContactInfoActivity.class, card).findViewById(R.id.tv_fullname);
            assertTrue(await(() -> "Anna Xu".equals(name.getText().toString())));

            // the open request's Accept, with its word
            TextView accept = rowFrom(list, "u2003").findViewById(R.id.agree_text);
            assertEquals(requests.getString(R.string.tm_verification_accept), accept.getText().toString());
            Tap.on(accept);
            assertTrue(await(() -> MTCoreData.getDefault().getIsFriend("u1001", "u2003")));
            supplier.send("FriendsReq", Messages.FriendsReq.getDefaultInstance().toByteArray());
            assertEquals("u1001", Messages.FriendInfoRsp.parseFrom(supplier.await("FriendInfoRsp")).getFriendUserId());
        } finally {
            supplier.close();
        }
    }

    @Test
    public void theBuyersFriendRequestReachesTheUserAskedWithItsMessage() throws Exception {
        BuyerSession.signIn();
        ChatJobs.imLogin();
        ImPeer asked = new ImPeer("supplier4", "pass4");
        try {
            assertNotNull(asked.await("LoginRsp"));
            // what adding a found user starts (SearchContactActivity.openAddFriendValid)
            Intent ask = new Intent(RuntimeEnvironment.getApplication(), AddFriendValidActivity.class).putExtra("friendUid", "u2004");
            AddFriendValidActivity screen = screens.open(AddFriendValidActivity.class, ask);
            EditText message = screen.findViewById(R.id.tm_input_validation_EditText);
            // a tap in the message box puts the cursor in its field
            message.clearFocus();
            Tap.on(screen.findViewById(R.id.tm_input_validation_RelativeLayout));
            assertTrue(message.isFocused());
            message.setText("We buy knitted garments");
            Tap.on(screen.findViewById(R.id.view_title_iv_function2));
            assertTrue(screen.isFinishing());
            assertTrue(await(() -> {
                byte[] request = asked.synced("AddFriendSysNty");
                return request != null && Messages.AddFriendSysNty.parseFrom(request).getExt().contains("We buy knitted garments");
            }));

            // back leaves without asking
            AddFriendValidActivity again = screens.open(AddFriendValidActivity.class, ask);
            Tap.on(again.findViewById(R.id.view_title_ll_back));
            assertTrue(again.isFinishing());
        } finally {
            asked.close();
        }
    }
}
