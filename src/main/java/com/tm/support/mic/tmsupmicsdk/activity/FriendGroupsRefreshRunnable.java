/*
 * Defers a contacts update: it keeps a fragment and a raw friends list from construction, and when
 * run passes that same list to onContactsLoaded.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import java.util.List;

class FriendGroupsRefreshRunnable implements Runnable {

    final BaseContactFragment fragment;
    final List friends;

    FriendGroupsRefreshRunnable(BaseContactFragment fragment, List friends){
        this.fragment = fragment;
        this.friends = friends;
    }


    @Override
    public void run() {
        fragment.onContactsLoaded(friends);
    }
}
