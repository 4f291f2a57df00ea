/*
 * Declares the friend-group store operations: adding or updating one FriendGroup, listing,
 * deleting or clearing a user's groups, and looking up the ids of the blacklist, default and
 * stranger groups.
 */
package com.zennoza.tm.tminner.greendao.dbInf;

import com.prirator.tm.open.sdk.messages.protobuf.Messages;
import greendao.gen.FriendGroup;
import java.util.List;

/**
 * What FriendGroupService offers; the handlers reach the store through this.
 */
public interface IFriendGroupService {

    FriendGroup addOrUpdate(FriendGroup friendGroup);

    void clear(String userId);

    void delete(String userId, String friendGroupId);

    List<FriendGroup> getAll(String userId);

    String getBlackListGroupId(String userId);

    String getDefaultGroupId(String userId);

    Long getFriendGroupType(String userId, String friendGroupId);

    String getStrangeGroupid(String userId);

    /**
     * Takes the server's FriendGroupRsp protobufs as they came, so callers need not build
     * FriendGroup entities first.
     */
    void reset(final String userId, final List<Messages.FriendGroupRsp> list);


}
