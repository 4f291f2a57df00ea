/*
 * ImageView that catches exceptions thrown while drawing, such as drawing a recycled bitmap.
 * Instead of crashing, it reports the view's tag as a URI to an optional listener and logs it, so
 * the owner can reload the image.
 */
package cn.pelmelix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

/**
 * 用于避免Canvas试图使用回收的图片数据的异常的自定义ImageView,其原本会进行
 * catch Exception并忽略之,但此时无法确定图片已加载是,增加onUsedRecycedBitmapListener
 * 以进行加载管理
 */
public class TMAvoidBitmapRecycledImageView extends ImageView {
    private TMAvoidBitmapRecycledImageView.RecycledBitmapListener usedRecycledBitmapListener;


    public TMAvoidBitmapRecycledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // Any Exception from drawing is swallowed here, so that frame is simply not drawn.
            super.onDraw(canvas);
        } catch (Exception e) {
            // The tag must hold a String URI; when there is no tag, an empty string is reported.
            String uri = (getTag() != null) ? ((String) getTag()) : "";
            if (usedRecycledBitmapListener != null) {
                usedRecycledBitmapListener.onUsedRecycledBitmap(uri, this);
            }
            Log.e("TMNativeImageLoader", "-> onDraw() Canvas: trying to use " +
                    "a recycled bitmap ," + "uri=" + uri);
        }
    }

    public void setOnUsedRecycledBitmapListener(RecycledBitmapListener usedRecycledBitmapListener) {
        this.usedRecycledBitmapListener = usedRecycledBitmapListener;
    }


    public interface RecycledBitmapListener {
        void onUsedRecycledBitmap(String uri, TMAvoidBitmapRecycledImageView view);
    }
}
