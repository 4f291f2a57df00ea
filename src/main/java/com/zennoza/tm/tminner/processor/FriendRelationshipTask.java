/*
 * Runnable that MoveFriendProcessor hands to CmdWorker.runAsync to persist a friend move through
 * the owner's relationship and friend services. With deleteRelationShip true, it deletes the
 * relationship between the logged-in user and the friend. Otherwise it writes a relationship row
 * from the friend's current group id and saves the friend.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.mtcore.MTCoreData;

import greendao.gen.Friend;
import greendao.gen.FriendRelationship;

class FriendRelationshipTask implements Runnable {
    final MoveFriendProcessor owner;
    final boolean deleteRelationShip;
    final Friend friend;

    FriendRelationshipTask(MoveFriendProcessor moveFriendProcessor, boolean deleteRelationShip, Friend friend) {
        this.owner = moveFriendProcessor;
        this.deleteRelationShip = deleteRelationShip;
        this.friend = friend;
    }

    @Override
    public void run() {
        if (deleteRelationShip) {
            owner.getFriendRelationshipService().deleteRelationship(MTCoreData.getDefault().getUserid(), friend.getFriendUserId());

        } else {
            // The row copies the group id the friend holds when the task runs, so the caller must
            // set the target id before submitting.
            FriendRelationship relationship = new FriendRelationship();
            relationship.setUserId(friend.getUserId());
            relationship.setFriendGroupId(friend.getFriendGroupId());
            relationship.setFriendUserId(friend.getFriendUserId());
            owner.getFriendRelationshipService().addOrUpdate(relationship);
            owner.getFriendService().addOrUpdate(friend);
        }
    }
}
