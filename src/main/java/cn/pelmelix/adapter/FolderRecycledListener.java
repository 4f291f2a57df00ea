/*
 * Hooked up by bindFolder: when the thumbnail view reports using a recycled bitmap, it reloads
 * that path through loadFolderImage, which sets the fail icon when loadBitmap returns null.
 */
package cn.pelmelix.adapter;

import cn.pelmelix.view.TMAvoidBitmapRecycledImageView;

class FolderRecycledListener implements TMAvoidBitmapRecycledImageView.RecycledBitmapListener {

    final PhotoFolderAdapter folderAdapter;

    FolderRecycledListener(PhotoFolderAdapter folderAdapter) {
        this.folderAdapter = folderAdapter;
    }

    @Override
    public void onUsedRecycledBitmap(String imageUrl, TMAvoidBitmapRecycledImageView imageView) {
        //被回收的图片重新加载
        folderAdapter.loadFolderImage(imageUrl, imageView);
    }
}
