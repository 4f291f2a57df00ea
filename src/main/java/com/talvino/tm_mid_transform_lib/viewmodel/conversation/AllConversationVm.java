/*
 * Holds the conversation rows in a CopyOnWriteArrayList and routes the IM core's change notices to
 * the matching row. Every notice goes through find, which scans for the first row whose contact
 * type and recent id both match; a notice with no match is dropped. Most notices only make that
 * row re-notify its bindings. A new last message updates the row's model, re-sorts the whole list
 * newest first and notifies the list itself. Both setConversations and sort swap in a new list
 * object rather than changing the old one.
 */
package com.talvino.tm_mid_transform_lib.viewmodel.conversation;

import android.databinding.BaseObservable;

import com.talvino.tm_mid_transform_lib.PropertyIds;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;

import greendao.gen.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The conversation list: the rows, newest first, and the updates the IM core's notices make to them
 * (type is the contact type: 0 a person, 1 a group; id is the person's or group's id).
 */
public class AllConversationVm extends BaseObservable {

    /**
     * Copy-on-write, so find and the loops below can iterate while another notice replaces or
     * reads the list.
     */
    private List<ConversationVm> conversations = new CopyOnWriteArrayList<>();

    /**
     * Returns the live list; after a later sort or setConversations, a reference taken earlier
     * still holds the old rows and order.
     */
    public List<ConversationVm> getConversations() {
        return conversations;
    }

    public void setConversations(List<ConversationVm> conversations) {
        // A null argument gives an empty list. The rows are copied, so later changes to the
        // caller's list do not reach this one.
        this.conversations = new CopyOnWriteArrayList<>(conversations == null ? new ArrayList<ConversationVm>() : conversations);
        notifyPropertyChanged(PropertyIds.ALL_PROPERTIES);
    }

    /** Newest last message first. */
    public void sort() {
        // Sorts a copy and then swaps it in whole, so a reader never sees a half-sorted list.
        List<ConversationVm> sorted = new ArrayList<>(conversations);
        Collections.sort(sorted, new Comparator<ConversationVm>() {
            @Override
            public int compare(ConversationVm a, ConversationVm b) {
                // b before a gives descending time. Example: timestamps 300, null, 100 sort to
                // 300, 100, null, since a missing time counts as 0. Collections.sort is stable, so
                // equal times keep their order.
                return Long.compare(time(b), time(a));
            }
        });
        conversations = new CopyOnWriteArrayList<>(sorted);
    }

    private static long time(ConversationVm vm) {
        Conversation c = vm.getConversation();
        return c == null || c.getTimestamp() == null ? 0 : c.getTimestamp();
    }

    public ConversationVm find(int type, String id) {
        for (ConversationVm vm : conversations) {
            Conversation c = vm.getConversation();
            // The type is unboxed and compared as an int. A null id never matches, because
            // equals(null) is false.
            if (c != null && c.getRecentContactType() != null && c.getRecentContactType() == type
                    && c.getRecentId() != null && c.getRecentId().equals(id)) {
                return vm;
            }
        }
        return null;
    }

    private static String id(Object param) {
        if (param instanceof MessageInfo) {
            MessageInfo info = (MessageInfo) param;
            // For a message, contact type 1 picks the group it was sent to and anything else the
            // user. Example: a group message with toGroupId "g7" gives "g7".
            return Integer.valueOf(1).equals(info.getContactType()) ? info.getToGroupId() : info.getToUserId();
        }
        // Any other parameter is matched by its string form, and null yields null, which makes
        // find return null.
        return param == null ? null : String.valueOf(param);
    }

    private void refresh(int type, Object param) {
        ConversationVm vm = find(type, id(param));
        if (vm != null) {
            vm.refresh();
        }
    }

    public void updateConversationAvator(int type, Object param) {
        refresh(type, param);
    }

    public void updateConversationPublicIcon(int type, Object param) {
        refresh(type, param);
    }

    public void updateConversationName(int type, Object param) {
        refresh(type, param);
    }

    public void updateConversationInfo(int type, Object param) {
        refresh(type, param);
    }

    public void updateConversationInfoForStrangePerson(int type, Object param) {
        refresh(type, param);
    }

    /** status: 1 sent, 0 failed; param is the message or the id of its conversation. */
    public void updateConversationSendStatus(int status, Object param) {
        String id = id(param);
        for (ConversationVm vm : conversations) {
            Conversation c = vm.getConversation();
            // This matches on the recent id alone, whatever the contact type, and changes every
            // row that matches, not just the first.
            if (c != null && c.getRecentId() != null && c.getRecentId().equals(id)) {
                // Any status other than 1 counts as failed; the row changes only if its last
                // message is our own.
                vm.setSendStatus(status == 1 ? MessageInfo.SEND_STATUS_SUCCESS : MessageInfo.SEND_STATUS_FAILED);
            }
        }
    }

    /** The conversation was read elsewhere: no unread left. */
    public void updateConversationUnread(int type, String id) {
        ConversationVm vm = find(type, id);
        if (vm != null) {
            vm.setUnread(0);
        }
    }

    /** A new last message: the row takes it and its unread count, and moves to the top. */
    public void updateConversation(int type, String id, MessageInfo message, long lastUnreadTimeStamp, boolean offline) {
        ConversationVm vm = find(type, id);
        // Rows not in the list, or rows without a model, are ignored; in that case nothing is
        // sorted or notified.
        if (vm == null || vm.getConversationInfo() == null) {
            return;
        }
        // The current unread count is passed back in; the model works out the new last message and
        // count from it.
        vm.getConversationInfo().updateConversation(message, vm.getConversationInfo().getUnread(), offline);
        // Setting the same model again recomputes the row's company fields and draft, then
        // notifies its bindings.
        vm.setConversationInfo(vm.getConversationInfo());
        // The row moves by its new timestamp. The list, not only the row, is then notified, so the
        // order on screen follows.
        sort();
        notifyPropertyChanged(PropertyIds.ALL_PROPERTIES);
    }

    public void onSetAndUpdateConversationInfo(String chatUserId, int type, String companyName, String fullName,
                                               String companyId, String companyStatus) {
        ConversationVm vm = find(type, chatUserId);
        if (vm != null) {
            vm.setCompanyInfo(companyName, fullName, companyId, companyStatus);
        }
    }
}
