/*
 * List adapter for the album directory chooser that shows each PhotoDirectory's cover thumbnail
 * and its name followed by the photo count. getView reuses a recycled row by keeping its
 * DirectoryViewHolder in the view's tag. bind loads the cover through the shared Glide
 * RequestManager and builds a two-color title.
 */
package com.tm.support.mic.tmsupmicsdk.album.adapter;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.album.mediastore.PhotoDirectory;

import java.util.ArrayList;
import java.util.List;

public class DirectoryAdapter extends BaseAdapter {
    private List<PhotoDirectory>         directories  = new ArrayList<PhotoDirectory>();
    private RequestManager                   requestManager;

    public DirectoryAdapter(RequestManager requestManager, List<PhotoDirectory> directories) {
        // The caller's list is kept by reference, so later changes to it appear once the adapter
        // is told its data changed.
        this.directories = directories;
        this.requestManager = requestManager;
    }

    @Override
    public int getCount() {
        return directories.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from PhotoDirectory.hashCode, so two directories with equal hashes share an id.
        return directories.get(position).hashCode();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DirectoryViewHolder holder;

        // Inflation and the findViewById lookups run only for new rows; a recycled row fetches the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.tm_item_picker_directory, parent, false);
            holder       = new DirectoryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DirectoryViewHolder) convertView.getTag();
        }

        holder.bind(directories.get(position));
        return convertView;
    }

    @Override    public PhotoDirectory getItem(int position) {
        return directories.get(position);
    }

    private class DirectoryViewHolder {
        public TextView  nameView;
        public ImageView cover;

        public DirectoryViewHolder(View view) {
            cover    = (ImageView) view.findViewById(R.id.directory_cover_iv);
            nameView = (TextView) view.findViewById(R.id.directory_name_tv);
        }

        public void bind(PhotoDirectory directory) {

            RequestOptions options = new RequestOptions();
            options.dontAnimate().centerCrop();
            // centerCrop fills the cover view, and a tenth-size thumbnail request is shown while
            // the full cover loads.
            requestManager.load(directory.getCoverPath())
                    .apply(options)
                    .thumbnail(0.1F)
                    .into(cover);
            showTitle(directory.getName(),directory.getCount());
        }

        /**
         * 设置标题：名称与数量分别着色
         * @param name  ：相册名称
         * @param count ：相册内数量
         */
        private void showTitle(String name, int count) {
            // For name "Camera" and count 12 the text is "Camera(12)": the first span colors
            // indices 0 to 6 and the second colors "(12)" from 6 to 10.
            SpannableString string = new SpannableString(name + "(" + count + ")");
            string.setSpan(new ForegroundColorSpan(MTSDKCore.getDefault().getAppContext().getResources().getColor(R.color.tm_app_main_txt_color)), 0, name.length(), 33);
            string.setSpan(new ForegroundColorSpan(MTSDKCore.getDefault().getAppContext().getResources().getColor(R.color.tm_app_comment_color)), name.length(), string.length(), 33);
            nameView.setText(string);
        }
    }
}
