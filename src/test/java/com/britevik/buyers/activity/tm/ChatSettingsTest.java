package com.britevik.buyers.activity.tm;

import android.content.Intent;
import android.widget.CheckBox;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.tm.setting.TMChatSettingActivity;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.tm.support.mic.tmsupmicsdk.activity.ChatListActivity;
import com.tm.support.mic.tmsupmicsdk.activity.RecordSearchActivity;
import com.zennoza.tm.tminner.mtcore.MTCoreData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import greendao.gen.Friend;
import stubs.server.im.ImPeer;

import static com.britevik.buyers.activity.tm.ChatJobs.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 8 of the chat UI: the settings of the chat with a supplier, opened from the chat's title
 * bar: muting the contact is kept by the IM server replacement and the core, and the record
 * search opens for this chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingsTest {

    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        screens.closeAll();
    }

    private static boolean muted(String friendUid, boolean on) {
        Friend friend = MTCoreData.getDefault().getFriendByFriendUid("u1001", friendUid);
        return friend != null && Boolean.valueOf(on).equals(friend.getNoDisturb() != null && friend.getNoDisturb());
    }

    @Test
    public void theChatSettingsMuteTheContactAndSearchItsRecords() throws Exception {
        BuyerSession.signIn();
        ChatJobs.imLogin();
        ImPeer supplier = new ImPeer("supplier1", "pass1");
        assertNotNull(supplier.await("LoginRsp"));
        supplier.sendText("u1001", "Any questions?");
        supplier.close();
        ChatListActivity chat = ChatFromListTest.openChatFromList(screens, "u2001");
        chat.actionBar.rightText.performClick();
        ShadowActivity.IntentForResult next = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(TMChatSettingActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("u2001", next.intent.getStringExtra("friend_user_id"));
        assertEquals(106, next.requestCode);

        TMChatSettingActivity settings = screens.open(TMChatSettingActivity.class, next.intent);
        CheckBox mute = settings.findViewById(R.id.msg_notify);
        assertTrue(mute.isShown() && mute.isEnabled());
        assertFalse(mute.isChecked());
        mute.performClick();
        assertTrue(await(() -> muted("u2001", true)));
        mute.performClick();
        assertTrue(await(() -> muted("u2001", false)));
        assertFalse(mute.isChecked());

        settings.findViewById(R.id.search_chat_record).performClick();
        Intent search = shadowOf(settings).getNextStartedActivity();
        assertEquals(RecordSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("u2001", search.getStringExtra("chatId"));
    }
}
