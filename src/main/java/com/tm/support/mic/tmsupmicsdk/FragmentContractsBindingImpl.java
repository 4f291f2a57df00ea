/*
 * Concrete binding for the contacts layout. mapBindings finds the four id-carrying views, and the
 * constructor passes them by index to the base class. The layout has no expressions, so
 * setVariable, onFieldChange and executeBindings do no view work; the dirty flag only records that
 * a pass is pending.
 */
package com.tm.support.mic.tmsupmicsdk;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class FragmentContractsBindingImpl extends com.tm.support.mic.tmsupmicsdk.FragmentContractsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The index for each id: 1 list, 2 friend empty data, 3 tip, 4 not-login empty data; the
        // constructor casts bindings[] by these same indexes.
        sViewsWithIds.put(R.id.friend_groups_list, 1);
        sViewsWithIds.put(R.id.ll_friend_empty_data, 2);
        sViewsWithIds.put(R.id.contact_tip, 3);
        sViewsWithIds.put(R.id.not_login_empty_data, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mRootView;
    private long mDirtyFlags = -1L;

    public FragmentContractsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root at index 0 plus the four id views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentContractsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.tm.support.mic.tmsupmicsdk.view.contact.CustomExpandableListView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mRootView = (android.widget.RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, because nothing finer is tracked.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change notification marks the binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only consumes the dirty flags; there are no bound values to write.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
