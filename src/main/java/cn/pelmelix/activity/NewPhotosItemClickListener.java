/*
 * Handles a tap on a photo grid cell by logging its index under "photo_position" and toggling that
 * cell's selection in the activity; both start modes take the same toggle path.
 */
package cn.pelmelix.activity;

import android.view.View;

import app.bizcallback.util.Logger2;
import cn.pelmelix.listener.ViewIndexListener;

class NewPhotosItemClickListener implements ViewIndexListener {

    private final TMNewPhotosActivity activity;

    NewPhotosItemClickListener(TMNewPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewIndex(View v, int index) {
        Logger2.log("photo_position", String.valueOf(index));
        if ("avatar".equals(activity.startFrom)) {
            this.activity.toggleSelect(v, index);
        } else {
            // Multi select
            this.activity.toggleSelect(v, index);
        }
    }
}
