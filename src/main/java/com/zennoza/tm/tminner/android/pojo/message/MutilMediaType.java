package com.zennoza.tm.tminner.android.pojo.message;

/**
 * The kind of a media part of a message (MessageMeta.MultiMediaDescriptor.multiMediaType).
 */
public enum MutilMediaType {
    TEXT(0), PIC(1), AUDIO_FILE(2), VIDEO(3), FILE(4), OFFLINE_FILE(5), GROUP_SHARED_FILE(6);

    private final int value;

    MutilMediaType(int value) {
        this.value = value;
    }

    public Integer value() {
        return value;
    }
}
