package cn.pelmelix.activity;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.pelmelix.R;
import cn.pelmelix.PELMELIXCore;
import cn.pelmelix.utils.DensityUtils;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import uk.co.senab.photoview.PhotoView;

/**
 * Image-loading callback for one page of the TMDownloadImgActivity pager. On success it fills the
 * parent, picks a scale type from the image and screen shapes, marks the page as loaded and makes
 * the download button fully opaque if this page is showing. On failure it either reloads pages
 * whose download had finished, or shows a failure icon, clears the loaded mark and dims the
 * button.
 */
class PhotoLoadingListener extends SimpleImageLoadingListener{
    private ProgressBar progressBar;
    private PhotoView photoView;
    private int position;
    private final TMDownloadImgActivity.DownloadPagerAdapter owner;

    PhotoLoadingListener(TMDownloadImgActivity.DownloadPagerAdapter owner, ProgressBar progressBar, PhotoView photoView, int position) {
        this.owner = owner;
        this.progressBar = progressBar;
        this.photoView = photoView;
        this.position = position;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The height-to-width ratio, for example 1.5 for a 400 by 600 image.
        float ratio = loadedImage.getHeight() * 1.0f/loadedImage.getWidth() ;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
        progressBar.setVisibility(View.GONE);
        // Wide images fit whole when the screen is relatively taller than the image, and otherwise
        // crop to fill it. An image 350 pixels or narrower is rescaled by DensityUtils.dp2px of
        // its own size and is shown centered inside.
        if(loadedImage.getWidth() >= 350) {
            if (owner.activity.screenRatio > ratio) {
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }else {
            loadedImage = ThumbnailUtils.extractThumbnail(loadedImage, DensityUtils.dp2px(PELMELIXCore.getInstance().getContext(), loadedImage.getWidth()), DensityUtils.dp2px(PELMELIXCore.getInstance().getContext(), loadedImage.getHeight()));
            photoView.setImageBitmap(loadedImage);
            photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        }
        // Only the page that is showing sets the shared download button, so pages loading in the
        // background leave it alone.
        if(owner.activity.viewPager.getCurrentItem() == position){
            owner.activity.downloadButton.setAlpha(1.0f);
        }

        //记录加载图片的状态，用于下载图片
        owner.activity.loadedFlags[position] = true;

        super.onLoadingComplete(imageUri, view, loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        //若当前状态为下载完成,刷新图片，重新加载
        if(owner.activity.finishedFlags[position]){
            owner.activity.finishedFlags[position] = false;
            owner.activity.viewPager.getAdapter().notifyDataSetChanged();
        }else {
            progressBar.setVisibility(View.GONE);
            photoView.setImageResource(R.drawable.tm_img_load_fail_icon);
        }

        //记录加载图片的状态，用于下载图片
        if(owner.activity.loadedFlags != null && owner.activity.loadedFlags.length > position){
            owner.activity.loadedFlags[position] = false;
        }

        if(owner.activity.viewPager.getCurrentItem() == position){
            owner.activity.downloadButton.setAlpha(0.3f);
        }
        super.onLoadingFailed(imageUri, view, failReason);

    }
}
