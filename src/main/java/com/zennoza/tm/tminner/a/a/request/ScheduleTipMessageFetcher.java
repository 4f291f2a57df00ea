/*
 * Fetches schedule tip messages in pages of up to 200, newest first, within one time window cached
 * under the fixed key "scheduleTip". The first fetch builds the window from the timestamp stored
 * under code 10104, or from one week back, up to the current NTP time. Later fetches reuse that
 * window until updateBeforeTimestamp moves its upper end or clearCache drops it. All cache access
 * is synchronized on the map.
 */
package com.zennoza.tm.tminner.a.a.request;

import android.content.Context;
import android.content.SharedPreferences;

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

/**
 * <p/>
 * 功能：拉取排班消息
 */
public class ScheduleTipMessageFetcher extends BaseHandler<String, Void> {
    private final AppLogger logger = new AppLogger(ScheduleTipMessageFetcher.class.getSimpleName());
    /**
     * 7 × 24 × 3600 × 1000 = 604,800,000 ms.
     */
    public static final long WEEK_MILLIS = 7 * 24 * 3600 * 1000L;

    /**
     * Only ever holds the single "scheduleTip" entry.
     */
    private Map<String, FetchData> fetchDataCache = new HashMap<>();

    private void fetchScheduleTipMessages() {
        try {

            Messages.FetchScheduleTipMessageReq.Builder builder = Messages.FetchScheduleTipMessageReq.newBuilder();
            // NTP time is raised to the saved "beforeTime" limit when it is lower; for example,
            // NTP 2,000 with a limit of 2,500 gives 2,500.
            long nowTs = NtpSyncManager.getNtpTime();
            SharedPreferences pref = MTSDKCore.getDefault().getAppContext().getSharedPreferences("loginuser", Context.MODE_PRIVATE);
            Long beforeTimeLimit = pref.getLong("beforeTime", 0);
            if (nowTs < beforeTimeLimit) {
                nowTs = beforeTimeLimit;
            }
            FetchData fetchData;
            // Every caller shares this one key, so there is a single window whatever argument
            // handle receives.
            String userId = "scheduleTip";
            synchronized (fetchDataCache) {
                fetchData = fetchDataCache.get(userId);
            }
            if (StringUtils2.isEmpty(fetchData)) {
                fetchData = new FetchData(0L, 0L);
                long latestGetedTimestamp = getLastTimestampService().getDataTimestamp(getSelfUserId(), userId, 10104L);
                // With no stored timestamp the lower bound is now minus one week; for example, now
                // 700,000,000 gives 95,200,000.
                fetchData.setAfterTimestamp(StringUtils2.isEmpty(latestGetedTimestamp) ? nowTs - WEEK_MILLIS : latestGetedTimestamp);
                fetchData.setBeforeTimestamp(nowTs);

                synchronized (fetchDataCache) {
                    fetchDataCache.put(userId, fetchData);
                }
            }

            logger.debugMessage("req ：" + userId + "  afterts:" + fetchData.getAfterTimestamp() + " beforets:" + fetchData.getBeforeTimestamp());

            // No account or user id is set; only the count, the window and the order are sent.
            builder.setCount(200);
            builder.setAfterTimestamp(fetchData.getAfterTimestamp());
            builder.setBeforeTimestamp(fetchData.getBeforeTimestamp());
            builder.setOrder(Messages.Order.DESC);

            sendRequest(MessageType3.REQ_FETCH_MESSAGE_SCHEDULE_TIP.getValue(), builder.build());

        } catch (Exception e) {
            logger.errorMessage("fetch_request " + e);
        }

    }

    @Override
    public Void handle(String param) {
        // The argument is ignored; only the shared window matters.
        fetchScheduleTipMessages();
        return super.handle(param);
    }

    public void clearCache() {
        synchronized (fetchDataCache) {
            fetchDataCache.clear();
        }
    }

    /**
     * 更新截止消息时间
     *
     * @param beforeTimestamp
     */
    public void updateBeforeTimestamp(long beforeTimestamp) {
        // Uses the same fixed key as the fetch, so an update takes effect only after a fetch has
        // cached the window.
        String userId = "scheduleTip";
        logger.debugMessage("set fetch before timestamp " + userId + " ts:" + beforeTimestamp);
        synchronized (fetchDataCache) {
            FetchData fetchData = fetchDataCache.get(userId);
            if (StringUtils2.isEmpty(fetchData)) {
                logger.warnMessage("can't found Key  " + userId + " for update ts ");
                return;
            }

            fetchData.setBeforeTimestamp(beforeTimestamp);
            fetchDataCache.put(userId, fetchData);
        }
    }
}
