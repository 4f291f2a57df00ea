/*
 * Fetches messages of one official account in pages of up to 200, newest first, within a time
 * window cached per account id. The first fetch for an account builds the window from the last
 * stored timestamp, or from one week back, up to the current NTP time. Later fetches reuse that
 * window until updateBeforeTimestamp moves its upper end or clearCache drops every window. All
 * cache access is synchronized on the map.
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
 * 功能：请求公众号消息 <br/>
 */
public class OfficialAccountMessageFetcher extends BaseHandler<String, Void> {
    private final AppLogger logger = new AppLogger(OfficialAccountMessageFetcher.class.getSimpleName());
    /**
     * 7 × 24 × 3600 × 1000 = 604,800,000 ms.
     */
    public static final long WEEK_MILLIS = 7 * 24 * 3600 * 1000L;

    /**
     * Keyed by official account id, with one fetch window per account.
     */
    private Map<String, FetchData> fetchDataCache = new HashMap<>();

    private void fetchOfficialAccountMessages(String userId) {
        try {

            Messages.FetchOfficialAccountMessageReq.Builder builder = Messages.FetchOfficialAccountMessageReq.newBuilder();
            // NTP time is raised to the saved "beforeTime" limit when it is lower; for example,
            // NTP 1,000 with a limit of 1,500 gives 1,500.
            long nowTs = NtpSyncManager.getNtpTime();
            SharedPreferences pref = MTSDKCore.getDefault().getAppContext().getSharedPreferences("loginuser", Context.MODE_PRIVATE);
            Long beforeTimeLimit = pref.getLong("beforeTime", 0);
            if (nowTs < beforeTimeLimit) {
                nowTs = beforeTimeLimit;
            }
            FetchData fetchData;
            synchronized (fetchDataCache) {
                fetchData = fetchDataCache.get(userId);
            }
            // A cached window is sent unchanged; only the first call for an account computes one.
            if (StringUtils2.isEmpty(fetchData)) {
                fetchData = new FetchData(0L, 0L);
                long latestGetedTimestamp = getLastTimestampService().getDataTimestamp(getSelfUserId(), userId, 10102L);
                // When StringUtils2 reports no stored timestamp, the lower bound is one week
                // before now; for example, now 1,000,000,000 gives 395,200,000. The upper bound is
                // now.
                fetchData.setAfterTimestamp(StringUtils2.isEmpty(latestGetedTimestamp) ? nowTs - WEEK_MILLIS : latestGetedTimestamp);
                fetchData.setBeforeTimestamp(nowTs);

                synchronized (fetchDataCache) {
                    fetchDataCache.put(userId, fetchData);
                }
            }

            logger.debugMessage("req ： " + userId + " afterts:" + fetchData.getAfterTimestamp() + " beforets:" + fetchData.getBeforeTimestamp());

            builder.setOfficialAccountId(userId);
            builder.setCount(200);
            builder.setAfterTimestamp(fetchData.getAfterTimestamp());
            builder.setBeforeTimestamp(fetchData.getBeforeTimestamp());
            builder.setOrder(Messages.Order.DESC);

            sendRequest(MessageType3.REQ_FETCH_OFFICIAL_ACCOUNT.getValue(), builder.build());

        } catch (Exception e) {
            // Failures are only logged as errors; no retry or notice follows.
            logger.errorMessage("fetch_request " + e);
        }

    }

    @Override
    public Void handle(String param) {
        fetchOfficialAccountMessages(param);
        return super.handle(param);
    }

    /**
     * After clearing, the next fetch for each account rebuilds its window from stored timestamps.
     */
    public void clearCache() {
        synchronized (fetchDataCache) {
            fetchDataCache.clear();
        }
    }

    /**
     * 更新截止消息时间
     *
     * @param userId
     * @param beforeTimestamp
     */
    public void updateBeforeTimestamp(String userId, long beforeTimestamp) {
        logger.debugMessage("set fetch before timestamp " + userId + " ts:" + beforeTimestamp);
        synchronized (fetchDataCache) {
            FetchData fetchData = fetchDataCache.get(userId);
            if (StringUtils2.isEmpty(fetchData)) {
                logger.warnMessage("can't found Key" + userId + " for update ts ");
                return;
            }

            fetchData.setBeforeTimestamp(beforeTimestamp);
            fetchDataCache.put(userId, fetchData);
        }
    }

}
