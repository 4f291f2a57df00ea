/*
 * Draws its image through a circular clip centred in the view. The circle's diameter is the view's
 * shorter side.
 */
package cn.pelmelix.view.roundImagView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The avatars of the chat: an image clipped to a circle.
 */
public class TMRoundedImageView extends ImageView {
    private final Path clip = new Path();

    public TMRoundedImageView(Context context) {
        super(context);
    }

    public TMRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // Rebuilt on each draw so the circle follows size changes. For example, a 100x60 view
        // gives a circle at (50, 30) with radius 30, leaving the side bands blank.
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        // Restoring removes the clip, so anything the canvas draws afterwards is not cut to the
        // circle.
        canvas.restore();
    }
}
