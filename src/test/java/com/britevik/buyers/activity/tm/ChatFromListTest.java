/*
 * Drives the IM chat with a supplier under Robolectric, opened from the message centre's row,
 * while an ImPeer logs in as the supplier and sends messages to the buyer "u1001". Before each
 * test the buyer signs in and logs into IM, and the test waits for the peer's LoginRsp; afterwards
 * the peer and opened screens are closed. openChatFromList is package-visible for reuse: it finds
 * the supplier's row through ConversationListTest, clicks it and opens the started
 * ChatListActivity. receivedBubble scrolls to a message and returns its bubble, which the
 * translate and copy tests long-press to reach the popup menu.
 */
package com.britevik.buyers.activity.tm;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.tm.activity.TMMessageActivity;
import com.britevik.buyers.testing.Views;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.tm.support.mic.tmsupmicsdk.ChatItemBinding;
import com.tm.support.mic.tmsupmicsdk.activity.ChatListActivity;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.im.ImPeer;

import static com.britevik.buyers.activity.tm.ChatJobs.await;
import static com.britevik.buyers.activity.tm.ChatJobs.shown;
import static com.britevik.buyers.activity.tm.ChatJobs.storedAsSent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat with a supplier as the buyer opens it from the message centre's row (home screen, messages entry):
 * text and emoji sent, a received message shown, a received message translated, and the tip of translating what is typed,
 * against the IM and translation server replacements.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFromListTest {

    private final OpenedScreens screens = new OpenedScreens();
    private ImPeer supplier;

    @Before
    public void signIn() throws Exception {
        BuyerSession.signIn();
        ChatJobs.imLogin();
        supplier = new ImPeer("supplier1", "pass1");
        // Setup fails here if the peer never gets its login response, before any test sends
        // through it.
        assertNotNull(supplier.await("LoginRsp"));
    }

    @After
    public void close() throws Exception {
        supplier.close();
        screens.closeAll();
    }

    /** Home, messages, the supplier's row: the chat it opens. */
    static ChatListActivity openChatFromList(OpenedScreens screens, String supplier) throws Exception {
        TMMessageActivity centre = ConversationListTest.openMessageCentre(screens);
        final ListView list = Views.listIn(centre.findViewById(R.id.tm_message_container));
        // The supplier's row appears only once the conversations have loaded, so it is polled for
        // before use.
        assertTrue(await(() -> ConversationListTest.supplierRow(list, supplier) != null));
        ChatItemBinding row = ConversationListTest.supplierRow(list, supplier);
        // The adapter position is the first visible position plus the row's index among the
        // visible children. For example, first visible 2 and child index 1 gives 3.
        int position = list.getFirstVisiblePosition() + list.indexOfChild(row.getRoot());
        list.performItemClick(row.getRoot(), position, list.getItemIdAtPosition(position));
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(ChatListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(supplier, next.getStringExtra("chat_id_key"));
        return screens.open(ChatListActivity.class, next);
    }

    /** The bubble of a received message, once the chat has scrolled to it; null when none shows. */
    private static View receivedBubble(ChatListActivity chat, String message) {
        // Each match moves the selection, so for a repeated message the last one wins.
        for (int i = 0; i < chat.messageAdapter.getCount(); i++) {
            if (message.equals(chat.messageAdapter.getItem(i).getMessage())) {
                chat.listView.setSelection(i);
            }
        }
        // Idling the main looper for 100 ms lets the list lay out at the new selection before its
        // children are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        for (int i = 0; i < chat.listView.getChildCount(); i++) {
            View text = chat.listView.getChildAt(i).findViewById(R.id.receive_text_ll);
            // Matching on the tag's MessageInfo picks the bubble of this message, not a recycled
            // or hidden view belonging to another one.
            if (text != null && text.getVisibility() == View.VISIBLE && text.getTag() instanceof MessageInfo
                    && message.equals(((MessageInfo) text.getTag()).getMessage())) {
                return text;
            }
        }
        return null;
    }

    @Test
    public void sendsTextAndEmojiAndShowsWhatArrives() throws Exception {
        // The message is sent before the chat opens, so the chat must show it on its first load.
        supplier.sendText("u1001", "Welcome to our shop");
        final ChatListActivity chat = openChatFromList(screens, "u2001");
        assertTrue(await(() -> shown(chat, "Welcome to our shop")));
        chat.operationPanel.contentEditText.setText("Hello /:wx");
        chat.findViewById(R.id.chatting_bottom_function_ll_send).performClick();
        // The text must both appear in the chat and be stored as sent.
        assertTrue(await(() -> shown(chat, "Hello /:wx") && storedAsSent("Hello /:wx")));
        supplier.sendText("u1001", "We can ship 500 pieces");
        assertTrue(await(() -> shown(chat, "We can ship 500 pieces")));
    }

    @Test
    public void translatesAReceivedMessage() throws Exception {
        supplier.sendText("u1001", "你好 价格");
        final ChatListActivity chat = openChatFromList(screens, "u2001");
        assertTrue(await(() -> shown(chat, "你好 价格")));
        // scroll to it, long-press the bubble, then Translate in its menu
        View bubble = receivedBubble(chat, "你好 价格");
        assertNotNull(bubble);
        bubble.performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.view.ViewGroup items = (android.view.ViewGroup) menu.getContentView();
        // The received bubble's popup has Translate as its second item.
        assertEquals("Translate", ((TextView) items.getChildAt(1)).getText().toString());
        items.getChildAt(1).performClick();
        assertTrue(await(() -> shown(chat, "hello price")));
        // translation of what the buyer types turned on ("+", Translate, the toggle): its tip tells what is sent
        chat.findViewById(R.id.chatting_bottom_function_ll_picture).performClick();
        chat.findViewById(R.id.chatting_bottom_function_ll_trans).performClick();
        chat.findViewById(R.id.tm_trans_toggle_button_setting).performClick();
        chat.findViewById(R.id.trans_tip_image).performClick();
        assertNotNull(Views.withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), chat.getString(R.string.tm_trans_tip)));
    }

    @Test
    public void copiesAReceivedMessage() throws Exception {
        // the text holds the delete key's code of the emotion list, which the copy wraps like the others
        supplier.sendText("u1001", "Reply *#del to stop");
        final ChatListActivity chat = openChatFromList(screens, "u2001");
        assertTrue(await(() -> shown(chat, "Reply *#del to stop")));
        View bubble = receivedBubble(chat, "Reply *#del to stop");
        assertNotNull(bubble);
        bubble.performLongClick();
        ViewGroup items = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The same popup has Copy as its first item.
        assertEquals("Copy", ((TextView) items.getChildAt(0)).getText().toString());
        items.getChildAt(0).performClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the code followed by its closing bracket is checked, not the whole copied text.
        assertTrue(clipboard.getText().toString().contains("*#del]"));
    }
}
