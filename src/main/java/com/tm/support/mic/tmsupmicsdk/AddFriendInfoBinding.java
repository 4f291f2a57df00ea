/*
 * Abstract binding for layout tm_add_friend_info_item, holding the row's views (two dividers,
 * company name, round avatar, name, add button) and the bound AddFriendInfoVM. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with that layout id.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent(). The concrete
 * subclass implements setAddFriendInfoVm and so decides how the model's values reach the views.
 */
package com.tm.support.mic.tmsupmicsdk;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tm.support.mic.tmsupmicsdk.bean.AddFriendInfoVM;
import com.tm.support.mic.tmsupmicsdk.view.chatView.TMRoundImageView;

public abstract class AddFriendInfoBinding extends ViewDataBinding {
  /**
   * Assigned through the subclass's setAddFriendInfoVm; getAddFriendInfoVm returns it unchanged,
   * so it is null until a model is bound.
   */
  @Bindable
  protected AddFriendInfoVM addFriendInfoVm;
  @NonNull
  public final TextView bottomDivider;
  @NonNull
  public final TextView divider;
  @NonNull
  public final TextView companyNameView;
  @NonNull
  public final TMRoundImageView avatarImage;
  @NonNull
  public final TextView nameView;
  @NonNull
  public final Button addButton;

  /**
   * _localFieldCount tells the base class how many observable objects this binding tracks; the
   * subclass passes 1, for the view model.
   */
  protected AddFriendInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bottomDivider,
      TextView divider, TextView companyNameView, TMRoundImageView avatarImage,
      TextView nameView, Button addButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.divider = divider;
    this.companyNameView = companyNameView;
    this.avatarImage = avatarImage;
    this.nameView = nameView;
    this.addButton = addButton;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static AddFriendInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static AddFriendInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddFriendInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AddFriendInfoBinding>inflateInternal(inflater, R.layout.tm_add_friend_info_item, root, attachToRoot, component);
  }

  @NonNull
  public static AddFriendInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddFriendInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<AddFriendInfoBinding>inflateInternal(inflater, R.layout.tm_add_friend_info_item, null, false, component);
  }

  @Deprecated
  public static AddFriendInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind finds the binding by layout id; the cast assumes the view came from
    // tm_add_friend_info_item.
    return (AddFriendInfoBinding)bind(component, view, R.layout.tm_add_friend_info_item);
  }

  public abstract void setAddFriendInfoVm(@Nullable AddFriendInfoVM addFriendInfoVm);

  @Nullable
  public AddFriendInfoVM getAddFriendInfoVm() {
    return addFriendInfoVm;
  }
}
