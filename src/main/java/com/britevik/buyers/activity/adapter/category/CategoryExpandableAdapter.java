/*
 * Feeds an ExpandableListView with a two-level category tree: each top-level Category is a group
 * row, and its child categories are the child rows. Counts and rows are read straight from the
 * categories list on every call. setCategories and updateChildCategories therefore only swap data
 * and call notifyDataSetChanged so the list asks again. Rows are recycled through holder objects
 * stored as view tags, and each group row shows an arrow that follows its expanded state.
 */
package com.britevik.buyers.activity.adapter.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.module.category.Category;

import java.util.ArrayList;

/**
 * 类目选择树形结构的适配器。该适配器支持分类的展开、收起以及动态更新子分类的操作。
 */
public class CategoryExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * The list object passed in is kept, not copied, so group positions index straight into it and
     * updateChildCategories changes its elements in place.
     */
    private ArrayList<Category> categories;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the group most recently bound by getGroupView and is overwritten on every group bind.
     */
    private Category currentGroup;

    public CategoryExpandableAdapter(Context context, ArrayList<Category> categories) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.categories = categories;
    }

    /**
     * 用给定的数据集刷新列表。
     */
    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
        // notifyDataSetChanged makes the list query getGroupCount and getGroupView again, this
        // time against the new list.
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Throws if either position is out of range; the list asks only for positions below the
        // counts from getGroupCount and getChildrenCount.
        return categories.get(groupPosition).getChildCategories().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so they shift when the data changes; hasStableIds returns false
        // to match.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        ChildViewHolder holder;
        // A null view means there is nothing to recycle, so the row is inflated and its TextView
        // is kept in a tag holder so later binds skip findViewById.
        if (view == null) {
            holder = new ChildViewHolder();
            view = inflater.inflate(R.layout.category_child_item_layout, null);
            holder.nameView = (TextView) view.findViewById(R.id.category_name_view);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }

        Category category = (Category) getChild(groupPosition, childPosition);
        holder.nameView.setText(category.getCatNameByLanguage());
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return categories.get(groupPosition).getChildCategories().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        currentGroup = (Category) getGroup(groupPosition);
        GroupViewHolder holder;
        if (view == null) {
            holder = new GroupViewHolder();
            view = inflater.inflate(R.layout.category_group_item_layout, null);
            holder.nameView = (TextView) view.findViewById(R.id.category_name_view);
            holder.indicatorView = (ImageView) view.findViewById(R.id.indictor_view);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        holder.nameView.setText(currentGroup.getCatNameByLanguage());
        // The arrow shows for a group with child categories. INVISIBLE keeps the space, so names
        // stay aligned.
        if (currentGroup.getChildCount() == 0) {
            holder.indicatorView.setVisibility(View.INVISIBLE);
        } else {
            holder.indicatorView.setVisibility(View.VISIBLE);
            // For example, tapping a collapsed group that has children redraws it with isExpanded
            // true and the up icon.
            if (isExpanded) {
                holder.indicatorView.setImageResource(R.drawable.ic_cate_choose_up);
            } else {
                holder.indicatorView.setImageResource(R.drawable.ic_cate_choose_down);
            }
        }
        return view;
    }

    /**
     * 更新子分类。用给定的子分类列表数据替换之前正在显示的子分类列表，并刷新列表。
     *
     * @param groupPosition 分类的位置
     * @param list          子分类列表
     */
    public void updateChildCategories(int groupPosition, ArrayList<Category> list) {
        // Replaces the child list of the group at groupPosition; for example, after children load
        // for group 2, getChildrenCount(2) reports the new list's size on the next redraw.
        categories.get(groupPosition).setChildCategories(list);
        notifyDataSetChanged();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected, so the list delivers child clicks for each one.
        return true;
    }

    /**
     * Cached views of a group row, stored as the row's tag.
     */
    private static class GroupViewHolder {
        private TextView nameView;
        private ImageView indicatorView;
    }

    private static class ChildViewHolder {
        private TextView nameView;
    }
}
