/*
 * Reacts to core message events on the contact search screen while it is resumed. Types 502, 1050,
 * 3013 and 40011 map to toasts, progress hiding, adapter refresh or friend-rule handling; other
 * types are ignored.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.TMValidateRule;
import com.prirator.android.lib.util.StringUtils2;
import com.tm.support.mic.tmsupmicsdk.R;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class SearchContactMessageConsumer implements Consumer<MessageModel> {
    SearchContactMessageConsumer(SearchContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(@NonNull MessageModel message) throws Exception {
        // Events that arrive while the screen is not resumed are dropped, not queued.
        if (!activity.resumed) {
            return;
        }

        if (message == null) {
            return;
        }

        switch (message.getType()) {
            case 502:
                activity.showToast(R.string.tm_add_friend_success);
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
                break;
            case 1050:
                activity.hideProgress();
                // For type 1050 the param must be a TMValidateRule, or the cast throws out of
                // accept. A null param skips handleFriendRule.
                TMValidateRule validateRule = (TMValidateRule) message.getParam();
                if (StringUtils2.isNotNull(validateRule)) {
                    activity.handleFriendRule(validateRule);
                }
                break;
            case 3013:
                activity.hideProgress();
                activity.showToast(R.string.tm_operation_failure);
                break;
            // Like 502, this branch leaves the progress state alone, unlike 1050 and 3013.
            case 40011:
                activity.showToast(R.string.tm_add_friend_fail);
                break;
        }
    }

    final SearchContactActivity activity;
}
