package com.britevik.buyers.activity.tm;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.tm.activity.ContactInfoActivity;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.tm.support.mic.tmsupmicsdk.activity.ChatListActivity;
import com.zennoza.tm.tminner.mtcore.MTCoreData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.im.ImPeer;

import static com.britevik.buyers.activity.tm.ChatJobs.await;
import static com.britevik.buyers.activity.tm.ChatJobs.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 6 of the chat UI, its contact info (issue 11 job 9's contact info): in the chat opened from the message centre,
 * the supplier's picture opens the contact's card with the person and company from the API server replacement, and
 * its Chat Now goes back to the chat with that contact. Nothing in the app opens a contacts list: that part stays
 * untested.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactInfoTest {

    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        screens.closeAll();
    }

    /** The picture of the partner beside a received message, or null. */
    private static View partnerPicture(ChatListActivity chat) {
        for (int i = 0; i < chat.listView.getChildCount(); i++) {
            View head = chat.listView.getChildAt(i).findViewById(R.id.receiver_head_iv);
            if (head != null && head.getVisibility() == View.VISIBLE && head.isShown()) {
                return head;
            }
        }
        return null;
    }

    @Test
    public void thePartnersPictureInTheChatOpensTheContactCard() throws Exception {
        BuyerSession.signIn();
        ChatJobs.imLogin();
        ImPeer supplier = new ImPeer("supplier1", "pass1");
        try {
            assertNotNull(supplier.await("LoginRsp"));
            supplier.sendText("u1001", "See our new sealer");
            final ChatListActivity chat = ChatFromListTest.openChatFromList(screens, "u2001");
            // the friend's record (with its domain user id) is what the picture opens
            assertTrue(await(() -> shown(chat, "See our new sealer") && partnerPicture(chat) != null
                    && MTCoreData.getDefault().getFriendModelByfid("u2001") != null));
            partnerPicture(chat).performClick();
            Intent next = shadowOf(chat).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(ContactInfoActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("d-c100", next.getStringExtra("domainUserId"));

            final ContactInfoActivity card = screens.open(ContactInfoActivity.class, next);
            final TextView name = card.findViewById(R.id.tv_fullname);
            assertTrue(await(() -> "Lily Chen".equals(name.getText().toString())));
            assertEquals("Harbor Pack Machinery Co., Ltd.",
                    ((TextView) card.findViewById(R.id.tv_company_name)).getText().toString());
            assertEquals(View.VISIBLE, card.findViewById(R.id.btn_chatnow_supplier).getVisibility());

            card.findViewById(R.id.btn_chatnow_supplier).performClick();
            Intent back = shadowOf(card).getNextStartedActivity();
            assertEquals(ChatListActivity.class.getName(), back.getComponent().getClassName());
            assertEquals("u2001", back.getStringExtra("chat_id_key"));
        } finally {
            supplier.close();
        }
    }
}
