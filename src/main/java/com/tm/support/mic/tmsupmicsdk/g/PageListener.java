/*
 * Listener for page loading, resetting, loaded string items, changes to an item and changes to the
 * enabled state.
 */
package com.tm.support.mic.tmsupmicsdk.g;

import java.util.List;

public interface PageListener {

    void onPageLoaded();

    void onPageStart();

    void onPageReset();

    void onItemsLoaded(List<String> items);

    void onItemChanged(String oldValue, String newValue);

    void onEnabledChanged(boolean enabled);
}
