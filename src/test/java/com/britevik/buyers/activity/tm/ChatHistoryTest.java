package com.britevik.buyers.activity.tm;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.tm.support.mic.tmsupmicsdk.activity.ChatListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.im.ImPeer;

import static com.britevik.buyers.activity.tm.ChatJobs.await;
import static com.britevik.buyers.activity.tm.ChatJobs.shown;
import static com.britevik.buyers.activity.tm.ChatJobs.stored;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat history, its scroll back: the chat opened from the message centre shows the last page of
 * its messages; dragging the list down to its top brings the earlier ones in above them. Against the IM server
 * replacement. (The record search is RecordSearchTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryTest {

    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        screens.closeAll();
    }

    /** Drags the list down by 250 px, as a finger does. */
    private static void dragDown(View list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 30, 0));
        for (int y = 55; y <= 280; y += 25) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 280, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    @Test
    public void draggingTheChatToItsTopShowsEarlierMessages() throws Exception {
        BuyerSession.signIn();
        ChatJobs.imLogin();
        // words of this run only: the IM core's store keeps the messages of earlier tests
        final String word = Long.toString(System.currentTimeMillis(), 36);
        ImPeer supplier = new ImPeer("supplier1", "pass1");
        try {
            assertNotNull(supplier.await("LoginRsp"));
            for (int i = 1; i <= 25; i++) {
                supplier.sendText("u1001", "history " + i + " of " + word);
                Thread.sleep(3); // each its own time, as typed
            }
            assertTrue(await(() -> stored("history 25 of " + word)));
        } finally {
            supplier.close();
        }

        // the buyer's finger is on the screen (a device in touch mode), so the chat opens at its last message
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        final ChatListActivity chat = ChatFromListTest.openChatFromList(screens, "u2001");
        assertTrue(await(() -> shown(chat, "history 25 of " + word)));
        assertFalse(shown(chat, "history 1 of " + word));
        for (int i = 0; i < 12 && !shown(chat, "history 1 of " + word); i++) {
            dragDown(chat.listView);
        }
        assertTrue(await(() -> shown(chat, "history 1 of " + word)));
    }
}
