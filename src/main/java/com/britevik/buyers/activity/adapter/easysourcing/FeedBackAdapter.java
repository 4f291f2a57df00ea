/*
 * Shows feedback entries in a ListView, one row each. A row holds the name, a country-and-company
 * line with a small flag in front, and the feedback text. Items only grow through addItems, and
 * getView binds a recycled row through a holder stored as its tag. The flag comes from
 * getCountryFlag, which maps exact country names to bundled drawables and returns null for any
 * other name; getView then clears the flag from the row.
 */
package com.britevik.buyers.activity.adapter.easysourcing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.module.easysourcing.FeedBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈列表的适配器。
 */
public class FeedBackAdapter extends BaseAdapter {
    /**
     * Holder of the row being bound; it is reassigned on every getView call, so it only matters
     * during that call.
     */
    private FeedBackViewHolder holder;
    private Context context;
    private List<FeedBack> items;
    private FeedBack currentItem;

    public FeedBackAdapter(Context context) {
        this.context = context;
        // Starts empty, so getCount is 0 until addItems runs.
        items = new ArrayList<>();
    }

    /**
     * 添加列表数据项。
     */
    public void addItems(List<FeedBack> list) {
        // Appends after the existing items but does not call notifyDataSetChanged, so new rows
        // appear only once that is called.
        items.addAll(list);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every position is enabled, in line with areAllItemsEnabled returning true.
        return true;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FeedBack getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row has id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against parent with attachToRoot false gives the row the layout params of
            // its XML root without adding it to parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_easysourcing_feedback, parent, false);
            holder = new FeedBackViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.listitem_feedback_nameTextView);
            holder.locationView = (TextView) convertView.findViewById(R.id.listitem_feedback_locationTextView);
            holder.contentView = (TextView) convertView.findViewById(R.id.listitem_feedback_contentTextView);
            convertView.setTag(holder);
        } else {
            holder = (FeedBackViewHolder) convertView.getTag();
        }
        currentItem = getItem(position);
        holder.nameView.setText(currentItem.name);
        // Java string concatenation turns a null country or company into the text "null", for
        // example "India null".
        holder.locationView.setText(currentItem.country + " " + currentItem.company);
        // The flag is set only when the country matches a known name, and the bounds must be set
        // first. setCompoundDrawables draws a drawable using its own bounds, so without them it
        // would not be drawn at its intended size. Any other country clears the flag a recycled
        // row still shows.
        Drawable drawable = getCountryFlag(currentItem.country);
        if (null != drawable) {
            // Bounds run from the origin to the values dpToPx returns for 11 and 8, as width and
            // height, and the drawable goes in the left slot before the text.
            drawable.setBounds(0, 0, InputUtils.dpToPx(11.0F), InputUtils.dpToPx(8.0F));
            holder.locationView.setCompoundDrawables(drawable, null, null, null);
        } else {
            holder.locationView.setCompoundDrawables(null, null, null, null);
        }
        holder.contentView.setText(currentItem.content);
        return convertView;
    }

    /**
     * Compares the country string exactly and case-sensitively, in the order listed, and returns a
     * drawable from the resources on the first match. Both "UK" and "United_Kingdom" give the same
     * flag. Null, or any unlisted spelling such as "uk", falls through to null.
     */
    private Drawable getCountryFlag(String originCountry) {
        if ("India".equals(originCountry)) {
            return context.getResources().getDrawable(R.drawable.india);
        }

        if ("USA".equals(originCountry)) {
            return context.getResources().getDrawable(R.drawable.usa);
        }

        if ("Norway".equals(originCountry)) {
            return context.getResources().getDrawable(R.drawable.norway);
        }

        if ("Zimbabwe".equals(originCountry)) {
            return context.getResources().getDrawable(R.drawable.zimbabwe);
        }

        if ("United_Kingdom".equals(originCountry)) {
            return context.getResources().getDrawable(R.drawable.uk);
        }

        if ("UK".equals(originCountry)) {
            return context.getResources().getDrawable(R.drawable.uk);
        }

        if ("Spain".equals(originCountry)) {
            return context.getResources().getDrawable(R.drawable.spain);
        }
        if ("Malaysia".equals(originCountry)) {
            return context.getResources().getDrawable(R.drawable.malaysia);
        }
        if ("Czekh".equals(originCountry)) {
            return context.getResources().getDrawable(R.drawable.czekh);
        }
        if ("Sudan".equals(originCountry)) {
            return context.getResources().getDrawable(R.drawable.sudan);
        }
        if ("Israel".equals(originCountry)) {
            return context.getResources().getDrawable(R.drawable.israel);
        }
        if ("New Zealand".equals(originCountry)) {
            return context.getResources().getDrawable(R.drawable.newzealand);
        }
        if ("Singapore".equals(originCountry)) {
            return context.getResources().getDrawable(R.drawable.singapore);
        }
        if ("Australia".equals(originCountry)) {
            return context.getResources().getDrawable(R.drawable.australia);
        }
        if ("Vietnam".equals(originCountry)) {
            return context.getResources().getDrawable(R.drawable.vietnam);
        }
        if ("Puerto Rico".equals(originCountry)) {
            return context.getResources().getDrawable(R.drawable.puertorico);
        }
        if ("Sri Lanka".equals(originCountry)) {
            return context.getResources().getDrawable(R.drawable.sri_lanka);
        }
        if ("Romania".equals(originCountry)) {
            return context.getResources().getDrawable(R.drawable.romania);
        }
        if ("Kenya".equals(originCountry)) {
            return context.getResources().getDrawable(R.drawable.kenya);
        }
        return null;
    }

    /**
     * Cached text views of one row, stored as the row's tag.
     */
    static class FeedBackViewHolder {
        TextView nameView;
        TextView locationView;
        TextView contentView;
    }
}
