/*
 * Abstract binding for tm_fragment_converation, holding the conversation ListView, its content
 * container, an EmptyDataView and a bindable BaseAdapter. Every inflate and bind overload ends in
 * inflateInternal or bind with this layout id. The short forms use
 * DataBindingUtil.getDefaultComponent(). The subclass implements setAdapter and so controls how
 * the adapter reaches the list.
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
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.tm.support.mic.tmsupmicsdk.view.chatView.EmptyDataView;

public abstract class FragmentConverationBinding extends ViewDataBinding {
  /**
   * Set through the subclass's setAdapter; getAdapter returns it unchanged, and it is null until
   * an adapter is bound.
   */
  @Bindable
  protected BaseAdapter adapter;
  @NonNull
  public final ListView conversationList;
  @NonNull
  public final RelativeLayout contentLayout;
  @NonNull
  public final EmptyDataView emptyView;

  /**
   * The subclass must pass the views in this parameter order; each is stored once and never
   * replaced.
   */
  protected FragmentConverationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView conversationList, RelativeLayout contentLayout, EmptyDataView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conversationList = conversationList;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
  }

  @NonNull
  public static FragmentConverationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the root view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentConverationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConverationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConverationBinding>inflateInternal(inflater, R.layout.tm_fragment_converation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConverationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConverationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentConverationBinding>inflateInternal(inflater, R.layout.tm_fragment_converation, null, false, component);
  }

  @Deprecated
  public static FragmentConverationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from tm_fragment_converation, the layout id the base
    // lookup uses.
    return (FragmentConverationBinding)bind(component, view, R.layout.tm_fragment_converation);
  }

  public abstract void setAdapter(@Nullable BaseAdapter adapter);

  @Nullable
  public BaseAdapter getAdapter() {
    return adapter;
  }
}
