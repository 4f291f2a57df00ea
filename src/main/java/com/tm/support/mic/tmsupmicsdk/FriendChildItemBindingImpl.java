/*
 * Binds a friend row: the avatar, display name and company name all come from one FriendInfoVM,
 * which the binding also observes. setFriendInfo registers the model in local slot 0, stores it,
 * raises bit 0x1 and requests a rebind. When the model later notifies BR._all, onFieldChange
 * routes to onChangeFriendInfo, which raises the same bit. executeBindings takes and clears the
 * bits under the lock; if 0x1 or 0x2 was pending, it reads the three values from the model and
 * writes them to the views. The values are null when the model is null, and the two divider views
 * are never written.
 */
package com.tm.support.mic.tmsupmicsdk;

import greendao.gen.BR;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvino.tm_mid_transform_lib.viewmodel.friend.FriendInfoVM;
import com.tm.support.mic.tmsupmicsdk.util.ImageBindingAdapters;
import com.tm.support.mic.tmsupmicsdk.view.chatView.TMRoundImageView;

public class FriendChildItemBindingImpl extends FriendChildItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // The dividers are found by id only: item_child_diver goes to slot 4 and
        // item_child_bottom_diver to slot 5.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.item_child_diver, 4);
        viewsWithIds.put(R.id.item_child_bottom_diver, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // status bit map
    private long dirtyFlags = -1L;

    public FriendChildItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root LinearLayout, 1 to 3 are the bound views and 4 and 5 are the
        // dividers.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private FriendChildItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single registration slot 0
        // that setFriendInfo uses.
        super(bindingComponent, root, 1
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TMRoundImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.avatarView.setTag(null);
        this.nameView.setTag(null);
        this.companyView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This leaves the flags at 0x2, so the first pass writes every bound view even before a
        // model is set, passing null values to each setter.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.friendInfo == variableId) {
            // A value that is not a FriendInfoVM fails at this cast. Other variable ids return
            // false.
            setFriendInfo((FriendInfoVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFriendInfo(@Nullable FriendInfoVM friendInfo) {
        // observe the view model so its changes mark the bindings dirty
        updateRegistration(0, friendInfo);
        this.friendInfo = friendInfo;
        // The field is set before the flag is raised under the lock, so an executeBindings() that sees the bit
        // also reads the new view model.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told about the friendInfo change separately from the
        // rebind requested next.
        notifyPropertyChanged(BR.friendInfo);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The field is read once into a local so that all three reads in this pass use the same
        // model.
        FriendInfoVM friendInfo = this.friendInfo;

        // batch bindings
        String friendInfoDisplayName = null;
        String friendInfoAvatarUrl = null;
        String friendInfoCompanyName = null;
        // Example: setFriendInfo leaves the flags at 0x1, and 0x1 & 0x3 is 1, so the model is
        // read. With flags of 0, neither block runs and the views keep their current content.
        if ((dirtyFlags & 0x3L) != 0) {
            friendInfoDisplayName =  (null != friendInfo  ? friendInfo.displayName() : null);
            friendInfoAvatarUrl =  (null != friendInfo  ? friendInfo.avatarUrl() : null);
            friendInfoCompanyName =  (null != friendInfo  ? friendInfo.companyName() : null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The same default head drawable is passed as both the third and the fourth argument
            // of loadImage.
            ImageBindingAdapters.loadImage(this.avatarView, friendInfoAvatarUrl, ViewDataBinding.getDrawableFromResource(this.avatarView, R.drawable.tm_icon_default_head_img_new), ViewDataBinding.getDrawableFromResource(this.avatarView, R.drawable.tm_icon_default_head_img_new));
            TextViewBindingAdapter.setText(this.nameView, friendInfoDisplayName);
            TextViewBindingAdapter.setText(this.companyView, friendInfoCompanyName);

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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    private boolean onChangeFriendInfo(FriendInfoVM friendInfo, int fieldId) {
        // Only a whole-object notification (BR._all) marks the binding dirty. A single-property id
        // returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): friendInfo
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, made by setFriendInfo. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFriendInfo((FriendInfoVM) object, fieldId);
        }
        return false;
    }
}
