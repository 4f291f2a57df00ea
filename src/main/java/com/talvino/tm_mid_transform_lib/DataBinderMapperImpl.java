/*
 * Data-binding mapper that lists three mappers from other modules for the framework to consult and
 * answers layout and binding-resource lookups from static tables. It creates no bindings of its
 * own. Both layout tables are empty, so every lookup in them misses. Only the binding-resource
 * table, filled once in a static block, returns names.
 */
package com.talvino.tm_mid_transform_lib;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout id to a local id. It is empty, and SparseIntArray.get returns 0 for a missing
     * key, so the tag check in both getDataBinder methods is never entered.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The returned mappers are consulted alongside this one, so bindings declared in those
        // modules resolve through them; the capacity of 3 matches the entries added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.prirator.android.lib.DataBinderMapperImpl());
        result.add(new greendao.gen.DataBinderMapperImpl());
        return result;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A positive local id would require the root view to carry a tag and would throw
        // otherwise. Either way the method ends with null, meaning this mapper has no binding for
        // the layout.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, so no index error can occur.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same value returned when the tag is not found in the empty
        // table.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }
    @Override
    public String convertBrIdToString(int localId) {
        // Returns the property name for a generated id; for example, 3 gives showTipMsg. Ids
        // outside 0 to 38 give null, because SparseArray.get returns null for missing keys.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }
    private static class InnerBrLookup {
        /**
         * Filled once when the nested class is first used; capacity 40 covers the 39 entries, ids
         * 0 to 38.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(40);
        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "conversationHeadUrl");
            sKeys.put(2, "conversationName");
            sKeys.put(3, "showTipMsg");
            sKeys.put(4, "companyName");
            sKeys.put(5, "groupDivide");
            sKeys.put(6, "groupAvatorUrl");
            sKeys.put(7, "showMsgSendIcon");
            sKeys.put(8, "groupSignature");
            sKeys.put(9, "officialName");
            sKeys.put(10, "conversations");
            sKeys.put(11, "conversationShowUnreadTv");
            sKeys.put(12, "showDraftAndAtMsg");
            sKeys.put(13, "groupIsPublic");
            sKeys.put(14, "officialSign");
            sKeys.put(15, "showStatusNum");
            sKeys.put(16, "friendGroupId");
            sKeys.put(17, "friend");
            sKeys.put(18, "friendGroupType");
            sKeys.put(19, "officialInfoVms");
            sKeys.put(20, "showUnReadCountStyle");
            sKeys.put(21, "officialAccountInfo");
            sKeys.put(22, "initSelfMsgSendStatus");
            sKeys.put(23, "groupEnable");
            sKeys.put(24, "companyStatus");
            sKeys.put(25, "fullName");
            sKeys.put(26, "userId");
            sKeys.put(27, "officialStatus");
            sKeys.put(28, "friendGroupName");
            sKeys.put(29, "conversationisPublicGroup");
            sKeys.put(30, "pandentTypeUrl");
            sKeys.put(31, "companyId");
            sKeys.put(32, "groupName");
            sKeys.put(33, "officialHeadUrl");
            sKeys.put(34, "conversationMessage");
            sKeys.put(35, "showPandent");
            sKeys.put(36, "showNotify");
            sKeys.put(37, "conversationUnread");
            sKeys.put(38, "initChatTime");
        }
    }
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }
}
