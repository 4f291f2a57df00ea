/*
 * Handles one page of an official-account message fetch. onProtocol parses the response. When more
 * pages remain, it moves the request's before-timestamp to the page's last message, clears the
 * cached entry and, if login status allows, dispatches the next fetch. Each message is converted,
 * stamped with the own user id, and offered as the account's latest message unless a newer one is
 * cached. The finally block passes whatever was collected to dumpOfficialMsgs, which stores the
 * messages, acks new ones, reports the page to the fetch monitor and, after a successful last
 * page, saves the NTP time as the sync point.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.AllConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.ConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.a.a.request.OfficialAccountMessageFetcher;
import com.zennoza.tm.tminner.core.task.messageload.FetchMessageMonitorTask;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.util2.NtpSyncManager;
import com.zennoza.tm.tminner.util.MessageUtil;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.LastTimestamp;
import greendao.gen.OfficialAccountMsg;

import java.util.ArrayList;
import java.util.List;

public class OfficialAccountFetchProcessor extends ConversationProcessor {

    private final AppLogger logger = new AppLogger(OfficialAccountFetchProcessor.class.getSimpleName());

    /**
     * The stored timestamp is read once, before any insert, with type 3 for this user and account.
     * Messages later than it are acked, and messages rejected by insert as duplicates are neither
     * acked nor counted further.
     */
    private void dumpOfficialMsgs(List<OfficialAccountMsg> messages, boolean hasMore, String OfficialAccountId, boolean failed) {
        long dbTimestamp = getLastTimestampService().getDataTimestamp(getSelfUserId(),OfficialAccountId, 3L);

        List<Messages.ReceivedOfficialMsg> list = new ArrayList<Messages.ReceivedOfficialMsg>();
        for (OfficialAccountMsg officialMsg : messages) {
            // 处理消息并存入数据库
            if(!getOfficialAccountMsgService().insert(officialMsg)){
                // 插入成功才方返回正确标识
                logger.warnMessage("插入公众号离线消息时候发现重复");
                continue;
            }

            // 返回ack
            if (officialMsg.getTimestamp() > dbTimestamp) {
                // Example: with dbTimestamp 1000, a newly inserted message stamped 1200 gets an
                // ack entry, while one stamped 900 is stored but not acked.
                Messages.ReceivedOfficialMsg.Builder builder = Messages.ReceivedOfficialMsg.newBuilder();
                builder.setOfficialId(officialMsg.getOfficialAccountId());
                builder.setSendId(officialMsg.getSendId());
                list.add(builder.build());
            }


        }
        // The monitor is told on every call, even for an empty or failed page. It gets the hasMore
        // taken from the response, which stays false if parsing failed.
        logger.debugMessage("插入群离线消息"+OfficialAccountId);
        ((FetchMessageMonitorTask) MessageType3.LOCAL_FETCHMESSAGEMONITOR.getHandler()).onFetchResp(Messages.RecentContactType.OFFICIAL_ACCOUNT, OfficialAccountId, hasMore);
        // All acks for the page go out as one list through the receive handler, and only when at
        // least one new message was stored.
        if (StringUtils2.isNotNull(list) && list.size() > 0) {
            MessageType3.guard(MessageType3.REQ_OFFICIAL_MSG_RECEIVE).getHandler().handle(list);
        }
        if (!hasMore && !failed) {
            // After the last page, unless it failed, the current NTP time is saved as this
            // account's sync point.
            saveLastTimestamp(NtpSyncManager.getNtpTime(),OfficialAccountId);
        }
    }


    /**
     * The locals sit outside the try so the finally block can hand them on. A parse failure leaves
     * an empty list, an empty id, hasMore false and failed true. The early return for an empty
     * account id still runs the finally block, so dumpOfficialMsgs is called with that id and no
     * messages.
     */
    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        List<OfficialAccountMsg> messages = new ArrayList<OfficialAccountMsg>();
        String officialAccountId = "";
        Boolean hasMore = false;
        boolean failed = false;
        try {
            Messages.FetchOfficialAccountMessageRsp fetchOfficialAccountMessageRsp = Messages.FetchOfficialAccountMessageRsp.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), fetchOfficialAccountMessageRsp);
            hasMore = fetchOfficialAccountMessageRsp.getHasMore();
            officialAccountId = fetchOfficialAccountMessageRsp.getOfficialAccountId();

            if(StringUtils2.isEmpty(officialAccountId)){
                return;
            }
            // Each message that reaches setLastMsg overwrites this flag, so after the loop it
            // holds the result for the last such message. Messages skipped as older leave it
            // unchanged.
            boolean updareLastMsgEnabled=false;

            // A page with no messages does no paging, caching or notice work and goes straight to
            // the finally block.
            if (fetchOfficialAccountMessageRsp.getMessageCount() > 0) {

                // 取最后一条消息的时间戳
                Messages.OfficialAccountMessage msg = fetchOfficialAccountMessageRsp.getMessage(fetchOfficialAccountMessageRsp.getMessageCount() - 1);
                // This timestamp is handed to updateBeforeTimestamp for the account when more
                // pages remain. For example, a page whose last message is stamped 5000 sets 5000
                // for the next request.
                long tmpTimestamp = msg.getTimestamp();
                // 如果还有
                if (fetchOfficialAccountMessageRsp.getHasMore()) {
                    // 更新下一次拉取的beforetimestamp
                    OfficialAccountMessageFetcher fetchOfficialAccountMessageRequest = (OfficialAccountMessageFetcher) MessageType3.REQ_FETCH_OFFICIAL_ACCOUNT.getHandler();
                    fetchOfficialAccountMessageRequest.updateBeforeTimestamp(officialAccountId,tmpTimestamp);

                    //移除缓存
                    MessageUtil.removeFromCache(officialAccountId, Integer.valueOf(3));
                }

                // The next page is only requested while login status is at least 1. Otherwise
                // paging stops here, though the before-timestamp and cache were already updated
                // above.
                if (fetchOfficialAccountMessageRsp.getHasMore()) {
                    boolean canReqFetch = MTDtManager.getDefault().getLoginStatus() >= 1;
                    if (canReqFetch) {
                        // 再次拉取
                        CmdWorker.dispatchToHandler(MessageType3.guard(MessageType3.REQ_FETCH_OFFICIAL_ACCOUNT).getHandler(), officialAccountId);
                    }
                }


                for (Messages.OfficialAccountMessage fetchOfficialAccountMessage : fetchOfficialAccountMessageRsp.getMessageList()) {
                    OfficialAccountMsg singleMsg = new OfficialAccountMsg();
                    MessageConverter.convert(singleMsg, fetchOfficialAccountMessage);

                    // 把消息标识标记为已接收状态
                    singleMsg.setUserId(getSelfUserId());  // 自己的uid
                    singleMsg.setStatus("1");
                    messages.add(singleMsg);

                    // The view model supplies the timestamp compared against the cached latest
                    // message for this account under type 3.
                    MessageInfo model=new MessageInfo();
                    model.parseFrom(singleMsg);

                    final MTDtManager instance=MTDtManager.getDefault();
                    MessageInfo info = instance.lastestMessage(officialAccountId, 3);
                    // Only a strictly newer cached message wins, so equal timestamps still replace
                    // it. For example, cached 2000 against fetched 1500 is skipped, while fetched
                    // 2000 replaces it.
                    if (info != null && info.getTimestamp() > model.getTimestamp()) {
                        continue;
                    }
                    updareLastMsgEnabled=instance.setLastMsg(singleMsg.getOfficialAccountId(), model,
                            3);
                }

                // The conversation refresh and notice are skipped during login. handleConversation
                // receives the latest cached message after the loop, not necessarily the page's
                // last message.
                if(updareLastMsgEnabled && !MTDtManager.getDefault().isInLogining()){

                    ConversationInfoModel mode=handleConversation(MTDtManager.getDefault().lastestMessage(officialAccountId,Integer.valueOf(3)),true);

                    // The notice is posted only when a conversation model comes back and its
                    // window is not open.
                    if(StringUtils2.isNotNull(mode) && !mode.isWindowOpend()){
                        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(302))); // 打开来讯提示窗口
                    }
                }

            }
        } catch (Exception e) {
            // Messages converted before the exception are still stored by dumpOfficialMsgs. failed
            // only stops the sync point from being saved.
            e.printStackTrace();
            logger.logThrowable(e);
            failed = true;
        } finally {
            logger.debugMessage("asynDump2Db"+officialAccountId);
            dumpOfficialMsgs(messages, hasMore,officialAccountId, failed);
        }
    }


    /**
     * Adds or updates a LastTimestamp row keyed by the own user id and this account, with type
     * 10102. Any Throwable is logged and kept here, so the caller's finally path is not
     * interrupted.
     */
    private void saveLastTimestamp(long timestamp, String whichId) {

        try {
            // 保存数据库最大时间戳
            LastTimestamp dbLastTimestamp = new LastTimestamp();
            dbLastTimestamp.setContactId(whichId);
            dbLastTimestamp.setTimestamp(timestamp);
            dbLastTimestamp.setUserId(getSelfUserId());
            dbLastTimestamp.setType(10102L);
            getLastTimestampService().addOrUpdate(dbLastTimestamp);

            AllConversationInfoModel allConversationInfoModel = MTCoreData.getDefault().getAllConversationInfoModel();
            if(!StringUtils2.isNull(allConversationInfoModel) && !StringUtils2.isNull(allConversationInfoModel.getConversationList())){
                return;
            }

        } catch (Throwable e) {
            e.printStackTrace();
            logger.logThrowable(e);
        }
    }


}
