/*
 * Declares the friend-relationship operations: storing a relationship, removing one or all of a
 * user's, finding a friend's group, listing friends per group, checking friendship and moving
 * friends between groups.
 */
package com.zennoza.tm.tminner.greendao.dbInf;

import greendao.gen.FriendRelationship;
import java.util.List;
import java.util.Map;

/**
 * What FriendRelationshipService offers; the handlers reach the store through this.
 */
public interface IFriendRelationshipService {

    FriendRelationship addOrUpdate(FriendRelationship friendRelationship);

    void clear(String userId);

    void deleteRelationship(String userId, String friendUserId);

    String getFriendGroupId(String userId, String friendUserId);

    Map<String, List<String>> getFriendRelations(final String userId, final List<String> groupList);

    List<String> getGroupFriendByUserIdAndGroupId(String userId, String groupId);

    boolean isFriend(String userId, String friendId);

    /**
     * The parameter order is new group, old group, then user; the other id-taking methods lead
     * with the user id.
     */
    void moveTo(String newGroupId, String oldGroupId, String userId);

}
