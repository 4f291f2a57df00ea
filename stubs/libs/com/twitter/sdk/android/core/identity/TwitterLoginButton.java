/*
 * Stand-in for twitter-core (com.twitter.sdk.android.core), which no registry serves: a plain stand-in that
 * lets the code run. There is no Twitter service here, so sign-in reports a failure.
 */
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class TwitterLoginButton extends Button {
    public TwitterLoginButton(Context context) {
        super(context);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
