/*
 * Runnable that applies a do-not-disturb flag to a known friend. It looks up the friend, sets the
 * owner, friend id and flag, refreshes the in-memory detail in MTDtManager and writes the flag to
 * the friend database.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;

import greendao.gen.Friend;

class NoDisturbUpdateTask implements Runnable {
    final FriendNoDisturbProcessor owner;
    final String friendUserId;
    final boolean noDisturb;
    
    NoDisturbUpdateTask(FriendNoDisturbProcessor owner, String friendUserId, boolean noDisturb) {
        this.owner = owner;
        this.friendUserId = friendUserId;
        this.noDisturb = noDisturb;
    }
    
    @Override
    public void run() {
        Friend friend = MTDtManager.getDefault().findFriendByFriendUserId(friendUserId);
        // An unknown friend id leaves both the in-memory cache and the database unchanged.
        if (friend != null) {
            friend.setUserId(owner.getSelfUserId());
            friend.setFriendUserId(friendUserId);
            friend.setNoDisturb(noDisturb);
            MTDtManager.getDefault().addOrUpdateFriendDetail(friend);
            // The database write uses the same owner id, friend id and flag that were set on the
            // cached record above.
            DBHelper.getDefault().getFriendDb().updateNoDisturb(owner.getSelfUserId(), this.friendUserId, this.noDisturb);
        }
    }

}
