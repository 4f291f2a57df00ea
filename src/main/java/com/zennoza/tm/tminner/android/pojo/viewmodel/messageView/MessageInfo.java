/*
 * Holds one chat message in a single shape for the view layer, whichever of the four stored record
 * types it came from: a person, group, device or official-account message. Each parseFrom overload
 * copies one greendao record into the fields and stamps a fixed contactType. The person, group and
 * device overloads also turn stored meta JSON into a MessageMeta, falling back to an empty meta
 * and ERROR_META_MESSAGE when that meta cannot be used. The resetMediaAs methods work the other
 * way when composing a message, replacing the custom meta with a single description of a file,
 * picture, voice clip or text. A new instance starts with a generated svrMsgId, an empty custom
 * meta, sendStatus SENDING and resend false, and the parse or reset calls then overwrite these.
 */
package com.zennoza.tm.tminner.android.pojo.viewmodel.messageView;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zennoza.tm.tminner.android.pojo.message.MTMessageType;
import com.zennoza.tm.tminner.android.pojo.message.MessageMeta;
import com.zennoza.tm.tminner.android.pojo.message.MutilMediaType;
import com.zennoza.tm.tminner.android.pojo.message.OfficialMsgFromTypeEnum;
import com.zennoza.tm.tminner.android.pojo.message.OfficialMsgShowTypeEnum;
import com.zennoza.tm.tminner.android.pojo.message.OfficialMsgTypeEnum;
import com.zennoza.tm.tminner.android.pojo.message.PictureExtend;
import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;
import com.zennoza.tm.tminner.util2.RequestIdUtil;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.DeviceMessage;
import greendao.gen.GroupMessageDB;
import greendao.gen.OfficialAccountMsg;
import greendao.gen.PersonMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息展示实体
 */
public class MessageInfo implements AbstractModel
{
    /**
     * Values held in sendStatus. The constructor starts at SENDING (-1), while the parseFrom
     * overloads map a stored flag or status string to FAILED (0) or SUCCESS (1) only.
     */
    public static final int SEND_STATUS_SENDING = -1;
    public static final int SEND_STATUS_FAILED = 0;
    public static final int SEND_STATUS_SUCCESS = 1;

    private String fromUserId;

    private String toUserId;

    private String toGroupId;

    private String fromUserName;

    private String groupName;

    private String message;

    private String mediaUrl;

    /**
     * Set by each parseFrom overload to a fixed value per source: 0 for PersonMessage, 1 for
     * GroupMessageDB, 3 for OfficialAccountMsg and 4 for DeviceMessage.
     */
    private int contactType;

    /**
     * Made non-null in the constructor. The resetMediaAs methods call setCustomMeta on it without
     * a null check.
     */
    private MessageMeta msgMeta;

    /**
     * Starts as a fresh value from RequestIdUtil.generate() for a message built locally; every
     * parseFrom overload replaces it with the id stored in the record.
     */
    private String svrMsgId = RequestIdUtil.generate();

    private MTMessageType msgType;

    private long timestamp;

    private Integer extra;

    private Boolean resend;

    private boolean readyToPush;

    private boolean isSync;

    private Boolean mediaPlayed;

    private String inviterId;

    private int sendStatus;

    private int fromEquipment;

    private int toEquipment;

    /**
     * One logger per instance, used only to report meta that fails to parse in the person, group
     * and device overloads.
     */
    private AppLogger logger = new AppLogger(MessageInfo.class.getSimpleName());

    /************************************* 扩展用于在ViewModel中使用 **************************************/
    public View  view;                  // 当前View
    /************************* 公众号相关数据 ****************************/
    private String officialAccountId;

    private OfficialMsgTypeEnum officialMsgType;

    private OfficialMsgShowTypeEnum ShowType;

    private OfficialMsgFromTypeEnum fromType;

    /**
     * Raw meta text of an official-account message; parseFrom(OfficialAccountMsg) keeps it as a
     * string here and does not parse it into msgMeta.
     */
    private String officialMsgMate;

    private String title;

    private String sendId;

    /**
     * Prepares a message being composed locally: a non-null meta so the resetMediaAs methods can
     * attach their CustomMeta, sendStatus -1 (SEND_STATUS_SENDING) and resend false.
     */
    public MessageInfo()
    {
        msgMeta = new MessageMeta();
        msgMeta.setCustomMeta(new MessageMeta.CustomMeta());
        sendStatus = -1;
        resend = false;
    }

    /**
     * Boxes the int field, so the result is never null.
     */
    public Integer getContactType() {
        return contactType;
    }

    public Integer getExtra()
    {
        return extra;
    }

    public int getFromEquipment() {
        return fromEquipment;
    }

    public OfficialMsgFromTypeEnum getFromType() {
        return fromType;
    }

    public String getFromUserId()
    {
        return fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getInviterId()
    {
        return inviterId;
    }

    public Boolean getMediaPlayed()
    {
        return mediaPlayed;
    }

    public String getMediaUrl()
    {
        return mediaUrl;
    }

    public String getMessage()
    {
        return message;
    }

    public MessageMeta getMsgMeta()
    {
        return msgMeta;
    }

    public MTMessageType getMsgType() {
        return msgType;
    }

    public String getOfficialAccountId() {
        return officialAccountId;
    }

    public String getOfficialMsgMate() {
        return officialMsgMate;
    }

    public OfficialMsgTypeEnum getOfficialMsgType() {
        return officialMsgType;
    }

    public Boolean getResend() {
        return resend;
    }

    public String getSendId() {
        return sendId;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public OfficialMsgShowTypeEnum getShowType() {
        return ShowType;
    }

    public String getSvrMsgId() {
        return svrMsgId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public int getToEquipment() {
        return toEquipment;
    }

    public String getToGroupId()
    {
        return toGroupId;
    }

    public String getToUserId()
    {
        return toUserId;
    }

    public View getView()
    {
        return view;
    }

    public boolean isReadyToPush()
    {
        return readyToPush;
    }

    public boolean isSync() {
        return isSync;
    }

    /**
     * 从表实体中转换
     *
     * @param officialMsg
     */
    public void parseFrom(OfficialAccountMsg officialMsg) {
        // Fills this instance from a stored official-account record with contact type 3. Meta
        // stays a raw string in officialMsgMate, so msgMeta and msgType keep their current values.
        // This overload has no try/catch, so an exception from a getter or an enum parse reaches
        // the caller, unlike in the other three overloads.
        setMessage(officialMsg.getMsg());
        setContactType(3);
        setOfficialMsgMate(officialMsg.getMeta());

        // The three enum codes are stored as strings, and each is parsed only when non-empty;
        // otherwise that field keeps its current value. A stored fromType of "2" is passed as
        // OfficialMsgFromTypeEnum.parse(2), while a non-numeric string makes Integer.valueOf throw
        // NumberFormatException.
        if (StringUtils2.isNotEmpty(officialMsg.getFromType())) {
            setFromType(OfficialMsgFromTypeEnum.parse(Integer.valueOf(officialMsg.getFromType())));
        }
        if (StringUtils2.isNotEmpty(officialMsg.getMsgType())) {
            setOfficialMsgType(OfficialMsgTypeEnum.parse(Integer.valueOf(officialMsg.getMsgType())));
        }
        if (StringUtils2.isNotEmpty(officialMsg.getShowType())) {
            setShowType(OfficialMsgShowTypeEnum.parse(Integer.valueOf(officialMsg.getShowType())));
        }
        this.svrMsgId = officialMsg.getSvrMsgId();
        this.timestamp = officialMsg.getTimestamp();
        this.setOfficialAccountId(officialMsg.getOfficialAccountId());
        this.fromUserId = officialMsg.getFromUserId();
        this.sendId = officialMsg.getSendId();
        this.title = officialMsg.getTitle();

        // An index of "0" gives resend false, and any other present value, such as "3", gives
        // true. When the index is absent, resend keeps its current value, which is false for a new
        // instance.
        if (StringUtils2.isNotNull(officialMsg.getIndex())) {
            this.resend = !officialMsg.getIndex().equals("0");
        }
        // A status of "1" maps to SUCCESS and any other present string, such as "0" or "2", maps
        // to FAILED. An absent status counts as SUCCESS, so a loaded official message does not
        // come back as SENDING.
        if (StringUtils2.isNotNull(officialMsg.getStatus())) {
            this.sendStatus = officialMsg.getStatus().equals("1") ? SEND_STATUS_SUCCESS : SEND_STATUS_FAILED;
        } else {
            this.sendStatus = SEND_STATUS_SUCCESS;
        }
    }

    /**
     * 新的多媒体文件操作
     *
     * @param fileName
     * @param fileId
     */
    public void resetMediaAsFile(int isGroup, String fileName, String fileId, int size) {
        // Replaces the whole custom meta with a one-element list describing a file. An isGroup of
        // 1 marks a group shared file, with fileId stored as its record id and an empty group file
        // id. Any other value, such as 0 or 2, marks an offline file keyed by fileId. mediaUrl is
        // left untouched, and any earlier custom meta, including a text link from
        // resetMediaAsText, is discarded.
        MessageMeta.CustomMeta customMeta = new MessageMeta.CustomMeta();
        List<MessageMeta.MultiMediaDescriptor> multiMedias = new ArrayList<MessageMeta.MultiMediaDescriptor>();
        MessageMeta.MultiMediaDescriptor multiMedia1 = new MessageMeta.MultiMediaDescriptor();
        if (isGroup == 1) {
            multiMedia1.setMultiMediaType(MutilMediaType.GROUP_SHARED_FILE.value());
            multiMedia1.setRecordId(fileId);
            multiMedia1.setFileId_group("");
        } else {
            multiMedia1.setMultiMediaType(MutilMediaType.OFFLINE_FILE.value());
            multiMedia1.setFileId(fileId);
        }
        multiMedia1.setFileName(fileName);
        multiMedia1.setSize(size);
        multiMedias.add(multiMedia1);
        customMeta.setMultiMedias(multiMedias);
        this.msgMeta.setCustomMeta(customMeta);
    }

    /**
     * Replaces the custom meta with one picture descriptor carrying the extend code and the width
     * and height, and points mediaUrl at the image. pictureExtend must not be null, because its
     * value() is read directly.
     */
    public void resetMediaAsPicture(String mediaUrl, PictureExtend pictureExtend, int width, int height) {
        this.mediaUrl = mediaUrl;
        MessageMeta.CustomMeta customMeta = new MessageMeta.CustomMeta();
        List<MessageMeta.MultiMediaDescriptor> multiMedias = new ArrayList<MessageMeta.MultiMediaDescriptor>();
        MessageMeta.MultiMediaDescriptor multiMedia1 = new MessageMeta.MultiMediaDescriptor();
        multiMedia1.setMultiMediaType(MutilMediaType.PIC.value());
        multiMedia1.setExtend(pictureExtend.value());
        multiMedia1.setWidth(width);
        multiMedia1.setHeight(height);
        multiMedias.add(multiMedia1);
        customMeta.setMultiMedias(multiMedias);
        this.msgMeta.setCustomMeta(customMeta);
    }

    /**
     * 设置为文本关联类型
     *
     * @param mstTextId
     */
    public void resetMediaAsText(String mstTextId) {

        // Unlike the other resets, this sets the media type on the CustomMeta itself and builds no
        // descriptor list, so any media list attached earlier is dropped along with the old
        // CustomMeta.
        MessageMeta.CustomMeta customMeta = new MessageMeta.CustomMeta();

        customMeta.setMultiMediaType(MutilMediaType.TEXT.value());
        // A non-empty mstTextId becomes the source message of an extra-translation descriptor that
        // starts with open set to false. A null or empty id leaves the text with no such link.
        if (StringUtils2.isNotEmpty(mstTextId)) {
            MessageMeta.ExtraTransDescriptor extraTransDescriptor = new MessageMeta.ExtraTransDescriptor();
            extraTransDescriptor.setOpen(false);
            extraTransDescriptor.setSourceMsg(mstTextId);
            customMeta.setExtraMsg(extraTransDescriptor);
        }

        this.msgMeta.setCustomMeta(customMeta);
    }

    /**
     * Replaces the custom meta with one audio-file descriptor that records second, and points
     * mediaUrl at the given audio file.
     */
    public void resetMediaAsVoiceFile(String audioFile, int second) {
        this.mediaUrl = audioFile;
        MessageMeta.CustomMeta customMeta = new MessageMeta.CustomMeta();
        List<MessageMeta.MultiMediaDescriptor> multiMedias = new ArrayList<MessageMeta.MultiMediaDescriptor>();
        MessageMeta.MultiMediaDescriptor multiMedia1 = new MessageMeta.MultiMediaDescriptor();
        multiMedia1.setMultiMediaType(MutilMediaType.AUDIO_FILE.value());
        multiMedia1.setSecond(second);
        multiMedias.add(multiMedia1);
        customMeta.setMultiMedias(multiMedias);
        this.msgMeta.setCustomMeta(customMeta);
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public void setExtra(Integer extra)
    {
        this.extra = extra;
    }

    public void setFromEquipment(int fromEquipment) {
        this.fromEquipment = fromEquipment;
    }

    public void setFromType(OfficialMsgFromTypeEnum fromType) {
        this.fromType = fromType;
    }

    public void setFromUserId(String fromUserId)
    {

        this.fromUserId = fromUserId;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setInviterId(String inviterId)
    {
        this.inviterId = inviterId;
    }

    public void setMediaPlayed(Boolean mediaPlayed)
    {
        this.mediaPlayed = mediaPlayed;
    }

    public void setMediaUrl(String mediaUrl)
    {
        this.mediaUrl = mediaUrl;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    /**
     * Accepts null, which the resetMediaAs methods do not guard against.
     */
    public void setMsgMeta(MessageMeta msgMeta)
    {
        this.msgMeta = msgMeta;
    }

    public void setMsgType(MTMessageType msgType) {
        this.msgType = msgType;
    }

    public void setOfficialAccountId(String officialAccountId) {
        this.officialAccountId = officialAccountId;
    }

    public void setOfficialMsgMate(String officialMsgMate) {
        this.officialMsgMate = officialMsgMate;
    }

    public void setOfficialMsgType(OfficialMsgTypeEnum officialMsgType) {
        this.officialMsgType = officialMsgType;
    }

    public void setReadyToPush(boolean readyToPush)
    {
        this.readyToPush = readyToPush;
    }

    public void setResend(Boolean resend)
    {
        this.resend = resend;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setSendStatus(int sendStatus)
    {
        this.sendStatus = sendStatus;
    }

    public void setShowType(OfficialMsgShowTypeEnum showType) {
        ShowType = showType;
    }

    public void setSvrMsgId(String svrMsgId) {

        this.svrMsgId = svrMsgId;
    }

    public void setSync(boolean isSync) {
        this.isSync = isSync;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToEquipment(int toEquipment) {
        this.toEquipment = toEquipment;
    }

    public void setToGroupId(String toGroupId)
    {
        this.toGroupId = toGroupId;
    }

    public void setToUserId(String toUserId)
    {
        this.toUserId = toUserId;
    }

    public void setView(View view)
    {
        this.view = view;
    }

    /**
     * Fills this instance from a stored device message with contact type 4. The raw msgType is
     * parsed first and may then be replaced by ERROR_META_MESSAGE if the meta is unusable. An
     * exception outside the inner meta block is printed and swallowed by the outer catch, so
     * fields assigned before it stay set and the rest keep their previous values.
     */
    public void parseFrom(DeviceMessage deviceMessage)
    {
        try
        {
            setMessage(deviceMessage.getMsg());
            setContactType(4);
            setMsgType(MTMessageType.parse(deviceMessage.getMsgType()));

            try {
                // A null meta is replaced by an empty string on the passed record itself, which
                // changes the caller's DeviceMessage and keeps the startsWith checks below from
                // hitting null.
                if(deviceMessage.getMeta()==null){
                    deviceMessage.setMeta("");
                }
                // Meta starting with {"s": is not parsed: it gets an empty meta with an empty
                // media list, and msgType stays as parsed. Meta starting with {"cids": gets the
                // same empty meta and is also flagged ERROR_META_MESSAGE. Anything else goes to
                // fastjson's JSON.parseObject.
                if (deviceMessage.getMeta().startsWith("{\"s\":")){
                    MessageMeta mnew = new MessageMeta();
                    MessageMeta.CustomMeta customMeta = new MessageMeta.CustomMeta();
                    customMeta.setMultiMedias(new ArrayList<MessageMeta.MultiMediaDescriptor>());
                    mnew.setCustomMeta(customMeta);
                    setMsgMeta(mnew);
                }else if(deviceMessage.getMeta().startsWith("{\"cids\":")){
                    MessageMeta mnew = new MessageMeta();
                    MessageMeta.CustomMeta customMeta = new MessageMeta.CustomMeta();
                    customMeta.setMultiMedias(new ArrayList<MessageMeta.MultiMediaDescriptor>());
                    mnew.setCustomMeta(customMeta);
                    setMsgMeta(mnew);
                    setMsgType(MTMessageType.ERROR_META_MESSAGE);
                }else {
                    setMsgMeta(JSON.parseObject(deviceMessage.getMeta(), MessageMeta.class));
                }
            } catch (Exception e){
                // Meta数据有异常
                MessageMeta mnew = new MessageMeta();
                // Any parse failure gets the same empty meta as the cids case plus
                // ERROR_META_MESSAGE, and is printed and logged instead of stopping the copy of
                // the remaining fields.
                MessageMeta.CustomMeta customMeta = new MessageMeta.CustomMeta();
                customMeta.setMultiMedias(new ArrayList<MessageMeta.MultiMediaDescriptor>());
                mnew.setCustomMeta(customMeta);
                setMsgMeta(mnew);
                setMsgType(MTMessageType.ERROR_META_MESSAGE);
                e.printStackTrace();
                logger.logException(e);
            }
            // A null stored resend flag reads as false.
            this.resend = (deviceMessage.getResend() == null) ? false : deviceMessage.getResend();
            svrMsgId = deviceMessage.getSvrMsgId();
            timestamp = deviceMessage.getTimestamp();
            // Here mediaUrl comes from the record's local file path, whereas the person and group
            // overloads read a media URL field.
            mediaUrl = deviceMessage.getLocalFile();
            // A stored true gives 1 (SUCCESS), false gives 0 (FAILED) and a missing flag gives 1,
            // so none of these outcomes is SENDING.
            if (StringUtils2.isNotNull(deviceMessage.getSendStatus())) {
                sendStatus = deviceMessage.getSendStatus() ? 1 : 0;
            } else {
                sendStatus = 1;
            }
            mediaPlayed = deviceMessage.getPlay();

            fromEquipment = deviceMessage.getFromEquipment();
            toEquipment = deviceMessage.getToequipment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills this instance from a stored one-to-one message with contact type 0, taking fromUserId
     * from the friend uid and toUserId from the record. Meta handling matches the device overload:
     * a null meta becomes an empty string on the record, both prefixes get an empty meta, and cids
     * prefixes and parse failures are flagged ERROR_META_MESSAGE. The outer catch prints and
     * swallows other exceptions, which can leave the instance partly filled.
     */
    public void parseFrom(PersonMessage personMessage)
    {
        try
        {
            setMessage(personMessage.getMsg());
            setContactType(0);
            setExtra(personMessage.getExtra());
            setFromUserId(personMessage.getFriendUid());
            setToUserId(personMessage.getToUserId());
            setMsgType(MTMessageType.parse(personMessage.getMsgType()));

            try{
                if(personMessage.getMsgMeta()==null){
                    personMessage.setMsgMeta("");
                }

                if(personMessage.getMsgMeta().startsWith("{\"s\":")){
                    MessageMeta mnew = new MessageMeta();
                    MessageMeta.CustomMeta customMeta = new MessageMeta.CustomMeta();
                    customMeta.setMultiMedias(new ArrayList<MessageMeta.MultiMediaDescriptor>());
                    mnew.setCustomMeta(customMeta);
                    setMsgMeta(mnew);
                }else if(personMessage.getMsgMeta().startsWith("{\"cids\":")){
                    MessageMeta mnew = new MessageMeta();
                    MessageMeta.CustomMeta customMeta = new MessageMeta.CustomMeta();
                    customMeta.setMultiMedias(new ArrayList<MessageMeta.MultiMediaDescriptor>());
                    mnew.setCustomMeta(customMeta);
                    setMsgMeta(mnew);
                    setMsgType(MTMessageType.ERROR_META_MESSAGE);
                }else{
                    setMsgMeta(JSON.parseObject(personMessage.getMsgMeta(), MessageMeta.class));
                }
            }catch(Exception e){
                // Meta数据有异常
                MessageMeta mnew = new MessageMeta();
                MessageMeta.CustomMeta customMeta = new MessageMeta.CustomMeta();
                customMeta.setMultiMedias(new ArrayList<MessageMeta.MultiMediaDescriptor>());
                mnew.setCustomMeta(customMeta);
                setMsgMeta(mnew);
                setMsgType(MTMessageType.ERROR_META_MESSAGE);
                e.printStackTrace();
                logger.logException(e);
            }
            setResend(personMessage.getResend());
            svrMsgId         = personMessage.getSvrMsgId();
            fromUserName     = personMessage.getFromUserName();
            timestamp        = personMessage.getTimestamp();
            // Null stored flags for readyToPush and sync read as false.
            readyToPush      = personMessage.getReadyToPush() == null ? false : personMessage.getReadyToPush();
            isSync           = personMessage.getSync()        == null ? false : personMessage.getSync();
            // Reassigns resend with null read as false, so once this line runs, resend is never
            // null, whatever setResend received above.
            resend           = personMessage.getResend()      == null ? false : personMessage.getResend(); // 为重新发送的标识
            mediaUrl         = personMessage.getMediaUrl();
            // Uses the same mapping as the device overload: true gives 1, false gives 0 and a
            // missing flag gives 1.
            if (StringUtils2.isNotNull(personMessage.getSendStatus())) {
                sendStatus = personMessage.getSendStatus() ? 1 : 0;
            } else {
                sendStatus = 1;
            }
            mediaPlayed      = personMessage.getMediaPlayed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills this instance from a stored group message with contact type 1. It takes fromUserId
     * from the group member id and toGroupId from the group id, and also copies the group name and
     * inviter id. Other exceptions are printed and swallowed, as in the other overloads.
     */
    public void parseFrom(GroupMessageDB groupMessage)
    {
        try
        {
            setMessage(groupMessage.getMsg());
            setContactType(1);
            setMsgType(MTMessageType.parse(groupMessage.getMsgType()));

            // A raw type of 33 skips meta handling entirely, so msgMeta keeps what it held before
            // the call; for a new instance that is the constructor's empty CustomMeta. This
            // overload has no {"s": shortcut, so such meta goes through JSON.parseObject. Cids
            // prefixes and parse failures still become ERROR_META_MESSAGE with an empty meta.
            if(groupMessage.getMsgType()!=33){
                try{
                    // As in the other overloads, a null meta is overwritten with an empty string
                    // on the caller's record.
                    if(groupMessage.getMsgMeta()==null){
                        groupMessage.setMsgMeta("");
                    }
                    if(groupMessage.getMsgMeta().startsWith("{\"cids\":")) {
                        MessageMeta mnew = new MessageMeta();
                        MessageMeta.CustomMeta customMeta = new MessageMeta.CustomMeta();
                        customMeta.setMultiMedias(new ArrayList<MessageMeta.MultiMediaDescriptor>());
                        mnew.setCustomMeta(customMeta);
                        setMsgMeta(mnew);
                        setMsgType(MTMessageType.ERROR_META_MESSAGE);
                    }else{
                        setMsgMeta(JSON.parseObject(groupMessage.getMsgMeta(), MessageMeta.class));
                    }
                } catch (Exception e){
                    // Meta数据有异常
                    MessageMeta mnew = new MessageMeta();
                    MessageMeta.CustomMeta customMeta = new MessageMeta.CustomMeta();
                    customMeta.setMultiMedias(new ArrayList<MessageMeta.MultiMediaDescriptor>());
                    mnew.setCustomMeta(customMeta);
                    setMsgMeta(mnew);
                    setMsgType(MTMessageType.ERROR_META_MESSAGE);
                    e.printStackTrace();
                    logger.logException(e);
                }
            }
            setResend(groupMessage.getResend());
            setFromUserId(groupMessage.getGroupUserId());
            setToGroupId(groupMessage.getGroupId());

            svrMsgId         = groupMessage.getSvrMsgId();
            timestamp        = groupMessage.getTimestamp();
            fromUserName     = groupMessage.getFromUserName();
            groupName        = groupMessage.getGroupName();
            inviterId        = groupMessage.getInviterId();
            readyToPush      = groupMessage.getReadyToPush() == null ? false : groupMessage.getReadyToPush();
            isSync           = groupMessage.getSync()        == null ? false : groupMessage.getSync();
            // Reassigns resend with null read as false, which supersedes the setResend call above.
            resend           = groupMessage.getResend()      == null ? false : groupMessage.getResend(); // 为重新发送的标识
            mediaUrl         = groupMessage.getMediaUrl();
            // A stored true gives 1, false gives 0 and a missing flag gives 1.
            if (StringUtils2.isNotNull(groupMessage.getSendStatus())) {
                sendStatus = groupMessage.getSendStatus() ? 1 : 0;
            } else {
                sendStatus = 1;
            }
            mediaPlayed      = groupMessage.getMediaPlayed();
        } catch (Exception e) {
            // Prints and swallows the exception, so the caller gets no sign that the copy stopped
            // partway.
            e.printStackTrace();
        }
    }
}
