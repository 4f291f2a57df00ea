/*
 * Feeds a list of categories to an Android list view, one row per category showing its
 * language-dependent name and an icon chosen from IntentKeys.categoryIcons by the category's order
 * value. Rows are recycled through a CategoryHolder kept as each row view's tag. A selected
 * category is stored apart from the list; setting or clearing it asks the list to redraw, and
 * callers can read it back.
 */
package com.britevik.buyers.activity.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.event.IntentKeys;
import com.britevik.buyers.activity.module.category.Category;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {

    private Category selectedCategory;

    /**
     * Caches the row's icon and name views so a recycled row skips findViewById.
     */
    private static class CategoryHolder{
        private ImageView icon;
        private TextView  name;
    }

    private Context context;

    private ArrayList<Category> categories;//显示的分类

    private Category currentItem;


    public CategoryAdapter(Context context, ArrayList<Category> categories){

        this.context    =   context;

        this.categories =   categories;
    }

    /**
     * update list
     */
    public void setCategories(ArrayList<Category> categories){

        // Only the reference is swapped; nothing is notified, so callers must call
        // notifyDataSetChanged for the new list to appear.
        this.categories =   categories;
    }

    /**
     * 取消已选择
     */
    public void clearSelection(){
        selectedCategory = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryHolder holder;
        View view;
        // A null convertView means no row can be reused, so a fresh one is inflated and its holder
        // attached as the tag.
        if(convertView   ==  null){
            holder = new CategoryHolder();
            view  =  LayoutInflater.from(context).inflate(R.layout.search_category_listview_item_layout,null);
            holder.icon = (ImageView) view.findViewById(R.id.catogory_icon);
            holder.name = (TextView)  view.findViewById(R.id.category_name);
            view.setTag(holder);
        }else{
            view =  convertView;
            holder = (CategoryHolder)view.getTag();
        }

        currentItem  =  (Category) getItem(position);

        holder.name.setText(currentItem.getCatNameByLanguage());
        // The order string is parsed as an index into the icon table, so order "3" selects
        // categoryIcons[3]; a non-numeric order throws NumberFormatException and one past the
        // table's end throws ArrayIndexOutOfBoundsException.
        holder.icon.setBackgroundResource(IntentKeys.categoryIcons[Integer.parseInt(currentItem.getOrder())]);

        return view;
    }

    public void setSelectedCategory(Category category) {
        this.selectedCategory = category;
        notifyDataSetChanged();
    }

    public Category getSelectedCategory() {
        return selectedCategory;
    }
}
