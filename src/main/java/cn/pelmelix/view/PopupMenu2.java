/*
 * Shows a centred popup list of text choices. Each show builds a fresh vertical layout and
 * PopupWindow and keeps the window in a field so that dismiss closes the latest one. A tap closes
 * the window and then calls the listener with the anchor and the tapped index, passed as both
 * position and itemIndex. onItemLongClick is not called from this class.
 */
package cn.pelmelix.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * The long-press menu over a chat bubble: one line a choice, the chosen index goes to the
 * listener and the menu closes.
 */
public class PopupMenu2 {

    public interface ItemClickListener {
        void onItemClick(View view, int position, int itemIndex);

        boolean onItemLongClick(View view, View itemView, int position);
    }

    private final Context context;
    /**
     * Replaced on every show, so dismiss reaches only the window from the latest show.
     */
    private PopupWindow window;

    public PopupMenu2(Context context) {
        this.context = context;
    }

    public void show(final View anchor, List<String> items, final ItemClickListener listener) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xff333333);
        // Focusable, so the window takes key events such as back.
        window = new PopupWindow(list, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        for (int i = 0; i < items.size(); i++) {
            // A final copy of i for the click handler to capture.
            final int index = i;
            TextView item = new TextView(context);
            item.setText(items.get(i));
            item.setTextColor(0xffffffff);
            // Padding is in raw pixels, not dp.
            item.setPadding(24, 12, 24, 12);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    window.dismiss();
                    listener.onItemClick(anchor, index, index);
                }
            });
            list.addView(item);
        }
        // Gravity.CENTER centres the menu in the window whatever the anchor's position. The anchor
        // supplies the window token.
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        // Does nothing before the first show.
        if (window != null) {
            window.dismiss();
        }
    }
}
