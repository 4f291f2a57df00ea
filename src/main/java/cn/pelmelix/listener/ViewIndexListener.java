/*
 * Single-method callback that passes a View together with an int index.
 */
package cn.pelmelix.listener;

import android.view.View;

public interface ViewIndexListener {
    void onViewIndex(View view, int index);
}
