/*
 * Stand-in for the data-binding runtime (com.android.databinding:library and :adapters 3.x; only
 * baseLibrary is served here): a small working replacement of the members the generated bindings call.
 */
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
