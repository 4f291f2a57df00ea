package com.zennoza.tm.tminner.messageload;

import com.zennoza.tm.tminner.task.BaseHandler;

import greendao.gen.GroupUser;

/**
 * A group member by user id, from the store.
 */
public class GroupUserTask extends BaseHandler<String, GroupUser> {

    @Override
    public GroupUser handle(String uid) {
        return getGroupService().getGroupUser(getSelfUserId(), uid);
    }
}
