/*
 * Shows a list of friend-search results in a ListView, one data-bound row per AddFriendInfoVM.
 * Each row's add button is disabled for people who are already friends. For everyone else it gets
 * an AddButtonClickListener that reports the row position through actionListener. setData swaps in
 * new results and toggles between the list and the empty view.
 */
package com.tm.support.mic.tmsupmicsdk.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.tm.support.mic.tmsupmicsdk.AddFriendInfoBinding;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.bean.AddFriendInfoVM;
import com.tm.support.mic.tmsupmicsdk.listener.OnAddFriendClickListener;
import com.tm.support.mic.tmsupmicsdk.view.chatView.EmptyDataView;

import java.util.List;

public class AddFriendAdapter extends BaseAdapter {

    private Context context;
    private List<AddFriendInfoVM> friends;
    private EmptyDataView emptyView;
    private ListView listView;
    /**
     * Binding of the row most recently passed through getView; it is replaced on every call.
     */
    private AddFriendInfoBinding itemBinding;

    /**
     * Package-visible so AddButtonClickListener can read it at click time; it may be null.
     */
    OnAddFriendClickListener actionListener;

    public AddFriendAdapter(Context context, List<AddFriendInfoVM> list, EmptyDataView emptyView,
                            ListView listView, OnAddFriendClickListener actionListener) {
        this.context = context;
        friends = list;
        this.listView = listView;
        this.emptyView = emptyView;
        this.actionListener = actionListener;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report zero rows.
        if (friends != null && friends.size() > 0) {
            return friends.size();
        } else {
            return 0;
        }
    }

    @Override
    public AddFriendInfoVM getItem(int i) {
        // With no data this returns null; otherwise the index is used as given.
        if (friends != null && friends.size() > 0) {
            return friends.get(i);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // New rows are inflated through data binding, and their binding is stored in the root's
        // tag. Recycled rows get the binding back from that tag, so each row inflates only once.
        if(view == null){
            itemBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                    R.layout.tm_add_friend_info_item, viewGroup, false);
            View root = itemBinding.getRoot();
            root.setTag(itemBinding);
        }else{
            itemBinding = (AddFriendInfoBinding) view.getTag();
        }
        AddFriendInfoVM addFriendInfoVM = friends.get(i);
        itemBinding.setAddFriendInfoVm(addFriendInfoVM);
        itemBinding.executePendingBindings();

        View itemView = itemBinding.getRoot();

        Button addBtn = (Button) itemView.findViewById(R.id.list_item_tm_search_contact_add_Button);
        // The button's tag is the row index.
        addBtn.setTag(i);
        // Friends get a disabled button labelled as added, so no click reaches the listener.
        // Others get an enabled add button and a listener created for this row's index.
        if(addFriendInfoVM.isFriend()){
            addBtn.setEnabled(false);
            addBtn.setText(context.getText(R.string.tm_added));
        }else{
            addBtn.setEnabled(true);
            addBtn.setText(R.string.tm_add);
            addBtn.setOnClickListener(new AddButtonClickListener(this, i));
        }
        return itemView;
    }

    /**
     * A null or empty result only switches to the empty view and leaves the old list in friends. A
     * non-empty result replaces the list and shows the ListView.
     */
    public void setData(List<AddFriendInfoVM> resultList) {
        if( resultList != null && resultList.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            this.friends = resultList;
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        notifyDataSetChanged();
    }
}
