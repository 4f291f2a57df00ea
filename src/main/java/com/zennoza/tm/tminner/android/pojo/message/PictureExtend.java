package com.zennoza.tm.tminner.android.pojo.message;

/**
 * The image format of a picture message (MessageMeta.MultiMediaDescriptor.extend).
 */
public enum PictureExtend {
    JPG(0), PNG(1), GIF(2), BMP(3);

    private final int value;

    PictureExtend(int value) {
        this.value = value;
    }

    public Integer value() {
        return value;
    }
}
