/*
 * Requests up to 200 messages, newest first, either for one group (a non-blank group id) or for
 * personal chats (a blank or null id). Each conversation key gets its own cached time window. A
 * window is built on first use: it starts at the stored last-sync timestamp, or one week before
 * now, and ends at the later of NTP time and the saved "beforeTime". updateBeforeTimestamp moves a
 * window's upper bound, and clearCache drops every window so the next request rebuilds it. Errors
 * are logged and swallowed.
 */
package com.zennoza.tm.tminner.a.a.request;

import android.content.Context;

import com.zennoza.tm.tminner.android.pojo.req.FetchData;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.util2.NtpSyncManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.HashMap;
import java.util.Map;

public class FetchMessagesRequest extends BaseHandler<String, Void> {

    public static final long ONE_WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000L;


    private final AppLogger logger = new AppLogger(FetchMessagesRequest.class.getSimpleName());

    private static final String DEFAULT_KEY = "fetchmessageKey";

    /**
     * Maps a group id, or DEFAULT_KEY for personal chats, to its fetch window. Every access locks
     * on the map itself.
     */
    private Map<String, FetchData> fetchDataMap = new HashMap<>();

    private int pendingCount = 0;

    private void fetchMessages(String groupId) {
        try {
            Messages.FetchMessageReq.Builder builder = Messages.FetchMessageReq.newBuilder();
            // A null or empty id becomes an empty string, so the log line and the isBlank test
            // below see a non-null value. Such ids take the personal path.
            if (StringUtils2.isEmpty(groupId)) {
                groupId = new String("");
            }

            long now = NtpSyncManager.getNtpTime();
            long curTime = MTSDKCore.getDefault().getAppContext().getSharedPreferences("loginuser", Context.MODE_PRIVATE).getLong("beforeTime", 0);
            if (now < curTime) {
                now = curTime;
            }
            // The group branch is chosen only when StringUtils2.isBlank rejects the id.
            // updateBeforeTimestamp applies the same test to pick its key, so both methods address
            // the same entry.
            boolean isGroup = !StringUtils2.isBlank(groupId);
            String key = isGroup ? groupId : DEFAULT_KEY;

            builder.setType(isGroup ? Messages.RecentContactType.GROUP : Messages.RecentContactType.PERSON);
            if (isGroup) {
                builder.setGroupId(groupId);
            }

            FetchData fetchData;
            synchronized (fetchDataMap) {
                fetchData = fetchDataMap.get(key);
            }
            // Only a missing window is rebuilt. An existing one keeps its bounds, including an
            // upper bound moved by updateBeforeTimestamp, until clearCache removes it.
            if (StringUtils2.isEmpty(fetchData)) {
                fetchData = new FetchData(0, 0);
                if (!isGroup) {
                    // Personal chats look up the stored timestamp with the user's own id twice and
                    // the constant 10100. Groups, below, use the group id and 10101.
                    long afterTimestamp = getLastTimestampService().getDataTimestamp(getSelfUserId(), getSelfUserId(), 10100L);
                    // With no stored timestamp (0), the window starts one week before now. For
                    // example, now 1,000,000,000,000 gives 999,395,200,000.
                    fetchData.setAfterTimestamp(afterTimestamp == 0 ? now - ONE_WEEK_MILLIS : afterTimestamp);
                } else {
                    long afterTimestamp = getLastTimestampService().getDataTimestamp(getSelfUserId(), groupId, 10101L);
                    fetchData.setAfterTimestamp(afterTimestamp == 0 ? now - ONE_WEEK_MILLIS : afterTimestamp);
                }
                fetchData.setBeforeTimestamp(now);
                synchronized (fetchDataMap) {
                    fetchDataMap.put(key, fetchData);
                }
            }

            logger.debugMessage("req ： " + groupId + " afterts:" + fetchData.getAfterTimestamp() + " beforets:" + fetchData.getBeforeTimestamp());
            builder.setReqId(0);
            builder.setCount(200);
            builder.setAfterTimestamp(fetchData.getAfterTimestamp());
            //before update by receive message
            builder.setBeforeTimestamp(fetchData.getBeforeTimestamp());

            builder.setOrder(Messages.Order.DESC);
            sendRequest(MessageType3.REQ_FETCHMESSAGES.getValue(), builder.build());
        } catch (Exception e) {
            logger.errorMessage("fetch_request " + e);
        }
    }

    @Override
    public Void handle(String value) {
        fetchMessages(value);
        return super.handle(value);
    }

    public void clearCache() {
        synchronized (fetchDataMap) {
            fetchDataMap.clear();
        }
    }

    /**
     * Uses the same blank-id-to-DEFAULT_KEY rule as fetchMessages. If that key has no window yet,
     * only a warning is logged and nothing is created.
     */
    public void updateBeforeTimestamp(String groupId, long ts) {
        String key = StringUtils2.isBlank(groupId) ? DEFAULT_KEY : groupId;
        logger.debugMessage("set fetch before timestamp " + key + " ts:" + ts);
        synchronized (fetchDataMap) {
            FetchData fetchData = fetchDataMap.get(key);
            if (StringUtils2.isEmpty(fetchData)) {
                logger.warnMessage("can't found Key" + key + " for update ts ");
                return;
            }
            fetchData.setBeforeTimestamp(ts);
            fetchDataMap.put(key, fetchData);
        }
    }
}
