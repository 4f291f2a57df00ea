package cn.pelmelix.adapter;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import cn.pelmelix.utils.TextMarquee;

class FolderLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    final PhotoFolderAdapter.FolderViewHolder holder;
    final PhotoFolderAdapter adapter;

    FolderLayoutListener(PhotoFolderAdapter adapter, PhotoFolderAdapter.FolderViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onPreDraw() {
        // Once is enough: the new layout params ask for another layout, and a listener that stayed
        // would set them again before every frame, so the list would lay out without end.
        holder.nameView.getViewTreeObserver().removeOnPreDrawListener(this);
        //文件夹名字过长时更改布局
        if (TextMarquee.measureTextWidth(holder.nameView) > holder.nameView.getMeasuredWidth()) {
                holder.nameView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                holder.countView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
            } else {
                holder.nameView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.countView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        // Returning true lets the pending frame draw.
        return true;
    }
}
