package cn.pelmelix.listener;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * Scales and crops loaded bitmaps so they fit a square target size.
 */
public class ImageScaleProcessor implements BitmapProcessor {

    private int targetWidth;
    private int targetHeight;

    /**
     * Constructor
     *
     * @param targetWidth   desired width of image
     * @param targetHeight  desired height of image
     */
    public ImageScaleProcessor(int targetWidth, int targetHeight) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    /**
     * Constructor
     *
     * @param view imageview containing the image to resize
     */
    public ImageScaleProcessor(ImageView view) {
        // The sizes are read once, here. A width or height of 0 makes process return every bitmap
        // unchanged.
        ImageViewAware target = new ImageViewAware(view);
        targetWidth = target.getWidth();
        targetHeight = target.getHeight();
    }

    @Override
    public Bitmap process(Bitmap source) {

        if (source == null) return null;

        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        // Only non-zero square targets are processed; all other targets pass every bitmap through.
        if ((targetWidth == 0 || targetHeight == 0) || targetWidth != targetHeight){
            return source;
        } else if (sourceWidth == sourceHeight && sourceHeight == targetWidth) {
            return source;
        } else if (sourceWidth == targetWidth && sourceHeight < targetHeight){
            return source;
        } else if (sourceHeight == targetHeight && sourceWidth < targetWidth){
            return source;
        } else if (fitsTarget(sourceWidth, sourceHeight)) {
            return source;
        } else if (isWiderThanTarget(sourceWidth, sourceHeight)) {
            return cropToWidth(source);
        } else if (isTallerThanTarget(sourceWidth, sourceHeight)) {
            return cropToHeight(source);
        } else if (isSquareLargerThanTarget(sourceWidth, sourceHeight)){
            // A square within 10% of the target is kept as is. With target 100, a 105x105 source
            // stays (ratio 0.95) and a 200x200 source becomes 100x100.
            float scaleRatio = targetWidth / (float) sourceWidth;
            if (scaleRatio > 0.90F) {
                return source;
            } else {
                return extractThumbnail(source, targetWidth, targetHeight);
            }
        } else if (isLargerThanTarget(sourceWidth, sourceHeight)) {
            // The shorter side is scaled to the target and the longer side is then centre-cropped.
            // With target 100, 200x400 becomes 100x200, and the crop keeps 100x100 from y=50.
            if (sourceWidth < sourceHeight){
                return cropToHeight(extractThumbnail(source, targetWidth, (int)scaledHeight(sourceWidth, sourceHeight)));
            } else if (sourceHeight < sourceWidth){
                return cropToWidth(extractThumbnail(source, (int)scaledWidth(sourceWidth, sourceHeight), targetHeight));
            }
        }

        // Every size matches a branch above, so this is not reached.
        return null;
    }

    private boolean fitsTarget(int sourceWidth, int sourceHeight) {
        return sourceWidth <= targetWidth && sourceHeight <= targetHeight;
    }

    private boolean isTallerThanTarget(int sourceWidth, int sourceHeight) {
        return sourceWidth <= targetWidth && sourceHeight > targetHeight;
    }

    private boolean isWiderThanTarget(int sourceWidth, int sourceHeight) {
        return sourceWidth > targetWidth && sourceHeight <= targetHeight;
    }

    private boolean isLargerThanTarget(int sourceWidth, int sourceHeight) {
        return sourceWidth > targetWidth && sourceHeight > targetHeight;
    }

    private float scaledWidth(int sourceWidth, int sourceHeight) {
        return (targetHeight / (float) sourceHeight) * sourceWidth;
    }

    private float scaledHeight(int sourceWidth, int sourceHeight) {
        return (targetWidth / (float) sourceWidth) * sourceHeight;
    }

    private boolean isSquareLargerThanTarget(int sourceWidth, int sourceHeight) {
        return sourceWidth == sourceHeight && sourceWidth > targetWidth && sourceWidth > targetHeight;
    }

    /**
     * Returns a thumbnail of the given size, or null if the bitmap is recycled.
     */
    private Bitmap extractThumbnail(Bitmap source, int sourceWidth, int sourceHeight) {
        if (!source.isRecycled()) {
            return ThumbnailUtils.extractThumbnail(source, sourceWidth, sourceHeight);
        } else {
            return null;
        }
    }


    /**
     * Scales the image to the target along its shorter side when that side is
     * above 61.8% of the target (but not equal to it) and the longer side is
     * below 161.8% of the target.
     *
     * @param source Source image
     * @return Resized image
     */
    private Bitmap scaleToFit(Bitmap source) {

        int sW = source.getWidth();
        int sH = source.getHeight();
        float shorter = sW < sH ? sW : sH;
        float longer = sW > sH ? sW : sH;



        float aspectRatio1 = shorter / targetWidth;
        float aspectRatio2 = longer / targetHeight;

        if (aspectRatio1 != 1F
                && aspectRatio1 > 0.618F
                && aspectRatio2 < 1.618F){

            if (sW < sH) {
                return extractThumbnail(source, targetWidth, (int) scaledHeight(sW, sH));
            } else {
                return extractThumbnail(source, (int) scaledWidth(sW, sH), targetHeight);
            }

        }
        return source;
    }

    /**
     * Crops a provided Bitmap to the target height, keeping the source width
     *
     * @param source Source image
     * @return Resized Bitmap
     */
    private Bitmap cropToHeight(Bitmap source){
        int x = 0;
        int y = 0;
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        // The offset centres the crop along the longer side.
        if (sourceWidth > sourceHeight) {
            x = (sourceWidth - targetWidth) / 2;
        } else {
            y = (sourceHeight - targetHeight) / 2;
        }

        return Bitmap.createBitmap(
                source,
                x,
                y,
                sourceWidth,
                targetHeight,
                null,
                false);

    }

    /**
     * Crops a provided Bitmap to the target width, keeping the source height
     *
     * @param source Source image
     * @return Resized Bitmap
     */
    private Bitmap cropToWidth(Bitmap source){
        int x = 0;
        int y = 0;
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        // The offset centres the crop along the longer side.
        if (sourceWidth > sourceHeight) {
            x = (sourceWidth - targetWidth) / 2;
        } else {
            y = (sourceHeight - targetHeight) / 2;
        }

        return Bitmap.createBitmap(
                source,
                x,
                y,
                targetWidth,
                sourceHeight,
                null,
                false);

    }
}
