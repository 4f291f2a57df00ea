/*
 * The unit of work that FriendGroupLoader.loadGroupStatus puts on its pool. It holds the request's
 * position, group and listener, and when a worker thread runs it, passes them to postGroupStatus.
 * That method then hands the result to the main thread.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import com.talvino.tm_mid_transform_lib.viewmodel.friend.FriendGroupsVM;

class GroupStatusTask implements Runnable {
    final FriendGroupLoader loader;
    final int position;
    final FriendGroupsVM groupVM;
    final FriendGroupLoader.GroupStatusListener listener;

    GroupStatusTask(FriendGroupLoader loader, int position, FriendGroupsVM groupVM, FriendGroupLoader.GroupStatusListener listener) {
        this.loader = loader;
        this.position = position;
        this.groupVM = groupVM;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.loader.postGroupStatus(this.position, this.groupVM, this.listener);
    }
}
