/*
 * Feeds grouped friend data to a custom expandable list that can also draw a pinned group header.
 * setGroups swaps in the data, toggles the empty layout and replays each group's remembered
 * expanded state. onGroupExpanded and onGroupCollapsed record that state by group id, so it
 * follows a group even if its position changes between loads. Rows are inflated through data
 * binding and reused through the binding kept in each view's tag. The header methods tell the list
 * which header state to use, and they store a per-group value that the list sets.
 */
package com.tm.support.mic.tmsupmicsdk.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirator.android.lib.util.StringUtils2;
import com.talvino.tm_mid_transform_lib.viewmodel.friend.AllFriendGroupsVM;
import com.talvino.tm_mid_transform_lib.viewmodel.friend.FriendGroupsVM;
import com.talvino.tm_mid_transform_lib.viewmodel.friend.FriendInfoVM;
import com.tm.support.mic.tmsupmicsdk.FriendChildItemBinding;
import com.tm.support.mic.tmsupmicsdk.FriendGroupItemBinding;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.view.contact.CustomExpandableListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactExpandableAdapter extends BaseExpandableListAdapter implements CustomExpandableListView.ExpandableHeaderAdapter {

    /**
     * Starts as an empty model so the adapter can be queried before setGroups runs.
     */
    private AllFriendGroupsVM groupsVm = new AllFriendGroupsVM();
    private Context context;
    /**
     * Maps group id to 1 for expanded or 0 for collapsed. The expand and collapse callbacks write
     * it, and expandGroups reads it.
     */
    private Map<String, Integer> groupExpandedStates;
    private CustomExpandableListView expandableListView;
    private FriendGroupItemBinding groupBinding = null;
    /**
     * Per group position, holds the value last passed to setGroupExpanded; getGroupState reads it
     * back.
     */
    private SparseIntArray childPositions;
    private FriendChildItemBinding childBinding = null;
    private LinearLayout emptyLayout;

    public ContactExpandableAdapter(Context context, CustomExpandableListView expandableListView, LinearLayout emptyLayout) {
        this.context = context;
        this.expandableListView = expandableListView;
        childPositions = new SparseIntArray();
        groupExpandedStates = new HashMap<>();
        this.emptyLayout = emptyLayout;
    }

    /**
     * Walks the groups by position and collapses or expands each one to match its cached state. A
     * group with no cached id gets 0, so new groups start collapsed. For example, a group at
     * position 2 whose id maps to 1 gets expandGroup(2).
     */
    private void expandGroups(AllFriendGroupsVM allFriendGroupsVM) {
        if (expandableListView == null || allFriendGroupsVM == null || allFriendGroupsVM.getFriendGroups().isEmpty()) {
            return;
        }

        for (int i = 0; i < allFriendGroupsVM.getFriendGroups().size(); i++) {
            FriendGroupsVM friendGroupsVM = allFriendGroupsVM.getFriendGroups().get(i);
            if (friendGroupsVM == null) {
                continue;
            }

            int expandedCode;
            try {
                //根据缓存状态来判断当前分组展开还是关闭
                String id = friendGroupsVM.getFriendGroupId();
                if (groupExpandedStates.containsKey(id)) {
                    expandedCode = groupExpandedStates.get(id);
                } else {
                    expandedCode = 0;
                }
            } catch (Exception localException) {
                localException.printStackTrace();
                continue;
            }
            try {
                if (expandedCode == 0) {
                    if (expandableListView != null) {
                        expandableListView.collapseGroup(i);
                    }
                } else if (expandedCode == 1 && expandableListView != null) {
                    expandableListView.expandGroup(i);
                }
            } catch (Exception ignored) {
                // a failed collapse or expand is skipped silently
            }
        }
    }

    /**
     * A null model only shows the empty layout and keeps the previous data. A non-null model is
     * shown as the list even when it holds no groups.
     */
    public void setGroups(AllFriendGroupsVM groups) {
        if (groups != null) {
            emptyLayout.setVisibility(View.GONE);
            expandableListView.setVisibility(View.VISIBLE);
            groupsVm = groups;
            // Expansion is replayed against the new data before the refresh is requested.
            expandGroups(groups);
            notifyDataSetChanged();
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            expandableListView.setVisibility(View.GONE);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (groupsVm == null) {
            return null;
        }
        // Returns null instead of indexing when there are no groups or the group's friend list is
        // empty.
        if (groupsVm.getFriendGroups() != null && groupsVm.getFriendGroups().size() > 0) {
            FriendGroupsVM friendGroups = groupsVm.getFriendGroups().get(groupPosition);
            List<FriendInfoVM> friendsList = friendGroups.getFriendsList();
            if (friendsList != null && friendsList.size() > 0) {
                return friendsList.get(childPosition);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * 初始化每个选项卡
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled row carries its binding in the tag, so only new rows are inflated.
        if(convertView == null){
            childBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.tm_contract_friend_child_item, parent, false);

            convertView = childBinding.getRoot();

            convertView.setTag(childBinding);
        }else{
            childBinding = (FriendChildItemBinding) convertView.getTag();
        }
        FriendInfoVM friendInfoVM = (FriendInfoVM) getChild(groupPosition, childPosition);
        // With a null child the binding is not updated, so a reused row keeps the friend it showed
        // before.
        if (StringUtils2.isNotNull(friendInfoVM)) {
            childBinding.setFriendInfo(friendInfoVM);
        }
        childBinding.executePendingBindings();

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (groupsVm == null) {

            return 0;
        }

        // A missing group list, a null group entry or a null friend list each count as zero
        // children.
        List<FriendGroupsVM> groups = groupsVm.getFriendGroups();
        if (groups == null || groups.size() <= 0) {
            return 0;
        } else {
            FriendGroupsVM friendGroups = groups.get(groupPosition);
            if (friendGroups == null) {
                return 0;
            }

            return ((friendGroups.getFriendsList() == null) ? 0 : friendGroups.getFriendsList().size());
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (groupsVm != null) {
            List<FriendGroupsVM> groups = groupsVm.getFriendGroups();
            if (groups != null && groups.size() > 0) {
                FriendGroupsVM friendGroups = groups.get(groupPosition);
                if (friendGroups == null) {

                    return null;
                } else {
                    return friendGroups;
                }
            } else {
                return null;
            }
        } else{
            return null;
        }
    }

    @Override
    public int getGroupCount() {
        if (groupsVm != null) {
            return groupsVm.getFriendGroups().size();
        } else {
            return 0;

        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    /**
     * *初始化组成员布局
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if(convertView == null){
            groupBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.tm_contract_friend_item, parent, false);

            convertView = groupBinding.getRoot();

            convertView.setTag(groupBinding);
        }else{
            groupBinding = (FriendGroupItemBinding) convertView.getTag();
        }

        TextView name = (TextView) convertView.findViewById(R.id.friend_group_name);

        List<FriendGroupsVM> friendGroups = groupsVm.getFriendGroups();
        // The position is checked against the list size; when it is out of range, the row keeps
        // its previous name and binding.
        if(StringUtils2.isNotNull(friendGroups) && friendGroups.size() > 0 && friendGroups.size() > groupPosition) {
            FriendGroupsVM friendGroupsVM = friendGroups.get(groupPosition);
            if(StringUtils2.isNotNull(friendGroupsVM)) {
                // Sorts the group on every bind, passing a null comparator, before the title and
                // binding are set.
                friendGroupsVM.sort(null);
                bindGroupName(friendGroupsVM, name);
                groupBinding.setFriendGroup(friendGroupsVM);
            }
        }

        // 当前选项卡的展开与隐藏状态
        ImageView expandOrCollapse = (ImageView) convertView.findViewById(R.id.item_parent_expand_collapse_iv);

        // The arrow is up for an expanded group and right for a collapsed one.
        if (isExpanded) {
            expandOrCollapse.setImageResource(R.drawable.arrow_up);
        } else {
            expandOrCollapse.setImageResource(R.drawable.arrow_right);
        }

        groupBinding.executePendingBindings();

        return convertView;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);

        // Records 0 under the group's id so that later setGroups calls keep this group collapsed.
        FriendGroupsVM friendGroupsVM = groupsVm.getFriendGroups().get(groupPosition);
        if (friendGroupsVM != null) {
            String id = friendGroupsVM.getFriendGroupId();
            groupExpandedStates.put(id, 0);
        }
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);

        // Records 1 under the group's id so that later setGroups calls expand this group again.
        FriendGroupsVM friendGroupsVM = groupsVm.getFriendGroups().get(groupPosition);
        if (friendGroupsVM != null) {
            String id = friendGroupsVM.getFriendGroupId();
            groupExpandedStates.put(id, 1);
        }
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The title is the group name, a space, then getShowStatusNum(), the same text configureHeader
     * puts on the pinned header.
     */
    private void bindGroupName(FriendGroupsVM friendGroupsVM, TextView textView) {
        String title = friendGroupsVM.getFriendGroupName() + " " + friendGroupsVM.getShowStatusNum();
        textView.setText(title);
    }

    /**
     * Fills the pinned header for a group. The arrow is set to up whenever the group exists, and
     * the title is built like bindGroupName. childPosition and alpha are not used.
     */
    @Override
    public void configureHeader(View header, int groupPosition, int childPosition, int alpha) {
        ImageView groupAdapter = (ImageView) header.findViewById(R.id.item_list_header_expand_collapse_iv);
        TextView groupName = (TextView) header.findViewById(R.id.item_parent_name_tv);
        if (getGroup(groupPosition) != null) {
            groupAdapter.setImageResource(R.drawable.arrow_up);
        }
        FriendGroupsVM vm = (FriendGroupsVM) getGroup(groupPosition);
        if(StringUtils2.isNotNull(vm)) {
            groupName.setText(vm.getFriendGroupName() + " " + vm.getShowStatusNum());
        }
    }

    @Override
    public void onHeaderArrowClick(View headerView, int groupPosition, CustomExpandableListView expandableListView) {

    }

    /**
     * Returns 0 for a group header row (childPosition INVALID_POSITION) of a collapsed group, 2
     * for the last child, and 1 otherwise. For example, with 3 children, child 2 gives 2 and child
     * 0 gives 1. An expanded group with no children gives 0, because -1 equals childCount - 1.
     */
    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        int childCount = getChildrenCount(groupPosition);
        if(childPosition == AdapterView.INVALID_POSITION && !expandableListView.isGroupExpanded(groupPosition)) {
            return 0;
        } else if(childPosition == childCount - 1) {
            return childCount > 0 ? 2 : 0;
        } else {
            return 1;
        }
    }

    @Override
    public void setGroupExpanded(int groupPosition, int animate) {
        // Overwrites any earlier value for this position.
        childPositions.put(groupPosition, animate);
    }

    @Override
    public int getGroupState(int groupPosition) {
        // A missing entry reads as -1, so both a missing entry and a negative stored value return
        // 0. For example, after put(3, 2), getGroupState(3) returns 2.
        int key = childPositions.get(groupPosition, -1);
        return key >= 0 ? childPositions.get(groupPosition) : 0;
    }
}
