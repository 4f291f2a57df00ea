/*
 * Checks the message centre's search screen against the IM server replacement. The first test
 * makes sure supplier u2002 is a conversation partner, opens the centre and then the search screen
 * from the intent the box starts. It exercises the clear button, waits for a single result, picks
 * it and checks the chat intent, and finally checks Cancel. The second test checks only that the
 * search field cuts a long pasted name.
 */
package com.britevik.buyers.activity.tm;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.tm.activity.TMMessageActivity;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Tap;
import com.britevik.buyers.testing.Views;
import com.tm.support.mic.tmsupmicsdk.activity.ChatListActivity;
import com.tm.support.mic.tmsupmicsdk.activity.LocalSearchConversionActivity;

import com.zennoza.tm.tminner.mtcore.MTCoreData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.britevik.buyers.activity.tm.ChatJobs.await;
import stubs.server.im.ImPeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contact search: the message centre's search box (its word shown) finds the buyer's chat partners
 * by name and opens the chat with the one chosen; its clear button empties the field and Cancel closes it; against
 * the IM server replacement's friends.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactSearchTest {

    /**
     * Screens opened through this helper are all closed after each test.
     */
    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        screens.closeAll();
    }

    @Test
    public void theSearchBoxFindsAContactByNameAndOpensTheChat() throws Exception {
        BuyerSession.signIn();
        ChatJobs.imLogin();
        ImPeer supplier = new ImPeer("supplier2", "pass2");
        assertNotNull(supplier.await("LoginRsp"));
        supplier.sendText("u1001", "New catalogue");
        supplier.close();
        // The conversation with u2002 must be in the core's list before the centre opens,
        // otherwise the search would have no partner to find.
        assertTrue(await(() -> MTCoreData.getDefault().getConversionList().stream().anyMatch(c -> "u2002".equals(c.getRecentId()))));
        TMMessageActivity centre = ConversationListTest.openMessageCentre(screens);
        // the search box shows its word
        View box = centre.findViewById(R.id.search_view);
        assertTrue(Views.withText(box, centre.getString(R.string.tm_search_hint)).isShown());
        Tap.on(box);
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(LocalSearchConversionActivity.class.getName(), next.getComponent().getClassName());
        LocalSearchConversionActivity search = screens.open(LocalSearchConversionActivity.class, next);
        EditText field = search.findViewById(R.id.et_search_input);
        // With an empty field the clear button stays hidden; typing shows it and clearing hides it
        // again.
        assertFalse(search.findViewById(R.id.iv_clear).isShown());
        // a word typed, then cleared with the box's clear button
        field.setText("catalogue");
        Tap.on(search.findViewById(R.id.iv_clear));
        assertEquals("", field.getText().toString());
        assertFalse(search.findViewById(R.id.iv_clear).isShown());
        // Results come in asynchronously, so the wait polls until the adapter holds exactly one
        // entry, the chat partner this word matches.
        field.setText("two");
        final ListView results = search.findViewById(R.id.list_view);
        assertTrue(await(() -> results.getAdapter().getCount() == 1));
        // Clicking with a null view and id 0 at position 0 is enough to reach the list's item
        // listener, which starts the chat.
        results.performItemClick(null, 0, 0);
        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals(ChatListActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u2002", chat.getStringExtra("chat_id_key"));
        // Cancel, with its word, closes the search
        assertTrue(Views.withText(search.getWindow().getDecorView(), search.getString(R.string.tm_dialog_cancel)).isShown());
        Tap.on(search.findViewById(R.id.cancel_query));
        assertTrue(search.isFinishing());
    }

    @Test
    public void aNamePastedPastTheBoxsWidthKeepsItsFirstThirtyLetters() throws Exception {
        BuyerSession.signIn();
        ChatJobs.imLogin();
        TMMessageActivity centre = ConversationListTest.openMessageCentre(screens);
        Tap.on(centre.findViewById(R.id.search_view));
        LocalSearchConversionActivity search = screens.open(LocalSearchConversionActivity.class, shadowOf(centre).getNextStartedActivity());
        EditText field = search.findViewById(R.id.et_search_input);
        // setText runs the field's input filters, so the 40-character name comes back as its first
        // 30 characters, ending in "Compa".
        field.setText("Shenzhen Bright Lighting Company Limited");
        assertEquals("Shenzhen Bright Lighting Compa", field.getText().toString());
    }
}
