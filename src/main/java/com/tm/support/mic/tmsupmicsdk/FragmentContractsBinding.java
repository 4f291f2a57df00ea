/*
 * Abstract binding for tm_fragment_contracts, exposing the contacts screen's tip text, its
 * expandable friend-group list and two empty-state layouts. It declares no binding variable. Each
 * inflate and bind overload ends in inflateInternal or bind with this layout id, and the short
 * forms supply DataBindingUtil.getDefaultComponent().
 */
package com.tm.support.mic.tmsupmicsdk;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tm.support.mic.tmsupmicsdk.view.contact.CustomExpandableListView;

public abstract class FragmentContractsBinding extends ViewDataBinding {
  @NonNull
  public final TextView contactTip;
  /**
   * Custom expandable list that shows the friend groups; its adapter is set outside this binding.
   */
  @NonNull
  public final CustomExpandableListView friendGroupsList;
  @NonNull
  public final LinearLayout llFriendEmptyData;
  @NonNull
  public final LinearLayout notLoginEmptyData;

  /**
   * The subclass passes 0 as _localFieldCount, since the layout has no observable variables; views
   * must arrive in this parameter order.
   */
  protected FragmentContractsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contactTip, CustomExpandableListView friendGroupsList,
      LinearLayout llFriendEmptyData, LinearLayout notLoginEmptyData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactTip = contactTip;
    this.friendGroupsList = friendGroupsList;
    this.llFriendEmptyData = llFriendEmptyData;
    this.notLoginEmptyData = notLoginEmptyData;
  }

  /**
   * With attachToRoot true the root view is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentContractsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from tm_fragment_contracts instead of inflating a new one.
   */
  public static FragmentContractsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContractsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContractsBinding>inflateInternal(inflater, R.layout.tm_fragment_contracts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContractsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContractsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned view
    // itself.
    return ViewDataBinding.<FragmentContractsBinding>inflateInternal(inflater, R.layout.tm_fragment_contracts, null, false, component);
  }

  @Deprecated
  public static FragmentContractsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from tm_fragment_contracts, since the base lookup is keyed on
    // that layout id.
    return (FragmentContractsBinding)bind(component, view, R.layout.tm_fragment_contracts);
  }
}
