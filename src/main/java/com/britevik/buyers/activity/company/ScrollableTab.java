/*
 * Contract for pager tabs that can report whether they can scroll up, scroll to the top and accept
 * a ContentStateListener.
 */
package com.britevik.buyers.activity.company;

public interface ScrollableTab {
    boolean canScrollUp();
    void scrollToTop();

    void setListener(ContentStateListener listener);
}
