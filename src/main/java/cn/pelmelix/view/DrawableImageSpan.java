package cn.pelmelix.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.style.ImageSpan;

/**
 * A small picture (the list dot) in place of text, vertically centred on the text's baseline.
 */
public class DrawableImageSpan extends ImageSpan {

    public DrawableImageSpan(Context context, int resId) {
        super(bounded(ContextCompat.getDrawable(context, resId)), ImageSpan.ALIGN_BASELINE);
    }

    private static Drawable bounded(Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
