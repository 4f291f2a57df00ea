/*
 * Holds the current user's group divides, each a GroupDivideModel with its list of groups, and
 * keeps them in step with MTCoreData and the database. Every method except getDivideModels locks
 * on the divideModels list, which is why setDivideModels refills that same list instead of
 * replacing it. A divide is found by its GroupDivide id. When no id is given, it is found by type
 * 0, which the inline comments treat as the default divide. Deleting a divide moves its remaining
 * groups into the default divide and saves each move through DBHelper before the divide is
 * dropped.
 */
package com.zennoza.tm.tminner.android.pojo.sdkbean.group;

import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.Group;
import greendao.gen.GroupDivide;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AllGroupDivideModel implements AbstractModel{

    private final AppLogger logger = new AppLogger(AllGroupDivideModel.class.getSimpleName());

    /**
     * Serves as the lock for the methods below as well as the data, so the instance must stay the
     * same for all threads to lock on one monitor.
     */
    private List<GroupDivideModel> divideModels = new ArrayList<>();

    /**
     * 添加分组
     */
    public void addGroupDivide(GroupDivideModel divide){
        synchronized (divideModels){
            if(StringUtils2.isNull(divideModels)){
                divideModels = new ArrayList<>();
            }

            GroupDivide groupDivide = divide.getGroupDivide();
            // A model with no GroupDivide has no id to compare, so it is dropped rather than
            // added.
            if(StringUtils2.isNull(groupDivide)){
                return;
            }

            String isContainDivideId = groupDivide.getGroupDivideId();
            Iterator<GroupDivideModel> iterator = divideModels.iterator();
            // Duplicate check by divide id: if a divide with the same id is already held, the
            // earlier entry wins and the new model is discarded.
            while(iterator.hasNext()){
                GroupDivideModel next = iterator.next();
                if(next.getGroupDivide().getGroupDivideId().equals(isContainDivideId)){
                    return;
                }
            }

            divideModels.add(divide);
        }
    }

    /**
     * 添加分组中的群
     */
    public void addGroupToDivide(GroupInfoModel groupModel,String divideId){
        synchronized (divideModels) {
            if (StringUtils2.isNull(groupModel)) {
                return;
            }

            for (GroupDivideModel divide : divideModels) {

                // When no id is given, the first pass looks up the default divide's id for the
                // current user and assigns it to divideId, so later passes take the else branch
                // and match by that id. For example, with divides [type 1 "a", type 0 "d"] and a
                // default id of "d", pass one skips "a" and pass two matches "d" by id. If the
                // lookup returns null, divideId stays empty and only a type-0 divide is accepted.
                if(StringUtils2.isEmpty(divideId)){
                    GroupDivide groupDivide = MTCoreData.getDefault().getGroupDivideByUserId(MTCoreData.getDefault().getUserid());
                    if(groupDivide != null){
                        divideId = groupDivide.getGroupDivideId();
                    }

                    if(!divide.getGroupDivide().getGroupDivideType().equals(0)){
                        continue;
                    }
                    //新增加入默认分组
                    divide.addGroupToDivide(groupModel);

                    // Saves the group's divide for the current user under the resolved id; this
                    // write happens only on the empty-id branch.
                    DBHelper.getDefault().getGroupService().updateGroupDivideOfMine(MTCoreData.getDefault().getUserid(),groupModel.getGroupId(),divideId);

                }else{
                    if(!divide.getGroupDivide().getGroupDivideId().equals(divideId)) {
                        continue;
                    }
                    //更改原有分组
                    divide.addGroupToDivide(groupModel);
                }
                // Only the first matching divide receives the group.
                break;
            }
        }
    }

    /**
     * Removes every divide with the given id. Before each removal, every group in it that
     * MTCoreData still knows is moved to the default divide, both in memory and in the database.
     */
    public void deleteGroupDivide(String divideId){
        synchronized (divideModels){
            if(StringUtils2.isNull(divideModels)){
                divideModels = new ArrayList<>();
            }

            Iterator<GroupDivideModel> iterator = divideModels.iterator();
            while (iterator.hasNext()){
                GroupDivideModel next = iterator.next();
                GroupDivide groupDivide = next.getGroupDivide();
                String id = groupDivide.getGroupDivideId();
                if (id.equals(divideId)) {
                    List<GroupInfoModel> groupInfoModels = next.getGroupsInfo();
                    if(StringUtils2.isNotNull(groupInfoModels) && groupInfoModels.size() > 0){

                        GroupDivide defaultGroupDivide = MTCoreData.getDefault().getGroupDivideByUserId(MTCoreData.getDefault().getUserid());
                        k:for(GroupInfoModel groupModel : groupInfoModels){
                            String currentGroupId = groupModel.getGroupId();
                            Group currentGroup = MTCoreData.getDefault().getGroupById(currentGroupId);
                            // Groups that MTCoreData no longer knows are skipped, so they
                            // disappear along with the divide.
                            if(!StringUtils2.isNotNull(currentGroup)){
                                continue k;
                            }

                            currentGroup.setGroupDivideId(defaultGroupDivide.getGroupDivideId());
                            // This re-enters the same monitor, which Java allows. addGroupToDivide
                            // only adds to a divide's inner list, so the outer iterator over
                            // divideModels stays valid.
                            addGroupToDivide(new GroupInfoModel(currentGroup),defaultGroupDivide.getGroupDivideId());
                            DBHelper.getDefault().getGroupService().addOrUpdateGroup(currentGroup);
                        }
                    }
                    // Removing through the iterator avoids ConcurrentModificationException. The
                    // loop then continues, so any further divide with the same id is removed as
                    // well.
                    iterator.remove();
                }
            }

        }
    }

    /**
     * 删除一个分组中的群
     */
    public void removeGroup(String groupId,String divideId){
        synchronized (divideModels){
            // Without an id, the group is taken out of the first type-0 divide; with an id, it is
            // taken out of the divide with that id. At most one divide is touched.
            for(GroupDivideModel divide : divideModels){
                if(StringUtils2.isEmpty(divideId)){
                    if(!divide.getGroupDivide().getGroupDivideType().equals(0)){
                        continue;
                    }
                    divide.removeGroup(groupId);
                }else{
                    if(!divide.getGroupDivide().getGroupDivideId().equals(divideId)) {
                        continue;
                    }
                    divide.removeGroup(groupId);
                }
                break;
            }
        }
    }

    /**
     * 更新分组中的群数据
     */
    public void updateGroupInfo(String divideId,String groupId,GroupInfoModel groupModel){
        synchronized (divideModels) {
            if (StringUtils2.isNull(divideModels)) {
                return;
            }

            for (GroupDivideModel divide : divideModels) {
                GroupDivide temp = divide.getGroupDivide();
                if (StringUtils2.isNull(temp)) {
                    continue;
                }

                // The group is replaced in the first divide whose id matches; divides without a
                // GroupDivide were skipped above. Nothing happens if no divide matches.
                if (temp.getGroupDivideId().equals(divideId)) {
                    divide.updateGroupInfo(groupId, groupModel);
                    break;
                }
            }
        }
    }

    /**
     * Returns true when any held divide with a non-null GroupDivide has the given id.
     */
    public boolean isExistGroupDivide(String groupDivideId){
        synchronized (divideModels){
            for(GroupDivideModel temp : divideModels){
                GroupDivide groupDivide = temp.getGroupDivide();
                if(!StringUtils2.isNotNull(groupDivide)){
                    continue;
                }

                if(groupDivide.getGroupDivideId().equals(groupDivideId)){
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * 所有群占用的数量
     */
    public int getAllGroupSize(){
        synchronized (divideModels){
            int groupCount = 0;
            // Sums the sizes of the group lists, skipping null lists; for example, divides holding
            // 3 groups, 0 groups and a null list give 3.
            for(GroupDivideModel divide : divideModels){
                List<GroupInfoModel> groupInfoModels = divide.getGroupsInfo();
                if(!StringUtils2.isNotNull(groupInfoModels)){
                    continue;
                }

                if(groupInfoModels.size() > 0){
                    groupCount += groupInfoModels.size();
                }
            }

            return groupCount;
        }
    }


    public void setDivideModels(List<GroupDivideModel> divideModels){
        // Clears and refills the existing list instead of assigning the argument. This keeps the
        // object other methods lock on unchanged, and the caller's list object is not kept.
        synchronized (this.divideModels){
            this.divideModels.clear();
            this.divideModels.addAll(divideModels);
        }
    }

    /**
     * Returns the held list itself, not a copy, and takes no lock.
     */
    public List<GroupDivideModel> getDivideModels(){
        return divideModels;
    }
}
