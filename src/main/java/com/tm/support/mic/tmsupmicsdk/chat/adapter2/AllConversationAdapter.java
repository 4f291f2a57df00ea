/*
 * Feeds a ListView with rows built from an AllConversationVm. setAllConversations stores the model
 * and refreshes, and getCount and getItem read its conversation list. getView inflates or reuses a
 * data-bound row and binds the conversation at that position. Rows are recycled through the
 * binding stored as the root view's tag, so getView relies on every convertView having come from
 * this adapter. removeConversation edits the model's list in place and then refreshes.
 */
package com.tm.support.mic.tmsupmicsdk.chat.adapter2;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prirator.android.lib.util.StringUtils2;
import com.talvino.tm_mid_transform_lib.viewmodel.conversation.AllConversationVm;
import com.talvino.tm_mid_transform_lib.viewmodel.conversation.ConversationVm;
import com.tm.support.mic.tmsupmicsdk.ChatItemBinding;
import com.tm.support.mic.tmsupmicsdk.R;

/**
 * @Description 列表 adapter
 **/
public class AllConversationAdapter extends BaseAdapter {

    /**
     * Holds the binding of whichever row getView handled last. Each row keeps its own binding as
     * the tag of the view returned by getRoot(), which is how recycled rows get it back.
     */
    private ChatItemBinding binding;
    private ConversationVm conversation;
    private AllConversationVm allConversations;

    public void setAllConversations(AllConversationVm allConversations) {
        // A null argument is ignored, so the previous model and its rows stay on screen, and this
        // method cannot clear the model.
        if (allConversations != null) {
            this.allConversations = allConversations;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        if (StringUtils2.isNotNull(allConversations)) {
            return allConversations.getConversations().size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (StringUtils2.isNotNull(allConversations) && StringUtils2.isNotNull(allConversations.getConversations())) {
            // A position past the end gives null rather than an exception; negative positions are
            // not checked here.
            if (allConversations.getConversations().size() > position) {
                return allConversations.getConversations().get(position);
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever removeConversation takes out an
        // earlier row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                    , R.layout.tm_item_chat_view, parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (ChatItemBinding) convertView.getTag();
        }

        conversation = allConversations.getConversations().get(position);
        binding.setConversation(conversation);
        binding.executePendingBindings();
        return binding.getRoot();
    }

    public void removeConversation(int position) {
        // Out-of-range positions are ignored, and getCount is 0 while no model is set, so this
        // does nothing before setAllConversations.
        if (position >= 0 && position < getCount()) {
            allConversations.getConversations().remove(position);
            notifyDataSetChanged();
        }
    }

}
