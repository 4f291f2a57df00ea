/*
 * Returns the stored groups of the given user.
 */
package com.zennoza.tm.tminner.messageload;

import com.zennoza.tm.tminner.task.BaseHandler;

import greendao.gen.Group;

import java.util.List;

/**
 * The user's stored groups.
 */
public class GroupDivideTask extends BaseHandler<String, List<Group>> {

    @Override
    public List<Group> handle(String userId) {
        // The user id comes from the caller rather than from getSelfUserId.
        return getGroupService().getAll(userId);
    }
}
