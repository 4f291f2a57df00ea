/*
 * Shows a prompt's options as a horizontal row of white text items on the main text colour, and
 * reports a tap as that option's index. setContentArray rebuilds the row on each call, and each
 * item's click handler looks up the listener only when tapped, so the listener may be set before
 * or after the items.
 */
package com.tm.support.mic.tmsupmicsdk.view.popupWindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tm.support.mic.tmsupmicsdk.R;

/**
 * The options of a prompt popup, side by side; a click reports the option's index.
 */
public class PromptView extends LinearLayout {

    public interface OnPromptItemClickListener {
        void onItemClick(int position);
    }

    private OnPromptItemClickListener listener;

    public PromptView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.tm_app_main_txt_color));
    }

    public void setContentArray(String[] items) {
        // Clearing first makes a second call replace the row: three items and then two leaves two.
        removeAllViews();
        // 10 dp in pixels; at density 3 this is 30, so each item gets 30 px at the sides and 15 px
        // at top and bottom.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(items[i]);
            item.setTextColor(getResources().getColor(R.color.tm_white));
            item.setPadding(pad, pad / 2, pad, pad / 2);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            addView(item);
        }
    }

    public void setOnPromPtViewItemClickListener(OnPromptItemClickListener listener) {
        this.listener = listener;
    }
}
