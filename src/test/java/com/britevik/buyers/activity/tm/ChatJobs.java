package com.britevik.buyers.activity.tm;

import android.os.Looper;

import com.britevik.tm.PelmeLixManager;
import com.tm.support.mic.tmsupmicsdk.activity.ChatListActivity;
import com.zennoza.tm.tminner.android.pojo.sdkbean.account.UserInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;

import java.util.concurrent.Callable;

import greendao.gen.PersonMessage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the chat jobs' tests share: the buyer's IM login on the SDK the app's start started, a wait, and what a chat
 * shows and stores.
 */
final class ChatJobs {

    /**
     * Waits up to 15 s, running what the SDK posts to the main thread meanwhile; the main looper's
     * clock moves on with the wait (the message list shows a new message 500 ms after it arrives).
     */
    static boolean await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    static boolean shown(ChatListActivity chat, String text) {
        for (int i = 0; i < chat.messageAdapter.getCount(); i++) {
            MessageInfo m = chat.messageAdapter.getItem(i);
            if (m != null && text.equals(m.getMessage())) {
                return true;
            }
        }
        return false;
    }

    static boolean stored(String text) {
        for (PersonMessage m : DBHelper.getDefault().getPersonMessagService().getMessages("u1001", "u2001", 100)) {
            if (text.equals(m.getMsg())) {
                return true;
            }
        }
        return false;
    }

    static boolean storedAsSent(String text) {
        for (PersonMessage m : DBHelper.getDefault().getPersonMessagService().getMessages("u1001", "u2001", 50)) {
            if (text.equals(m.getMsg()) && Boolean.TRUE.equals(m.getSendStatus())) {
                return true;
            }
        }
        return false;
    }

    /** The IM login the app's sign-in makes (CredentialLoginMapper), as buyer1, until the login's fetch is over. */
    static void imLogin() throws Exception {
        assertTrue(await(() -> MTCoreService.getService() != null
                && MTCoreService.getService().getTcpService().isConnected()));
        UserInfoModel before = MTCoreData.getDefault().getSelfInfo();
        if (before == null || before.getAccount() == null || !"u1001".equals(before.getAccount().getUserId())
                || MTDtManager.getDefault().getLoginStatus() != 2) {
            PelmeLixManager.INSTANCE.login("buyer1", "pass1");
        }
        assertTrue(await(() -> {
            UserInfoModel self = MTCoreData.getDefault().getSelfInfo();
            return self != null && self.getAccount() != null && "u1001".equals(self.getAccount().getUserId())
                    && MTCoreService.isReconnectSuccess() && MTDtManager.getDefault().getLoginStatus() == 2;
        }));
    }
}
