/*
 * Watches core messages on the photo screen. For type 1028 whose param equals currentMsgId, it
 * shows an alert with the tm_revoke_other_tip text; other types and null models are ignored.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.tm.support.mic.tmsupmicsdk.R;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class ShowPhotoRevokeConsumer implements Consumer<MessageModel> {

    ShowPhotoRevokeConsumer(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(@NonNull MessageModel model) throws Exception {
        if (model == null) {
            return;
        }

        if (model.getType() == 1028) {
            // equals is called on the param, so whether it matches follows the param's own equals
            // against currentMsgId.
            if (model.getParam().equals(activity.currentMsgId)) {
                activity.showAlertDialog(activity.getResources().getString(R.string.tm_revoke_other_tip));
            }
        }
    }

    final ShowPhotoActivity activity;
}
