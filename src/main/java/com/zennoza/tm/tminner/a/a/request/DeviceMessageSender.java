/*
 * Sends outgoing messages from the Android device to the PC equipment as device messages over the
 * TCP connection, storing each one and posting status changes on the bus; only contact type 4 is
 * sent. Text and offline-file messages are stored and sent at once. Text with a .jpg link field,
 * and every multimedia message, is uploaded first. Upload callbacks use activeQueues and
 * waitingQueues, keyed by self user id, to send finished multimedia messages in timestamp order. A
 * normal send registers a TimerEntry: accepts reads it back when the receipt arrives, handleKeyed
 * resends and moves it, and onSendFailed marks failures.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.alibaba.fastjson.JSON;
import com.zennoza.tm.tminner.android.pojo.message.MTMessageType;
import com.zennoza.tm.tminner.android.pojo.message.MessageMeta;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.task.FileUploader;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.util2.RequestIdUtil;
import com.prirator.android.lib.util.json.JsonUtils;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.DeviceMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * handle returns null on every path.
 */
public class DeviceMessageSender extends FileUploader<MessageInfo, Void>{
    final AppLogger logger = new AppLogger(getClass().getSimpleName());
    /**
     * Scratch holder that each build or save overwrites just before a send. Nothing reads it
     * afterwards, so it carries no state between calls.
     */
    private DeviceMessage pendingDeviceMessage;
    private TimestampComparator timestampComparator;
    /**
     * Holds the list last read from or put into activeQueues by handle. It is the map's own list
     * object, so adding to it changes the map entry.
     */
    private List<MessageInfo> multiMediaList;
    /**
     * Holds the list last taken from waitingQueues, or a new list. Like multiMediaList it refers
     * to the map's value, not a copy of it.
     */
    private List<MessageInfo> pendingList;
    /**
     * Per self user id, multimedia messages whose upload has started and which are neither sent
     * nor moved to waiting, sorted by timestamp. The head is the oldest upload still outstanding.
     */
    private Map<String, List<MessageInfo>> activeQueues;
    /**
     * Per self user id, uploaded multimedia messages held back while an earlier-timestamped
     * message in activeQueues is still uploading.
     */
    private Map<String, List<MessageInfo>> waitingQueues;

    public DeviceMessageSender() {
        pendingDeviceMessage = new DeviceMessage();
        timestampComparator = new TimestampComparator();
        // ConcurrentHashMap rejects null keys, so every get and put on these maps needs a non-null
        // getSelfUserId().
        activeQueues = new ConcurrentHashMap<String, List<MessageInfo>>();
        waitingQueues = new ConcurrentHashMap<String, List<MessageInfo>>();
    }

    /**
     * 标记发送失败，并继续发送等待中的消息
     */
    private void onSendFailed(MessageInfo message) {
        // The status becomes 0 for every message. For contact type 4 the message also leaves the
        // active queue, which can release the waiting queue, and is stored. The status notice at
        // the end is posted for every contact type.
        Integer contactType = message.getContactType();
        message.setSendStatus(0);
        Integer deviceType = 4;
        if (contactType.equals(deviceType)) {
            List<MessageInfo> messageInfoQueue = null;
            if (getSelfUserId() != null) {
                messageInfoQueue = activeQueues.get(getSelfUserId());
            }
            if (messageInfoQueue != null) {
                Iterator<MessageInfo> iterator = messageInfoQueue.iterator();
                while (iterator.hasNext()) {
                    // Every entry with this svrMsgId is removed, not just the first, so each
                    // queued message needs a non-null svrMsgId.
                    if (iterator.next().getSvrMsgId().equals(message.getSvrMsgId())) {
                        iterator.remove();
                    }
                }
                activeQueues.remove(getSelfUserId());
                activeQueues.put(getSelfUserId(), messageInfoQueue);
                // An empty active queue means no earlier message is still uploading, so every held
                // message goes out now in list order. Example: active [A], waiting [B, C]; A
                // fails, then B and C are sent one second apart.
                if (messageInfoQueue.size() == 0 && waitingQueues.containsKey(getSelfUserId())) {
                    pendingList = waitingQueues.get(getSelfUserId());
                    List<MessageInfo> waitingList = pendingList;
                    if (waitingList != null && waitingList.size() > 0) {
                        // The waiting entry is removed before the loop. A send that fails inside
                        // the loop calls onSendFailed again, and that call finds no waiting list
                        // to flush a second time.
                        waitingQueues.remove(getSelfUserId());
                        for (MessageInfo messageInfo : pendingList) {
                            pendingDeviceMessage = buildDeviceMessage(messageInfo);
                            sendDeviceMessage(messageInfo, pendingDeviceMessage, false);
                            try {
                                // The sleep blocks the calling thread. An interrupt is printed and
                                // the loop goes on to the next message.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // The message is stored through MessageConverter after its status was set to 0 above.
            // The conversation and the self user's last message are refreshed with it.
            DeviceMessage deviceMessage = MessageConverter.toDeviceMessage(message);
            handleConversation(message, false);
            MTDtManager.getDefault().setLastMsg(getSelfUserId(), message, deviceType);
            DBHelper.getDefault().getDeviceMessageService().addOrUpdate(deviceMessage);
        }
        // This is also posted when getSelfUserId() is null and the queue step was skipped.
        MTCoreData.getDefault().setMessageModel(new MessageModel(104, message));
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, MTCoreData.getDefault().getMessageModel()));
    }

    /**
     * Builds the stored form of an outgoing message, refreshes the conversation and the last
     * message, and writes it to the database. If any step throws, the exception is logged and the
     * partly filled model is returned anyway. handle passes that model straight on to
     * sendDeviceMessage.
     */
    public DeviceMessage saveDeviceMessage(MessageInfo message) {
        DeviceMessage deviceMessageModel = new DeviceMessage();

        try {
            deviceMessageModel.setTimestamp(message.getTimestamp());

            deviceMessageModel.setUserId(getSelfUserId());
            deviceMessageModel.setSvrMsgId(message.getSvrMsgId());
            // 消息的属性
            if (StringUtils2.isNotNull(message.getResend())) {
                deviceMessageModel.setResend(message.getResend());
            }
            // The equipment values stored here never reach the wire, because sendDeviceMessage
            // sets both equipments itself.
            deviceMessageModel.setFromEquipment(Messages.Equipment.MOBILE_ANDROID.getNumber());
            deviceMessageModel.setToequipment(1);
            deviceMessageModel.setPlay(false);
            deviceMessageModel.setLocalFile(message.getMediaUrl());
            deviceMessageModel.setMsg(message.getMessage());
            String meta = JSON.toJSONString(message.getMsgMeta());
            deviceMessageModel.setMeta(meta);
            deviceMessageModel.setMsgType(message.getMsgType().value());
            deviceMessageModel.setChatType(message.getContactType());
            // Any status above 0 is stored as sent: 1 becomes true and 0 becomes false.
            deviceMessageModel.setSendStatus(message.getSendStatus()>0);
            handleConversation(message, false);

            MTDtManager.getDefault().setLastMsg(getSelfUserId(), message, 4);
            DBHelper.getDefault().getDeviceMessageService().addOrUpdate(deviceMessageModel);
        } catch (Exception e) {
            logger.logException(e);
        }
        return deviceMessageModel;
    }

    /**
     * Marks the message unsent. Contact type 4 rows are stored with send status false, the last
     * message is updated and two notices are posted, and then the base handler runs. A null
     * message skips the status and database steps but is still wrapped and posted.
     */
    @Override
    public void onMessage(MessageInfo message) {
        // 更新本地会话
        if (message != null) {
            message.setSendStatus(0);
        }
        if(message != null && message.getContactType().equals(4)){
            DeviceMessage deviceMessage = MessageConverter.toDeviceMessage(message);
            deviceMessage.setSendStatus(false);
            DBHelper.getDefault().getDeviceMessageService().addOrUpdate(deviceMessage);
            MTDtManager.getDefault().updateLastMsg(getSelfUserId(), message, 4);
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,
                    new MessageModel(getSelfUserId(), 1065)));
        }
        MTCoreData.getDefault().setMessageModel(new MessageModel(104, message));
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, MTCoreData.getDefault().getMessageModel()));
        super.onMessage(message);
    }

    /**
     * Same mapping as saveDeviceMessage, except that nothing is stored, the conversation and last
     * message are untouched, chat type is not set and from-equipment is 4. Resends and sends that
     * follow an upload use this builder.
     */
    public DeviceMessage buildDeviceMessage(MessageInfo message){
        DeviceMessage deviceMessageModel = new DeviceMessage();

        try {
            deviceMessageModel.setTimestamp(message.getTimestamp());

            deviceMessageModel.setUserId(getSelfUserId());
            deviceMessageModel.setSvrMsgId(message.getSvrMsgId());
            // 消息的属性
            if (StringUtils2.isNotNull(message.getResend())) {
                deviceMessageModel.setResend(message.getResend());
            }
            deviceMessageModel.setFromEquipment(4);
            deviceMessageModel.setToequipment(1);
            deviceMessageModel.setPlay(false);
            deviceMessageModel.setLocalFile(message.getMediaUrl());
            deviceMessageModel.setMsg(message.getMessage());
            String meta = JSON.toJSONString(message.getMsgMeta());
            deviceMessageModel.setMeta(meta);
            deviceMessageModel.setMsgType(message.getMsgType().value());
            deviceMessageModel.setSendStatus(message.getSendStatus()>0);
        } catch (Exception e) {
            logger.errorMessage("getDeviceMessageModel failed "+e);
        }
        return deviceMessageModel;
    }

    /**
     * Entry point for each outgoing message. Without a live TCP connection and a successful
     * reconnect, the message fails at once. Otherwise its type picks one of three routes. A
     * contact type 4 message of any other type is neither stored nor sent.
     */
    @Override
    public Void handle(final MessageInfo message) {
        // 连接未连上 - 标记发送失败
        if (!getTcpService().isConnected() || !MTCoreService.isReconnectSuccess()) {
            onSendFailed(message);
            return null;
        }
        if (message.getContactType().equals(4)) {
            if (message.getMsgType().equals(MTMessageType.TEXT)) {
                MessageMeta msgMeta = message.getMsgMeta();
                if(msgMeta == null || !msgMeta.isLinkUrl()){
                    sendDeviceMessage(message, saveDeviceMessage(message), false);
                } else {
                    // The meta is converted into a fresh MessageMeta only to read the link field.
                    // uploadLinkUrl reads the original meta again.
                    MessageMeta messageLinkMeta = JsonUtils.toBean(msgMeta, MessageMeta.class);
                    MessageMeta.LinkUrlDescriptor linkUrlDescriptor = messageLinkMeta.getCustomMeta().getMultiLinkUrl();
                    if (StringUtils2.isNotEmpty(linkUrlDescriptor.getField())) {
                        String field = linkUrlDescriptor.getField();
                        // A field containing .jpg anywhere, for example a path ending in
                        // photo.jpg, is uploaded as a picture before the send, and this branch
                        // does not save the message first. Any other non-empty field is stored and
                        // sent unchanged.
                        if (field.contains(".jpg")) {
                            uploadLinkUrl(message, message.getSvrMsgId(), message);
                        } else {
                            sendDeviceMessage(message, saveDeviceMessage(message), false);
                        }
                    } else {
                        sendDeviceMessage(message, saveDeviceMessage(message), false);
                    }
                }
            } else if (message.getMsgType().equals(MTMessageType.MULTI_MEDIA)) {
                // The multimedia message is stored before its upload starts. The actual send
                // happens later, from onUploadSuccess.
                pendingDeviceMessage = saveDeviceMessage(message);

                // Every multimedia upload in flight for this user joins one shared list, which is
                // re-sorted after each add so the oldest outstanding upload stays at the head.
                if (activeQueues.containsKey(getSelfUserId())) {
                    multiMediaList = activeQueues.get(getSelfUserId());
                } else {
                    multiMediaList = new ArrayList<MessageInfo>();
                }

                multiMediaList.add(message);
                Collections.sort(multiMediaList, timestampComparator);//消息时间戳排序
                activeQueues.put(getSelfUserId(), multiMediaList);
                // 如果是上传图片，上传成功后发送图片设备消息
                uploadMedia(message, message.getSvrMsgId(), message);
            } else if (message.getMsgType().equals(MTMessageType.OFFLINE_FILE)) {
                sendDeviceMessage(message, saveDeviceMessage(message), false);
            }
        }

        return null;

    }

    /**
     * A cancelled or failed upload is treated as a failed send. That can also release the waiting
     * messages once the active queue is empty.
     */
    final void handleUploadCanceledFirst(MessageInfo message) {
        onSendFailed(message);
    }

    final void handleUploadCanceledRetry(MessageInfo message) {
        onSendFailed(message);
    }

    final void onUploadCanceled(String taskId, MessageInfo param) {
        logger.debugMessage("uploadCanceled taskId:" + taskId);
        handleUploadCanceledFirst(param);
    }

    final void onUploadCanceledRetry(String taskId, MessageInfo param) {
            logger.debugMessage("uploadCanceled taskId:" + taskId);
            handleUploadCanceledRetry(param);
    }

    /**
     * Runs after a multimedia upload returns a file id. It records the id, then decides whether
     * the message goes out now or waits for earlier uploads. Example with A(t=1), B(t=2), C(t=3)
     * queued: B finishes first and moves to waiting. A then finishes as head with C behind it and
     * is sent alone. C finishes last as the only entry, joins waiting, and B then C are sent one
     * second apart, after which both map entries are removed.
     */
    final void onUploadSuccess(String taskId, String fileId, String fileUrl, MessageInfo param) {
        logger.debugMessage("uploadSuccess taskId:" + taskId + "\t fileId :" + fileId);
        MessageMeta msgMeta = (MessageMeta) param.getMsgMeta();
        // Only the first media descriptor receives the file id, and get(0) needs a non-empty media
        // list.
        MessageMeta.MultiMediaDescriptor descriptor = (MessageMeta.MultiMediaDescriptor) msgMeta.getCustomMeta().getMultiMedias().get(0);
        if(StringUtils2.isNull(descriptor)){
            return;
        }
        descriptor.setFileId(fileId);
        Integer contactType = param.getContactType();
        if(contactType.equals(4)) {
            // Swaps the queued entry with the same svrMsgId for param, which now carries the file
            // id. The queue is then re-sorted by timestamp.
            List<MessageInfo> messageInfoListReplace = activeQueues.get(getSelfUserId());
            Iterator iterator = messageInfoListReplace.iterator();
            while (iterator.hasNext()){
                if(((MessageInfo)iterator.next()).getSvrMsgId().equals(param.getSvrMsgId())){
                    iterator.remove();
                    break;
                }
            }
            messageInfoListReplace.add(param);
            Collections.sort(messageInfoListReplace, timestampComparator);
        }
        if(contactType.equals(4)) {//不同会话插入队列不同
            // This list is only non-null if handle put the message's queue under this same self
            // user id before the upload started.
            List<MessageInfo> messageInfoQueue = activeQueues.get(getSelfUserId());//获取插入路由

            if(waitingQueues.containsKey(getSelfUserId())){//是否等待过
                pendingList = waitingQueues.get(getSelfUserId());
            }else {
                pendingList = new ArrayList<MessageInfo>();//初始化数据集合
            }

            // The comparison is by identity. param is the head only when the sort above put it
            // first, meaning no earlier-timestamped message is still uploading.
            if(param != messageInfoQueue.get(0)){//首条数据判断
                messageInfoQueue.remove(param);//不是自剔除
                pendingList.add(param);//插入等待序列
                Collections.sort(messageInfoQueue,timestampComparator);//消息重新排序
                Collections.sort(pendingList,timestampComparator);//消息重新排序
                if(activeQueues.containsKey(getSelfUserId()))
                    activeQueues.remove(getSelfUserId());
                activeQueues.put(getSelfUserId(), messageInfoQueue);//更新队列数据
                if(waitingQueues.containsKey(getSelfUserId())){
                    waitingQueues.remove(getSelfUserId());
                }
                waitingQueues.put(getSelfUserId(), pendingList);//更新等待数据

                if(messageInfoQueue.size()==0){//原激活队列无任何数据
                    for(MessageInfo messageInfo : pendingList){

                        pendingDeviceMessage = buildDeviceMessage(messageInfo);
                        sendDeviceMessage(messageInfo,  pendingDeviceMessage, false);//SEND
                        try {
                            Thread.sleep(1000);//线程等待
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    waitingQueues.remove(getSelfUserId());//待任务清空
                }else{
                    // The heads of both lists are compared by identity. When the same object heads
                    // both, it is sent, dropped from the waiting list, and the map entry is
                    // replaced with the shortened list.
                    if(pendingList.get(0)==messageInfoQueue.get(0)){
                        String userId = getSelfUserId();
                        pendingDeviceMessage = buildDeviceMessage(pendingList.get(0));
                        sendDeviceMessage(pendingList.get(0), pendingDeviceMessage, false);
                        pendingList.remove(0);
                        waitingQueues.remove(userId);
                        waitingQueues.put(userId, pendingList);
                    }
                }

            }else{
                // param is the oldest upload but others are still in flight. It is sent alone, and
                // the waiting list is left alone until the last upload completes.
                if(messageInfoQueue.size()>1){
                    messageInfoQueue.remove(param);
                    pendingDeviceMessage = buildDeviceMessage(param);
                    sendDeviceMessage(param, pendingDeviceMessage, false);
                    activeQueues.remove(getSelfUserId());
                    activeQueues.put(getSelfUserId(), messageInfoQueue);//更新队列数据
                    return;
                }else if(messageInfoQueue.size()==1){
                    messageInfoQueue.remove(param);//不是自剔除
                    pendingList.add(param);//插入等待序列
                }

                // The flush sends one message per second on the calling thread, then deletes both
                // map entries so the next multimedia message starts with fresh lists.
                Collections.sort(pendingList,timestampComparator);//消息重新排序
                for(MessageInfo messageInfo : pendingList){
                    pendingDeviceMessage = buildDeviceMessage(messageInfo);
                    sendDeviceMessage(messageInfo,  pendingDeviceMessage, false);//SEND
                    try {
                        Thread.sleep(1000);//线程等待
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                waitingQueues.remove(getSelfUserId());
                activeQueues.remove(getSelfUserId());
            }
        }
    }

    /**
     * 发送设备消息
     * @param deviceMessageMetaModel
     * @param timeoutReSend 超时检查器重发
     * @return
     */
    private int sendDeviceMessage( MessageInfo message,  DeviceMessage deviceMessageMetaModel, boolean timeoutReSend){
        // Turns the stored model into the wire message and sends it; the text, meta, type,
        // timestamp and svrMsgId come from the model. Protobuf builder setters reject null, so a
        // model with a null msg or meta throws here. Any exception marks the message failed and
        // returns -1.
        try {
            int channelId = -1;
            DeviceMessage deviceMessage = deviceMessageMetaModel;
            Messages.DeviceMessage.Builder builder = Messages.DeviceMessage.newBuilder();
            builder.setMsg(deviceMessage.getMsg());
            builder.setMsgMeta(deviceMessage.getMeta());
            // For an unknown number valueOf returns null and setMsgType throws, which also ends in
            // the failure path.
            builder.setMsgType(Messages.MessageType.valueOf(deviceMessage.getMsgType()));
            builder.setTimestamp(deviceMessage.getTimestamp());
            builder.setSvrMsgId(deviceMessage.getSvrMsgId());
            builder.setFromEquipment(Messages.Equipment.MOBILE_ANDROID);
            builder.setToEquipment(Messages.Equipment.PC);

            String value = MessageType3.REQ_SEND_DEVICE_MESSAGES.getValue();
            if(!timeoutReSend){
                // message travels as the TimerEntry param so that accepts can recover it from the
                // receipt's request key. A timeout resend registers nothing here, because
                // handleKeyed moves the existing entry.
                channelId = sendRequest(value, builder.build(), new TimerEntry<MessageInfo>(value, 30,30,1,message));
            }else{
                channelId = sendRequest(value, builder.build());
            }
            return channelId;
        } catch (Exception e) {
            onSendFailed(message);
            e.printStackTrace();
            logger.logException(e);
            return -1;
        }
    }

    /**
     * Handles a receipt for a send. The client sequence id in the packet head is turned into the
     * same key form that handleKeyed registers with, and the TimerEntry found there gives back the
     * original message. A found message is marked sent (status 1). For contact type 4 it is also
     * stored as sent and its last message updated. An unknown key only logs, and the base class's
     * answer is always returned.
     */
    @Override
    public boolean accepts(TMProtocol tmProtocol) {
        logger.debugMessage("onReceipt  getCliSeqId:" + RequestIdUtil
                .toRequestKey(tmProtocol.getHead().getCliSeqId()));
        TimerEntry content = TimeoutChecker.getInstance().find(RequestIdUtil
                .toRequestKey(tmProtocol.getHead().getCliSeqId()));
        if (content == null) {
            logger.debugMessage("content == null");
        }
        MessageInfo message1 = content != null ? (MessageInfo) content.param : null;
        if(message1 == null){
            logger.debugMessage("message1 == null");
        }
        if(message1!=null) {
            message1.setSendStatus(1);
            MTCoreData.getDefault().setMessageModel(new MessageModel(104, message1));
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, MTCoreData.getDefault().getMessageModel()));
            if(message1.getContactType().equals(4)) {
                DeviceMessage deviceMessage = MessageConverter.toDeviceMessage(message1);
                deviceMessage.setSendStatus(true);
                DBHelper.getDefault().getDeviceMessageService().addOrUpdate(deviceMessage);
                logger.debugMessage("time:"+deviceMessage.getTimestamp()+";msg："+deviceMessage.getMsg());
                // During login the last-timestamp record is left alone, but the last message is
                // still updated below.
                if(!MTDtManager.getDefault().isInLogining()) {
                    getLastTimestampService().addOrUpdate(getSelfUserId(), getSelfUserId(), 10105L, message1.getTimestamp());
                }
                MTDtManager.getDefault().updateLastMsg(getSelfUserId(), message1, 4);
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,
                        new MessageModel(getSelfUserId(), 1065)));
            }
        }
        return super.accepts(tmProtocol);
    }

    /**
     * 上传多媒体
     *
     * @param message
     * @param taskId
     */
    private void uploadMedia(MessageInfo message, String taskId, MessageInfo originalMessageInfo) {

        // Uploads the local media file using the file type of the first media descriptor; taskId
        // is the svrMsgId passed by handle. A missing descriptor, or an exception from uploadFile,
        // fails the message through onSendFailed. get(0) sits outside the try, so an exception
        // there reaches the caller of handle.
        MessageMeta messageMetaModel = message.getMsgMeta();
        MessageMeta.MultiMediaDescriptor mediaDescriptor = (MessageMeta.MultiMediaDescriptor) messageMetaModel
                .getCustomMeta().getMultiMedias().get(0);
        if(StringUtils2.isNull(mediaDescriptor)){
            logger.debugMessage("mediaDescriptor is null");
            handleUploadCanceledFirst(originalMessageInfo);
            return;
        }
        String fileType = mediaDescriptor.getUploadFileType();

        try {
            uploadFile(message.getMediaUrl(), fileType, new AudioUploadCallback(this, taskId, originalMessageInfo));
        } catch (Exception e) {
            logger.debugMessage("音频上传有异常:");
            handleUploadCanceledFirst(originalMessageInfo);
            e.printStackTrace();
            logger.logException(e);
        }
    }

    /**
     * 重发消息
     *
     * @param taskKey
     * @param message
     */
    @Override
    public void handleKeyed(String taskKey,MessageInfo message) {
        // Resends a timed-out message whose TimerEntry is registered under taskKey. The message is
        // rebuilt without saving and sent with timeoutReSend true, so no second entry is created.
        int channelId = -1;

        if (message.getContactType().equals(4)) {
            DeviceMessage deviceMessage = buildDeviceMessage(message);
            channelId = sendDeviceMessage(message, deviceMessage, true);
        }

        // A result of -1 means the message is not contact type 4, or sendDeviceMessage already
        // failed it; either way the entry stays under the old key. Otherwise the same entry moves
        // to the new request's key, so the next receipt finds it.
        if (channelId != -1) {
            // 清除原key
            TimerEntry timerEntry = TimeoutChecker.getInstance().remove(taskKey);
            // 注册新key
            TimeoutChecker.getInstance().register(RequestIdUtil.toRequestKey(channelId), timerEntry);
            logger.debugMessage("resent message，and update content old key:" + taskKey
                    + " to new key :" + channelId);
        }
    }

    /**
     * 上传显示的url
     *
     * @param message
     * @param taskId
     */
    private void uploadLinkUrl(MessageInfo message, String taskId, MessageInfo originalMessageInfo) {

        // Uploads the file named by the link field as a picture. Failures go through
        // handleUploadCanceledRetry, which also ends in onSendFailed.
        MessageMeta messageMetaModel = message.getMsgMeta();
        MessageMeta.LinkUrlDescriptor linkUrlDescriptor = messageMetaModel
                .getCustomMeta().getMultiLinkUrl();
        if(StringUtils2.isNull(linkUrlDescriptor)){
            logger.debugMessage("linkUrlDescriptor is null");
            handleUploadCanceledRetry(originalMessageInfo);
            return;
        }
        String field = linkUrlDescriptor.getField();

        try {
            uploadFile(field, "picture", new LinkUploadCallback(this, taskId, originalMessageInfo));
        } catch (Exception e) {
            logger.debugMessage("linkUrl上传有异常:");
            handleUploadCanceledRetry(originalMessageInfo);
            e.printStackTrace();
            logger.logException(e);
        }
    }

    /*
    * 文件上传成功处理回调
    *
    * @param taskKey
    * @param url
    * @param message
    */
    final void onUploadLinkUrlSuccess(String taskKey, String url, String fileType, MessageInfo message) {
        // The uploaded url is written into the descriptor reached through the message's own meta,
        // before buildDeviceMessage serializes that meta. The device message therefore carries the
        // url instead of the original field. It is sent with a new TimerEntry but is not saved
        // first. A null descriptor returns without failing the message.
        logger.debugMessage("upLoadLinkUrlSuccess taskId:" + taskKey + "\t fileId :" + url);

        MessageMeta messageMetaModel = message.getMsgMeta();
        MessageMeta.LinkUrlDescriptor mediaDescriptor = messageMetaModel
                .getCustomMeta().getMultiLinkUrl();
        if(StringUtils2.isNull(mediaDescriptor)){
            return;
        }
        mediaDescriptor.setField(url);
        Integer contactType = message.getContactType();
        if(contactType.equals(4)) {
            pendingDeviceMessage = buildDeviceMessage(message);
            sendDeviceMessage(message,  pendingDeviceMessage, false);//SEND
        }
    }

    /**
     * Orders by timestamp ascending; equal timestamps and a null argument give 0.
     */
    public class TimestampComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            if (o1 != null && o2 != null) {
                MessageInfo deviceMessageModel1 = (MessageInfo) o1;
                MessageInfo deviceMessageModel2 = (MessageInfo) o2;
                // The raw Comparator casts both arguments, so a non-MessageInfo element makes the
                // sort throw ClassCastException.
                if (deviceMessageModel1.getTimestamp() > deviceMessageModel2.getTimestamp()) {
                    return 1;
                } else if (deviceMessageModel1.getTimestamp() < deviceMessageModel2.getTimestamp()) {
                    return -1;
                } else {
                    return 0;
                }
            }
            return 0;
        }
    }

}
