/*
 * Declares the binding contract for tm_contract_friend_item: references to a group name text, a
 * divider and an expand icon, plus a bindable FriendGroupsVM set through setFriendGroup. Each
 * static inflate and bind overload reaches ViewDataBinding with that fixed layout id. The
 * overloads fall back to DataBindingUtil's default component and cast the result to this type.
 */
package com.tm.support.mic.tmsupmicsdk;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvino.tm_mid_transform_lib.viewmodel.friend.FriendGroupsVM;

public abstract class FriendGroupItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView dividerView;
    @NonNull
    public final ImageView expandIcon;
    @NonNull
    public final TextView groupNameView;
    @android.databinding.Bindable
    protected FriendGroupsVM friendGroup;

    /**
     * Arguments follow slot order, not field order: groupNameView is first and expandIcon is last.
     */
    protected FriendGroupItemBinding(Object localFieldMap, View rootView, int variableCount, TextView groupNameView, TextView dividerView, ImageView expandIcon) {
        super(localFieldMap, rootView, variableCount);
        this.groupNameView = groupNameView;
        this.dividerView = dividerView;
        this.expandIcon = expandIcon;
    }

    @NonNull
    public static FriendGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, passing DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id is fixed, so the view should come from tm_contract_friend_item.
     */
    public static FriendGroupItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FriendGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object localFieldMap) {
        return (FriendGroupItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tm_contract_friend_item, root, attachToRoot, localFieldMap);
    }
    @NonNull
    public static FriendGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FriendGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object localFieldMap) {
        // The inflated root is returned detached, with no parent layout parameters applied.
        return (FriendGroupItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tm_contract_friend_item, null, false, localFieldMap);
    }
    @Deprecated
    public static FriendGroupItemBinding bind(@NonNull View view, @Nullable Object localFieldMap) {
        return (FriendGroupItemBinding) ViewDataBinding.bind(localFieldMap, view, R.layout.tm_contract_friend_item);
    }
    /**
     * An implementation decides whether setting the value also triggers a rebind.
     */
    public abstract void setFriendGroup(@Nullable FriendGroupsVM friendGroup);

    @Nullable
    public FriendGroupsVM getFriendGroup() {
        // Returns whatever a subclass last stored, or null before that.
        return friendGroup;
    }
}
