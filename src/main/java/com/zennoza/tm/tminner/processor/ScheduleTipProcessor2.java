/*
 * Handles one page of a schedule-tip fetch. When the page has messages, the last message's
 * timestamp becomes the paging cursor. If the server reports more pages, the cursor is stored on
 * the fetcher and another fetch is dispatched before this page's tips are converted and cached.
 * Once a page reports no more data, message 1020 is posted, so paging runs by repeated dispatch
 * until hasMore is false.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.a.a.request.ScheduleTipMessageFetcher;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.schedule.ScheduleTipMsg;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.LastTimestamp;

/**
 * Tip日程通知
 */
public class ScheduleTipProcessor2 extends BaseHandler {
    private final AppLogger logger = new AppLogger(ScheduleTipProcessor2.class.getSimpleName());

    /**
     * 保存日程提醒的最新时间戳
     */
    private void saveScheduleTipTimestamp(long timestamp) {
        try {
            LastTimestamp lastTimestamp = new LastTimestamp();
            lastTimestamp.setContactId("scheduleTip");
            lastTimestamp.setTimestamp(timestamp);
            lastTimestamp.setUserId(this.getSelfUserId());
            lastTimestamp.setType(10104L);
            this.getLastTimestampService().addOrUpdate(lastTimestamp);
        } catch (Throwable e) {
            e.printStackTrace();
            logger.logThrowable(e);
        }
    }


    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {

        boolean modified = false;
        try {
            Messages.FetchScheduleTipMessageRsp rsp = Messages.FetchScheduleTipMessageRsp.parseFrom(protocol.getBody());
            this.logHead(protocol.getHead(), rsp);
            // Read once and reused by both the cursor check and the completion check below.
            Boolean hasMore = rsp.getHasMore();
            if (rsp.getMessageCount() > 0) {
                // The last entry in the page gives the cursor; a page holding timestamps 300, 200,
                // 100 in that order yields 100.
                long beforeTimestamp = rsp.getMessage(rsp.getMessageCount() - 1).getTimestamp();
                //更新环境的before时间戳
                if (hasMore) {
                    ScheduleTipMessageFetcher fetcher = ((ScheduleTipMessageFetcher) MessageType3.REQ_FETCH_MESSAGE_SCHEDULE_TIP.getHandler());
                    // The cursor is updated before the next fetch is dispatched, so the follow-up
                    // request starts from this page's last timestamp.
                    fetcher.updateBeforeTimestamp(beforeTimestamp);
                }

                if (rsp.getHasMore()) {
                    BaseHandler handler = (BaseHandler) MessageType3.guard(MessageType3.REQ_FETCH_MESSAGE_SCHEDULE_TIP).getHandler();
                    // Another fetch is queued before this page's tips are cached.
                    CmdWorker.dispatchToHandler(handler, "");
                }
                for (Messages.ScheduleTipMessage message : rsp.getMessageList()) {
                    ScheduleTipMsg scheduleTipMsg = new ScheduleTipMsg();
                    MessageConverter.fillScheduleTipMsg(scheduleTipMsg, message);
                    // Every tip in the page is converted and stored in the MTDtManager cache.
                    MTDtManager.getDefault().putScheduleTipInfos(scheduleTipMsg);
                }
            }

            // The completion message is posted only on the final page, including a final page with
            // no messages. A page with no messages but hasMore set neither fetches again nor posts
            // the message.
            if (!hasMore) {
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1020)));
            }

        } catch (Exception e) {
            e.printStackTrace();
            logger.logThrowable(e);

        } finally {
        }
    }
}
