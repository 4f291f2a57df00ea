/*
 * Wraps one GroupDivide entity and the list of GroupInfoVM entries filed under it, as a
 * data-binding observable. The constructors create the list empty, so it is normally non-null, and
 * lookups in it match on group id and stop at the first hit.
 */
package com.talvino.tm_mid_transform_lib.viewmodel.group;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;
import com.prirator.android.lib.util.StringUtils2;
import com.talvino.tm_mid_transform_lib.PropertyIds;

import greendao.gen.Group;
import greendao.gen.GroupDivide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class GroupDivideVM extends BaseObservable implements AbstractModel {
    private GroupDivide groupDivide;
    List<GroupInfoVM> groupsInfo;

    public GroupDivideVM() {
        groupsInfo = new ArrayList<GroupInfoVM>();
    }


    public GroupDivideVM(GroupDivide group) {
        this();
        this.groupDivide = group;
        // Fires a change for every bound property, so views re-read the new divide.
        this.notifyPropertyChanged(PropertyIds.all);
    }


    public void addGroupViewmodel(GroupInfoVM groupInfo) {
        if (StringUtils2.isNull(groupInfo)) {
            return;
        }

        if (StringUtils2.isNull(groupsInfo)) {
            groupsInfo = new ArrayList<>();
        }

        groupsInfo.add(groupInfo);
    }


    /**
     * Maps the stored names "default" and "dept" to fixed display labels and returns any other
     * name as stored; with no divide entity the result is the empty string.
     */
    public String divideName() {
        String name = "";
        if (groupDivide != null) {
            name = groupDivide.getGroupDivideName();
            if (name.equals("default"))
                name = "我的群";
            else if (name.equals("dept"))
                name = "部门群";
        }
        return name;
    }


    @Bindable
    public GroupDivide getGroupDivide() {
        return groupDivide;
    }


    public List<GroupInfoVM> getGroupsInfo() {
        return groupsInfo;
    }


    public int groupCount() {
        if (groupsInfo != null)
            return groupsInfo.size();
        else
            return 0;
    }

    /**
     * Needs a divide entity and returns that entity's database id.
     */
    public Long index() {
        return groupDivide.getId();
    }


    /**
     * Returns the removed entry, or null when no entry has the id; only the first match is
     * removed.
     */
    public GroupInfoVM removeGroup(String groupId) {
        Iterator<GroupInfoVM> iterator = groupsInfo.iterator();
        while (iterator.hasNext()) {
            GroupInfoVM info = iterator.next();
            if (info.getGroupId().equals(groupId)) {
                iterator.remove();
                return info;
            }
        }
        return null;
    }


    public void setGroupDivide(GroupDivide item) {
        this.groupDivide = item;
    }


    public synchronized void setGroupsInfo(List<GroupInfoVM> groupsInfo) {
        this.groupsInfo = groupsInfo;
    }


    /**
     * A null comparator falls back to GroupInfoComparator, which orders groups by the pinyin of
     * their display names.
     */
    public void sort(GroupInfoComparator comparator) {
        if (StringUtils2.isNull(comparator)) {
            comparator = new GroupInfoComparator();
        }

        Collections.sort(groupsInfo, comparator);
    }


    /**
     * Only the first entry with the id is updated; setGroupName refreshes its name and avatar and
     * fires their changes.
     */
    public void updateGroupInfo(String groupId, Group item) {
        for (GroupInfoVM infoModel : groupsInfo) {
            if (infoModel.getGroupId().equals(groupId)) {

                infoModel.setGroupName(item);
                break;
            }
        }
    }
}
