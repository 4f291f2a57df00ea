/*
 * Feeds the photo viewer's pager one inflated page per entry of the activity's imagePaths, each
 * with a zoomable PhotoView and a progress bar. A tap on a photo finishes the activity, and the
 * loading listener hides the progress bar once the image loads or fails.
 */
package cn.pelmelix.activity;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import cn.pelmelix.R;
import cn.pelmelix.utils.ImageLoadUtils;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import uk.co.senab.photoview.PhotoView;

/** ViewPager adapter that shows photos with PhotoView and tap-to-finish. */
class PhotoPagerAdapter extends PagerAdapter {

    final TMShowPhotoActivity activity;

    PhotoPagerAdapter(TMShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The count reads imagePaths live, so a change to that list needs notifyDataSetChanged
        // before the pager sees it.
        return this.activity.imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity test works because instantiateItem returns the page view itself as the page
        // key.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.kefu_tm_item_pre_photo_view,
                container, false);

        final ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
        PhotoView image = (PhotoView) itemView.findViewById(R.id.photoview);
        image.setOnPhotoTapListener(new PhotoTapFinishListener(this));

        String path = this.activity.imagePaths.get(position);
        // Only paths without an http:, https: or file: prefix get "file:/" put in front; the
        // prefix test is case-sensitive.
        if (!(path.startsWith("http:") || path.startsWith("https:") || path.startsWith("file:"))) {
            path = "file:/" + path;
        }
        ImageLoadUtils.displayFileWithFallback(path, R.drawable.tm_img_load_fail_icon, R.drawable.tm_img_load_fail_icon, image, Bitmap.Config.ARGB_8888, ImageScaleType.EXACTLY, new ProgressHideImageListener(this, progressBar));

        container.addView(itemView);
        return itemView;
    }
}
