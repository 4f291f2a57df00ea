/*
 * Sets the pull-to-refresh header's last-updated label on each pull event. Pulling down from the
 * start shows the time stored under the fragment's last-updated key, and any other direction
 * clears the label.
 */
package com.britevik.buyers.activity.mail.list;

import android.widget.ListView;

import com.britevik.common.SharedPrefs;
import com.britevik.widget.pulltorefresh.PullToRefreshBase;

class MailListRefreshListener implements PullToRefreshBase.OnPullEventListener<ListView> {

    final AbstractMailListFragment fragment;

    MailListRefreshListener(AbstractMailListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        switch (direction) {
            case PULL_FROM_START:
                // 向下拉，更新系统最近更新时间
                String lastUpdatedTime = SharedPrefs.getInstance().getString(fragment.getLastUpdatedKey(), "");
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(lastUpdatedTime);
                break;
            default:
                // 隐藏最近更新时间
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("");
                break;
        }
    }
}
