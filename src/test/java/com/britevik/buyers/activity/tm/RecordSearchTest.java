package com.britevik.buyers.activity.tm;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Tap;
import com.britevik.buyers.testing.Views;
import com.tm.support.mic.tmsupmicsdk.activity.ChatListActivity;
import com.tm.support.mic.tmsupmicsdk.activity.RecordSearchActivity;
import com.tm.support.mic.tmsupmicsdk.bean.RecordSearchInfoVm;
import com.tm.support.mic.tmsupmicsdk.view.conversion.TMSearchAndDelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.im.ImPeer;

import static com.britevik.buyers.activity.tm.ChatJobs.await;
import static com.britevik.buyers.activity.tm.ChatJobs.shown;
import static com.britevik.buyers.activity.tm.ChatJobs.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat history, its record search: the chat's settings open the search of the chat's records
 * ("chatId"); a word finds the messages that hold it, and the one tapped opens the chat with it in view; the search
 * bar's clear button and Cancel work as shown. Against the IM server replacement. (Scrolling back is
 * ChatHistoryTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class RecordSearchTest {

    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        screens.closeAll();
    }

    @Test
    public void findsTheMessagesWithAWordAndOpensTheChatAtTheOneTapped() throws Exception {
        BuyerSession.signIn();
        ChatJobs.imLogin();
        // a word of this run only: the IM core's store keeps the messages of earlier tests
        final String word = Long.toString(System.currentTimeMillis(), 36);
        final String sample = "The sample of lot" + word + " ships on Monday";
        ImPeer supplier = new ImPeer("supplier1", "pass1");
        try {
            assertNotNull(supplier.await("LoginRsp"));
            supplier.sendText("u1001", sample);
            for (int i = 1; i <= 12; i++) {
                supplier.sendText("u1001", "offer " + i + " of batch" + word);
                Thread.sleep(3); // each its own time, as typed
            }
            assertTrue(await(() -> stored("offer 12 of batch" + word)));
        } finally {
            supplier.close();
        }

        // what the chat settings' "search chat records" starts (ChatSettingsTest clicks through to it)
        Intent search = new Intent(RuntimeEnvironment.getApplication(), RecordSearchActivity.class).putExtra("chatId", "u2001");
        RecordSearchActivity records = screens.open(RecordSearchActivity.class, search);
        TMSearchAndDelView searchView = (TMSearchAndDelView) records.findViewById(R.id.tm_title_serach);
        // a word typed shows the clear button, which empties the field
        assertFalse(records.findViewById(R.id.tm_iv_clear).isShown());
        searchView.getEditText().setText("sample");
        Tap.on(records.findViewById(R.id.tm_iv_clear));
        assertEquals("", searchView.getText());
        assertFalse(records.findViewById(R.id.tm_iv_clear).isShown());
        searchView.getEditText().setText("LOT" + word.toUpperCase());
        searchView.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = (ListView) records.findViewById(R.id.list_view);
        assertEquals(1, results.getAdapter().getCount());
        RecordSearchInfoVm found = (RecordSearchInfoVm) results.getAdapter().getItem(0);
        assertEquals(sample, found.getPersonMessage().getMsg());

        shadowOf(results).performItemClick(0);
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(ChatListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u2001", next.getStringExtra("chat_id_key"));
        final ChatListActivity chat = screens.open(ChatListActivity.class, next);
        assertTrue(await(() -> shown(chat, sample) && shown(chat, "offer 12 of batch" + word)));
        assertTrue(await(() -> {
            for (int i = chat.listView.getFirstVisiblePosition(); i <= chat.listView.getLastVisiblePosition()
                    && i < chat.messageAdapter.getCount(); i++) {
                if (sample.equals(chat.messageAdapter.getItem(i).getMessage())) {
                    return true;
                }
            }
            return false;
        }));

        // Cancel, with its word, closes the search
        assertTrue(Views.withText(records.getWindow().getDecorView(), records.getString(R.string.tm_dialog_cancel)).isShown());
        Tap.on(records.findViewById(R.id.tm_tv_cancel));
        assertTrue(records.isFinishing());
    }

    @Test
    public void findsAMessageByAPriceWithADollarSign() throws Exception {
        BuyerSession.signIn();
        ChatJobs.imLogin();
        final String word = Long.toString(System.currentTimeMillis(), 36);
        final String quote = "Unit price US$12 for lot" + word;
        ImPeer supplier = new ImPeer("supplier1", "pass1");
        try {
            assertNotNull(supplier.await("LoginRsp"));
            supplier.sendText("u1001", quote);
            assertTrue(await(() -> stored(quote)));
        } finally {
            supplier.close();
        }

        Intent search = new Intent(RuntimeEnvironment.getApplication(), RecordSearchActivity.class).putExtra("chatId", "u2001");
        RecordSearchActivity records = screens.open(RecordSearchActivity.class, search);
        TMSearchAndDelView searchView = (TMSearchAndDelView) records.findViewById(R.id.tm_title_serach);
        // the text is searched as typed: "$" is a dollar sign, not a pattern's end
        searchView.getEditText().setText("US$12 for lot" + word);
        searchView.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = (ListView) records.findViewById(R.id.list_view);
        assertEquals(1, results.getAdapter().getCount());
        assertEquals(quote, ((RecordSearchInfoVm) results.getAdapter().getItem(0)).getPersonMessage().getMsg());
    }
}
