package com.zennoza.tm.tminner.android.pojo.message;

/**
 * A voice message that has been played: its id and where it is (0 a person chat, 1 a group).
 */
public class AudioPlayer {

    private final String svrMsgId;
    private final int type;

    public AudioPlayer(String svrMsgId, int type) {
        this.svrMsgId = svrMsgId;
        this.type = type;
    }

    public String getSvrMsgId() {
        return svrMsgId;
    }

    public int getType() {
        return type;
    }
}
