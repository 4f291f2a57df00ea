/*
 * Declares the binding contract for tm_contract_friend_child_item: five public view references and
 * one bindable FriendInfoVM, which a subclass sets through setFriendInfo. Each static inflate and
 * bind overload reaches ViewDataBinding with that fixed layout id. The overloads supply
 * DataBindingUtil's default component when the caller gives none and cast the result to this type.
 */
package com.tm.support.mic.tmsupmicsdk;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvino.tm_mid_transform_lib.viewmodel.friend.FriendInfoVM;
import com.tm.support.mic.tmsupmicsdk.view.chatView.TMRoundImageView;

public abstract class FriendChildItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView bottomDividerView;
    @NonNull
    public final TMRoundImageView avatarView;
    @NonNull
    public final TextView companyView;
    @NonNull
    public final TextView dividerView;
    @NonNull
    public final TextView nameView;
    @android.databinding.Bindable
    protected FriendInfoVM friendInfo;

    /**
     * Parameter order differs from field order: dividerView comes second and companyView last,
     * which matches the slot order a subclass reads from its mapped views.
     */
    protected FriendChildItemBinding(Object localFieldMap, View rootView, int variableCount, TextView bottomDividerView, TextView dividerView, TMRoundImageView avatarView, TextView nameView, TextView companyView) {
        super(localFieldMap, rootView, variableCount);
        this.bottomDividerView = bottomDividerView;
        this.dividerView = dividerView;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.companyView = companyView;
    }

    @NonNull
    public static FriendChildItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id is fixed, so the view should have been inflated from
     * tm_contract_friend_child_item.
     */
    public static FriendChildItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FriendChildItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object localFieldMap) {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // supplies layout parameters, and null is allowed.
        return (FriendChildItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tm_contract_friend_child_item, root, attachToRoot, localFieldMap);
    }
    @NonNull
    public static FriendChildItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FriendChildItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object localFieldMap) {
        // No parent is given, so the root view comes back detached from any hierarchy.
        return (FriendChildItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tm_contract_friend_child_item, null, false, localFieldMap);
    }
    @Deprecated
    public static FriendChildItemBinding bind(@NonNull View view, @Nullable Object localFieldMap) {
        return (FriendChildItemBinding) ViewDataBinding.bind(localFieldMap, view, R.layout.tm_contract_friend_child_item);
    }
    /**
     * An implementation decides whether setting the value also requests a rebind.
     */
    public abstract void setFriendInfo(@Nullable FriendInfoVM friendInfo);

    @Nullable
    public FriendInfoVM getFriendInfo() {
        // Returns the value a subclass last stored, or null before one is set.
        return friendInfo;
    }
}
