/*
 * ViewPager adapter that shows one zoomable image per path, loading it with Glide into a PhotoView
 * through PagerImageTarget. Pages are inflated on demand in instantiateItem, added to the
 * container and returned as the page key. isViewFromObject then matches that key against views by
 * identity.
 */
package com.tm.support.mic.tmsupmicsdk.album.adapter;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestManager;
import com.tm.support.mic.tmsupmicsdk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoPagerAdapter extends PagerAdapter {
    private List<String>         paths = new ArrayList<String>();
    private RequestManager                   requestManager;

    public PhotoPagerAdapter(RequestManager requestManager, List<String> paths) {
        this.paths = paths;
        this.requestManager = requestManager;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // Also asks Glide to clear any request tied to the removed view.
        requestManager.clear(view);
    }
    @Override
    public int getCount() {
        return paths.size();
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = LayoutInflater.from(container.getContext())
                                         .inflate(R.layout.tm_item_picker_photo_pager, container, false);
        final PhotoView imageView  = (PhotoView) imageLayout.findViewById(R.id.iv_pager);
        String     path       = paths.get(position);
        // Any path starting with "http", which includes https, is parsed as a remote Uri; a local
        // path such as "/sdcard/a.jpg" becomes a file Uri.
        Uri        uri        = path.startsWith("http") ? Uri.parse(path) : Uri.fromFile(new File(path));


        RequestOptions options = new RequestOptions();
        // RESOURCE keeps the decoded result in the disk cache, and dontTransform leaves scaling to
        // the PhotoView.
        options.skipMemoryCache(false)
                .placeholder((android.graphics.drawable.Drawable) null)
                .dontTransform()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        requestManager.load(uri)
                .apply(options)
                .thumbnail(0.1F)
                .into(new PagerImageTarget(this, imageView));

        imageView.setOnClickListener(new PagerClickListener(this));
        container.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public int getItemPosition(Object object) {
         // Returning POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged,
         // so changes to paths take effect.
         return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
