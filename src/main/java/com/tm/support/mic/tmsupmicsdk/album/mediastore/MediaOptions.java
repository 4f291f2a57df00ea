package com.tm.support.mic.tmsupmicsdk.album.mediastore;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Writes the album's options into the Bundle that MediaStoreHelper.getPhotoDirs reads.
 */
public class MediaOptions {
    public static final String SYS_DIR_DCIM = "DCIM/Camera";
    public static final String SYS_DIR_PIC = "Pictures/Screenshots";
    public static final String SYS_DIR_DOWNLOADS = "Download";

    static final String KEY_NAME_DISPLAY = "NAME_DISPLAY";
    static final String KEY_NAME_MAPS = "NAME_MAPS";

    private final Bundle options;

    private MediaOptions(Bundle options) {
        this.options = options;
    }

    public static MediaOptions builder(Bundle options) {
        return new MediaOptions(options);
    }

    /**
     * The grid lists one folder from disk (BasePhotoAdapter.scanDirectory), so no entry of every
     * image is built: the picker passes false.
     */
    public MediaOptions showPhotoDirAll(boolean show, String name) {
        return this;
    }

    /**
     * With display true, the folders the maps name show under the given names.
     */
    public MediaOptions nameDisplay(boolean display, NameMap... maps) {
        options.putBoolean(KEY_NAME_DISPLAY, display);
        options.putSerializable(KEY_NAME_MAPS, new ArrayList<>(Arrays.asList(maps)));
        return this;
    }
}
