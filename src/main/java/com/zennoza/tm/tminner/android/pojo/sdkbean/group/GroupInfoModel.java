/*
 * Wraps a Group for display inside a divide, or holds only a group id when built from one.
 * getGroupId falls back to the Group's own id and caches it.
 */
package com.zennoza.tm.tminner.android.pojo.sdkbean.group;

import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.Group;

public class GroupInfoModel implements AbstractModel{


    private Group group;
    private String groupId; //本地Id

    public GroupInfoModel(Group group) {
        this.group = group;
    }

    public GroupInfoModel(String groupId) {
        this.groupId = groupId;
    }

    public Group getGroup() {
        return group;
    }

    public String getGroupDisplayName(){
        if(StringUtils2.isNull(group)){
            return "";
        }else{
            // The remark takes precedence over the group name; if both are empty or there is no
            // Group, the display name is empty.
            if(StringUtils2.isNotEmpty(group.getGroupRemark())){
                return group.getGroupRemark();
            }else if(StringUtils2.isNotEmpty(group.getGroupName())){
                return group.getGroupName();
            }else{
                return "";
            }
        }
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public String getGroupId() {

        // Once groupId is filled, whether by the constructor, the setter or this fallback, later
        // changes to the Group's id are not picked up.
        if(StringUtils2.isEmpty(this.groupId) && StringUtils2.isNotNull(group)){
            groupId = group.getGroupId();
        }

        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
