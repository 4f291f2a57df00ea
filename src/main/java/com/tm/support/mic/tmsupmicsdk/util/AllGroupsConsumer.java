/*
 * Subscribed by RxEventHub to AllFriendGroupsVM events on the bus. Each event received goes to
 * setFriendGroups on the hub's shared DataWatcher, and a log line follows once it is stored.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import com.talvino.tm_mid_transform_lib.viewmodel.friend.AllFriendGroupsVM;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class AllGroupsConsumer implements Consumer<AllFriendGroupsVM> {
    final RxEventHub hub;

    AllGroupsConsumer(RxEventHub hub) {
        this.hub = hub;
    }

    @Override
    public void accept(@NonNull AllFriendGroupsVM allFriendGroupsVM) throws Exception {
        this.hub.sessionManager.setFriendGroups(allFriendGroupsVM);
        this.hub.logger.info("accept: receive all friendgroups end");
    }
}
