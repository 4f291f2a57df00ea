/*
 * Single-method callback that receives a boolean scrollable state; tabs accept it through
 * ScrollableTab.setListener.
 */
package com.britevik.buyers.activity.company;

public interface ContentStateListener {
    void onStateChanged(boolean isScrollable);
}
