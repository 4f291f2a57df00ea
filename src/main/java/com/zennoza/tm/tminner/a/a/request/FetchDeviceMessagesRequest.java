/*
 * Requests up to 200 of the user's own-device messages, newest first, within a time window cached
 * in memory under one fixed key. The first call builds the window from the stored last-sync
 * timestamp, or one week back, up to the current time, and later calls reuse it unchanged.
 * updateBeforeTimestamp moves the window's upper end, and clearCache makes the next call rebuild
 * it. Failures are only logged.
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

//拉取设备信息消息
public class FetchDeviceMessagesRequest extends BaseHandler<String, Void> {

    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms; the 1000L operand makes the final product a long.
     */
    public static final long ONE_WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000L;

    private final AppLogger logger = new AppLogger(FetchDeviceMessagesRequest.class.getSimpleName());


    private static final String DEVICE_KEY = "fetchdevicemessageKey";

    /**
     * Holds at most one entry, under DEVICE_KEY. clearCache and updateBeforeTimestamp use the map
     * itself as their lock.
     */
    private Map<String, FetchData> fetchDataMap = new HashMap<>();


    private void fetchDeviceMessages() {
        try {
            Messages.FetchMessageReq.Builder builder = Messages.FetchMessageReq.newBuilder();


            // The upper bound is the later of the NTP time and the "beforeTime" saved in the
            // "loginuser" preferences, which defaults to 0. For example, NTP 1,000 and saved 1,500
            // give 1,500.
            long now = NtpSyncManager.getNtpTime();
            long curTime = MTSDKCore.getDefault().getAppContext().getSharedPreferences("loginuser", Context.MODE_PRIVATE).getLong("beforeTime", 0);
            if (now < curTime) {
                now = curTime;
            }

            FetchData fetchData;
            logger.errorMessage("fetch_request1" + now);
            fetchData = fetchDataMap.get(DEVICE_KEY);
            if (StringUtils2.isEmpty(fetchData)) {
                fetchData = new FetchData(0, 0);
                // The lookup passes the user's own id for both id arguments, together with the
                // constant 10105.
                long afterTimestamp = getLastTimestampService().getDataTimestamp(getSelfUserId(), getSelfUserId(), 10105L);
                logger.errorMessage("fetch_request2" + afterTimestamp);
                // If StringUtils2.isEmpty reports the stored value empty, the window starts one
                // week before the upper bound. For example, now 2,000,000,000 gives 1,395,200,000.
                fetchData.setAfterTimestamp(StringUtils2.isEmpty(afterTimestamp) ? now - ONE_WEEK_MILLIS : afterTimestamp);
                fetchData.setBeforeTimestamp(now);
                fetchDataMap.put(DEVICE_KEY, fetchData);
            } else {
                logger.errorMessage("fetch_request3" + fetchData.getBeforeTimestamp() + "---" + fetchData.getAfterTimestamp());

            }


            // Request id 0, at most 200 messages, DESC order, bounded by the cached window's two
            // timestamps.
            builder.setReqId(0);
            builder.setCount(200);
            builder.setType(Messages.RecentContactType.MY_DEVICE);
            builder.setAfterTimestamp(fetchData.getAfterTimestamp());
            builder.setBeforeTimestamp(fetchData.getBeforeTimestamp());

            builder.setOrder(Messages.Order.DESC);
            sendRequest(MessageType3.REQ_FETCH_DEVICE_MESSAGES.getValue(), builder.build());
        } catch (Exception e) {
            logger.errorMessage("fetch_request " + e);
        }
    }

    @Override
    public Void handle(String value) {
        fetchDeviceMessages();
        return super.handle(value);
    }

    public void clearCache() {
        synchronized (fetchDataMap) {
            fetchDataMap.clear();
        }
    }

    /**
     * Moves the cached window's upper bound to ts for the next fetch. If no window exists yet, for
     * example right after clearCache, it only logs a warning and creates nothing.
     */
    public void updateBeforeTimestamp(long ts) {
        logger.debugMessage("set fetch before timestamp " + DEVICE_KEY + " ts:" + ts);
        synchronized (fetchDataMap) {
            FetchData fetchData = fetchDataMap.get(DEVICE_KEY);
            if (StringUtils2.isEmpty(fetchData)) {
                logger.warnMessage("can't found Key" + DEVICE_KEY + " for update ts ");
                return;
            }
            fetchData.setBeforeTimestamp(ts);
            fetchDataMap.put(DEVICE_KEY, fetchData);
        }
    }
}
