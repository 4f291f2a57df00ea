/*
 * Resolves data-binding layouts and property ids for this module using two holder tables that load
 * lazily. Both getDataBinder overloads only run a tag check and then return null.
 * collectDependencies hands back the mappers of five other packages so a caller can search them
 * too.
 */
package com.britevik.tm;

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
   * SparseIntArray.get yields 0 for an absent key, so a layout id counts as internal only when it
   * maps to a positive value.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A registered layout must carry a tag on its view; a missing tag throws instead of returning.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id outside 0..47, so an unknown id gives null rather
    // than an exception.
    return BrIdHolder.brNames.get(id);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0. tmpVal is checked before it is returned as an
    // int, so a missing key never gets unboxed.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns here, before views[0] is read, which would otherwise throw.
    if (views == null || views.length == 0) {
      return null;
    }
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the five mappers added, and each call builds a new list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.prirator.android.lib.DataBinderMapperImpl());
    result.add(new com.talvino.tm_mid_transform_lib.DataBinderMapperImpl());
    result.add(new com.tm.support.mic.tmsupmicsdk.DataBinderMapperImpl());
    result.add(new greendao.gen.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder: the JVM runs its static block only when brNames is first touched, so the table
   * is filled lazily and exactly once.
   */
  private static class BrIdHolder {
    static final SparseArray<String> brNames = new SparseArray<String>(49);

    static {
      // Index 0 is the "_all" entry, and ids 1 through 47 each map to one property name.
      brNames.put(0, "_all");
      brNames.put(1, "conversationHeadUrl");
      brNames.put(2, "conversationName");
      brNames.put(3, "showTipMsg");
      brNames.put(4, "companyName");
      brNames.put(5, "groupDivide");
      brNames.put(6, "groupAvatorUrl");
      brNames.put(7, "showMsgSendIcon");
      brNames.put(8, "groupSignature");
      brNames.put(9, "officialName");
      brNames.put(10, "conversations");
      brNames.put(11, "conversationShowUnreadTv");
      brNames.put(12, "showDraftAndAtMsg");
      brNames.put(13, "groupIsPublic");
      brNames.put(14, "officialSign");
      brNames.put(15, "showStatusNum");
      brNames.put(16, "friendGroupId");
      brNames.put(17, "friend");
      brNames.put(18, "friendGroupType");
      brNames.put(19, "officialInfoVms");
      brNames.put(20, "showUnReadCountStyle");
      brNames.put(21, "officialAccountInfo");
      brNames.put(22, "initSelfMsgSendStatus");
      brNames.put(23, "groupEnable");
      brNames.put(24, "companyStatus");
      brNames.put(25, "fullName");
      brNames.put(26, "userId");
      brNames.put(27, "officialStatus");
      brNames.put(28, "friendGroupName");
      brNames.put(29, "conversationisPublicGroup");
      brNames.put(30, "pandentTypeUrl");
      brNames.put(31, "companyId");
      brNames.put(32, "groupName");
      brNames.put(33, "officialHeadUrl");
      brNames.put(34, "conversationMessage");
      brNames.put(35, "showPandent");
      brNames.put(36, "showNotify");
      brNames.put(37, "conversationUnread");
      brNames.put(38, "initChatTime");
      brNames.put(39, "friendDetail");
      brNames.put(40, "conversationVm");
      brNames.put(41, "addGroupInfo");
      brNames.put(42, "adapter");
      brNames.put(43, "addFriendInfo");
      brNames.put(44, "recordInfoVm");
      brNames.put(45, "friendGroup");
      brNames.put(46, "verificationVm");
      brNames.put(47, "verification");
    }
  }

  private static class LayoutIdHolder {
    /**
     * This map is empty, so getLayoutId returns 0 for every non-null tag.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
