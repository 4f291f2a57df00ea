package com.britevik.buyers.activity.tm;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.tm.activity.ContactInfoActivity;
import com.britevik.buyers.activity.tm.activity.TMMessageActivity;
import com.britevik.buyers.testing.BuyerSession;
import com.talvino.tm_mid_transform_lib.viewmodel.friend.FriendInfoVM;
import com.tm.support.mic.tmsupmicsdk.activity.ChatListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.im.ImPeer;

import static com.tm.support.mic.tmsupmicsdk.ChatUiTest.await;
import static com.tm.support.mic.tmsupmicsdk.ChatUiTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 6 of the chat UI, the contacts list and contact info: the message centre's Contacts entry
 * lists the buyer's friends by group from the IM core; tapping one opens the chat, whose partner's
 * picture opens the contact's card, loaded from the API server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    private final ChatJobs screens = new ChatJobs();

    @After
    public void close() {
        screens.closeAll();
    }

    /** The flat position of the friend's row in the list, its group expanded; -1 if not listed. */
    private static int rowOf(ExpandableListView list, String friendUid) {
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                Object child = list.getExpandableListAdapter().getChild(g, c);
                if (child instanceof FriendInfoVM && friendUid.equals(((FriendInfoVM) child).getFriendUid())) {
                    list.expandGroup(g);
                    return list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                }
            }
        }
        return -1;
    }

    @Test
    public void theContactsListOpensAChatWhosePartnerPictureOpensTheContactCard() throws Exception {
        BuyerSession.signIn();
        ChatJobs.imLogin();
        ImPeer supplier = new ImPeer("supplier1", "pass1");
        assertNotNull(supplier.await("LoginRsp"));
        supplier.sendText("u1001", "Samples are ready");
        supplier.close();

        TMMessageActivity centre = ConversationListTest.openMessageCentre(screens);
        assertTrue(await(() -> centre.findViewById(R.id.tm_message_contacts) != null));
        centre.findViewById(R.id.tm_message_contacts).performClick();
        assertTrue(await(() -> centre.findViewById(R.id.friend_groups_list) != null));
        final ExpandableListView list = centre.findViewById(R.id.friend_groups_list);
        assertTrue(await(() -> rowOf(list, "u2001") >= 0 && rowOf(list, "u2002") >= 0));
        int row = rowOf(list, "u2001");
        list.performItemClick(null, row, list.getItemIdAtPosition(row));
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(ChatListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u2001", next.getStringExtra("chat_id_key"));

        final ChatListActivity chat = screens.open(Robolectric.buildActivity(ChatListActivity.class, next));
        assertTrue(await(() -> shown(chat, "Samples are ready")));
        View picture = null;
        for (int i = 0; i < chat.listView.getChildCount() && picture == null; i++) {
            View head = chat.listView.getChildAt(i).findViewById(R.id.receiver_head_iv);
            if (head != null && head.isShown()) {
                picture = head;
            }
        }
        assertNotNull(picture);
        picture.performClick();
        Intent card = shadowOf(chat).getNextStartedActivity();
        assertEquals(ContactInfoActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("d-c100", card.getStringExtra("domainUserId"));
        final ContactInfoActivity info = screens.open(Robolectric.buildActivity(ContactInfoActivity.class, card));
        assertTrue(await(() -> "Lily Chen".equals(((TextView) info.findViewById(R.id.tv_fullname)).getText().toString())));
    }
}
