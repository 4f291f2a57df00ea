/*
 * Maps layout resource ids to this module's binding classes. LAYOUT_IDS turns an R.layout id into
 * a local code, and getDataBinder checks the root view's tag against the expected
 * "layout/<name>_0" string before building the matching binding. getLayoutId goes the other way,
 * from tag string to R.layout id, through LayoutTagMap. BrIdMap turns numeric variable ids into
 * names for convertBrIdToString. collectDependencies returns the mappers of other libraries.
 */
package com.tm.support.mic.tmsupmicsdk;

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
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
     * the layout is not one of these.
     */
    private static final int LAYOUT_ADD_FRIEND_INFO_ITEM = 1;

    private static final int LAYOUT_CONTRACT_FRIEND_CHILD_ITEM = 2;

    private static final int LAYOUT_CONTRACT_FRIEND_ITEM = 3;

    private static final int LAYOUT_FRAGMENT_CONTRACTS = 4;

    private static final int LAYOUT_FRAGMENT_CONVERATION = 5;

    private static final int LAYOUT_ITEM_CHAT_VIEW = 6;

    private static final int LAYOUT_ITEM_RECORD_SEARCH = 7;

    private static final int LAYOUT_ITEM_VERIFICATION = 8;

    /**
     * Capacity 8 matches the eight layouts below. A new layout needs an entry here, a case in
     * getDataBinder and a tag in LayoutTagMap.
     */
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(8);

    static {
        LAYOUT_IDS.put(R.layout.tm_add_friend_info_item, LAYOUT_ADD_FRIEND_INFO_ITEM);
        LAYOUT_IDS.put(R.layout.tm_contract_friend_child_item, LAYOUT_CONTRACT_FRIEND_CHILD_ITEM);
        LAYOUT_IDS.put(R.layout.tm_contract_friend_item, LAYOUT_CONTRACT_FRIEND_ITEM);
        LAYOUT_IDS.put(R.layout.tm_fragment_contracts, LAYOUT_FRAGMENT_CONTRACTS);
        LAYOUT_IDS.put(R.layout.tm_fragment_converation, LAYOUT_FRAGMENT_CONVERATION);
        LAYOUT_IDS.put(R.layout.tm_item_chat_view, LAYOUT_ITEM_CHAT_VIEW);
        LAYOUT_IDS.put(R.layout.tm_item_record_search, LAYOUT_ITEM_RECORD_SEARCH);
        LAYOUT_IDS.put(R.layout.tm_item_verification, LAYOUT_ITEM_VERIFICATION);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 4 matches the four mappers added; each covers the layouts of another library.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.prirator.android.lib.DataBinderMapperImpl());
        result.add(new com.talvino.tm_mid_transform_lib.DataBinderMapperImpl());
        result.add(new greendao.gen.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // An id missing from the table gives null, as SparseArray.get returns null for absent
        // keys.
        return BrIdMap.BR_NAMES.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layout id maps to 0, skips the switch and returns null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            // The tag names the layout the view was inflated from; without one no case can be
            // matched, so this throws.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ADD_FRIEND_INFO_ITEM: {
                    // Only the "_0" tag is accepted for each layout. A mismatched tag, such as
                    // "layout/tm_item_chat_view_0" on the tm_add_friend_info_item id, throws
                    // IllegalArgumentException naming the tag received.
                    if("layout/tm_add_friend_info_item_0".equals(tag)) {
                        return new AddFriendInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tm_add_friend_info_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTRACT_FRIEND_CHILD_ITEM: {
                    if("layout/tm_contract_friend_child_item_0".equals(tag)) {
                        return new FriendChildItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tm_contract_friend_child_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTRACT_FRIEND_ITEM: {
                    if("layout/tm_contract_friend_item_0".equals(tag)) {
                        return new FriendGroupItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tm_contract_friend_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENT_CONTRACTS: {
                    if("layout/tm_fragment_contracts_0".equals(tag)) {
                        return new FragmentContractsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tm_fragment_contracts is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENT_CONVERATION: {
                    if("layout/tm_fragment_converation_0".equals(tag)) {
                        return new ChatRecordListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tm_fragment_converation is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEM_CHAT_VIEW: {
                    if("layout/tm_item_chat_view_0".equals(tag)) {
                        return new ConversationItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tm_item_chat_view is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEM_RECORD_SEARCH: {
                    if("layout/tm_item_record_search_0".equals(tag)) {
                        return new RecordSearchItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tm_item_record_search is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEM_VERIFICATION: {
                    if("layout/tm_item_verification_0".equals(tag)) {
                        return new VerificationItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tm_item_verification is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same result as an unknown tag.
        if(tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagMap.LAYOUTS_BY_TAG.get(tag);
        // A tag absent from the map gives a null Integer, reported as 0.
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null for null or empty input or an unknown layout, and throws when the first
        // view has no tag. For a known layout with a tagged first view it still returns null,
        // because no case handles view arrays.
        if(views == null || views.length == 0) {
            return null;
        }
        if(LAYOUT_IDS.get(layoutId) <= 0) {
            return null;
        }
        Object tag = views[0].getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    private static class BrIdMap {
        /**
         * Index is the numeric variable id and value is its name; entries 0 to 47 fill 48 of the
         * 49 slots. "_all" at 0 is the whole-object id that onChangeAddFriendInfoVm checks through
         * BR._all.
         */
        static final SparseArray<String> BR_NAMES = new SparseArray<String>(49);

        static {
            BR_NAMES.put(0, "_all");
            BR_NAMES.put(1, "conversationHeadUrl");
            BR_NAMES.put(2, "conversationName");
            BR_NAMES.put(3, "showTipMsg");
            BR_NAMES.put(4, "companyName");
            BR_NAMES.put(5, "groupDivide");
            BR_NAMES.put(6, "groupAvatorUrl");
            BR_NAMES.put(7, "showMsgSendIcon");
            BR_NAMES.put(8, "groupSignature");
            BR_NAMES.put(9, "officialName");
            BR_NAMES.put(10, "conversations");
            BR_NAMES.put(11, "conversationShowUnreadTv");
            BR_NAMES.put(12, "showDraftAndAtMsg");
            BR_NAMES.put(13, "groupIsPublic");
            BR_NAMES.put(14, "officialSign");
            BR_NAMES.put(15, "showStatusNum");
            BR_NAMES.put(16, "friendGroupId");
            BR_NAMES.put(17, "friend");
            BR_NAMES.put(18, "friendGroupType");
            BR_NAMES.put(19, "officialInfoVms");
            BR_NAMES.put(20, "showUnReadCountStyle");
            BR_NAMES.put(21, "officialAccountInfo");
            BR_NAMES.put(22, "initSelfMsgSendStatus");
            BR_NAMES.put(23, "groupEnable");
            BR_NAMES.put(24, "companyStatus");
            BR_NAMES.put(25, "fullName");
            BR_NAMES.put(26, "userId");
            BR_NAMES.put(27, "officialStatus");
            BR_NAMES.put(28, "friendGroupName");
            BR_NAMES.put(29, "conversationisPublicGroup");
            BR_NAMES.put(30, "pandentTypeUrl");
            BR_NAMES.put(31, "companyId");
            BR_NAMES.put(32, "groupName");
            BR_NAMES.put(33, "officialHeadUrl");
            BR_NAMES.put(34, "conversationMessage");
            BR_NAMES.put(35, "showPandent");
            BR_NAMES.put(36, "showNotify");
            BR_NAMES.put(37, "conversationUnread");
            BR_NAMES.put(38, "initChatTime");
            BR_NAMES.put(39, "friendDetail");
            BR_NAMES.put(40, "conversationVm");
            BR_NAMES.put(41, "addGroupInfo");
            BR_NAMES.put(42, "adapter");
            // The name behind BR.addFriendInfo, the only variable id that
            // AddFriendInfoBindingImpl.setVariable accepts.
            BR_NAMES.put(43, "addFriendInfo");
            BR_NAMES.put(44, "recordInfoVm");
            BR_NAMES.put(45, "friendGroup");
            BR_NAMES.put(46, "verificationVm");
            BR_NAMES.put(47, "verification");
        }
    }

    private static class LayoutTagMap {
        /**
         * Keys must equal the tag strings checked in getDataBinder exactly, or getLayoutId returns
         * 0 for a valid view.
         */
        static final HashMap<String, Integer> LAYOUTS_BY_TAG = new HashMap<String, Integer>(8);

        static {
            LAYOUTS_BY_TAG.put("layout/tm_add_friend_info_item_0", R.layout.tm_add_friend_info_item);
            LAYOUTS_BY_TAG.put("layout/tm_contract_friend_child_item_0", R.layout.tm_contract_friend_child_item);
            LAYOUTS_BY_TAG.put("layout/tm_contract_friend_item_0", R.layout.tm_contract_friend_item);
            LAYOUTS_BY_TAG.put("layout/tm_fragment_contracts_0", R.layout.tm_fragment_contracts);
            LAYOUTS_BY_TAG.put("layout/tm_fragment_converation_0", R.layout.tm_fragment_converation);
            LAYOUTS_BY_TAG.put("layout/tm_item_chat_view_0", R.layout.tm_item_chat_view);
            LAYOUTS_BY_TAG.put("layout/tm_item_record_search_0", R.layout.tm_item_record_search);
            LAYOUTS_BY_TAG.put("layout/tm_item_verification_0", R.layout.tm_item_verification);
        }
    }
}
