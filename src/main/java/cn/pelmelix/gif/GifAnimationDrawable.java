package cn.pelmelix.gif;

import android.graphics.drawable.AnimationDrawable;

/**
 * An animated face: the decoded GIF frames played as an animation.
 */
public class GifAnimationDrawable extends AnimationDrawable {
}
