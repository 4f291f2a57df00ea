/*
 * Starts the adapter's current AnimationDrawable when run, if it has one; the field is read at run
 * time, not when the runnable is made.
 */
package cn.pelmelix.adapter;

import android.graphics.drawable.AnimationDrawable;

class AnimationStartRunnable implements Runnable {
    final ChatMessageAdapter adapter;

    AnimationStartRunnable(final ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        final AnimationDrawable animationDrawable = this.adapter.animationDrawable;
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }
}
