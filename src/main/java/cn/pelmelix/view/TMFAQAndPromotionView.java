/*
 * Lists FAQ and promotion entries as one text line each, taking every group's list in order. Each
 * setData call rebuilds the whole view. A tap hands that entry's bean to the onPromotion method of
 * the listener set at tap time.
 */
package cn.pelmelix.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelmelix.listener.FaqPromotionListener;
import cn.pelmelix.model.TMFaqPromotionBean;
import cn.pelmelix.model.TMFaqPromotionGroupBean;

import java.util.List;

/**
 * The FAQ and promotion entries pushed into the chat, one line each; a tap asks that entry.
 */
public class TMFAQAndPromotionView extends LinearLayout {
    private FaqPromotionListener listener;

    public TMFAQAndPromotionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setData(List<TMFaqPromotionGroupBean> groups) {
        // Cleared first, so a second setData replaces the lines instead of adding to them. Null
        // groups leave the view empty.
        removeAllViews();
        if (groups == null) {
            return;
        }
        for (TMFaqPromotionGroupBean group : groups) {
            // A group with no list is skipped. Group titles are never shown.
            if (group.getmList() == null) {
                continue;
            }
            // final so each click handler captures its own entry.
            for (final TMFaqPromotionBean bean : group.getmList()) {
                TextView item = new TextView(getContext());
                item.setText(bean.getmShowTitleText());
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored while no listener is set.
                        if (listener != null) {
                            listener.onPromotion(bean);
                        }
                    }
                });
                addView(item);
            }
        }
    }

    public void setListener(FaqPromotionListener listener) {
        this.listener = listener;
    }
}
