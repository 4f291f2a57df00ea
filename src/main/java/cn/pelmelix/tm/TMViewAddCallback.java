package cn.pelmelix.tm;

import android.content.Context;

/**
 * The app's hook for its own views in the chat list: a view for a custom item at a position, and
 * a card for a link the customer sent.
 */
public interface TMViewAddCallback {
    void viewNeedCreate(Context context, int type, int position, Object data, int width, int height);

    void urlCardCreate(Context context, int resId, String svrMsgId, String url, int width, int height);
}
