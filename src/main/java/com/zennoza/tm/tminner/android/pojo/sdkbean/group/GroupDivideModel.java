/*
 * Wraps one GroupDivide together with the list of GroupInfoModel entries shown under it.
 * AllGroupDivideModel calls addGroupToDivide, removeGroup and updateGroupInfo while holding its
 * own lock; these methods take no lock themselves. divideName turns the stored names "default" and
 * "dept" into localized strings.
 */
package com.zennoza.tm.tminner.android.pojo.sdkbean.group;

import com.zennoza.tm.tminner.R;
import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.GroupDivide;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupDivideModel implements AbstractModel{

    //分组本身
    private GroupDivide groupDivide;
    //分组中的群
    List<GroupInfoModel> groupsInfo = new ArrayList<>();


    public GroupDivideModel() {
    }

    public GroupDivideModel(GroupDivide groupDivide) {
        this.groupDivide = groupDivide;
    }

    //==================================我的群组================================

    private static String getString(int resId) {
        // Returns an empty string when there is no app context or the resource lookup throws, so
        // callers always get a non-null string.
        try {
            if (MTSDKCore.getDefault().getAppContext() != null) {
                return MTSDKCore.getDefault().getAppContext().getString(resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 群组名称
     */
    public String divideName() {
        // Names other than "default" and "dept" are returned as stored; with no GroupDivide, the
        // name is empty.
        if(groupDivide != null){
            String groupDivideName = groupDivide.getGroupDivideName();
            if (groupDivideName.equals("default")) {
                groupDivideName = getString(R.string.tm_sdk_group_divide_name_default);
            }else if(groupDivideName.equals("dept")){
                groupDivideName = getString(R.string.tm_sdk_group_divide_name_dept);
            }

            return groupDivideName;
        }

        return "";
    }

    /**
     * 群组中的群数目
     */
    public int groupCount(){
        return groupsInfo != null ? groupsInfo.size(): 0;
    }

    public void addGroupToDivide(GroupInfoModel groupModel){
        if(StringUtils2.isNull(groupModel)){
            return;
        }

        //防止空指针
        if(StringUtils2.isNull(groupsInfo)){
            groupsInfo = new ArrayList<>();
        }

        // Appends without checking for an existing entry with the same group id.
        groupsInfo.add(groupModel);
    }

    /**
     * 删除一个群并把群返回
     */
    public GroupInfoModel removeGroup(String groupId){
        GroupInfoModel groupModel;
        // Removes only the first entry whose group id matches and returns it, or returns null if
        // none matches.
        Iterator<GroupInfoModel> iterator = groupsInfo.iterator();
        while (iterator.hasNext()){
            groupModel = iterator.next();
            if(groupModel.getGroupId().equals(groupId)){
                iterator.remove();
                return groupModel;
            }
        }

        return null;
    }

    //======================================所有get,set========================

    public GroupDivide getGroupDivide() {
        return groupDivide;
    }

    public void setGroupDivide(GroupDivide groupDivide) {
        this.groupDivide = groupDivide;
    }

    public List<GroupInfoModel> getGroupsInfo() {
        return groupsInfo;
    }

    public void setGroupsInfo(List<GroupInfoModel> groupsInfo) {
        this.groupsInfo = groupsInfo;
    }

    public void updateGroupInfo(String groupId, GroupInfoModel group) {
        if(StringUtils2.isNull(groupsInfo)){
            groupsInfo = new ArrayList<>();
        }

        // Works as an upsert: the first entry with the id is removed and the new model is
        // appended, so an updated group moves to the end. For example, updating b in [a, b, c]
        // gives [a, c, b]. An unmatched id is simply appended.
        Iterator<GroupInfoModel> iterator = groupsInfo.iterator();

        while (iterator.hasNext()){
            GroupInfoModel groupModel = iterator.next();
            if(groupModel.getGroupId().equals(groupId)){
                iterator.remove();
                break;
            }
        }

        groupsInfo.add(group);
    }
}
