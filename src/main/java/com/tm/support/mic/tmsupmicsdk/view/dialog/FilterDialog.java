/*
 * Shows a full-width sheet pinned to the bottom of the screen, listing strings with an optional
 * cancel row beneath them. The constructor sets the window's gravity and size. onCreate inflates
 * the layout, wires the cancel row to FilterCancelClickListener and binds the list. A row tap goes
 * through FilterItemClickListener, which writes selectedIndex, hands that index to the callback
 * and closes the dialog. setCancelVisible uses views looked up in onCreate, so it works only once
 * the dialog has been created.
 */
package com.tm.support.mic.tmsupmicsdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tm.support.mic.tmsupmicsdk.R;

import java.util.List;

public class FilterDialog extends Dialog {

    private Context context;
    /**
     * Package-visible so FilterItemClickListener can reach it; when it is null, a tap only records
     * the index and closes the dialog.
     */
    FilterItemCallback callback;
    private List<String> items;
    private ListView listView;
    private TextView cancelView;

	private View dividerView;
    /**
     * Last chosen position, written by setSelectedIndex and by every row tap; it starts at 0.
     */
    int selectedIndex;

    public FilterDialog(Context context, List<String> items) {
        super(context, R.style.tm_FilterDialogStyle);
        this.context = context;
        this.items = items;

        final Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // 去掉窗口默认的边距
        window.getDecorView().setPadding(0, 0, 0, 0);

        // MATCH_PARENT width with WRAP_CONTENT height makes the sheet span the screen and grow
        // only as tall as its rows need.
        final WindowManager.LayoutParams WMLP = window.getAttributes();
        WMLP.width = WindowManager.LayoutParams.MATCH_PARENT;
        WMLP.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(WMLP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_view_select_list_dialog);
        listView = (ListView)findViewById(R.id.lv_data_container);
        cancelView = (TextView)findViewById(R.id.tv_sf_list_dialog_cancel);
		dividerView = findViewById(R.id.view_divider);

        cancelView.setOnClickListener(new FilterCancelClickListener(this));
        bindList();
    }

    public void setCancelVisible(boolean visible) {
        // The divider follows the cancel row, so hiding the row leaves no stray line above where
        // it was.
        if (visible) {
            cancelView.setVisibility(View.VISIBLE);
			dividerView.setVisibility(View.VISIBLE);
        } else {
            cancelView.setVisibility(View.GONE);
			dividerView.setVisibility(View.GONE);
        }
    }

    private void bindList() {
        FilterAdapter adapter = new FilterAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FilterItemClickListener(this));
    }

    public void setCallback(FilterItemCallback callback){
        this.callback = callback;
    }
    public void setSelectedIndex(int index){
        this.selectedIndex = index;
    }
    public interface FilterItemCallback{
        void onIndexSelected(int index);
    }

    public class FilterAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates a fresh row and sets its views from scratch, so nothing carries
            // over from an earlier row.
            View convertView = LayoutInflater.from(context).inflate(R.layout.tm_item_tm_list_dialog, null);
            TextView nameView = (TextView)convertView.findViewById(R.id.list_dialog_tv);
            ImageView markView = (ImageView)convertView.findViewById(R.id.list_dialog_iv);
            View dividerView = convertView.findViewById(R.id.list_dialog_divider);
            markView.setVisibility(View.GONE);

            String topicName = getItem(i);
            nameView.setText(topicName);
            // Only rows before the last get a divider: with 3 items, rows 0 and 1 show it and row
            // 2 hides it.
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
