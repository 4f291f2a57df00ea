/*
 * Starts the voice input view's scale animation on the given SearchEntryActivity and makes that
 * view visible.
 */
package com.britevik.buyers.activity.search;

import android.view.View;

class ShowLoadingTask implements Runnable
{
    final SearchEntryActivity activity;

    ShowLoadingTask( SearchEntryActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.voiceInput.playScaleAnimation();
        activity.voiceInput.setVisibility(View.VISIBLE);
    }
}
