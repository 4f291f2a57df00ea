/*
 * Late result for a grid cell: a bitmap is shown and the cell enabled only while the photo view's
 * tag still equals the loaded path, since the holder may have been rebound to another photo. A
 * null bitmap with a matching tag shows the fail icon and disables the cell; a null result for an
 * old path changes nothing.
 */
package cn.pelmelix.adapter;

import android.graphics.Bitmap;

import cn.pelmelix.R;
import cn.pelmelix.utils.NativeImageLoader;

class PhotoLoadCallback implements NativeImageLoader.BitmapLoadCallback {
    final PhotoGridAdapter.PhotoViewHolder holder;
    final PhotoGridAdapter adapter;

    PhotoLoadCallback(PhotoGridAdapter adapter, PhotoGridAdapter.PhotoViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onBitmapLoaded(Bitmap bitmap, String path) {
        if (bitmap != null) {
            String tag = (String) holder.photoView.getTag();
            if (tag != null && tag.equals(path)) {
                //imageview和图片路径一致的情况下才将图片设为imageview的背景
                holder.photoView.setImageBitmap(bitmap);
                holder.photoView.setEnabled(true);
            }
        }else if (path != null && path.equals(holder.photoView.getTag())){
            //bitmap加载出来为空，加载一张本地图片
            holder.photoView.setImageResource(R.drawable.tm_img_load_fail_icon);
            //图片加载失败的情况下，禁用该图片
            holder.photoView.setEnabled(false);
        }
    }
}
