/*
 * Maps data-binding layout tags and binding ids for this module and lists six dependency mappers
 * in collectDependencies. Its own tables hold no layouts: viewTagIds and layoutIds are empty, so
 * getLayoutId always yields 0 and both getDataBinder overloads always return null.
 * convertBrIdToString reads the static BrIdHolder table of 48 property names.
 */
package com.britevik.buyers.activity;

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
   * Maps a layout id to a tag id, but it is created with capacity 0 and never filled, so every
   * lookup returns SparseIntArray's default of 0.
   */
  private static final SparseIntArray viewTagIds;

  static  {
    viewTagIds = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.prirator.android.lib.DataBinderMapperImpl());
    result.add(new com.talvino.tm_mid_transform_lib.DataBinderMapperImpl());
    result.add(new com.britevik.tm.DataBinderMapperImpl());
    result.add(new com.tm.support.mic.tmsupmicsdk.DataBinderMapperImpl());
    result.add(new greendao.gen.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int tagId = viewTagIds.get(layoutId);
    // A positive tag id would require a tagged view, but with the empty table tagId is 0, so this
    // check never throws.
    if (tagId > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unboxing a null Integer would throw, so a missing tag maps to 0, the same result as a null
    // tag.
    final Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    return tmpVal == null?0:tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // An id with no entry, such as 48 or -1, gives null, while ids 0 through 47 resolve to names.
    String tmpVal = BrIdHolder.brIds.get(id);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return null before views[0] is read, which would otherwise throw.
    if (views == null || views.length == 0) {
      return null;
    }
    int tagId = viewTagIds.get(layoutId);
    // Only the first view's tag is checked.
    if (tagId > 0) {
      Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  private static class BrIdHolder {
    /**
     * As a nested holder, this table is built only when brIds is first accessed; capacity 49
     * exceeds the 48 entries put below.
     */
    static final SparseArray<String> brIds = new SparseArray<String>(49);
    static {
        brIds.put(0, "_all");
        brIds.put(1, "conversationHeadUrl");
        brIds.put(2, "conversationName");
        brIds.put(3, "showTipMsg");
        brIds.put(4, "companyName");
        brIds.put(5, "groupDivide");
        brIds.put(6, "groupAvatorUrl");
        brIds.put(7, "showMsgSendIcon");
        brIds.put(8, "groupSignature");
        brIds.put(9, "officialName");
        brIds.put(10, "conversations");
        brIds.put(11, "conversationShowUnreadTv");
        brIds.put(12, "showDraftAndAtMsg");
        brIds.put(13, "groupIsPublic");
        brIds.put(14, "officialSign");
        brIds.put(15, "showStatusNum");
        brIds.put(16, "friendGroupId");
        brIds.put(17, "friend");
        brIds.put(18, "friendGroupType");
        brIds.put(19, "officialInfoVms");
        brIds.put(20, "showUnReadCountStyle");
        brIds.put(21, "officialAccountInfo");
        brIds.put(22, "initSelfMsgSendStatus");
        brIds.put(23, "groupEnable");
        brIds.put(24, "companyStatus");
        brIds.put(25, "fullName");
        brIds.put(26, "userId");
        brIds.put(27, "officialStatus");
        brIds.put(28, "friendGroupName");
        brIds.put(29, "conversationisPublicGroup");
        brIds.put(30, "pandentTypeUrl");
        brIds.put(31, "companyId");
        brIds.put(32, "groupName");
        brIds.put(33, "officialHeadUrl");
        brIds.put(34, "conversationMessage");
        brIds.put(35, "showPandent");
        brIds.put(36, "showNotify");
        brIds.put(37, "conversationUnread");
        brIds.put(38, "initChatTime");
        brIds.put(39, "friendDetail");
        brIds.put(40, "conversationVm");
        brIds.put(41, "addGroupInfo");
        brIds.put(42, "adapter");
        brIds.put(43, "addFriendInfo");
        brIds.put(44, "recordInfoVm");
        brIds.put(45, "friendGroup");
        brIds.put(46, "verificationVm");
        brIds.put(47, "verification");
    }
  }

  private static class LayoutIdHolder {
    /**
     * The map is empty, so getLayoutId never finds a tag.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

  }
}
