/*
 * Handles MidDataModel events for a BaseContactFragment, acting only on type 101 and ignoring null
 * models and all other types. For 101 it wraps the event's AllFriendGroupsVM in a Message and
 * posts it to the fragment's handler with a 2000 ms delay.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.os.Message;

import com.talvino.tm_mid_transform_lib.RxBusBiu.MidDataModel;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class AllFriendGroupsDataConsumer implements Consumer<MidDataModel> {

    final BaseContactFragment fragment;

    AllFriendGroupsDataConsumer(BaseContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(@NonNull MidDataModel midDataModel) throws Exception {
        if (midDataModel != null) {
            switch (midDataModel.getType()) {
                case 101:
                    //2秒后更新群组好友
                    Message msg = new Message();
                    // FriendGroupsHandler answers code 3 by casting msg.obj back to
                    // AllFriendGroupsVM and passing it to showFriendGroups.
                    msg.what = 3;
                    msg.obj = midDataModel.getAllFriendGroupsVM();
                    fragment.handler.sendMessageDelayed(msg, 2000);
                    break;
            }
        }
    }
}
