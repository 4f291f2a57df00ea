package com.britevik.buyers.activity.tm;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.company.CompanyDetailActivity;
import com.britevik.buyers.activity.mail.send.MailSendActivity;
import com.britevik.buyers.activity.module.contact.ContactInfo;
import com.britevik.buyers.activity.tm.activity.ContactInfoActivity;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Tap;
import com.britevik.buyers.testing.Views;
import com.britevik.widget.common.module.CompanyBasicContent;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contact info: in the chat opened from the message centre,
 * the supplier's picture opens the contact's card with the person and company from the API server replacement; its
 * Chat Now goes back to the chat with that contact, Send Inquiry writes to the company, the company's row opens the
 * company's page and back closes the card; a buyer's card has its own Chat Now. Nothing in the app opens a contacts
 * list: that part stays untested.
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
            // a diamond member: its picture and word, with room
            Views.layOut(card.getWindow().getDecorView(), 1080, 1920);
            TextView member = card.findViewById(R.id.tv_member);
            assertTrue(member.isShown() && member.getWidth() > 0 && member.getHeight() > 0);
            assertEquals(card.getString(R.string.contact_info_member), member.getText().toString());
            // a supplier: Chat Now and Send Inquiry, each showing its word; no buyer's Chat Now
            assertTrue(Views.withText(card.findViewById(R.id.btn_chatnow_supplier), card.getString(R.string.widget_product_detail_chat_now)).isShown());
            assertTrue(Views.withText(card.findViewById(R.id.btn_send_inquiry), card.getString(R.string.send_inquiry)).isShown());
            assertFalse(card.findViewById(R.id.ll_chatnow_buyer).isShown());

            Tap.on(card.findViewById(R.id.btn_chatnow_supplier));
            Intent back = shadowOf(card).getNextStartedActivity();
            assertEquals(ChatListActivity.class.getName(), back.getComponent().getClassName());
            assertEquals("u2001", back.getStringExtra("chat_id_key"));

            // Send Inquiry writes to the company; the company's row opens its page
            Tap.on(card.findViewById(R.id.btn_send_inquiry));
            Intent inquiry = shadowOf(card).getNextStartedActivity();
            assertEquals(MailSendActivity.class.getName(), inquiry.getComponent().getClassName());
            assertEquals("c100", inquiry.getStringExtra("companyId"));
            Tap.on(card.findViewById(R.id.ll_company));
            Intent company = shadowOf(card).getNextStartedActivity();
            assertEquals(CompanyDetailActivity.class.getName(), company.getComponent().getClassName());
            assertEquals("c100", ((CompanyBasicContent) company.getSerializableExtra("company")).companyId);

            // another buyer is only chatted with: the buyer's Chat Now alone
            ContactInfo buyer = new ContactInfo();
            buyer.fullName = "Tom Baker";
            buyer.supplierFlag = "0";
            card.showContactInfo(buyer);
            assertFalse(card.findViewById(R.id.btn_chatnow_supplier).isShown());
            assertFalse(card.findViewById(R.id.btn_send_inquiry).isShown());
            assertTrue(Views.withText(card.findViewById(R.id.ll_chatnow_buyer), card.getString(R.string.widget_product_detail_chat_now)).isShown());
            Tap.on(card.findViewById(R.id.ll_chatnow_buyer));
            assertEquals(ChatListActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());

            // back closes the card
            Tap.on(card.findViewById(R.id.common_title_back));
            assertTrue(card.isFinishing());
        } finally {
            supplier.close();
        }
    }
}
