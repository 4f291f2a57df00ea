/*
 * Callback interface with three methods: a view action, a close, and a detailed view action.
 */
package cn.pelmelix.listener;

import android.view.View;

public interface ViewActionListener {
    void onViewAction(View view);
    void onClose();
    void onViewActionDetail(View view, int code, String mid, int cardStatus);
}
