/*
 * Late result for a folder thumbnail: a bitmap is shown only while the view's tag still equals the
 * loaded path, since bindFolder retags reused views and an old folder's result must not overwrite
 * the new one; a null bitmap changes nothing.
 */
package cn.pelmelix.adapter;

import android.graphics.Bitmap;

import cn.pelmelix.utils.NativeImageLoader;
import cn.pelmelix.view.TMAvoidBitmapRecycledImageView;

class FolderImageCallback implements NativeImageLoader.BitmapLoadCallback {
    final PhotoFolderAdapter adapter;
    final TMAvoidBitmapRecycledImageView imageView;

    FolderImageCallback(PhotoFolderAdapter adapter, TMAvoidBitmapRecycledImageView imageView){
        this.adapter = adapter;
        this.imageView = imageView;
    }
    @Override
    public void onBitmapLoaded(Bitmap bitmap, String imageUrl) {
        if (bitmap != null) {
            String tag = (String) imageView.getTag();
            if (tag != null && tag.equals(imageUrl)) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
