package cn.pelmelix.adapter;

import android.graphics.drawable.AnimationDrawable;

/**
 * Starts the adapter's current animation, if there is one.
 */
class AnimationStartRunnable implements Runnable {
    final ChatMessageAdapter this$0;

    AnimationStartRunnable(final ChatMessageAdapter this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        // Read once so the null check and start() act on the same drawable.
        final AnimationDrawable animationDrawable = this.this$0.animationDrawable;
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }
}
