/*
 * Runs posted work for a BaseContactFragment, chosen by message code. Code 1 shows friend groups
 * taken from DataWatcher, and code 2 loads contacts unless dataLoaded is already true. Code 3
 * shows the AllFriendGroupsVM carried in msg.obj, and code 4 starts MessageType3's local
 * friend-group load for the current user id. AllFriendGroupsDataConsumer sends code 3 and
 * MessageEventConsumer sends code 2; other codes are ignored.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.os.Handler;
import android.os.Message;

import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.android.lib.util.StringUtils2;
import com.talvino.tm_mid_transform_lib.viewmodel.friend.AllFriendGroupsVM;

class FriendGroupsHandler extends Handler {

    final BaseContactFragment fragment;

    FriendGroupsHandler(BaseContactFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.logger.info("ContactFragment:HandlerLeak");
                AllFriendGroupsVM mFriendGroups = com.tm.support.mic.tmsupmicsdk.util.DataWatcher.getInstance().getFriendGroups();
                fragment.showFriendGroups(mFriendGroups);
                break;
            case 2:
                if (!fragment.dataLoaded) {
                    fragment.loadFriendContacts();
                }
                break;
            case 3:
                AllFriendGroupsVM data = (AllFriendGroupsVM) msg.obj;
                fragment.showFriendGroups(data);
                break;
            case 4:
                // Code 4 does nothing while the current user id is empty, since that id is what
                // the load is given.
                if (StringUtils2.isNotEmpty(com.tm.support.mic.tmsupmicsdk.util.DataWatcher.getInstance().getCurrentUserId())) {
                    MessageType3.guard(MessageType3.LOCAL_LOAD_MIC_FRIENDINFO_GROUPS).getHandler().handle(com.tm.support.mic.tmsupmicsdk.util.DataWatcher.getInstance().getCurrentUserId());
                }
                break;
        }
    }
}
