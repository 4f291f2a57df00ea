/*
 * Grid adapter that shows one icon per TMOperation, using each operation's id as a drawable
 * resource.
 */
package cn.pelmelix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.pelmelix.R;
import cn.pelmelix.model.TMOperation;

import java.util.List;

public class ExpressionGridAdapter extends BaseAdapter {

    private Context context;
    private List<TMOperation> expressions;

    public ExpressionGridAdapter(Context context, List<TMOperation> expressions){
        this.context = context;
        this.expressions = expressions;
    }
    @Override
    public int getCount() {
        // The list is held by reference, so changes made to it by its owner show here once the
        // adapter is notified.
        return expressions.size();
    }

    @Override
    public TMOperation getItem(int position) {
        return expressions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpressionViewHolder viewHolder;
        // A new row is inflated and its ImageView kept in the tag; recycled rows reuse that
        // holder, so findViewById runs once per view.
        if (convertView == null) {
            viewHolder = new ExpressionViewHolder();
            convertView = View.inflate(context, R.layout.kefu_tm_item_expression_grid, null);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.item_operate_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ExpressionViewHolder) convertView.getTag();
        }
        TMOperation expressionModel = getItem(position);
        // getId is read as a drawable resource id here, not as a list key.
        viewHolder.iconView.setImageResource(expressionModel.getId());
        return convertView;
    }

    class ExpressionViewHolder {
        ImageView iconView;
    }

}
