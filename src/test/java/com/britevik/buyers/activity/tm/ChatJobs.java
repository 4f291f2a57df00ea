package com.britevik.buyers.activity.tm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.britevik.tm.PelmeLixManager;
import com.zennoza.tm.tminner.android.pojo.sdkbean.account.UserInfoModel;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;

import static com.tm.support.mic.tmsupmicsdk.ChatUiTest.await;
import static org.junit.Assert.assertTrue;

/** What the chat jobs' tests share: the buyer's IM login on the SDK the app's start started, the first list in a view. */
final class ChatJobs {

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

    /** The first ListView in view. */
    static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
