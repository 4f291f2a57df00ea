package com.britevik.widget.viewpagerindictor;

import android.view.View;

/**
 * A tap on an indicator opens its page (the indicator's tag).
 */
class IndicatorClickListener implements View.OnClickListener {

    final ImagePagerIndicator owner;

    IndicatorClickListener(ImagePagerIndicator owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.viewPager != null) {
            owner.viewPager.setCurrentItem((Integer) v.getTag());
        }
    }
}
