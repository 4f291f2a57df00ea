/*
 * List adapter that shows each TMOperation as an icon from its id and a label from its name.
 */
package cn.pelmelix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelmelix.R;
import cn.pelmelix.model.TMOperation;

import java.util.List;

public class OperationAdapter extends BaseAdapter {

    private Context context;
    private List<TMOperation> operations;

    public OperationAdapter(Context context, List<TMOperation> operations){
        this.context = context;
        this.operations = operations;
    }

    /**
     * Returns the adapter's own list, so changes made through it show after the caller notifies
     * the adapter.
     */
    public List<TMOperation> getOperations(){
        return operations;
    }

    @Override
    public int getCount() {
        return operations.size();
    }

    @Override
    public Object getItem(int position) {
        return operations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            // Inflating with the parent and false gives the row the parent's layout params without
            // attaching it; recycled rows skip inflation but still run both lookups below on each
            // bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.kefu_tm_operate_item,parent,false);
        }
        ImageView img = convertView.findViewById(R.id.operate_iv);
        TextView tv = convertView.findViewById(R.id.operate_tv);
        img.setImageResource(operations.get(position).getId());
        tv.setText(operations.get(position).getName());
        return  convertView;
    }
}
