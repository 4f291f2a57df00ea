package com.britevik.widget.viewpagerindictor;

import android.database.DataSetObserver;

/**
 * Rebuilds the indicators when the pager's pages change.
 */
class IndicatorDataSetObserver extends DataSetObserver {

    final ImagePagerIndicator owner;

    IndicatorDataSetObserver(ImagePagerIndicator owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        owner.updateIndicators();
    }
}
