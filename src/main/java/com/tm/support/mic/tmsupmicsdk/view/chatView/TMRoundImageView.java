/*
 * Subclass of RoundedImageView that only passes each constructor's arguments to the matching
 * superclass constructor.
 */
package com.tm.support.mic.tmsupmicsdk.view.chatView;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

public class TMRoundImageView extends RoundedImageView {

    public TMRoundImageView(Context context) {
        super(context);
    }

    public TMRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TMRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
