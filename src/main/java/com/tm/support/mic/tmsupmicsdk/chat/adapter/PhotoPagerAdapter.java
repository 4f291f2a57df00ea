/*
 * Supplies full-screen photo pages to a ViewPager from a list of ShowPhotoBean. instantiateItem
 * inflates a page, starts its load through ImageLoader2, and wires a double-tap zoom listener and
 * a retry listener that share the page's data. Each load builds a PhotoLoadListener that reports
 * to the MediaCallback. A map of position strings records which pages are zoomed, and destroyItem
 * clears a page's flag and its Glide request.
 */
package com.tm.support.mic.tmsupmicsdk.chat.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.prirator.android.lib.util.StringUtils2;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.bean.ShowPhotoBean;
import com.tm.support.mic.tmsupmicsdk.chat.MediaCallback;
import com.tm.support.mic.tmsupmicsdk.util.ImageLoader2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 照片预览适配器
 */
public class PhotoPagerAdapter extends PagerAdapter {

    Context context;
    private LayoutInflater inflater;
    private List<ShowPhotoBean> photos = new ArrayList<>();
    private RequestManager glide;
    MediaCallback listener;
    /**
     * Keys are positions written as decimal strings, such as "3"; a present key means that page is
     * at 2x zoom.
     */
    private Map<String, Boolean> loadedPositions = new HashMap<>();

    public PhotoPagerAdapter(Context context, RequestManager glide, List<ShowPhotoBean> photos, MediaCallback listener) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.photos = (photos == null ? new ArrayList<>() : photos);
        this.glide = glide;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(R.layout.tm_show_photo_pager, container, false);
        PhotoView photoView = imageLayout.findViewById(R.id.img_photo_view);
        TextView retryView = imageLayout.findViewById(R.id.tv_refresh);
        ShowPhotoBean photo = photos.get(position);
        int fileFormat = photo.getFileFromatType();
        String serverMsgId = photo.getSeverMsgId();
        String localPath = photo.getLocalFilePath();
        String fileId = photo.getFileId();
        String cachePath = ImageLoader2.getInstance().cachePath(fileId);
        // Any non-zero value counts as a GIF.
        boolean isGif = photo.getIsXiyizhanGif() == 0 ? false : true;

        // With no local path and no cached file for the id, the page starts by showing 0% in the
        // retry view.
        if (StringUtils2.isEmpty(localPath) && !(new File(cachePath).exists())) {
            retryView.setVisibility(View.VISIBLE);
            retryView.setText("0%");
        }
        //扩展屏幕缩放手势控制
        PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
        // The attacher is built before loadImage so the load listener can later attach its
        // long-press handler to it.
        loadImage(position, serverMsgId, localPath, fileId, fileFormat, isGif, retryView, photoView, attacher);
        attacher.setOnDoubleTapListener(new PhotoGestureListener(this, position, attacher));
        retryView.setOnClickListener(new RetryClickListener(this, retryView, position, serverMsgId, localPath, fileId, fileFormat, isGif,  photoView, attacher));
        // Index 0 puts the new page first among the container's children.
        container.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged rebuild all pages, so new data from
        // setPhotos always shows.
        return POSITION_NONE;
    }

    /**
     * 设置照片数据
     * @param photos, 照片相关数据
     */
    public void setPhotos(List<ShowPhotoBean> photos) {
        // Null or empty input is ignored and the current photos are kept.
        if (photos == null || photos.isEmpty()) {
            return;
        }
        this.photos = photos;
        notifyDataSetChanged();
    }

    final void markLoaded(int position) {
        loadedPositions.put("" + position, true);
    }

    /**
     * Removes the key equal to the position's string; a position with no key leaves the map
     * unchanged.
     */
    final void removeLoaded(int position) {
        Iterator<String> iterator = loadedPositions.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key.equals("" + position)) {
                iterator.remove();
                loadedPositions.remove(key);
            }
        }
    }

    public boolean isLoaded(int position) {
        return loadedPositions.containsKey("" + position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 移除标记
        removeLoaded(position);
        View view = (View) object;
        container.removeView(view);
        // Clearing the Glide request on the removed view stops any load still aimed at it.
        glide.clear(view);
    }

    /**
     * Each call creates a new PhotoLoadListener holding all arguments, so retries can call back in
     * here with the same data.
     */
    final void loadImage(int position, String serverMsgId, String localPath, String fileId, int fileFormat, boolean isGif, TextView retryView, PhotoView photoView, PhotoViewAttacher attacher) {
        ImageLoader2.getInstance().loadPhoto(glide, serverMsgId, localPath, fileId, fileFormat, retryView, photoView, new PhotoLoadListener(this, retryView, position, localPath, fileId, fileFormat, isGif, photoView, attacher, serverMsgId));
    }
}
