/*
 * Receives contact lookup results for the search screen. A list becomes AddFriendInfoVM rows in
 * the adapter, while a single result carries a code and message shown as a toast. Both paths
 * dismiss the activity's message.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.bean.AddFriendInfoVM;
import com.tm.support.mic.tmsupmicsdk.bean.search.AddFriendInfo;
import com.tm.support.mic.tmsupmicsdk.f.ResultCallback;
import com.tm.support.mic.tmsupmicsdk.util.ToastUtils;

import java.util.List;

class SearchContactFriendCallback implements ResultCallback<AddFriendInfo> {
    SearchContactFriendCallback(SearchContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResults(List<AddFriendInfo> results) {
        activity.dismissMessage();
        // Rows are appended to activity.results rather than replacing it, so earlier entries stay.
        // An empty list only refreshes the adapter.
        for (AddFriendInfo result : results) {
            AddFriendInfoVM addFriendInfo = new AddFriendInfoVM(result);
            activity.results.add(addFriendInfo);
        }
        activity.adapter.setData(activity.results);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onResult(String message, int code, AddFriendInfo result) {
        switch (code) {
            // Code -1 shows the built-in network message; any other code shows the given message
            // text as it is.
            case -1:
                ToastUtils.showOkToastResId(activity, R.string.tm_network_not_available);
                break;
            default:
                ToastUtils.showOkToast(activity, message);
                break;
        }
        activity.dismissMessage();
    }

    final SearchContactActivity activity;
}
