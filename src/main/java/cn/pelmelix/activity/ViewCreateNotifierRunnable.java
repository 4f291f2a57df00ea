/*
 * Asks the registered view callback to create a custom view for the newest row of the chat list.
 */
package cn.pelmelix.activity;

import cn.pelmelix.tm.TMViewAddCallback;

class ViewCreateNotifierRunnable implements java.lang.Runnable {
    final cn.pelmelix.activity.TMChatListActivity activity;

    ViewCreateNotifierRunnable(cn.pelmelix.activity.TMChatListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        TMViewAddCallback callback = TMChatListActivity.viewAddCallback;
        if (callback != null) {
            // The row index is the adapter's last position: with 5 rows it is 4, with none it is
            // -1. Nothing happens when no callback is registered.
            callback.viewNeedCreate(activity,
                    9,
                    activity.chatAdapter.getCount() - 1,
                    activity.customViewData,
                    0,
                    0);
        }
    }
}
