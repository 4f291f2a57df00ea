/*
 * Supplies ViewPager pages for a list of image URLs, one zoomable PhotoView per position.
 * instantiateItem builds and attaches each page and returns the view itself as the page key.
 * isViewFromObject compares that key by identity, and destroyItem removes it from the container.
 * No paging state is saved or restored.
 */
package com.britevik.components.imagepreview;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.britevik.common.log.Logger2;
import com.britevik.widget.common.util.ImageLoaderUtil;
import com.britevik.components.R;
import com.britevik.widget.photoview.PhotoView;

import java.util.ArrayList;

/**
 * Image browser adapter
 */
public class ImageBrowserAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<String> urls;

    /**
     * Applied only in instantiateItem, so pages created before setClickListener is called keep no
     * listener.
     */
    private View.OnClickListener clickListener;

    public ImageBrowserAdapter(Context context, ArrayList<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void finishUpdate(ViewGroup viewGroup) {
        Logger2.log(ImageBrowserAdapter.class.getSimpleName(), "finishUpdate");
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page fills the pager and zooms up to 3x. It is tagged with its position under
        // image_browser_page, so the page index can be read back from the view.
        PhotoView view = new PhotoView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setMaxScale(3f);
        view.enable();
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setTag(R.id.image_browser_page, position);

        // An empty or null URL still yields a blank page that is added to the container. A URL
        // containing "http" goes to the safe network loader and any other goes to the product
        // large-image loader; both receive the trimmed URL.
        if (!TextUtils.isEmpty(urls.get(position))) {
            if (isNetworkUrl(urls.get(position))) {
                ImageLoaderUtil.INSTANCE.displaySafeImageWithLargeHolder(context,urls.get(position).trim(),view);
            } else {
                ImageLoaderUtil.INSTANCE.displayProductLargeImage(context,urls.get(position).trim(),view);
            }
        }
        container.addView(view);
        if (clickListener != null)
            view.setOnClickListener(clickListener);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the page view itself as its key object.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(ViewGroup viewGroup) {
        Logger2.log(ImageBrowserAdapter.class.getSimpleName(), "startUpdate");
    }

    private boolean isNetworkUrl(String url){
        if(url.contains("http") || url.contains("https")) {
            return true;
        } else return false;
    }

}
