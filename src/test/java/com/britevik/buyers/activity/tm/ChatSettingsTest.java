/*
 * Drives one long scenario through the settings screen of the chat with supplier u2004. A peer
 * logs in and sends a message so that the conversation exists, the chat is opened, and the
 * settings intent that its title-bar button starts is captured and then opened by hand. Each
 * control is then clicked in turn. The steps depend on their order: the mute box is checked again
 * after blacklisting, and leaving the blacklist needs the contact to be blacklisted first. Every
 * dialog check reads Robolectric's latest dialog, so each prompt has to be checked straight after
 * the click that shows it.
 */
package com.britevik.buyers.activity.tm;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.tm.setting.TMChatSettingActivity;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Views;
import com.tm.support.mic.tmsupmicsdk.activity.ChatListActivity;
import com.tm.support.mic.tmsupmicsdk.activity.ChatSettingActivity;
import com.tm.support.mic.tmsupmicsdk.activity.RecordSearchActivity;
import com.zennoza.tm.tminner.mtcore.MTCoreData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import greendao.gen.Friend;
import stubs.server.im.ImPeer;

import static com.britevik.buyers.activity.tm.ChatJobs.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat settings and their dialogs: the settings of the chat with a supplier, opened
 * from the chat's title bar: muting the contact is kept by the IM server replacement and the core, the record
 * search opens for this chat, each row shows its word, and the offline, delete, blacklist and leave-the-blacklist
 * prompts show their text and buttons and do what each button says. The supplier is one no other test needs as a friend.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingsTest {

    /**
     * Holds the screens each test opens, so that close() can shut all of them after every test.
     */
    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        screens.closeAll();
    }

    /**
     * True only when the core has a friend record for this uid under u1001 and its no-disturb
     * flag, with null read as false, equals on. A null flag gives true for on=false and false for
     * on=true; a missing record gives false for both.
     */
    private static boolean muted(String friendUid, boolean on) {
        Friend friend = MTCoreData.getDefault().getFriendByFriendUid("u1001", friendUid);
        return friend != null && Boolean.valueOf(on).equals(friend.getNoDisturb() != null && friend.getNoDisturb());
    }

    /** The prompt shown: its text and its two buttons' texts. */
    private static Dialog prompt(ChatSettingActivity settings, int text) {
        // Reads the most recent dialog, so it must run right after the click that opens the
        // prompt. It fails unless the dialog is showing with the given message and with the Cancel
        // and Confirm labels, and it returns the dialog so the caller can press one of its
        // buttons.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(settings.getString(text), ((TextView) dialog.findViewById(R.id.tm_common_dialog_content_msg)).getText().toString());
        assertEquals(settings.getString(R.string.tm_dialog_cancel_chinese), ((Button) dialog.findViewById(R.id.common_dialog_btn_cancel)).getText().toString());
        assertEquals(settings.getString(R.string.tm_dialog_confirm_chinese), ((Button) dialog.findViewById(R.id.common_dialog_btn_confirm)).getText().toString());
        return dialog;
    }

    @Test
    public void theChatSettingsMuteSearchDeleteAndBlacklistTheContact() throws Exception {
        BuyerSession.signIn();
        ChatJobs.imLogin();
        ImPeer supplier = new ImPeer("supplier4", "pass4");
        assertNotNull(supplier.await("LoginRsp"));
        supplier.sendText("u1001", "Any questions?");
        // The peer is closed as soon as its message is sent; nothing later in the test uses it.
        supplier.close();
        ChatListActivity chat = ChatFromListTest.openChatFromList(screens, "u2004");
        chat.actionBar.rightText.performClick();
        // Robolectric only records the intent started for a result; nothing launches it, so the
        // settings screen is opened by hand from that intent below.
        ShadowActivity.IntentForResult next = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(TMChatSettingActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("u2004", next.intent.getStringExtra("friend_user_id"));
        assertEquals(106, next.requestCode);

        TMChatSettingActivity settings = screens.open(TMChatSettingActivity.class, next.intent);
        // All four rows must be found by their label and be on screen.
        for (int word : new int[] {R.string.tm_setting_no_disturb, R.string.tm_setting_blacklist,
                R.string.tm_setting_search_record, R.string.tm_setting_delete_friend}) {
            assertTrue(Views.withText(settings.getWindow().getDecorView(), settings.getString(word)).isShown());
        }
        CheckBox mute = settings.findViewById(R.id.msg_notify);
        assertTrue(mute.isShown() && mute.isEnabled());
        assertFalse(mute.isChecked());
        // Each click flips the box at once, but the waits poll the core's friend record, which
        // follows the click asynchronously; each wait allows up to 15 s.
        mute.performClick();
        assertTrue(await(() -> muted("u2004", true)));
        mute.performClick();
        assertTrue(await(() -> muted("u2004", false)));
        assertFalse(mute.isChecked());

        settings.findViewById(R.id.search_chat_record).performClick();
        Intent search = shadowOf(settings).getNextStartedActivity();
        assertEquals(RecordSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("u2004", search.getStringExtra("chatId"));

        // offline, delete only tells so; its one button closes the prompt
        ConnectivityManager connectivity = (ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the delete row must show the offline notice instead of its
        // prompt. The old network info is put back straight after the click, because the notice
        // already exists by then and every later step needs the network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        settings.findViewById(R.id.delete_lin).performClick();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        Dialog offline = ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.tm_network_not_available_tip), ((TextView) offline.findViewById(R.id.tm_common_dialog_content_msg)).getText().toString());
        // The offline notice has a single button with its own id, so prompt(), which expects
        // Cancel and Confirm, cannot check it.
        Button ok = offline.findViewById(R.id.common_dialog_btn_sure);
        assertEquals(settings.getString(R.string.tm_dialog_confirm_chinese), ok.getText().toString());
        ok.performClick();
        assertFalse(offline.isShowing());

        // delete, then think again: the contact stays
        settings.findViewById(R.id.delete_lin).performClick();
        Dialog delete = prompt(settings, R.string.tm_del_friend_msg);
        delete.findViewById(R.id.common_dialog_btn_cancel).performClick();
        // Cancel must close the delete prompt without finishing the settings screen, so the
        // contact's settings stay open for the blacklist steps.
        assertFalse(delete.isShowing() || settings.isFinishing());

        // blacklist: Cancel leaves the box as it was, OK moves the contact to the blacklist (no more muting)
        CheckBox blacklist = settings.findViewById(R.id.pull_blacklist);
        blacklist.performClick();
        prompt(settings, R.string.tm_move_to_blacklist_tip).findViewById(R.id.common_dialog_btn_cancel).performClick();
        // The click has already flipped the box, so finding it unchecked shows that Cancel put it
        // back.
        assertFalse(blacklist.isChecked());
        blacklist.performClick();
        prompt(settings, R.string.tm_move_to_blacklist_tip).findViewById(R.id.common_dialog_btn_confirm).performClick();
        // Confirming must leave the box checked and hide the mute row, which is the same CheckBox
        // read earlier.
        assertTrue(await(() -> blacklist.isChecked() && !mute.isShown()));

        // leaving the blacklist deletes the contact
        blacklist.performClick();
        prompt(settings, R.string.tm_move_out_blacklist).findViewById(R.id.common_dialog_btn_confirm).performClick();
        // The friend record must still exist during this wait: a null record would throw out of
        // the condition, and await does not catch it.
        assertTrue(await(() -> "".equals(MTCoreData.getDefault().getFriendByFriendUid("u1001", "u2004").getFriendGroupId())));
        assertFalse(blacklist.isChecked());
    }
}
