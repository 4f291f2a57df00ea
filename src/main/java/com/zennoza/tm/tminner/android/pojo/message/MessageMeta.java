/*
 * Holds a message's meta block as plain objects that fastjson reads and writes under short keys.
 * Key "s" carries server-filled data about the requesting and invited users. Key "c" carries
 * custom content: media descriptors, a link, schedules, a mention string and a translation. The
 * nested classes only store values, while the outer class adds is* predicates that classify the
 * message from the custom block alone. Each media predicate looks only at the first entry of the
 * media list, so the order of that list decides the type.
 */
package com.zennoza.tm.tminner.android.pojo.message;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 消息体中的meta字段
 */
public class MessageMeta implements Serializable {
    /**
     * 服务端填写的邀请信息
     */
    public static class ServerMeta implements Serializable {
        /**
         * Keys are scoped to the enclosing object, so a letter such as "t" or "i" means something
         * different in each nested class, and renaming a key changes the JSON so that data written
         * under the old key is no longer read into the field.
         */
        @JSONField(name = "u")
        private String reqUserId;
        @JSONField(name = "n")
        private String reqUserName;
        @JSONField(name = "mu")
        private String invitedUserId;
        @JSONField(name = "mn")
        private String invtedUserName;

        public String getInvitedUserId() {
            return invitedUserId;
        }

        public String getInvtedUserName() {
            return invtedUserName;
        }

        public String getReqUserId() {
            return reqUserId;
        }

        public String getReqUserName() {
            return reqUserName;
        }

        public void setInvitedUserId(String invitedUserId) {
            this.invitedUserId = invitedUserId;
        }

        public void setInvtedUserName(String invtedUserName) {
            this.invtedUserName = invtedUserName;
        }

        public void setReqUserId(String reqUserId) {
            this.reqUserId = reqUserId;
        }

        public void setReqUserName(String reqUserName) {
            this.reqUserName = reqUserName;
        }
    }


    /**
     * 链接消息描述
     */
    public static class LinkUrlDescriptor implements Serializable {
        /**
         * Having this object present under the custom block's "url" key is all it takes for
         * isLinkUrl to return true; none of its fields are checked.
         */
        @JSONField(name = "i")
        private String field;
        @JSONField(name = "t")
        private String title;
        @JSONField(name = "d")
        private String description;

        public String getDescription() {
            return description;
        }

        public String getField() {
            return field;
        }

        public String getTitle() {
            return title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setField(String field) {
            this.field = field;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    /**
     * 日程消息描述
     */
    public static class ScheduleDescriptor implements Serializable {
        /**
         * Start and end times are primitive longs, so a schedule whose JSON lacks "st" or "et"
         * keeps 0 rather than null, while type is a boxed Integer and stays null when absent.
         */
        @JSONField(name = "et")
        private long endTime;
        @JSONField(name = "id")
        private String scheduleId;
        @JSONField(name = "st")
        private long startTime;
        @JSONField(name = "ti")
        private String title;
        @JSONField(name = "ty")
        private Integer type;


        public long getEndTime() {
            return endTime;
        }

        public String getScheduleId() {
            return scheduleId;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

        public Integer getType() {
            return type;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setScheduleId(String scheduleId) {
            this.scheduleId = scheduleId;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }


    /**
     * 纯文本翻译消息
     */
    public static class ExtraTransDescriptor implements Serializable {
        /**
         * open is a boxed Boolean, so a missing value is null rather than false, and any instance,
         * even one with both fields null, makes isTransMsg return true.
         */
        @JSONField(name = "o")
        private Boolean open;
        @JSONField(name = "trs")
        private String sourceMsg;

        public Boolean getOpen() {
            return open;
        }

        public String getSourceMsg() {
            return sourceMsg;
        }

        public void setOpen(Boolean open) {
            this.open = open;
        }

        public void setSourceMsg(String sourceMsg) {
            this.sourceMsg = sourceMsg;
        }
    }


    /**
     * 媒体消息描述
     */
    public static class MultiMediaDescriptor implements Serializable {
        /**
         * The media type is boxed and is compared with MutilMediaType values through equals, both
         * in getUploadFileType and in every media predicate of the outer class.
         */
        @JSONField(name = "t")
        private Integer multiMediaType;
        @JSONField(name = "i")
        private String fileId;
        @JSONField(name = "s")
        private Integer size;
        @JSONField(name = "rid")
        private String recordId;
        @JSONField(name = "md5")
        private String fileId_group;          //群文件id
        /**
         * Height and width start at 0, so a descriptor made by either constructor reports 0 until
         * a setter or deserialization supplies a size.
         */
        @JSONField(name = "h")
        private Integer height = 0;           //图片高度
        @JSONField(name = "w")
        private Integer width = 0;            //图片宽度
        @JSONField(name = "fn")
        private String fileName;
        @JSONField(name = "ts")
        private Integer second;
        @JSONField(name = "e")
        private Integer extend;

        /**
         * 表情文本
         */
        @JSONField(name = "em")
        private String emText;

        /**
         * Turns a missing emoji text into "", so callers can check length or concatenate without a
         * null test, even after setEmText(null).
         */
        public String getEmText() {
            if(emText==null){
                return "";
            }
            return emText;
        }

        /**
         * Excluded from JSON in both directions, so this handle never reaches the payload; it is
         * not transient, so Java serialization still carries it, and it is 0 until setUploadTaskId
         * is called.
         */
        @JSONField(deserialize = false, serialize = false)
        private long uploadTaskId;

        /**
         * Sets only type, file name, seconds and extend; fileId, size, recordId, the group file id
         * and emoji text stay null, and height and width keep 0.
         */
        public MultiMediaDescriptor(Integer multiMediaType, String fileName, Integer second, Integer extend) {
            this.fileName = fileName;
            this.multiMediaType = multiMediaType;
            this.second = second;
            this.extend = extend;
        }

        public MultiMediaDescriptor() {
        }

        public Integer getExtend() {
            return extend;
        }

        /**
         * getFile and setFile read and write the same fileName field as getFileName and
         * setFileName, so both pairs always agree.
         */
        public String getFile() {
            return fileName;
        }

        public String getFileId() {
            return fileId;
        }

        public String getFileId_group() {
            return fileId_group;
        }

        public String getFileName() {
            return fileName;
        }

        public Integer getHeight() {
            return height;
        }

        public Integer getMultiMediaType() {
            return multiMediaType;
        }

        public String getRecordId() {
            return recordId;
        }

        public Integer getSecond() {
            return second;
        }

        public Integer getSize() {
            return size;
        }

        /**
         * Starts from "online_file" and overrides it by type: PIC gives "picture", AUDIO_FILE
         * gives "voice", and FILE, VIDEO or any unmatched type keep "online_file"; a descriptor
         * whose type equals AUDIO_FILE.value() therefore yields "voice".
         */
        @JSONField(deserialize = false, serialize = false)
        public String getUploadFileType() {
            String fileType = "online_file";

            if (multiMediaType.equals(MutilMediaType.PIC.value())) {
                fileType = "picture";
            } else if (multiMediaType.equals(MutilMediaType.FILE.value())) {
                fileType = "online_file";
            } else if (multiMediaType.equals(MutilMediaType.AUDIO_FILE.value())) {
                fileType = "voice";
            } else if (multiMediaType.equals(MutilMediaType.VIDEO.value())) {
                fileType = "online_file";
            }

            return fileType;
        }

        public long getUploadTaskId() {
            return uploadTaskId;
        }

        public Integer getWidth() {
            return width;
        }

        public void setEmText(String emText) {
            this.emText = emText;
        }

        public void setExtend(Integer extend) {
            this.extend = extend;
        }

        public void setFile(String file) {
            this.fileName=file;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public void setFileId_group(String fileId_group) {
            this.fileId_group = fileId_group;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setHeight(Integer height) {
            this.height = height;
        }

        public void setMultiMediaType(Integer multiMediaType) {
            this.multiMediaType = multiMediaType;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setSecond(Integer second) {
            this.second = second;
        }

        public void setSize(Integer size) {
            this.size = size;
        }

        public void setUploadTaskId(long uploadTaskId) {
            this.uploadTaskId = uploadTaskId;
        }

        public void setWidth(Integer width) {
            this.width = width;
        }
    }


    /**
     * 消息元数据
     */
    public static class CustomMeta implements Serializable {
        /**
         * The "t" key here is separate from each descriptor's own type, and the predicates of the
         * outer class ignore it, reading only the first entry of multiMedias.
         */
        @JSONField(name = "t")
        private Integer multiMediaType;
        @JSONField(name = "m")
        private List<MultiMediaDescriptor> multiMedias; //媒体内容
        @JSONField(name = "url")
        private LinkUrlDescriptor multiLinkUrl;
        @JSONField(name = "sch")
        private List<ScheduleDescriptor> multiSchedule;
        /**
         * Mentioned user ids travel as a single string rather than a list, and nothing in this
         * class splits it.
         */
        @JSONField(name = "at")
        private String asUsers;//同时提醒的userids
        @JSONField(name = "translateMsg")
        private ExtraTransDescriptor extraMsg;//纯文本翻译消息

        public String getAsUsers() {
            return asUsers;
        }

        public ExtraTransDescriptor getExtraMsg() {
            return extraMsg;
        }

        public LinkUrlDescriptor getMultiLinkUrl() {
            return multiLinkUrl;
        }

        public Integer getMultiMediaType() {
            return multiMediaType;
        }

        public List<MultiMediaDescriptor> getMultiMedias() {
            return multiMedias;
        }

        public List<ScheduleDescriptor> getMultiSchedule() {
            return multiSchedule;
        }

        public void setAsUsers(String asUsers) {
            this.asUsers = asUsers;
        }

        public void setExtraMsg(ExtraTransDescriptor extraMsg) {
            this.extraMsg = extraMsg;
        }

        public void setMultiLinkUrl(LinkUrlDescriptor multiLinkUrl) {
            this.multiLinkUrl = multiLinkUrl;
        }

        public void setMultiMediaType(Integer multiMediaType) {
            this.multiMediaType = multiMediaType;
        }

        public void setMultiMedias(List<MultiMediaDescriptor> multiMedias) {
            this.multiMedias = multiMedias;
        }

        public void setMultiSchedule(List<ScheduleDescriptor> multiSchedule) {
            this.multiSchedule = multiSchedule;
        }
    }

    /**
     * Either block may be absent: every predicate below checks customMeta for null first, while
     * serverMeta is only stored and returned.
     */
    @JSONField(name = "c")
    private CustomMeta customMeta;

    @JSONField(name = "s")
    private ServerMeta serverMeta;

    public CustomMeta getCustomMeta() {
        return customMeta;
    }

    public ServerMeta getServerMeta() {
        return serverMeta;
    }

    /**
     * True only when the custom block exists, its media list is non-empty and the first
     * descriptor's type equals AUDIO_FILE; a null or empty list gives false, and later descriptors
     * are never examined.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean isAudio() {
        if (customMeta != null) {
            if (customMeta.getMultiMedias() != null && customMeta.getMultiMedias().size() > 0) {
                MultiMediaDescriptor mediaDescriptor = customMeta.getMultiMedias().get(0);
                return mediaDescriptor.getMultiMediaType().equals(MutilMediaType.AUDIO_FILE.value());
            }
        }
        return false;
    }

    /**
     * Counts three types as a file, FILE, GROUP_SHARED_FILE and OFFLINE_FILE, checked on the first
     * descriptor only.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean isFile() {
        if (customMeta != null) {
            if (customMeta.getMultiMedias() != null && customMeta.getMultiMedias().size() > 0) {
                MultiMediaDescriptor mediaDescriptor = customMeta.getMultiMedias().get(0);
                return mediaDescriptor.getMultiMediaType().equals(MutilMediaType.FILE.value()) ||
                        mediaDescriptor.getMultiMediaType().equals(MutilMediaType.GROUP_SHARED_FILE.value()) ||
                        mediaDescriptor.getMultiMediaType().equals(MutilMediaType.OFFLINE_FILE.value());
            }
        }
        return false;
    }

    /**
     * Depends only on a link object being present, so it can be true together with isText or a
     * media predicate.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean isLinkUrl() {
        if (customMeta != null) {
            if (customMeta.getMultiLinkUrl() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Follows the same first-descriptor rule as isAudio, matched against PIC, so a picture placed
     * second in the list is not detected.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean isPic() {
        if (customMeta != null) {
            if (customMeta.getMultiMedias() != null && customMeta.getMultiMedias().size() > 0) {
                MultiMediaDescriptor mediaDescriptor = customMeta.getMultiMedias().get(0);
                return mediaDescriptor.getMultiMediaType().equals(MutilMediaType.PIC.value());
            }
        }
        return false;
    }

    /**
     * Defaults to true: a null custom block, a null media list or an empty one all count as text,
     * and only a non-empty list defers to whether the first type equals TEXT. A message carrying
     * only a link and no media therefore returns true here and from isLinkUrl, so the predicates
     * overlap and the order in which they are tested matters.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean isText() {
        if (customMeta == null) {
            return true;
        }

        if (customMeta.getMultiMedias() != null && customMeta.getMultiMedias().size() > 0) {
            MultiMediaDescriptor mediaDescriptor = customMeta.getMultiMedias().get(0);
            return mediaDescriptor.getMultiMediaType().equals(MutilMediaType.TEXT.value());
        }

        return true;
    }

    /**
     * Presence of the translation object alone decides the result; its open flag is not consulted.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean isTransMsg() {
        if (customMeta != null) {
            if (customMeta.getExtraMsg() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Follows the same first-descriptor rule as isAudio, matched against VIDEO.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean isVedio() {
        if (customMeta != null) {
            if (customMeta.getMultiMedias() != null && customMeta.getMultiMedias().size() > 0) {
                MultiMediaDescriptor mediaDescriptor = customMeta.getMultiMedias().get(0);
                return mediaDescriptor.getMultiMediaType().equals(MutilMediaType.VIDEO.value());
            }
        }
        return false;
    }

    public void setCustomMeta(CustomMeta customMeta) {
        this.customMeta = customMeta;
    }

    public void setServerMeta(ServerMeta serverMeta) {
        this.serverMeta = serverMeta;
    }
}
