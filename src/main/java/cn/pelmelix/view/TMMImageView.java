package cn.pelmelix.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The picture of a chat message (sent or received); a tap opens it large, its tag holds the file.
 */
public class TMMImageView extends TMAvoidBitmapRecycledImageView {

    public TMMImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
