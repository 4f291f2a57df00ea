/*
 * Declares the binding contract for tm_item_record_search: five public view references and one
 * bindable RecordSearchInfoVm, which a subclass sets through setRecordSearchInfo. Each static
 * inflate and bind overload reaches ViewDataBinding with that fixed layout id. The overloads use
 * DataBindingUtil's default component when none is supplied and cast the result to this type.
 */
package com.tm.support.mic.tmsupmicsdk;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tm.support.mic.tmsupmicsdk.bean.RecordSearchInfoVm;
import com.tm.support.mic.tmsupmicsdk.view.chatView.TMRoundImageView;

public abstract class RecordSearchItemBinding extends ViewDataBinding {

    @NonNull
    public final TMRoundImageView avatarView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView dividerView;
    @android.databinding.Bindable
    protected RecordSearchInfoVm recordSearchInfo;

    /**
     * Parameter order differs from field order: timeView is first and dividerView is last. A
     * subclass must pass its mapped slots in this sequence.
     */
    protected RecordSearchItemBinding(Object localFieldMap, View rootView, int variableCount, TextView timeView, TMRoundImageView avatarView, TextView messageView, TextView nameView, TextView dividerView) {
        super(localFieldMap, rootView, variableCount);
        this.timeView = timeView;
        this.avatarView = avatarView;
        this.messageView = messageView;
        this.nameView = nameView;
        this.dividerView = dividerView;
    }

    @NonNull
    public static RecordSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id is fixed, so the view should come from tm_item_record_search.
     */
    public static RecordSearchItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RecordSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object localFieldMap) {
        // localFieldMap is handed through as the binding component, and root may be null.
        return (RecordSearchItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tm_item_record_search, root, attachToRoot, localFieldMap);
    }
    @NonNull
    public static RecordSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RecordSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object localFieldMap) {
        // With no parent, the root view comes back detached.
        return (RecordSearchItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tm_item_record_search, null, false, localFieldMap);
    }
    @Deprecated
    public static RecordSearchItemBinding bind(@NonNull View view, @Nullable Object localFieldMap) {
        return (RecordSearchItemBinding) ViewDataBinding.bind(localFieldMap, view, R.layout.tm_item_record_search);
    }
    /**
     * An implementation decides whether setting the value also requests a rebind.
     */
    public abstract void setRecordSearchInfo(@Nullable RecordSearchInfoVm recordSearchInfo);

    @Nullable
    public RecordSearchInfoVm getRecordSearchInfo() {
        // Returns the value a subclass last stored, or null before one is set.
        return recordSearchInfo;
    }
}
