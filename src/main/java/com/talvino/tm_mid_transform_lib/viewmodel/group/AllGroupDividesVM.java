/*
 * Holds the user's group divides, each a GroupDivideVM with its own list of GroupInfoVM entries,
 * and sends group adds, removals, moves and info updates to the divide whose id matches. Every
 * method except getGroupDivies locks on the divideVMs list, so the list instance itself is the
 * lock object. A group added without a divide id goes to the first divide whose type is 0, and the
 * move is saved through MTCoreData. Deleting a divide moves its groups to the user's divide from
 * MTCoreData before the divide is dropped.
 */
package com.talvino.tm_mid_transform_lib.viewmodel.group;

import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.Group;
import greendao.gen.GroupDivide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class AllGroupDividesVM implements AbstractModel {
    private final AppLogger logger = new AppLogger(
            AllGroupDividesVM.class.getSimpleName());

    private Comparator<GroupDivideVM> comparatorGroupDivide = null;
    private Comparator<GroupInfoVM> comparatorGroupInfo = null;
    private Comparator<GroupUserVM> comparatorGroupUser = null;

    /**
     * Divide lookups match only the first divide with a given id. addGroupDivide refuses an id
     * already present, but setGroupDivides copies its input as given.
     */
    List<GroupDivideVM> divideVMs = new ArrayList<>();


    /**
     * A null infoVM is ignored. With a non-empty groupDivideId, the group goes into the first
     * divide with that id and nothing is saved; if no divide matches, nothing happens.
     */
    public void addGroup(GroupInfoVM infoVM, String groupDivideId) {
        synchronized (divideVMs) {
            if (StringUtils2.isNull(infoVM)) {
                return;
            }

            // With an empty id, the loop picks the first divide whose type is 0. The saved divide
            // id is looked up from MTCoreData for the current user, so it can differ from the id
            // of the divide that received the view model.
            boolean noDivideId = StringUtils2.isEmpty(groupDivideId);
            for (GroupDivideVM divideVM : divideVMs) {
                if (noDivideId) {
                    // This lookup repeats on each pass until a type-0 divide is found; with no
                    // such divide the group is added nowhere and nothing is saved.
                    GroupDivide groupDivide = MTCoreData.getDefault().getGroupDivideByUserId(MTCoreData.getDefault().getUserid());
                    if (groupDivide != null) {
                        groupDivideId = groupDivide.getGroupDivideId();
                    }

                    if (divideVM.getGroupDivide().getGroupDivideType().equals(0)) {
                        divideVM.addGroupViewmodel(infoVM);
                        MTCoreData.getDefault().updateGroupDivideOfMine(MTCoreData.getDefault().getUserid(), infoVM.getGroupId(), groupDivideId);
                        break;
                    }
                } else {
                    if (divideVM.getGroupDivide().getGroupDivideId().equals(groupDivideId)) {
                        divideVM.addGroupViewmodel(infoVM);
                        break;
                    }
                }
            }
        }
    }


    /**
     * If a divide with the same id is already present, the new one is discarded and the existing
     * one keeps its groups.
     */
    public void addGroupDivide(GroupDivideVM groupDivide) {
        synchronized (divideVMs) {
            if (StringUtils2.isNull(divideVMs)) {
                divideVMs = new ArrayList<>();
            }

            String id = groupDivide.getGroupDivide().getGroupDivideId();
            for (GroupDivideVM divideVM : divideVMs) {
                if (divideVM.getGroupDivide().getGroupDivideId()
                        .equals(id)) {
                    return;
                }
            }

            divideVMs.add(groupDivide);
        }
    }


    /**
     * Each group in a matching divide is first re-pointed to the user's divide from MTCoreData,
     * re-added to that divide's view model and saved. Only then is the divide removed. Groups
     * missing from MTCoreData are dropped with it.
     */
    public void deleteGroupDivide(String id) {
        synchronized (divideVMs) {
            if (StringUtils2.isNull(divideVMs)) {
                divideVMs = new ArrayList<>();
            }

            // An explicit iterator lets the matched divide be removed during the loop, and every
            // divide with the id is handled, not just the first.
            Iterator<GroupDivideVM> iterator = divideVMs.iterator();
            while (iterator.hasNext()) {
                GroupDivideVM divideVM = iterator.next();
                if (divideVM.getGroupDivide().getGroupDivideId().equals(id)) {
                    // Move the groups of the deleted divide into the default divide
                    List<GroupInfoVM> divideVMList = divideVM.getGroupsInfo();
                    if (StringUtils2.isNotNull(divideVMList) && divideVMList.size() > 0) {
                        GroupDivide defaultGroupDivide = MTCoreData.getDefault().getGroupDivideByUserId(MTCoreData.getDefault().getUserid());

                        for (GroupInfoVM myGroups : divideVMList) {
                            String groupId = myGroups.getGroupId();
                            // Groups that MTCoreData no longer knows are skipped, so they are not
                            // moved and vanish with the divide.
                            Group group = MTCoreData.getDefault().getGroupById(groupId);
                            if (group == null) {
                                continue;
                            }

                            group.setGroupDivideId(defaultGroupDivide.getGroupDivideId());
                            GroupInfoVM groupInfoVM = new GroupInfoVM(groupId);
                            groupInfoVM.updateInfo(group);

                            // addGroup takes the same lock again; Java monitors are reentrant, so
                            // this does not block.
                            addGroup(groupInfoVM, defaultGroupDivide.getGroupDivideId());

                            MTCoreData.getDefault().addOrUpdateGroup(group);
                        }
                    }

                    iterator.remove();
                }
            }
        }//end synchronized
    }


    /**
     * Sums group counts over all divides, e.g. divides holding 3, 0 and 2 groups give 5; a divide
     * with a null list counts as 0.
     */
    public int getAllGroupSize() {
        int num = 0;

        synchronized (divideVMs) {
            for (GroupDivideVM divideVM : divideVMs) {
                List<GroupInfoVM> divideVMList = divideVM.getGroupsInfo();
                if (StringUtils2.isNotNull(divideVMList) && divideVMList.size() > 0) {
                    num += divideVMList.size();
                }
            }
        }

        return num;
    }


    /**
     * Returns the list itself, without locking or copying, so later changes made through this
     * class show in it.
     */
    public List<GroupDivideVM> getGroupDivies() {
        return divideVMs;
    }


    public boolean isExistGroupDivide(String id) {
        synchronized (divideVMs) {
            for (GroupDivideVM divideVM : divideVMs) {
                if (divideVM.getGroupDivide().getGroupDivideId()
                        .equals(id)) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Only the first divide with the given id is touched; if no divide matches, nothing changes.
     */
    public void removeGroup(String groupId, String groupDivideId) {
        synchronized (divideVMs) {
            for (GroupDivideVM divideVM : divideVMs) {
                if (divideVM.getGroupDivide().getGroupDivideId().equals(groupDivideId)) {
                    divideVM.removeGroup(groupId);
                    break;
                }
            }
        }//end synchronized
    }


    /**
     * The contents are replaced in place, so references already taken from getGroupDivies see the
     * new entries. This locks on divideVMs.
     */
    public void setGroupDivides(List<GroupDivideVM> dividesVM) {
        synchronized (divideVMs) {
            logger.infoMessage("setGroupDivides count:" + dividesVM.size());
            divideVMs.clear();
            divideVMs.addAll(dividesVM);
        }
    }


    /**
     * A null comparator falls back to GroupDividInfoComparator, which orders divides by the pinyin
     * of their display names.
     */
    public void sort(GroupDividInfoComparator comparator) {
        if (StringUtils2.isNull(comparator)) {
            comparator = new GroupDividInfoComparator();
        }
        synchronized (divideVMs) {
            Collections.sort(divideVMs, comparator);
        }
    }


    /**
     * Only the first matching divide is updated; a group id absent from that divide is ignored.
     */
    public void updateGroupInfo(String groupDivideId, String groupId, Group group) {
        synchronized (divideVMs) {
            if (StringUtils2.isNull(divideVMs)) {
                return;
            }

            for (GroupDivideVM divideVM : divideVMs) {
                if (divideVM.getGroupDivide().getGroupDivideId().equals(groupDivideId)) {
                    divideVM.updateGroupInfo(groupId, group);
                    break;
                }
            }
        }//end synchronized
    }


    /**
     * Unlike the other lookups, this scans every divide and does not stop at the first match, so
     * each view model with the id fires its showNotify change.
     */
    public void updateGroupInfoNotifyIcon(String groupId) {
        synchronized (divideVMs) {
            for (GroupDivideVM divideVM : divideVMs) {
                List<GroupInfoVM> groups = divideVM.getGroupsInfo();
                for (GroupInfoVM gVM : groups) {
                    if (gVM.getGroupId().equals(groupId)) {
                        gVM.notifyShowIcon();
                    }
                }
            }
        }
    }
}
