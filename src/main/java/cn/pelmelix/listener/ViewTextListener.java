/*
 * Callback interface for a view click and for a phone number string.
 */
package cn.pelmelix.listener;

import android.view.View;

public interface ViewTextListener {
    void onViewClick(View view);
    void callPhone(String phoneNum);
}
