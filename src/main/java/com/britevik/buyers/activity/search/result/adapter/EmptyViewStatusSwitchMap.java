/*
 * A static table that gives each BuyerPageEmptyView status ordinal a case number from 1 to 3. Any
 * other status keeps 0.
 */
package com.britevik.buyers.activity.search.result.adapter;

import com.britevik.widget.common.view.BuyerPageEmptyView;

// Ordinal lookup table for switches over BuyerPageEmptyView.Status
class EmptyViewStatusSwitchMap {
    /**
     * The array is sized from values(), so every ordinal is a valid index.
     */
    static final int[] $SwitchMap$com$britevik$widget$common$view$BuyerPageEmptyView$Status = new int[BuyerPageEmptyView.Status.values().length];

    static {
        // Each entry has its own try, so a NoSuchFieldError for one missing constant skips only
        // that entry.
        try {
            $SwitchMap$com$britevik$widget$common$view$BuyerPageEmptyView$Status[BuyerPageEmptyView.Status.NoInternet.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$britevik$widget$common$view$BuyerPageEmptyView$Status[BuyerPageEmptyView.Status.NetworkError.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$britevik$widget$common$view$BuyerPageEmptyView$Status[BuyerPageEmptyView.Status.SearchNoResult.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
