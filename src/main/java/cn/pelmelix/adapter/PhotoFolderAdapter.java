/*
 * Lists photo folders with a thumbnail, a name and a picture count. bindFolder tags the thumbnail
 * view with the folder's first image path, asks NativeImageLoader for a 56 dp square bitmap and
 * falls back to a fail icon. FolderImageCallback fills in a later result only while the tag still
 * matches, and FolderRecycledListener reloads when the view hits a recycled bitmap.
 * FolderLayoutListener adjusts the name and count widths before the next draw.
 */
package cn.pelmelix.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.pelmelix.R;
import cn.pelmelix.model.TMPhotoFolder;
import cn.pelmelix.utils.DensityUtils;
import cn.pelmelix.utils.NativeImageLoader;
import cn.pelmelix.view.TMAvoidBitmapRecycledImageView;

import java.util.ArrayList;
import java.util.List;

public class PhotoFolderAdapter extends BaseAdapter {

    LayoutInflater inflater = null;
    private List<TMPhotoFolder> folders = new ArrayList<>();

    private Point thumbSize;

    Context context;

    public class FolderViewHolder {
        TMAvoidBitmapRecycledImageView thumbView;
        TextView nameView;
        TextView countView;
    }

    public PhotoFolderAdapter(Context context, List<TMPhotoFolder> children) {
        this.folders = children;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        // Computed once, so every load asks for the same square size.
        int thumnailSize = DensityUtils.dpToPx(context, 56);
        this.thumbSize = new Point(thumnailSize, thumnailSize);
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderViewHolder holder = null;
        // New rows keep their three views in a holder tag; recycled rows reuse it and are fully
        // rebound below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.kefu_tm_item_photofolder, parent, false);
            holder = new FolderViewHolder();
            holder.thumbView = convertView.findViewById(R.id.iv_folder_icon);
            holder.nameView = convertView.findViewById(R.id.tv_folder_name);
            holder.countView = convertView.findViewById(R.id.tv_folder_count);
            convertView.setTag(holder);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }
        bindFolder(holder, position);
        return convertView;
    }

    public void setFolders(List<TMPhotoFolder> folders) {
        this.folders = folders;
        // The new list replaces the reference, and observers are notified so the list redraws.
        notifyDataSetChanged();
    }

    private void bindFolder(FolderViewHolder holder, int position) {

        String path = this.folders.get(position).getFirstImagePath();
        // The tag must be set before loading, since the callback compares it with the loaded path.
        holder.thumbView.setTag(path);
        // 显示图片
        loadFolderImage(path, holder.thumbView);
        holder.thumbView.setOnUsedRecycledBitmapListener(new FolderRecycledListener(this));

        String folderName = this.folders.get(position).getBucketName();
        int picCount = this.folders.get(position).getCount();
        holder.nameView.setText(folderName);
        // The count is formatted into the tm_folder_pic_count string, so that resource needs a
        // placeholder for an int.
        holder.countView.setText(String.format(context.getString(R.string.tm_folder_pic_count), picCount));
        // 根据文件夹名字的宽度调整两个TextView的布局
        ViewTreeObserver vto = holder.nameView.getViewTreeObserver();
        // A new listener is added on each bind; it removes itself on its first pre-draw.
        vto.addOnPreDrawListener(new FolderLayoutListener(this, holder));
    }

    void loadFolderImage(String path, TMAvoidBitmapRecycledImageView imgView) {
        Bitmap bitmap = NativeImageLoader.getInstance().loadBitmap(path, thumbSize,
                new FolderImageCallback(this, imgView));
        if (bitmap != null){
            imgView.setImageBitmap(bitmap);
        }else{
            //图片加载失败加载一张本地图片
            imgView.setImageResource(R.drawable.tm_img_load_fail_icon);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null is skipped because the framework's observable throws on a null observer.
        if(observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

}
