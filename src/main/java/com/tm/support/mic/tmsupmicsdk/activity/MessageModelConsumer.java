/*
 * Reacts to MessageModel events from the bus for the settings screen, matching the event's string
 * parameter against the open contact's id where the type needs it. Depending on the type, it
 * redraws the switches at once, or undoes a switch toggle and shows a toast. It can also post a
 * 500 ms delayed message to SettingHandler, which finishes or redraws the activity.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.os.Message;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.util.ToastUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class MessageModelConsumer implements Consumer<MessageModel> {
    final ChatSettingActivity activity;

    MessageModelConsumer(ChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(@NonNull MessageModel model) throws Exception {
        if (model != null) {
            String remindImg;
            Message message;
            // event types sent by the messaging core
            switch (model.getType()) {
                // Type 4003: only for the open contact; it closes the progress dialog and shows
                // the network toast.
                case 4003:
                    remindImg = (String) model.getParam();
                    if (!remindImg.equals(activity.friendUserId)) {
                        return;
                    }
                    activity.dismissProgress();
                    ToastUtils.showOkToastResId(activity, R.string.tm_network_not_available);
                    break;
                // Type 121: redraws the switches at once for the open contact.
                case 121:
                    remindImg = (String) model.getParam();
                    if (remindImg.equals(activity.friendUserId)) {
                        activity.refreshFriendState(remindImg);
                    }
                    break;
                // Type 3017: with isDeleting set after leaving the blacklist, it only redraws the
                // page. Otherwise onBlacklistAdded runs before any id check. SettingHandler
                // compares the id 500 ms later and closes the screen only on a match.
                case 3017:
                    if (activity.isDeleting) {
                        remindImg = (String) model.getParam();
                        if (remindImg.equals(activity.friendUserId)) {
                            activity.refreshFriendState(remindImg);
                        }
                        return;
                    } else {
                        activity.onBlacklistAdded();
                        message = new Message();
                        message.what = 1;
                        message.obj = model.getParam();
                        activity.handler.sendMessageDelayed(message, 500L);
                    }
                    break;
                // Types 3015 and 3014 apply whatever the contact and flip the notification or
                // blacklist switch back, for example checked becomes unchecked, then show the
                // network toast.
                case 3015:
                    if (activity.msgNotifyCheck.isChecked()) {
                        activity.msgNotifyCheck.setChecked(false);
                    } else {
                        activity.msgNotifyCheck.setChecked(true);
                    }
                    ToastUtils.showOkToastResId(activity, R.string.tm_network_not_available);
                    break;
                case 3014:
                    if (activity.pullBlacklistCheck.isChecked()) {
                        activity.pullBlacklistCheck.setChecked(false);
                    } else {
                        activity.pullBlacklistCheck.setChecked(true);
                    }
                    ToastUtils.showOkToastResId(activity, R.string.tm_network_not_available);
                    break;
                // Type 3016: for the open contact, the redraw is deferred 500 ms through message
                // 2.
                case 3016:
                    remindImg = (String) model.getParam();
                    if (remindImg.equals(activity.friendUserId)) {
                        message = new Message();
                        message.what = 2;
                        activity.handler.sendMessageDelayed(message, 500L);
                    }
                    break;
                default:
                    break;
            }
        }

    }
}
