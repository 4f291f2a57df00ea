/*
 * RecyclerView adapter for the photo picker grid. Each cell is sized to itemSize, given a left
 * margin that grows with position % 4, tagged with its image path and filled from
 * NativeImageLoader; PhotoLoadCallback applies later results while the tag still matches.
 * Selection is a list of positions stored as strings, which isSelected checks to draw the tint and
 * the radio icon. Taps reach the ViewIndexListener with the adapter position.
 */
package cn.pelmelix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.pelmelix.R;
import cn.pelmelix.listener.ViewIndexListener;
import cn.pelmelix.model.TMPhotoImage;
import cn.pelmelix.utils.NativeImageLoader;
import cn.pelmelix.view.TMAvoidBitmapRecycledImageView;
import cn.pelmelix.view.TMSquareLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder>{

    private ArrayList<TMPhotoImage> photos = new ArrayList<>();

    /**
     * Holds positions as strings; String.valueOf makes removeSelected call remove(Object) rather
     * than remove(int index). The same position can be added twice, and one removal drops only one
     * copy.
     */
    private List<String> selectedIds = new ArrayList<>();
    private int itemSize;
    /**
     * Shared with every loadBitmap call; setItemSize changes this same Point in place.
     */
    private Point thumbSize = new Point(0, 0);

    private ViewIndexListener clickListener;
    private boolean checkBoxHidden = false;


    public void setPhotos(ArrayList<TMPhotoImage> photos){
        // Stores the caller's list without notifying; the grid redraws only when the caller
        // notifies the adapter.
        this.photos = photos;
    }

    public void setItemSize(int itemSize){
        this.itemSize = itemSize;
        this.thumbSize.set(itemSize, itemSize);
    }

    public void addSelected(int selected){
        selectedIds.add(String.valueOf(selected));
    }

    public ArrayList<TMPhotoImage> getPhotos(){
        return photos;
    }

    private int spacing ;

    public void setSpacing(int spacing){
            this.spacing = spacing;
    }
    public TMPhotoImage getItem(int pos){
        return photos.get(pos);
    }
    @Override
    public int getItemCount() {
        return photos.size();
    }

    public void setClickListener(ViewIndexListener listener){
        this.clickListener = listener;
    }

    public void clearSelected(){
        // Empties the photo list in place, which is also the list a caller passed to setPhotos.
        if(photos != null){
            photos.clear();
        }
    }

    public void removeSelected(int prevlightened) {
        selectedIds.remove(String.valueOf(prevlightened));
    }

    public void hideCheckBoxes() {
        this.checkBoxHidden = true;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TMAvoidBitmapRecycledImageView photoView;
        ImageView selectorView;
        TMSquareLayout squareView;
        private ViewIndexListener clickListener;

        public PhotoViewHolder(View itemView, ViewIndexListener listener) {
            super(itemView);
            squareView  = itemView.findViewById(R.id.square_photo);
            photoView = itemView.findViewById(R.id.iv_photo);
            selectorView = itemView.findViewById(R.id.iv_selector);
            // The listener is captured when the holder is created, so setClickListener reaches
            // only holders created after it.
            this.clickListener = listener;
            squareView.setOnClickListener(this);
        }

        @Override
        @Instrumented
        @SensorsDataInstrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // NO_POSITION comes back for a holder whose item was removed or is not yet laid out,
            // so such taps are dropped.
            if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.onViewIndex(v, getAdapterPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View photoView = inflater.inflate(R.layout.kefu_tm_item_photos, parent, false);

        // Return a new holder instance
        return new PhotoViewHolder(photoView, clickListener);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {

        TMPhotoImage photoImage = this.photos.get(position);
        // Fresh params on each bind, so a margin from a previous position does not carry over to a
        // recycled view.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(this.itemSize, this.itemSize);
        applyMargins(lp, position);
        holder.photoView.setLayoutParams(lp);
        String path = photoImage.getImagePath();
        holder.photoView.setTag(path);

        // A null result shows the fail icon and disables the view; PhotoLoadCallback may later
        // replace it and re-enable it if the tag still matches.
        Bitmap bitmap = NativeImageLoader.getInstance().loadBitmap(path, this.thumbSize, new PhotoLoadCallback(this,holder));
        if (bitmap != null) {
            holder.photoView.setImageBitmap(bitmap);
            holder.photoView.setEnabled(true);
        }else{
            //图片加载失败，加载一张本地图片
            holder.photoView.setImageResource(R.drawable.tm_img_load_fail_icon);
            //图片加载失败情况下，禁用该图片
            holder.photoView.setEnabled(false);
        }
        // No branch sets the selector visible again, so once hidden it stays hidden on recycled
        // views too.
        if(this.checkBoxHidden){
            holder.selectorView.setVisibility(View.GONE);
        }
        if(isSelected(position)){
            //图片已选中
            holder.photoView.setColorFilter(Color.parseColor("#77000000"));
            holder.selectorView.setImageResource(R.drawable.tm_album_radiobt_selected);
        }else {
            //图片取消选中
            holder.photoView.setColorFilter(null);
            holder.selectorView.setImageResource(R.drawable.tm_album_radiobt_unselected);
        }
    }

    public boolean isSelected(int position) {
        return selectedIds.contains(String.valueOf(position));
    }

    //控制图片之间的间距
    private void applyMargins(RelativeLayout.LayoutParams lp, int position) {
        // The left margin grows by spacing per step of position % 4: with spacing 8, position 6
        // gives 6 % 4 = 2 and a margin of 16, while positions 0, 4 and 8 keep 0.
        if (position % 4 == 1) {
            lp.setMargins(spacing, 0, 0, 0);
        } else if (position % 4 == 2) {
            lp.setMargins(spacing * 2, 0, 0, 0);
        } else if (position % 4 == 3) {
            lp.setMargins(spacing * 3, 0, 0, 0);
        }
    }
}
