package com.tm.support.mic.tmsupmicsdk.util;

import com.talvino.tm_mid_transform_lib.viewmodel.friend.AllFriendGroupsVM;

import i.b.b.f_2;
import i.b.f.g_2;

class AllGroupsConsumer implements g_2<AllFriendGroupsVM> {
    final RxEventHub hub;

    AllGroupsConsumer(RxEventHub hub) {
        this.hub = hub;
    }

    @Override
    public void accept(@f_2 AllFriendGroupsVM allFriendGroupsVM) throws Exception {
        // Replaces the friend groups held by DataWatcher with the new snapshot.
        this.hub.sessionManager.setFriendGroups(allFriendGroupsVM);
        this.hub.logger.info("accept: receive all friendgroups end");
    }
}
