/*
 * Binds a layout that holds a conversation ListView, with the adapter as its only variable. The
 * constructor maps four views under root, hands three of them to FragmentConverationBinding and
 * starts with a full invalidation. setAdapter stores the adapter, raises bit 0x1 and requests a
 * rebind. executeBindings then takes and zeroes the bits under the lock and pushes the adapter
 * into the ListView when bit 0x1 or 0x2 was pending.
 */
package com.tm.support.mic.tmsupmicsdk;

import greendao.gen.BR;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.tm.support.mic.tmsupmicsdk.view.chatView.EmptyDataView;

public class ChatRecordListBinding extends FragmentConverationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // These views have ids but no expressions: relative_list goes to slot 2 and
        // view_data_empty to slot 3. Slot 0 is the root and slot 1 is the list.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.relative_list, 2);
        viewsWithIds.put(R.id.view_data_empty, 3);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    // status bit map
    private long dirtyFlags = -1L;

    public ChatRecordListBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 4 slots, which are the indices 0 to 3 that the private
        // constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private ChatRecordListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ListView) bindings[1]
                , (RelativeLayout) bindings[2]
                , (EmptyDataView) bindings[3]
        );
        this.conversationList.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id other than BR.adapter returns false and changes nothing. A
        // non-BaseAdapter value for BR.adapter fails at the cast.
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((BaseAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable BaseAdapter Adapter) {
        this.adapter = Adapter;
        // The field is written before the flag is raised under the lock, so an executeBindings() that later sees
        // the bit also reads the new adapter.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Example: after construction the flags are 0x2, and setAdapter makes them 0x3. This pass
        // copies 0x3 and zeroes the field; because 0x3 & 0x3 is nonzero, the ListView receives the
        // adapter even when it is null.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseAdapter Adapter = adapter;

        // batch bindings
        if ((dirtyFlags & 0x3L) != 0) {
            this.conversationList.setAdapter(Adapter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending 0x1 is dropped. That loses nothing,
            // because executeBindings tests the mask 0x3 and bit 0x2 alone causes the adapter to
            // be set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change marks this binding dirty.
        return false;
    }
}
