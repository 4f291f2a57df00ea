/*
 * Binds a friend group row whose three views are all located by id rather than written from
 * expressions. Dirty-bit bookkeeping runs as in the other rows: bit 0x1 comes from a BR._all
 * notification on local slot 0, and bit 0x2 from invalidateAll. executeBindings only takes and
 * clears those bits and writes nothing to any view. setFriendGroup stores the model and does
 * nothing else.
 */
package com.tm.support.mic.tmsupmicsdk;

import greendao.gen.BR;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvino.tm_mid_transform_lib.viewmodel.friend.FriendGroupsVM;

/**
 * Binds tm_contract_friend_item. Flag 0x1 is friendGroup and 0x2 is the full pass requested by
 * invalidateAll().
 */
public class FriendGroupItemBindingImpl extends FriendGroupItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Every view is found by id: the expand icon goes to slot 1, the group name to 2 and the
        // divider to 3. Slot 0 is the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.item_parent_expand_collapse_iv, 1);
        viewsWithIds.put(R.id.friend_group_name, 2);
        viewsWithIds.put(R.id.item_parent_diver, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // status bit map
    private long dirtyFlags = -1L;

    public FriendGroupItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indices 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private FriendGroupItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered into the superclass parameter order: group name, divider, then
        // expand icon.
        super(bindingComponent, root, 1
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared here, because the other three views were located by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 so hasPendingBindings() reports pending work before the first pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A value that is not a FriendGroupsVM fails at the cast. Other ids return false.
        boolean variableSet = true;
        if (BR.friendGroup == variableId) {
            setFriendGroup((FriendGroupsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFriendGroup(@Nullable FriendGroupsVM friendGroup) {
        // Stores the reference so getFriendGroup can return it. No bit is raised and no rebind is
        // requested.
        this.friendGroup = friendGroup;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending flags under the lock. Afterwards hasPendingBindings() reports false until a
        // flag is raised again.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, since invalidateAll
            // leaves 0x2 set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning replaces any pending 0x1 with 0x2.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    private boolean onChangeFriendGroup(FriendGroupsVM FriendGroups, int fieldId) {
        // Only BR._all raises 0x1; a specific property id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): friendGroup
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes slot 0 changes. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFriendGroup((FriendGroupsVM) object, fieldId);
        }
        return false;
    }
}
