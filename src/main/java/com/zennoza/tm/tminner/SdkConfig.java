package com.zennoza.tm.tminner;

import com.zennoza.tm.tminner.android.pojo.sdkInterface.GroupSysNoticeParser;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.util.EventListener;

/**
 * What the app sets when it starts the IM SDK: logging and transport switches, the features it
 * uses (a feature switched off makes its commands unknown, see MessageType3.isDisabled) and the
 * listeners the SDK reports to.
 */
public class SdkConfig {

    public boolean enableLog;
    public boolean enableCache;
    public boolean enableSsl;
    public boolean enableRetry;
    public boolean enableDebug;
    public boolean enableCrashReport;
    public boolean enableNotification;
    public boolean debug;

    /** Frame bodies go as they are, not XORed. */
    public boolean plainText;
    /** Outgoing frame bodies are not XORed. */
    public boolean skipEncryption;

    public boolean isTalviNo;
    public boolean useTmInnerDb;
    public boolean customized;
    public boolean extendedMessageTypes;
    public boolean extendedMessages;
    /** The emotion tables instead of the older emoji ones. */
    public boolean isNewVersion;
    public boolean showDeviceGroup;
    public boolean saveOfflineFileInfo;
    public boolean skipLocalFriendSync;
    public boolean allDeviceMessageTypes;
    public boolean autoFetchMore;
    /** Group file messages are taken in. */
    public boolean supportGroupFile;
    /** The app loads contacts itself: the recent contacts are not asked for after the friends. */
    public boolean loadContactMode;

    public boolean scheduleEnabled;
    public boolean groupEnabled = true;
    public boolean officialAccountEnabled;
    public boolean deviceMessageEnabled;

    public boolean openBusiness;
    public boolean unionMode;
    public boolean openOfficialAccount;

    public boolean enableContactType2;
    public boolean enableContactType4;
    public boolean enableContactType8;

    /** Device messages' files are stored, and a login's fetch ends without waiting for group fetches none started. */
    public boolean saveDeviceFilesAndEndFetch = true;
    /** Group conversations are fetched. */
    public boolean fetchGroupConversations;
    /** Official-account conversations are fetched. */
    public boolean fetchOfficialConversations;

    public EventListener eventListener;

    private IMidBizNotice midBizNotice;
    private GroupSysNoticeParser groupSysNoticeParser;

    public IMidBizNotice getMidBizNotice() {
        return midBizNotice;
    }

    public void setBizNotice(IMidBizNotice midBizNotice) {
        this.midBizNotice = midBizNotice;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public GroupSysNoticeParser getGroupSysNoticeParser() {
        return groupSysNoticeParser;
    }

    public void setGroupSysNoticeParser(GroupSysNoticeParser groupSysNoticeParser) {
        this.groupSysNoticeParser = groupSysNoticeParser;
    }
}
