/*
 * Sends outgoing chat messages over the TCP connection to a private contact (contactType 0) or a
 * group (contactType 1), and keeps the local message store in step with each send. handle chooses
 * the route by message type. Text and file messages are persisted and sent at once. Multimedia
 * messages are persisted, queued per recipient in sendingMessages in timestamp order, and
 * uploaded; onMediaUploaded then sends them, or parks them in waitingMessages until older messages
 * for the same recipient are out. accepts handles receipts matched through TimeoutChecker by
 * client sequence id, onMessage records a send as failed, handleKeyed resends a message under a
 * new request key, and storeAndNotify is the shared failure path that also releases waiting
 * messages.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.prirator.android.lib.util.StringUtils2;

import com.alibaba.fastjson.JSON;
import com.zennoza.tm.tminner.android.pojo.message.MTMessageType;
import com.zennoza.tm.tminner.android.pojo.message.MessageMeta;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.android.pojo.viewmodel.verification.FileDowmloadCode;
import com.zennoza.tm.tminner.util.MessageUtil;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.task.FileUploader;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.util2.NtpSyncManager;
import com.zennoza.tm.tminner.util2.RequestIdUtil;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.FileInfo;
import greendao.gen.Group;
import greendao.gen.GroupMessageDB;
import greendao.gen.PersonMessage;
import greendao.gen.PersonalFileInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Subclass of FileUploader over MessageInfo with a Void result. getTcpService, sendRequest,
 * uploadFile, getSelfUserId, handleConversation and the get...Service accessors are not declared
 * here, so they are inherited.
 */
public class MessageSender extends FileUploader<MessageInfo, Void> {

    final com.prirator.android.lib.util.log.AppLogger logger = new com.prirator.android.lib.util.log.AppLogger(getClass().getSimpleName());

    /**
     * Reassigned with each model built for a send and passed straight to the request, so its value
     * between calls is only the latest model.
     */
    private PersonMessage lastPersonMessage = new PersonMessage();
    private GroupMessageDB lastGroupMessage = new GroupMessageDB();

    /**
     * Keyed by toUserId for private messages and by toGroupId for group messages; both kinds share
     * this one map. Each list holds the multimedia messages whose upload has not yet finished,
     * sorted by ascending timestamp, so index 0 is the oldest pending one.
     */
    private Map<String, List<MessageInfo>> sendingMessages = new ConcurrentHashMap<>();
    /**
     * Same keys as sendingMessages. Holds uploaded messages that cannot go out yet because an
     * older message for the same recipient is still uploading; they are sent oldest first once the
     * queue ahead of them is empty.
     */
    private Map<String, List<MessageInfo>> waitingMessages = new ConcurrentHashMap<>();
    /**
     * These four fields are working references, reassigned on each call to point at the list
     * stored in one of the maps; they carry no state of their own between calls.
     */
    private List<MessageInfo> personMediaList;
    private List<MessageInfo> personWaitingList;
    private List<MessageInfo> groupMediaList;
    private List<MessageInfo> groupWaitingList;
    /**
     * Orders MessageInfo by ascending timestamp; every sort of the queues in this class uses it.
     */
    private MessageTimeComparator timeComparator = new MessageTimeComparator();

    /**
     * Sends only while the TCP link is up and the reconnect has succeeded; otherwise the message
     * is stored as failed. A message type outside the four handled here is neither sent nor
     * stored. Always returns null.
     */
    @Override
    public Void handle(MessageInfo message) {
        if (getTcpService().isConnected() && MTCoreService.isReconnectSuccess()) {
            // A text message whose meta is a link URL with a field containing ".jpg" is uploaded
            // first and sent later from onLinkUrlUploaded; any other text goes out now. For
            // example, field "a.jpg" is uploaded, while "page.html" or an empty field is sent
            // directly.
            if (message.getMsgType().equals(MTMessageType.TEXT)) {

                Integer contactType = message.getContactType();
                // contactType is compared with equals, so a null contact type throws
                // NullPointerException here.
                if (contactType.equals(0)){  //private
                    MessageMeta msgMeta = message.getMsgMeta();
                    if(null != msgMeta && msgMeta.isLinkUrl()){
                        // The meta is converted to MessageMeta through JsonUtils before the link
                        // descriptor is read; getCustomMeta() and getMultiLinkUrl() are not
                        // null-checked, so a missing part throws out of handle.
                        MessageMeta meta= com.prirator.android.lib.util.json.JsonUtils.toBean(msgMeta, MessageMeta.class);
                        MessageMeta.LinkUrlDescriptor linkUrlDescriptor = meta.getCustomMeta().getMultiLinkUrl();
                        if (StringUtils2.isNotEmpty(linkUrlDescriptor.getField())) {
                            // A plain substring test: a field such as "x.jpg.txt" also matches and
                            // is uploaded.
                            if (linkUrlDescriptor.getField().contains(".jpg")) {
                                uploadLinkUrl(message, message.getSvrMsgId(), message);
                            } else {
                                // sendPersonMessage persists the message and returns the model,
                                // which is then sent with a timeout timer (isResend false).
                                sendPersonMessageRequest(message, sendPersonMessage(message), false);
                            }
                        } else {
                            sendPersonMessageRequest(message, sendPersonMessage(message), false);
                        }
                    } else {
                        sendPersonMessageRequest(message, sendPersonMessage(message), false);
                    }
                } else if (contactType.equals(1)){
                    MessageMeta msgMeta = message.getMsgMeta();
                    if(null != msgMeta && msgMeta.isLinkUrl()){
                        MessageMeta meta= com.prirator.android.lib.util.json.JsonUtils.toBean(msgMeta, MessageMeta.class);
                        MessageMeta.LinkUrlDescriptor linkUrlDescriptor = meta.getCustomMeta().getMultiLinkUrl();
                        if (StringUtils2.isNotEmpty(linkUrlDescriptor.getField())) {
                            if (linkUrlDescriptor.getField().contains(".jpg")) {
                                uploadLinkUrl(message, message.getSvrMsgId(), message);
                            } else {
                                sendGroupMessageRequest(message, sendGroupMessage(message), false);
                            }
                        } else {
                            sendGroupMessageRequest(message, sendGroupMessage(message), false);
                        }
                    } else {
                        sendGroupMessageRequest(message, sendGroupMessage(message), false);
                    }
                }
            } else if (message.getMsgType().equals(MTMessageType.MULTI_MEDIA)){
                Integer contactType = message.getContactType();
                if (contactType.equals(0)) {
                    // Only persistence happens here; no request is sent for this model.
                    lastPersonMessage = sendPersonMessage(message);
                    if (sendingMessages.containsKey(message.getToUserId())) {
                        personMediaList = sendingMessages.get(message.getToUserId());
                    } else {
                        personMediaList = new ArrayList<>();
                    }
                    personMediaList.add(message);
                    // Sorting keeps the oldest pending message at index 0, which onMediaUploaded
                    // relies on. For example, adding a timestamp 200 message and then one at 100
                    // gives [100, 200].
                    Collections.sort(personMediaList,timeComparator);
                    sendingMessages.put(message.getToUserId(),personMediaList);
                } else if (contactType.equals(1)){
                    lastGroupMessage = sendGroupMessage(message);
                    if (sendingMessages.containsKey(message.getToGroupId())) {
                        groupMediaList = sendingMessages.get(message.getToGroupId());
                    } else {
                        groupMediaList = new ArrayList<>();
                    }
                    groupMediaList.add(message);
                    Collections.sort(groupMediaList,timeComparator);
                    sendingMessages.put(message.getToGroupId(),groupMediaList);
                }
                // The upload is started for any contactType; one other than 0 or 1 is uploaded but
                // never queued.
                uploadMedia(message, message.getSvrMsgId(), message);
            } else if (message.getMsgType().equals(MTMessageType.OFFLINE_FILE)) {
                // Offline files always take the private path and group files the group path,
                // whatever contactType says.
                sendPersonMessageRequest(message, sendPersonMessage(message), false);
            } else if (message.getMsgType().equals(MTMessageType.GROUP_FILE)) {
                sendGroupMessageRequest(message, sendGroupMessage(message), false);
            }
        } else {
            // No usable connection: the message is marked unsent, stored and announced as failed.
            storeAndNotify(message);
        }
        return null;
    }

    /**
     * Stores the message as failed; retryUploadFailed does exactly the same, so the choice between
     * them changes nothing.
     */
    final void retrySendFailed(MessageInfo messageInfo) {
        storeAndNotify(messageInfo);
    }

    final void retryUploadFailed(MessageInfo messageInfo) {
        storeAndNotify(messageInfo);
    }

    /**
     * A cancelled media upload is treated as a failure, which also drops the message from its
     * sending queue and may release the waiting messages.
     */
    final void onMediaUploadCanceled(String taskId,MessageInfo message) {
        logger.debugMessage("uploadCanceled taskId:" + taskId);
        retryUploadFailed(message);
    }

    /**
     * Runs when a media upload finishes. The file id is written into the first media descriptor.
     * The queued copy with the same svrMsgId is then replaced by this instance, which is appended
     * at the end before the list is re-sorted. After that, the message is either held in the waiting list or
     * sent, together with whatever was waiting.
     */
    final void onMediaUploaded(String taskId, String fileId,String fileName,MessageInfo message) {

        // Only the first media descriptor is used; get(0) throws on an empty list, and the null
        // check covers only a null element.
        logger.debugMessage("uploadSuccess taskId:" + taskId + "\t fileId :" + fileId);
        MessageMeta.MultiMediaDescriptor mediaDescriptor = message.getMsgMeta().getCustomMeta().getMultiMedias().get(0);
        if (StringUtils2.isNull(mediaDescriptor)) {
            return;
        }
        // The file id is written into this message's own meta object, so the model built later
        // serializes a meta that carries the id.
        mediaDescriptor.setFileId(fileId);

        Integer contactType = message.getContactType();
        if (contactType.equals(0)) {
            // Assumes handle has already queued this recipient; if there is no list, messageList
            // is null and the iterator call throws.
            List<MessageInfo> messageList = sendingMessages.get(message.getToUserId());
            Iterator iter = messageList.iterator();
            while (iter.hasNext()) {
                MessageInfo itemMessage = (MessageInfo) iter.next();
                // Matched by svrMsgId and only the first match is removed; re-adding and sorting
                // leaves this instance at its timestamp position.
                if (itemMessage.getSvrMsgId().equals(message.getSvrMsgId())) {
                    iter.remove();
                    break;
                }
            }
            messageList.add(message);
            Collections.sort(messageList,timeComparator);
        } else if (contactType.equals(1)){
            List<MessageInfo> messageList = sendingMessages.get(message.getToGroupId());
            Iterator iter = messageList.iterator();
            while (iter.hasNext()) {
                MessageInfo itemMessage = (MessageInfo) iter.next();
                if (itemMessage.getSvrMsgId().equals(message.getSvrMsgId())) {
                    iter.remove();
                    break;
                }
            }
            messageList.add(message);
            Collections.sort(messageList,timeComparator);
        }

        // From here the message is sent only if it is the oldest pending one for its recipient;
        // otherwise it is parked in the waiting list.
        if (contactType.equals(0)) {
            List<MessageInfo> messageList = sendingMessages.get(message.getToUserId());
            if(waitingMessages.containsKey(message.getToUserId())) {
                personWaitingList = waitingMessages.get(message.getToUserId());
            } else {
                personWaitingList = new ArrayList<>();
            }

            // An identity check. If the head is another message, an older upload is still pending:
            // for sending [A(100), B(200)] where B finishes first, B moves to waiting and sending
            // becomes [A].
            if (message != messageList.get(0)){
                messageList.remove(message);
                personWaitingList.add(message);
                Collections.sort(messageList,timeComparator);
                Collections.sort(personWaitingList,timeComparator);
                // The list was already changed in place; removing and re-putting stores the same
                // list object again.
                if (sendingMessages.containsKey(message.getToUserId())) {
                    sendingMessages.remove(message.getToUserId());
                }
                sendingMessages.put(message.getToUserId(),messageList);
                if (waitingMessages.containsKey(message.getToUserId())) {
                    waitingMessages.remove(message.getToUserId());
                }
                waitingMessages.put(message.getToUserId(),personWaitingList);
                // With nothing left pending, every waiting message is built and sent oldest first,
                // and the waiting entry is then removed.
                if (messageList.size() == 0) {
                    for (MessageInfo messageInfo : personWaitingList) {
                        lastPersonMessage = buildPersonMessage(messageInfo);
                        sendPersonMessageRequest(messageInfo, lastPersonMessage, false);
                        try {
                            // Blocks the calling thread for one second per message, so three
                            // waiting messages take about three seconds. An interruption is only
                            // printed and the loop goes on.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    waitingMessages.remove(personWaitingList.get(0).getToUserId());
                } else if (personWaitingList.get(0) == messageList.get(0)) {
                    String toUserId = personWaitingList.get(0).getToUserId();
                    lastPersonMessage = buildPersonMessage(personWaitingList.get(0));
                    sendPersonMessageRequest(personWaitingList.get(0), lastPersonMessage, false);
                    personWaitingList.remove(0);
                    waitingMessages.remove(toUserId);
                    waitingMessages.put(toUserId,personWaitingList);
                }
            } else {
                // This message is the oldest and others are still uploading, so only it is sent;
                // later ones wait for their own uploads. For example, [A, B] with A finished sends
                // A and leaves [B].
                if (messageList.size() > 1) {
                    messageList.remove(message);
                    lastPersonMessage = buildPersonMessage(message);
                    sendPersonMessageRequest(message, lastPersonMessage, false);
                    sendingMessages.remove(message.getToUserId());
                    sendingMessages.put(message.getToUserId(),messageList);
                } else {
                    // The head is this message, so the list is not empty here and holds only this
                    // message. It joins the waiting list so that it goes out first, ahead of the
                    // newer ones already parked.
                    if (messageList.size() == 1) {
                        messageList.remove(message);
                        personWaitingList.add(message);
                    }
                    Collections.sort(personWaitingList,timeComparator);
                    // For example, sending [A(100)] with waiting [B(200), C(300)]: A finishes, the
                    // sorted waiting list [A, B, C] is sent one second apart, and both map entries
                    // are removed.
                    for (MessageInfo messageInfo : personWaitingList) {
                        lastPersonMessage = buildPersonMessage(messageInfo);
                        sendPersonMessageRequest(messageInfo, lastPersonMessage, false);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // The waiting list holds at least this message, so get(0) exists; its
                    // recipient id is this message's toUserId.
                    waitingMessages.remove(personWaitingList.get(0).getToUserId());
                    sendingMessages.remove(message.getToUserId());
                }
            }
        } else if (contactType.equals(1)) {
            // Group handling mirrors the private branch above, keyed by toGroupId and using
            // buildGroupMessage and sendGroupMessageRequest.
            List<MessageInfo> messageList = sendingMessages.get(message.getToGroupId());
            if(waitingMessages.containsKey(message.getToGroupId())) {
                groupWaitingList = waitingMessages.get(message.getToGroupId());
            } else {
                groupWaitingList = new ArrayList<>();
            }

            if (message != messageList.get(0)){
                groupWaitingList.add(message);
                messageList.remove(message);
                Collections.sort(messageList,timeComparator);
                Collections.sort(groupWaitingList,timeComparator);
                if (sendingMessages.containsKey(message.getToGroupId())) {
                    sendingMessages.remove(message.getToGroupId());
                }
                sendingMessages.put(message.getToGroupId(),messageList);
                if (waitingMessages.containsKey(message.getToGroupId())) {
                    waitingMessages.remove(message.getToGroupId());
                }
                waitingMessages.put(message.getToGroupId(),groupWaitingList);
                if (messageList.size() == 0) {
                    for (MessageInfo messageInfo : groupWaitingList) {
                        lastGroupMessage = buildGroupMessage(messageInfo);
                        sendGroupMessageRequest(messageInfo, lastGroupMessage, false);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    waitingMessages.remove(groupWaitingList.get(0).getToGroupId());
                } else if (groupWaitingList.get(0) == messageList.get(0)) {
                    // Despite its name, toUserId holds the group id here.
                    String toUserId = groupWaitingList.get(0).getToGroupId();
                    lastGroupMessage = buildGroupMessage(groupWaitingList.get(0));
                    sendGroupMessageRequest(groupWaitingList.get(0), lastGroupMessage, false);
                    groupWaitingList.remove(0);
                    waitingMessages.remove(toUserId);
                    waitingMessages.put(toUserId,groupWaitingList);
                }
            } else {
                if (messageList.size() > 1) {
                    messageList.remove(message);
                    lastGroupMessage = buildGroupMessage(message);
                    sendGroupMessageRequest(message, lastGroupMessage, false);
                    sendingMessages.remove(message.getToGroupId());
                    sendingMessages.put(message.getToGroupId(),messageList);
                } else {
                    // As in the private branch, the list here holds only this message.
                    if (messageList.size() == 1) {
                        messageList.remove(message);
                        groupWaitingList.add(message);
                    }
                    Collections.sort(groupWaitingList,timeComparator);
                    for (MessageInfo messageInfo : groupWaitingList) {
                        lastGroupMessage = buildGroupMessage(messageInfo);
                        sendGroupMessageRequest(messageInfo, lastGroupMessage, false);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    waitingMessages.remove(groupWaitingList.get(0).getToGroupId());
                    sendingMessages.remove(message.getToGroupId());
                }
            }
        }


    }

    /**
     * A cancelled audio upload is stored as failed through storeAndNotify.
     */
    final void onAudioUploadCanceled(String taskId, MessageInfo message) {
        logger.debugMessage("uploadCanceled taskId:" + taskId);
        retrySendFailed(message);
    }

    /**
     * Runs after a link image upload. The descriptor field, which was the value passed to
     * uploadFile, is replaced by the returned fileId, and the message is then persisted and sent
     * with that id in its meta.
     */
    final void onLinkUrlUploaded(String taskId, String fileId,String fileName,MessageInfo message) {
        logger.debugMessage("upLoadLinkUrlSuccess taskId:" + taskId + "\t fileId :" + fileId);
        // Reads msgMeta directly, without the JsonUtils conversion that handle applies;
        // getCustomMeta() is not null-checked.
        MessageMeta meta= message.getMsgMeta();
        MessageMeta.LinkUrlDescriptor linkUrlDescriptor = meta.getCustomMeta().getMultiLinkUrl();
        if (StringUtils2.isNull(linkUrlDescriptor)) {
            return;
        }
        linkUrlDescriptor.setField(fileId);

        Integer contactType = message.getContactType();
        if (contactType.equals(0)) {
            sendPersonMessageRequest(message, sendPersonMessage(message), false);
        } else if (contactType.equals(1)){
            sendGroupMessageRequest(message, sendGroupMessage(message), false);
        }
    }


    /**
     * Returns the request id from sendRequest, or -1 after any exception, in which case the
     * message has already been stored as failed. A first send registers a TimerEntry carrying
     * messageInfo as its param, which accepts later reads back; a resend registers none, because
     * handleKeyed moves the existing timer.
     */
    private int sendGroupMessageRequest(MessageInfo messageInfo, GroupMessageDB msgModel, boolean isResend) {

        try {
            // The stored timestamp for this conversation; lastTime below is compared with it.
            long lastTimestamp = getLastTimestampService().getDataTimestamp(getSelfUserId(),messageInfo.getToGroupId(),messageInfo.getContactType());
            long localTime = System.currentTimeMillis();
            long ntpTime = NtpSyncManager.getNtpTime();
            // The distance between the local clock and the synced time decides whose timestamp is
            // used. For example, local 5,000,000 ms against synced 2,000,000 ms gives 3,000,000,
            // which is not under the limit, so the stored second message time is used instead.
            long timeOut = Math.abs(localTime - ntpTime);
            long lastTime ;
            // local clock within 30 minutes of the synced time
            if (timeOut < 1800000) {
                // One less than the message timestamp. For a message stamped 1000, lastTime is
                // 999; with a stored lastTimestamp of 998, the conversation is opened before
                // sending.
                lastTime = msgModel.getTimestamp() - 1;
            } else {
                lastTime = MTDtManager.getDefault().getSecondMessageTime(messageInfo.getToGroupId(),messageInfo.getContactType());
            }

            boolean backExecute_private = lastTime > lastTimestamp;
            if (backExecute_private) {
                MTSDKCore.getDefault().conversationOpenOrClosed(messageInfo.getContactType(),messageInfo.getToGroupId(), true);
            }
            Messages.GroupMessage.Builder groupMASSAGEBuilder = Messages.GroupMessage.newBuilder();
            groupMASSAGEBuilder.setMsg(msgModel.getMsg());
            groupMASSAGEBuilder.setMsgMeta(msgModel.getMsgMeta());
            // Protobuf builder setters reject null, so a null field in the model (for example a
            // group name left unset because the group was not found) throws, and the catch stores
            // the message as failed.
            groupMASSAGEBuilder.setMsgType(Messages.MessageType.valueOf(msgModel.getMsgType()));
            groupMASSAGEBuilder.setUserId(msgModel.getUserId());
            groupMASSAGEBuilder.setGroupId(msgModel.getGroupId());
            groupMASSAGEBuilder.setTimestamp(msgModel.getTimestamp());
            groupMASSAGEBuilder.setSvrMsgId(msgModel.getSvrMsgId());
            groupMASSAGEBuilder.setFromUserName(msgModel.getFromUserName());
            groupMASSAGEBuilder.setGroupName(msgModel.getGroupName());
            String type = MessageType3.GROUP_MESSAGE.getValue();
            return isResend ? sendRequest(type, groupMASSAGEBuilder.build()) : sendRequest(type, groupMASSAGEBuilder.build(), new TimerEntry(type, 30, 30, 1, messageInfo));
        } catch (Exception e) {
            storeAndNotify(messageInfo);
            e.printStackTrace();
            logger.logException(e);
            return -1;
        }
    }

    /**
     * Same flow as sendGroupMessageRequest, built as a Messages.Message for a private chat.
     */
    private int sendPersonMessageRequest(MessageInfo messageInfo, final PersonMessage msgModel, boolean isResend) {
        try {
            long lastTimestamp = getLastTimestampService().getDataTimestamp(getSelfUserId(),messageInfo.getToUserId(),messageInfo.getContactType());
            long localTime = System.currentTimeMillis();
            long ntpTime = NtpSyncManager.getNtpTime();
            long timeOut = Math.abs(localTime - ntpTime);
            long lastTime ;
            // local clock within 30 minutes of the synced time
            if (timeOut < 1800000) {
                lastTime = msgModel.getTimestamp() - 1;
            } else {
                lastTime = MTDtManager.getDefault().getSecondMessageTime(messageInfo.getToUserId(),messageInfo.getContactType());
            }

            boolean backExecute_private = lastTime > lastTimestamp;
            if (backExecute_private) {
                MTSDKCore.getDefault().conversationOpenOrClosed(messageInfo.getContactType(),messageInfo.getToUserId(), true);
            }

            Messages.Message.Builder messageBuilder = Messages.Message.newBuilder();
            messageBuilder.setMsg(msgModel.getMsg());
            messageBuilder.setMsgMeta(msgModel.getMsgMeta());
            messageBuilder.setMsgType(Messages.MessageType.valueOf(msgModel.getMsgType()));
            // The wire userId is the recipient (toUserId), not the sender.
            messageBuilder.setUserId(msgModel.getToUserId());
            messageBuilder.setTimestamp(msgModel.getTimestamp());
            messageBuilder.setSvrMsgId(msgModel.getSvrMsgId());
            messageBuilder.setFromUserName(msgModel.getFromUserName());
            String requestCommand = MessageType3.REQ_SENDMessage.getValue();

            return isResend ? sendRequest(requestCommand, messageBuilder.build()) : sendRequest(requestCommand, messageBuilder.build(), new TimerEntry(requestCommand, 30, 30, 1, messageInfo));
        } catch (Exception e) {
            storeAndNotify(messageInfo);
            e.printStackTrace();
            logger.logException(e);
            return -1;
        }
    }

    /**
     * Uploads the file at the message's mediaUrl with the upload type of the first media
     * descriptor; a missing descriptor or an exception from uploadFile stores the message as
     * failed.
     */
    private void uploadMedia(MessageInfo messageInfo,String svrMsgId, MessageInfo message) {
        MessageMeta.MultiMediaDescriptor mediaDescriptor = messageInfo.getMsgMeta().getCustomMeta()
                .getMultiMedias().get(0);
        if (StringUtils2.isNull(mediaDescriptor)) {
            logger.debugMessage("mediaDescriptor is null");
            retrySendFailed(message);
            return;
        }
        String fileType = mediaDescriptor.getUploadFileType();
        try {
            AudioUploadCallback2 callback = new AudioUploadCallback2(this,svrMsgId,message);
            uploadFile(messageInfo.getMediaUrl(), fileType, callback);
        } catch (Exception e) {
            logger.debugMessage("音频上传有异常:");
            retrySendFailed(message);
            e.printStackTrace();
            logger.logException(e);
        }
    }

    /**
     * Uploads the link descriptor's field value with the fixed type "picture"; the callback
     * carries this sender, the svrMsgId and the message.
     */
    private void uploadLinkUrl(MessageInfo messageInfo, String svrMsgId, MessageInfo message) {
        MessageMeta.LinkUrlDescriptor linkUrlDescriptor = messageInfo.getMsgMeta().getCustomMeta().getMultiLinkUrl();
        if (StringUtils2.isNull(linkUrlDescriptor)) {
            logger.debugMessage("linkUrlDescriptor is null");
            retryUploadFailed(message);
            return;
        }
        String field = linkUrlDescriptor.getField();
        try {
            LinkUploadCallback2 callback = new LinkUploadCallback2(this, svrMsgId, message);
            uploadFile(field, "picture", callback);
        } catch (Exception e) {
            logger.debugMessage("linkUrl上传有异常:");
            retryUploadFailed(message);
            e.printStackTrace();
            logger.logException(e);
        }
    }


    /**
     * The common failure path. It marks the message unsent, drops it from its sending queue,
     * releases waiting messages if the queue is now empty, persists the message, updates the
     * conversation and last message, and posts model 104.
     */
    private void storeAndNotify(MessageInfo messageInfo) {

        Integer contactType = messageInfo.getContactType();
        messageInfo.setSendStatus(0);
        List<MessageInfo> messageList = null;
        if (contactType.equals(0)) {
            if (messageInfo.getToUserId() != null) {
                messageList = sendingMessages.get(messageInfo.getToUserId());
            }
            if (messageList != null) {
                Iterator iter = messageList.iterator();
                while (iter.hasNext()) {
                    MessageInfo itemMessage = (MessageInfo) iter.next();
                    // Unlike onMediaUploaded, this removes every entry with the same svrMsgId, not
                    // just the first.
                    if (itemMessage.getSvrMsgId().equals(messageInfo.getSvrMsgId())) {
                        iter.remove();
                    }
                }

                // The entry is stored again even when the list is now empty.
                sendingMessages.remove(messageInfo.getToUserId());
                sendingMessages.put(messageInfo.getToUserId(), messageList);

                // When no uploads remain for this recipient, the waiting entry is removed first
                // and its messages are then sent oldest first, one second apart. They were already
                // persisted in handle, so only the model is rebuilt.
                if (messageList.size() == 0) {
                    if (waitingMessages.containsKey(messageInfo.getToUserId())) {
                        personWaitingList = waitingMessages.get(messageInfo.getToUserId());
                        if (personWaitingList != null && personWaitingList.size() > 0) {
                            waitingMessages.remove(messageInfo.getToUserId());
                            for (MessageInfo messageInfo1 : personWaitingList) {
                                lastPersonMessage = buildPersonMessage(messageInfo1);
                                sendPersonMessageRequest(messageInfo1, lastPersonMessage, false);
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }

            // Persistence runs for every private message, queued or not, such as a text whose send
            // threw.
            PersonMessage messageModel = MessageConverter.toPersonMessage(messageInfo);
            handleConversation(messageInfo, false);
            MTDtManager.getDefault().setLastMsg(messageInfo.getToUserId(), messageInfo, 0);
            getPersonMessageService().addOrUpdateSend(messageModel);
            getLastPersonMessageService().addOrUpdate(MessageUtil.toLastPersonMessage(messageModel));
        } else if (contactType.equals(1)) {
            if (messageInfo.getToGroupId() != null) {
                messageList = sendingMessages.get(messageInfo.getToGroupId());
            }
            if (messageList != null) {
                Iterator iter = messageList.iterator();
                while (iter.hasNext()) {
                    MessageInfo itemMessage = (MessageInfo) iter.next();
                    if (itemMessage.getSvrMsgId().equals(messageInfo.getSvrMsgId())) {
                        iter.remove();
                    }
                }

                sendingMessages.remove(messageInfo.getToGroupId());
                sendingMessages.put(messageInfo.getToGroupId(), messageList);

                if (messageList.size() == 0) {
                    if (waitingMessages.containsKey(messageInfo.getToGroupId())) {
                        groupWaitingList = waitingMessages.get(messageInfo.getToGroupId());
                        if (groupWaitingList != null && groupWaitingList.size() > 0) {
                            waitingMessages.remove(messageInfo.getToGroupId());
                            for (MessageInfo messageInfo1 : groupWaitingList) {
                                lastGroupMessage = buildGroupMessage(messageInfo1);
                                sendGroupMessageRequest(messageInfo1, lastGroupMessage, false);
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }

            GroupMessageDB groupMessageModel = MessageConverter.toGroupMessage(messageInfo);
            handleConversation(messageInfo, false);
            MTDtManager.getDefault().setLastMsg(messageInfo.getToGroupId(), messageInfo, 1);
            getGroupMessageService().addOrUpdateSend(groupMessageModel);
            getLastGroupMessageService().addOrUpdate(MessageUtil.toLastGroupMessage(groupMessageModel));
        }

        // Posted for any contact type, after the store.
        MTCoreData.getDefault().setMessageModel(new MessageModel(104, messageInfo));
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,MTCoreData.getDefault().getMessageModel()));
    }

    /**
     * Builds the group model without touching storage; used for sends after an upload and for
     * resends. An exception is logged and the partly filled model is still returned.
     */
    public GroupMessageDB buildGroupMessage(MessageInfo messageInfo){
        GroupMessageDB messageModel = new GroupMessageDB();
        try {
            messageModel.setGroupUserId(getSelfUserId());
            messageModel.setMsgType(messageInfo.getMsgType().value());
            messageModel.setMsg(messageInfo.getMessage());
            messageModel.setUserId(getSelfUserId());
            messageModel.setGroupId(messageInfo.getToGroupId());

            Group group = MTDtManager.getDefault().findGroupInfoById(messageInfo.getToGroupId());
            if (StringUtils2.isNotNull(group)) {
                messageModel.setGroupName(group.getGroupName());
            }
            messageModel.setMediaUrl(messageInfo.getMediaUrl());
            messageModel.setSvrMsgId(messageInfo.getSvrMsgId());
            if (StringUtils2.isNotNull(messageInfo.getResend())) {
                messageModel.setResend(messageInfo.getResend());
            }
            messageModel.setTimestamp(messageInfo.getTimestamp());
            // The chain through self info and account ends the fill on any null, and the fields
            // after it stay unset.
            messageModel.setFromUserName(MTCoreData.getDefault().getSelfInfo().getAccount().getUserName());
            messageModel.setMsgMeta(com.prirator.android.lib.util.json.JsonUtils.toJson(messageInfo.getMsgMeta()));
            messageModel.setMediaPlayed(false);
            // Any positive status counts as sent: 1 gives true, 0 gives false.
            messageModel.setSendStatus(messageInfo.getSendStatus() > 0);
        } catch (Exception e) {
            logger.errorMessage("getGroupMessageModel " + e);
        }
        return messageModel;
    }

    /**
     * Builds the private model without touching storage. friendUid takes fromUserId, and
     * fromSvrMsgId repeats svrMsgId.
     */
    public PersonMessage buildPersonMessage(MessageInfo messageInfo){

        PersonMessage messageModel = new PersonMessage();
        try {
            messageModel.setTimestamp(messageInfo.getTimestamp());
            messageModel.setUserId(getSelfUserId());
            messageModel.setSvrMsgId(messageInfo.getSvrMsgId());
            if (StringUtils2.isNotNull(messageInfo.getResend())) {
                messageModel.setResend(messageInfo.getResend());
            }
            messageModel.setExtra(messageInfo.getExtra());
            messageModel.setFriendUid(messageInfo.getFromUserId());
            messageModel.setToUserId(messageInfo.getToUserId());
            messageModel.setFromSvrMsgId(messageInfo.getSvrMsgId());
            messageModel.setFromEquipment(Messages.Equipment.MOBILE_ANDROID.name());
            messageModel.setFromUserName(MTCoreData.getDefault().getSelfInfo().getAccount().getUserName());
            messageModel.setMediaPlayed(false);
            messageModel.setMediaUrl(messageInfo.getMediaUrl());
            messageModel.setMsg(messageInfo.getMessage());
            // The meta is serialized with fastjson here, while the group builders use
            // JsonUtils.toJson.
            messageModel.setMsgMeta(JSON.toJSONString(messageInfo.getMsgMeta()));
            messageModel.setMsgType(messageInfo.getMsgType().value());
            messageModel.setSendStatus(messageInfo.getSendStatus() > 0);
        } catch (Exception e) {
            logger.errorMessage("getPersonMessageModel failed " + e);
        }
        return messageModel;
    }

    /**
     * Fills the same fields as buildGroupMessage and also persists the message and updates the
     * conversation and last message. It sends nothing itself; callers pass the result to
     * sendGroupMessageRequest.
     */
    public GroupMessageDB sendGroupMessage(MessageInfo messageInfo) {
        GroupMessageDB messageModel = new GroupMessageDB();
        try {
            messageModel.setGroupUserId(getSelfUserId());
            messageModel.setMsgType(messageInfo.getMsgType().value());
            messageModel.setMsg(messageInfo.getMessage());
            messageModel.setUserId(getSelfUserId());
            messageModel.setGroupId(messageInfo.getToGroupId());

            Group group = MTDtManager.getDefault().findGroupInfoById(messageInfo.getToGroupId());
            if (StringUtils2.isNotNull(group)) {
                messageModel.setGroupName(group.getGroupName());
            }
            messageModel.setMediaUrl(messageInfo.getMediaUrl());
            messageModel.setSvrMsgId(messageInfo.getSvrMsgId());
            if (StringUtils2.isNotNull(messageInfo.getResend())) {
                messageModel.setResend(messageInfo.getResend());
            }
            messageModel.setTimestamp(messageInfo.getTimestamp());
            System.out.print("time:" + messageInfo.getTimestamp() + ";msg：" + messageInfo.getMessage());
            messageModel.setFromUserName(MTCoreData.getDefault().getSelfInfo().getAccount().getUserName());
            messageModel.setMsgMeta(com.prirator.android.lib.util.json.JsonUtils.toJson(messageInfo.getMsgMeta()));
            messageModel.setMediaPlayed(false);
            messageModel.setSendStatus(messageInfo.getSendStatus() > 0);
            // The storage side effects run inside the try after the fields are filled; a failure
            // is only logged, and the model is still returned and sent.
            handleConversation(messageInfo, false);
            MTDtManager.getDefault().setLastMsg(messageInfo.getToGroupId(), messageInfo, 1);
            getGroupMessageService().addOrUpdateSend(messageModel);
            getLastGroupMessageService().addOrUpdate(MessageUtil.toLastGroupMessage(messageModel));
        } catch (Exception e) {
            logger.logException(e);
        }
        return messageModel;
    }

    /**
     * Private counterpart of sendGroupMessage: fills the model as buildPersonMessage does, then
     * persists it and updates the conversation and last message.
     */
    public PersonMessage sendPersonMessage(MessageInfo messageInfo) {
        PersonMessage messageModel = new PersonMessage();
        try {
            messageModel.setTimestamp(messageInfo.getTimestamp());
            messageModel.setUserId(getSelfUserId());
            messageModel.setSvrMsgId(messageInfo.getSvrMsgId());
            if (StringUtils2.isNotNull(messageInfo.getResend())) {
                messageModel.setResend(messageInfo.getResend());
            }
            messageModel.setExtra(messageInfo.getExtra());
            messageModel.setFriendUid(messageInfo.getFromUserId());
            messageModel.setToUserId(messageInfo.getToUserId());
            messageModel.setFromSvrMsgId(messageInfo.getSvrMsgId());
            messageModel.setFromEquipment(Messages.Equipment.MOBILE_ANDROID.name());
            messageModel.setFromUserName(MTCoreData.getDefault().getSelfInfo().getAccount().getUserName());
            messageModel.setMediaPlayed(false);
            messageModel.setMediaUrl(messageInfo.getMediaUrl());
            messageModel.setMsg(messageInfo.getMessage());
            messageModel.setMsgMeta(JSON.toJSONString(messageInfo.getMsgMeta()));
            messageModel.setMsgType(messageInfo.getMsgType().value());
            messageModel.setSendStatus(messageInfo.getSendStatus() > 0);
            handleConversation(messageInfo, false);
            MTDtManager.getDefault().setLastMsg(messageInfo.getToUserId(), messageInfo, 0);
            getPersonMessageService().addOrUpdateSend(messageModel);
            getLastPersonMessageService().addOrUpdate(MessageUtil.toLastPersonMessage(messageModel));
        } catch (Exception e) {
            logger.logException(e);
        }
        return messageModel;
    }

    /**
     * The send timed out: stores the message as not sent (sendStatus 0), refreshes the
     * conversation's last message, and posts notice 1063 for private or 1064 for group. It then
     * posts 104 and delegates to the base class.
     */
    @Override
    public void onMessage(MessageInfo messageInfo) {

        // A null message skips the store, but model 104 is still built and posted with that null.
        if ( messageInfo != null) {
            Integer contactType = messageInfo.getContactType();
            messageInfo.setSendStatus(0);
            if (contactType.equals(0)) {
                PersonMessage messageModel = MessageConverter.toPersonMessage(messageInfo);
                messageModel.setSendStatus(false);
                getPersonMessageService().addOrUpdateSend(messageModel);
                getLastPersonMessageService().addOrUpdate(MessageUtil.toLastPersonMessage(messageModel));
                MTDtManager.getDefault().updateLastMsg(messageInfo.getToUserId(), messageInfo, 0);
                MessageModel model = new MessageModel(messageInfo.getToUserId(), 1063);
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, model));
            } else if (contactType.equals(1)) {
                GroupMessageDB groupMessageModel = MessageConverter.toGroupMessage(messageInfo);
                groupMessageModel.setSendStatus(false);
                getGroupMessageService().addOrUpdateSend(groupMessageModel);
                getLastGroupMessageService().addOrUpdate(MessageUtil.toLastGroupMessage(groupMessageModel));
                MTDtManager.getDefault().updateLastMsg(messageInfo.getToGroupId(), messageInfo, 1);
                MessageModel model = new MessageModel(messageInfo.getToGroupId(), 1064);
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, model));
            }

        }

        MTCoreData.getDefault().setMessageModel(new MessageModel(104, messageInfo));
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, MTCoreData.getDefault().getMessageModel()));
        // Runs after the local updates, whatever the contact type.
        super.onMessage(messageInfo);
    }

    /**
     * 请求发送的回执
     */
    @Override
    public boolean accepts(TMProtocol packet) {
        // Receipts are matched to pending sends by the key built from the packet's client sequence
        // id.
        logger.debugMessage("onReceipt  getCliSeqId:" + RequestIdUtil.toKey(packet.getHead().getCliSeqId()));
        TimerEntry contentEntry = TimeoutChecker.getInstance()
                .find(RequestIdUtil.toKey(packet.getHead().getCliSeqId()));

        // No registered timer means the packet is not a receipt for a send made here, so it goes
        // straight to the base class.
        if (contentEntry == null) {
            logger.debugMessage("content == null");
            return super.accepts(packet);
        }
        // The TimerEntry param is the MessageInfo passed in when the send was registered.
        MessageInfo message = (MessageInfo) contentEntry.param;
        if (message == null) {
            logger.debugMessage("message1 == null");
        }

        if (message != null) {
            // The status is set to sent and model 104 is posted before the database is updated.
            message.setSendStatus(1);
            MTCoreData.getDefault().setMessageModel(new MessageModel(104, message));
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,MTCoreData.getDefault().getMessageModel()));
            if (message.getContactType().equals(0)) {
                PersonMessage messageModel = MessageConverter.toPersonMessage(message);
                messageModel.setSendStatus(true);
                getPersonMessageService().addOrUpdateSend(messageModel);
                getLastPersonMessageService().addOrUpdate(MessageUtil.toLastPersonMessage(messageModel));
                logger.debugMessage("time:" + messageModel.getTimestamp() + ";msg：" + messageModel.getMsg());
                // The last-send timestamp is not updated while login is in progress.
                if(!MTDtManager.getDefault().isInLogining()){
                    getLastTimestampService().addOrUpdate(getSelfUserId(), getSelfUserId(), 10100L, message.getTimestamp()); //上次发送的时间缀
                }
                MTDtManager.getDefault().updateLastMsg(message.getToUserId(), message, 0);
                MessageModel model = new MessageModel(message.getToUserId(), 1063);
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,model));
                // The protobuf enum number is compared with the message type's value. For an
                // offline file, the first media descriptor, if present, is recorded as file info
                // and personal file info, and model 7010 is posted.
                if (Messages.MessageType.OFFLINE_FILE.getNumber() == message.getMsgType().value()) {
                    MessageMeta meta= com.prirator.android.lib.util.json.JsonUtils.toBean(message.getMsgMeta(), MessageMeta.class);
                    MessageMeta.CustomMeta cm = meta.getCustomMeta();
                    MessageMeta.MultiMediaDescriptor descriptor = null;
                    if (cm != null && cm.getMultiMedias() != null && !cm.getMultiMedias().isEmpty()) {
                        descriptor = cm.getMultiMedias().get(0);
                    }
                    if (descriptor != null) {
                        saveFileInfo(message.getSvrMsgId(),descriptor);
                        savePersonalFileInfo(descriptor,message);
                        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(7010)));
                    }
                }
            } else if (message.getContactType().equals(1)) {
                GroupMessageDB model = MessageConverter.toGroupMessage(message);
                model.setSendStatus(true);
                getGroupMessageService().addOrUpdateSend(model);
                getLastGroupMessageService().addOrUpdate(MessageUtil.toLastGroupMessage(model));
                logger.debugMessage("time:" + model.getTimestamp() + ";msg：" + model.getMsg());
                if(!MTDtManager.getDefault().isInLogining()){
                    getLastTimestampService().addOrUpdate(getSelfUserId(), message.getToGroupId(), 10101L, message.getTimestamp()); //上次发送的时间缀
                }
                MTDtManager.getDefault().updateLastMsg(message.getToGroupId(), message,1);
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(message.getToGroupId(),1064)));
            }
        }
        // Every path returns the base class result, so this override only adds side effects.
        return super.accepts(packet);
    }


    /**
     * Resends a timed-out message. The model is rebuilt without persisting and sent with isResend
     * true, so no new timer is made; on success the existing TimerEntry moves from oldKey to the
     * new request id. A failed send leaves the timer under oldKey. A contactType other than 0 or 1
     * sends nothing.
     */
    @Override
    public void handleKeyed(String oldKey, MessageInfo messageModel) {
        int req = -1;
        Integer contactType = messageModel.getContactType();
        if (contactType.equals(0)) {
            PersonMessage personMessage = buildPersonMessage(messageModel);
            req = sendPersonMessageRequest(messageModel, personMessage, true);
        }else if (contactType.equals(1)) {
            GroupMessageDB groupMessageModel = buildGroupMessage(messageModel);
            req = sendGroupMessageRequest(messageModel, groupMessageModel,true);
        }

        if (req != -1) {
            TimerEntry timerEntry = TimeoutChecker.getInstance().remove(oldKey);
            TimeoutChecker.getInstance().register(RequestIdUtil.toKey(req), timerEntry);
            logger.debugMessage("resent message，" + "and update content old key:" + oldKey + " to new key :" + req);
        }
    }

    /**
     * index is the message's svrMsgId, the extension is left empty, and the status starts as not
     * downloaded, stored as a string. The entry is keyed by self user id and file id.
     */
    private void saveFileInfo(String index,MessageMeta.MultiMediaDescriptor descriptor) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFileExt("");
        fileInfo.setFileId(descriptor.getFileId());
        fileInfo.setUserId(getSelfUserId());
        fileInfo.setFileName(descriptor.getFileName());
        fileInfo.setFileSize(Long.valueOf(descriptor.getSize()));
        fileInfo.setFileStatus(FileDowmloadCode.NOT_DOWNLOAD.getCode() +"");
        fileInfo.setIndex(index);
        getFileInfoService().addOrUpdate(getSelfUserId(),descriptor.getFileId(), fileInfo);
    }

    /**
     * Links the file to this message, keyed by self user id, file id and svrMsgId, with the
     * message time and both user ids.
     */
    private void savePersonalFileInfo(MessageMeta.MultiMediaDescriptor descriptor, MessageInfo message) {
        PersonalFileInfo info = new PersonalFileInfo();
        info.setFileId(descriptor.getFileId());
        info.setUserId(getSelfUserId());
        info.setFileTime(message.getTimestamp());
        info.setFromUserId(message.getFromUserId());
        info.setToUserId(message.getToUserId());
        info.setSvrMsgId(message.getSvrMsgId());
        DBHelper.getDefault().getPersonalFileInfoService().addOrUpdate(getSelfUserId(), descriptor.getFileId(), message.getSvrMsgId(), info);
    }

    /**
     * 比较器用于两个信息之间存放 为排序和检索提供方便
     * compare 如果传过来的o1的时间大于o2的话就会返回1，小于返回-1，相等返回0
     */

    public class MessageTimeComparator implements Comparator{

        /**
         * A null on either side compares as equal. Since Collections.sort is stable, messages with
         * equal timestamps keep their insertion order; for example, 100 against 200 gives -1.
         */
        @Override
        public int compare(Object o1, Object o2) {
            if (o1 == null || o2 ==null) {
                return 0;
            } else {
                MessageInfo message1 = (MessageInfo) o1;
                MessageInfo message2 = (MessageInfo) o2;
                return message1.getTimestamp() > message2.getTimestamp() ? 1 : (message1.getTimestamp() < message2.getTimestamp() ? -1 : 0);
            }
        }
    }

}
