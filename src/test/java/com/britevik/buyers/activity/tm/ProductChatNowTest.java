package com.britevik.buyers.activity.tm;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.widget.product.detail.ProductDetailActivity;
import com.tm.support.mic.tmsupmicsdk.activity.ChatListActivity;
import com.zennoza.tm.tminner.android.pojo.message.MTMessageType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.britevik.buyers.activity.tm.ChatJobs.await;
import static com.britevik.buyers.activity.tm.ChatJobs.shown;
import static com.britevik.buyers.activity.tm.ChatJobs.storedAsSent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A product's page, as a search result opens it, its Chat Now
 * opens the chat with the supplier's IM user the API server replacement names; the product's card heads the chat,
 * and its Send sends the product's link to the supplier through the IM server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductChatNowTest {

    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        screens.closeAll();
    }

    @Test
    public void aProductsChatNowSendsItsCardToTheSupplier() throws Exception {
        BuyerSession.signIn();
        ChatJobs.imLogin();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("productId", "1001");
        final ProductDetailActivity product = screens.open(ProductDetailActivity.class, open);
        // the page as the server gave it (its chat button asks for the supplier's chat once the product is in)
        assertTrue(await(() -> product.findViewById(R.id.widget_product_detail_name) != null));
        product.findViewById(R.id.widget_product_detail_iv_chat_btn).performClick();
        assertTrue(await(() -> shadowOf(product).peekNextStartedActivity() != null));
        Intent next = shadowOf(product).getNextStartedActivity();
        assertEquals(ChatListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u2001", next.getStringExtra("chat_id_key"));

        final ChatListActivity chat = screens.open(ChatListActivity.class, next);
        View card = null;
        for (int i = 0; i < chat.messageAdapter.getCount(); i++) {
            if (chat.messageAdapter.getItem(i).getMsgType() == MTMessageType.PRODUCT_MESSAGE) {
                card = chat.messageAdapter.getItem(i).getView();
            }
        }
        assertNotNull(card);
        assertEquals("Automatic Liquid Filling Machine",
                ((TextView) card.findViewById(R.id.list_item_product_tip_name)).getText().toString());
        card.findViewById(R.id.list_item_product_send).performClick();
        final String link = "http://127.0.0.1:18080/product/1001.html";
        assertTrue(await(() -> shown(chat, link) && storedAsSent(link)));
    }
}
