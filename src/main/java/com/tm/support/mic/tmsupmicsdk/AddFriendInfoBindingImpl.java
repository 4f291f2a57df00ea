/*
 * Concrete binding for the add-friend row: it places the layout's views into the fields of
 * AddFriendInfoBinding and copies values from an AddFriendInfoVM into the name, company and avatar
 * views. Setting the model, or a whole-object change notification from it, sets a dirty bit and
 * requests a rebind. executeBindings later takes and clears the bits under the lock and writes the
 * views. For a group model the group name and group avatar URL replace the personal ones. Every
 * access to mDirtyFlags happens while holding this object's monitor.
 */
package com.tm.support.mic.tmsupmicsdk;

import greendao.gen.BR;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.tm.support.mic.tmsupmicsdk.util.ImageBindingAdapters;

public class AddFriendInfoBindingImpl extends AddFriendInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no expression; each number is the view's index in the array from
        // mapBindings, so 4 becomes addButton, 5 divider and 6 bottomDivider.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_item_tm_search_contact_add_Button, 4);
        sViewsWithIds.put(R.id.item_child_diver, 5);
        sViewsWithIds.put(R.id.item_child_bottom_diver, 6);
    }
    // views
    @NonNull
    private final LinearLayout mRootView;
    // dirty flags: 0x1 view model changed, 0x2 full rebind; 0x4..0x20 select the values read in executeBindings
    private long mDirtyFlags = -1L;

    public AddFriendInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array: index 0 is the root, 1 to 3 are the views with
        // expressions, and 4 to 6 are the id-only views above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AddFriendInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only the view model, at local id 0, is observed.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.tm.support.mic.tmsupmicsdk.view.chatView.TMRoundImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[4]
            );
        this.companyNameView.setTag(null);
        this.avatarImage.setTag(null);
        this.nameView.setTag(null);
        this.mRootView = (android.widget.LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind; executeBindings tests the mask 0x3, so either this bit
                // or the model bit refreshes every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.addFriendInfo is accepted; any other id returns false to tell the caller this
        // layout has no such variable.
        if (BR.addFriendInfo == variableId) {
            setAddFriendInfoVm((com.tm.support.mic.tmsupmicsdk.bean.AddFriendInfoVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddFriendInfoVm(@Nullable com.tm.support.mic.tmsupmicsdk.bean.AddFriendInfoVM addFriendInfoVm) {
        // Local id 0 is switched to the new model: the old one stops being observed and the new
        // one's notifications reach onFieldChange.
        this.updateRegistration(0, addFriendInfoVm);
        this.addFriendInfoVm = addFriendInfoVm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.addFriendInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAddFriendInfoVm((com.tm.support.mic.tmsupmicsdk.bean.AddFriendInfoVM) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, a whole-object change, marks the binding dirty; a single-property notification
     * returns false and schedules nothing.
     */
    private boolean onChangeAddFriendInfoVm(com.tm.support.mic.tmsupmicsdk.bean.AddFriendInfoVM AddFriendInfoVm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives while views are being
        // written sets a fresh bit for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String addFriendInfoVmDisplayCompanyName = null;
        java.lang.String addFriendInfoVmDisplayName = null;
        java.lang.String addFriendInfoVmAvatarUrl = null;
        com.tm.support.mic.tmsupmicsdk.bean.AddFriendInfoVM addFriendInfoVm = this.addFriendInfoVm;
        boolean addFriendInfoVmIsGroup = false;
        java.lang.String addFriendInfoVmAvatarGroupUrl = null;
        java.lang.String addFriendInfoVmDisplayGroupName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every value stays null or false, so the person branch is taken
                // and the views receive null text and a null URL.
                if (addFriendInfoVm != null) {
                    // read addFriendInfoVm.showCompanyName
                    addFriendInfoVmDisplayCompanyName = addFriendInfoVm.showCompanyName();
                    // read addFriendInfoVm.isGroup
                    addFriendInfoVmIsGroup = addFriendInfoVm.isGroup();
                }
            // These bits choose which getters run below: 0x4 (displayName) and 0x10 (avatarUrl)
            // for a person, 0x8 (displayGroupName) and 0x20 (avatarGroupUrl) for a group. For a
            // group model, dirty 0x1 becomes 0x29, so only the two group getters are called.
            if((dirtyFlags & 0x3L) != 0) {
                if(addFriendInfoVmIsGroup) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

                if (addFriendInfoVm != null) {
                    // read addFriendInfoVm.displayName
                    addFriendInfoVmDisplayName = addFriendInfoVm.displayName();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

                if (addFriendInfoVm != null) {
                    // read addFriendInfoVm.avatarUrl
                    addFriendInfoVmAvatarUrl = addFriendInfoVm.avatarUrl();
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {

                if (addFriendInfoVm != null) {
                    // read addFriendInfoVm.avatarGroupUrl
                    addFriendInfoVmAvatarGroupUrl = addFriendInfoVm.avatarGroupUrl();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

                if (addFriendInfoVm != null) {
                    // read addFriendInfoVm.displayGroupName
                    addFriendInfoVmDisplayGroupName = addFriendInfoVm.displayGroupName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // The group values overwrite the person variables so that one set of view writes
                // below serves both cases.
                if(addFriendInfoVmIsGroup) {
                    addFriendInfoVmDisplayName = addFriendInfoVmDisplayGroupName;
                }
                if(addFriendInfoVmIsGroup) {
                    addFriendInfoVmAvatarUrl = addFriendInfoVmAvatarGroupUrl;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.companyNameView, addFriendInfoVmDisplayCompanyName);
            // The same default head drawable is passed in both drawable arguments.
            ImageBindingAdapters.loadImage(this.avatarImage, addFriendInfoVmAvatarUrl, getDrawableFromResource(this.avatarImage, R.drawable.tm_icon_default_head_img_new), getDrawableFromResource(this.avatarImage, R.drawable.tm_icon_default_head_img_new));
            TextViewBindingAdapter.setText(this.nameView, addFriendInfoVmDisplayName);
        }
    }
}
