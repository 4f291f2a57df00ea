package com.tm.support.mic.tmsupmicsdk.album.mediastore;

import java.io.Serializable;

/**
 * The name to show for a system folder (MediaOptions.SYS_DIR_*).
 */
public class NameMap implements Serializable {
    final String dir;
    final String name;

    public NameMap(String dir, String name) {
        this.dir = dir;
        this.name = name;
    }
}
