package com.tm.support.mic.tmsupmicsdk.album.listener;

/**
 * Posted on EventBus when a folder is chosen: its position in the folder list.
 */
public class PositionHolder {
    private final int position;

    public PositionHolder(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
