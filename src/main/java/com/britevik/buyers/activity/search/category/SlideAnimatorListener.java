package com.britevik.buyers.activity.search.category;

import android.animation.Animator;

/**
 * Reports the end points of a SubCategoryListLayout slide to the layout's SlideListeners.
 * onSlideIn is sent when a slide toward translationX 0 starts, and onSlideOut when a slide to the
 * full width ends. Either call happens only if animate is true, which slideTo passes from its
 * notify argument, and only if the layout's state is not already the matching one.
 */
class SlideAnimatorListener implements Animator.AnimatorListener {
    final SubCategoryListLayout layout;
    final float targetX;
    final boolean animate;

    SlideAnimatorListener(SubCategoryListLayout layout, float targetX, boolean animate) {
        this.layout = layout;
        this.targetX = targetX;
        this.animate = animate;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // 1: shown state
        if (targetX == 0 && layout.listeners != null && animate && layout.state != 1) {
            // Listeners are called in the order they were added.
            for (SubCategoryListLayout.SlideListener listener : layout.listeners) {
                listener.onSlideIn();
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 0: hidden state
        if (targetX == layout.getWidth() && layout.listeners != null && animate && layout.state != 0) {
            for (SubCategoryListLayout.SlideListener listener : layout.listeners) {
                listener.onSlideOut();
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
