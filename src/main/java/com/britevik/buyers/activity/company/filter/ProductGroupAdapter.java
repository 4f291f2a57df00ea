/*
 * Supplies an expandable list of product groups. Each group row shows a lock icon when the group
 * is encrypted. A group without children shows a checkbox, and a group with children shows an up
 * or down indicator; child rows show a name and a checkbox. A row is checked when its groupId
 * equals the selected group's groupId. The indicator reads positions recorded by setGroupExpanded,
 * not the isExpanded argument the list passes, so it changes only when that method is called.
 */
package com.britevik.buyers.activity.company.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.module.showroom.ProductGroup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Desc:商品分组列表适配器
 */
public class ProductGroupAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<ProductGroup> groups;
    private ProductGroup selectedGroup;

    /**
     * Works as a set of expanded group positions: only the presence of a key matters, and the
     * empty string value is never read.
     */
    private HashMap<Integer, String> expandedGroups;

    /**
     * These scratch references are overwritten on every getChildView or getGroupView call and
     * carry nothing from one call to the next.
     */
    private ViewHolder holder;
    private ProductGroup childItem;
    private ProductGroup currentGroup;



    public ProductGroupAdapter(Context context, ArrayList<ProductGroup> groups, ProductGroup selectedGroup) {
        this.context = context;
        this.groups = groups;
        this.selectedGroup = selectedGroup;

        this.expandedGroups = new HashMap<>();
    }

    /**
     * Keys are list positions, not group ids, so they describe rows of the current list. The
     * refresh redraws the indicators.
     */
    public void setGroupExpanded(int groupPosition, boolean expanded) {
        if (expanded) {
            expandedGroups.put(groupPosition, "");
        } else {
            expandedGroups.remove(groupPosition);
        }

        notifyDataSetChanged();
    }

    private ViewHolder groupHolder;


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reached only for positions with children, because getChildrenCount reports 0 when
        // childGroup is null.
        return groups.get(groupPosition).childGroup.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Inflates a row only when no recycled view is offered; otherwise it reuses the holder
        // stored in the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.product_child_item, null);
            holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.property_box);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_product_group_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        childItem = (ProductGroup) getChild(groupPosition, childPosition);
        holder.nameText.setText(childItem.groupName);
        // Matches by groupId rather than object identity. A null selection leaves every child
        // unchecked, and both branches set the state so a recycled row never keeps an old check.
        if (selectedGroup != null && childItem.groupId.equals(selectedGroup.groupId)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null childGroup counts as no children, so the list never calls getChild for that
        // group.
        if (groups.get(groupPosition).childGroup == null) {
            return 0;
        }
        return groups.get(groupPosition).childGroup.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        currentGroup = (ProductGroup) getGroup(groupPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.product_group_item, null);
            groupHolder = new ViewHolder();
            groupHolder.nameText = (TextView) convertView.findViewById(R.id.tv_product_group_name);
            groupHolder.checkBox = (CheckBox) convertView.findViewById(R.id.property_box);
            groupHolder.indicator = (ImageView) convertView.findViewById(R.id.iv_product_group_indicator);
            groupHolder.lockIcon = (ImageView) convertView.findViewById(R.id.iv_lock);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (ViewHolder) convertView.getTag();
        }

        // Visibility is set in both branches because a recycled row may still show the previous
        // group's lock icon.
        if(currentGroup.isEncryptGroup()){
            groupHolder.lockIcon.setVisibility(View.VISIBLE);
        }else{
            groupHolder.lockIcon.setVisibility(View.GONE);
        }

        // A group without children can be selected itself, so it gets a checkbox, checked by the
        // same groupId comparison used for child rows.
        if (!currentGroup.isHaveChild()) {
            groupHolder.indicator.setVisibility(View.GONE);
            groupHolder.checkBox.setVisibility(View.VISIBLE);
            if (selectedGroup != null && currentGroup.groupId.equals(selectedGroup.groupId)) {
                groupHolder.checkBox.setChecked(true);
            } else {
                groupHolder.checkBox.setChecked(false);
            }

        } else {
            groupHolder.checkBox.setVisibility(View.GONE);
            groupHolder.indicator.setVisibility(View.VISIBLE);
            // For example, after setGroupExpanded(2, true), row 2 shows the up indicator while row
            // 3, never added, shows the down indicator.
            if (expandedGroups.containsKey(groupPosition)) {
                groupHolder.indicator.setBackgroundResource(R.drawable.product_group_indicator_up);
            } else {
                groupHolder.indicator.setBackgroundResource(R.drawable.product_group_indicator_down);
            }
        }
        groupHolder.nameText.setText(currentGroup.groupName);
        return convertView;
    }

    /**
     * Shared by both row types: child rows fill only nameText and checkBox, leaving indicator and
     * lockIcon null.
     */
    static class ViewHolder {
        TextView nameText;
        ImageView indicator;
        ImageView lockIcon;
        CheckBox checkBox;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    /**
     * Redraws every row, so the previous selection's checkbox is cleared and the new one is
     * checked.
     */
    public void setSelectedGroup(ProductGroup selectedGroup) {
        this.selectedGroup = selectedGroup;
        notifyDataSetChanged();
    }

}
