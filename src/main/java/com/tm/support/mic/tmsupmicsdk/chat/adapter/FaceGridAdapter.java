/*
 * Feeds a list of OperationModel items into a grid and draws each item as an image whose drawable
 * resource id is the model's id. Rows are recycled: a view is inflated only when no convertView is
 * given, and its FaceViewHolder is kept in the view's tag so later calls skip the lookups.
 */
package com.tm.support.mic.tmsupmicsdk.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.bean.OperationModel;

import java.util.List;

/**
 * 表情适配器
 */
public class FaceGridAdapter extends BaseAdapter {

    private List<OperationModel> operations;
    private Context context;

    class FaceViewHolder {
        TextView label;
        ImageView icon;
    }

    public FaceGridAdapter(Context context, List<OperationModel> operationModels) {
        this.context = context;
        this.operations = operationModels;
    }

    @Override
    public int getCount() {
        return operations.size();
    }

    @Override
    public OperationModel getItem(int position) {
        return operations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FaceViewHolder holder;
        if (convertView ==  null) {
            holder = new FaceViewHolder();
            // Inflated with no parent, so the layout's root layout attributes are not applied and
            // the grid gives the view its own.
            convertView = LayoutInflater.from(context).inflate(R.layout.tm_face_image, null);
            holder.icon = convertView.findViewById(R.id.item_operate_iv);
            convertView.setTag(holder);
        } else {
            holder = (FaceViewHolder) convertView.getTag();
        }
        OperationModel item = getItem(position);
        // getId() is used directly as a drawable resource id, so each model must carry a valid
        // one.
        holder.icon.setImageResource(item.getId());
        return convertView;
    }
}
