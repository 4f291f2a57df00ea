package com.zennoza.tm.tminner.core.task.messageload;

import com.prirator.tm.open.sdk.messages.protobuf.Messages;
import com.zennoza.tm.tminner.android.pojo.message.ConversationFetchList;
import com.zennoza.tm.tminner.android.pojo.viewmodel.network.NetworkEvent;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.BaseHandler;

/**
 * Watches the message fetches that follow the recent contacts: friends, groups (each group id
 * until its last page) and official accounts. When all have come back, the fetch is over
 * and the login with it.
 */
public class FetchMessageMonitorTask extends BaseHandler<ConversationFetchList, Void> {

    private ConversationFetchList current;

    @Override
    public synchronized Void handle(ConversationFetchList list) {
        current = list;
        return null;
    }

    /**
     * One fetch came back; id names the group or account (empty for the friends' messages).
     */
    public synchronized void onFetchResp(Messages.RecentContactType type, String id, boolean hasMore) {
        if (current == null || hasMore) {
            return;
        }
        if (type == Messages.RecentContactType.PERSON) {
            current.friendFinished = true;
        } else if (type == Messages.RecentContactType.GROUP || type == Messages.RecentContactType.OFFICIAL_ACCOUNT) {
            // Group and official-account ids wait in one set; emptying it finishes both.
            current.removeGroup(id);
        }
        if (current.friendFinished && current.groupFinished) {
            current = null;
            MTDtManager.getDefault().setLoginStatus(MTDtManager.FETCH_SECOND_END);
            BizRxBus.getDefault().post(new NetworkEvent(NetworkEvent.EVENTTYPE.CONNECT_FETCH_END));
        }
    }
}
