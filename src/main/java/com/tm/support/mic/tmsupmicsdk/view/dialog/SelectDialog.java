/*
 * A pick-one list dialog that reports the chosen string together with a title. The four-argument
 * constructor stores context, callback, items and title. onCreate inflates the layout, and
 * bindViews writes the heading and attaches SelectAdapter and SelectItemClickListener. That
 * listener hands the tapped string and the title to the callback, then closes the dialog. The
 * other two constructors set none of these fields, and onCreate reads all of them.
 */
package com.tm.support.mic.tmsupmicsdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tm.support.mic.tmsupmicsdk.R;

import java.util.List;

public class SelectDialog extends Dialog {

    private Context context;
    /**
     * Package-visible so SelectItemClickListener can read callback, items and title.
     */
    SelectItemCallback callback;
    List<String> items;
    String title;

    private ListView listView;
    private TextView titleView;
    public SelectDialog(@NonNull Context context, SelectItemCallback callback, List<String> items, String title) {
        super(context, R.style.TMDialog);
        this.context = context;
        this.callback = callback;
        this.items = items;
        this.title = title;
    }

    public SelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SelectDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_view_select_dialog);
        listView = (ListView)findViewById(R.id.lv_select_data_container);
        titleView = (TextView)findViewById(R.id.topic_name);
        bindViews();
    }

    private void bindViews() {
        // The heading is the title, a space, then the tm_phone_tip string; a null title appears as
        // the text "null".
        titleView.setText(this.title + " " + this.context.getResources().getString(R.string.tm_phone_tip));
        SelectAdapter adapter = new SelectAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SelectItemClickListener(this));
    }

    public interface SelectItemCallback{
        void onItemSelected(String value, String title);
    }

    public class SelectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View convertView = LayoutInflater.from(context).inflate(R.layout.tm_item_select_dialog, null);
            TextView nameView = (TextView)convertView.findViewById(R.id.list_dialog_tv);
            View dividerView = convertView.findViewById(R.id.list_dialog_divider);
            String topicName = getItem(i);
            nameView.setText(topicName);
            // Every row except the last shows a divider: with 2 items, only row 0 has one.
            if(i < getCount() - 1) {
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.GONE);
            }
            return convertView;
        }

        @Override
        public String getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The item id is simply the position.
            return i;
        }
    }
}
