/*
 * RecyclerView adapter for footprint items: each row shows the item's image, name, period, insured
 * age and price, and has a send button. The constructor stores the caller's list itself, so later
 * changes to it show after a notify call. Images load through Glide, with a placeholder while
 * loading and a failure image on error. Each bind gives the send button a listener built from this
 * adapter and that row's item.
 */
package cn.pelmelix.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelmelix.R;
import cn.pelmelix.listener.FootprintItemListener;
import cn.pelmelix.model.TMFootprintItemInfo;
import cn.pelmelix.utils.ImageLoadUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class FootprintAdapter extends RecyclerView.Adapter<FootprintAdapter.FootprintViewHolder> {
    Context context;
    private List<TMFootprintItemInfo> items;
    /**
     * Stays null until setListener is called.
     */
    FootprintItemListener listener;

    public FootprintAdapter(Context context, List<TMFootprintItemInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The list is read on every call, so it must not be null.
        return items.size();
    }

    public void setListener(FootprintItemListener listener){
        this.listener=listener;
    }

    @NonNull
    @Override
    public FootprintViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still lets the layout's root params be resolved.
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.kefu_tm_item_footprint, parent, false);
        return new FootprintViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull final FootprintViewHolder holder, int position) {
        final TMFootprintItemInfo itemInfo = items.get(position);
        // Glide ties the request to the context given at construction, and loading into a recycled
        // holder's view replaces the earlier request on it.
        Glide.with(context)
                .load(itemInfo.getImageUrl())
                .placeholder(R.drawable.tm_chat_default_img)
                .error(R.drawable.tm_img_load_fail_icon)
                .into(holder.image);
        holder.name.setText(itemInfo.getProdName());
        holder.time.setText(itemInfo.getPeriod());
        holder.age.setText(itemInfo.getInsuredAge());
        holder.price.setText(itemInfo.getPrice());

        // A new listener is made on each bind so a recycled row sends the item it now shows, not
        // the one it showed before.
        holder.sendButton.setOnClickListener(new FootprintClickListener(this,itemInfo)
        );

    }

    /**
     * 图片加载
     *
     * @param imageView 图片view
     * @param path      图片地址
     */
    private void loadImage(final ImageView imageView, final String path) {
        ImageLoadUtils.preloadImage(path, imageView, new ThumbnailLoadListener(this,imageView,path));

    }

    /**
     * Finds the row's views once per holder, so binding makes no findViewById calls.
     */
    public class FootprintViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name;
        TextView time;
        TextView age;
        TextView price;
        TextView sendButton;


        public FootprintViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.footprint_item_img);
            name = (TextView) itemView.findViewById(R.id.footprint_item_name);
            time = (TextView) itemView.findViewById(R.id.footprint_item_time);
            age = (TextView) itemView.findViewById(R.id.footprint_item_age);
            price = (TextView) itemView.findViewById(R.id.ifootprint_item_price);
            sendButton = (TextView) itemView.findViewById(R.id.footprint_item_send);

        }
    }
}
