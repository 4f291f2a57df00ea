/*
 * Binds a search result row from one RecordSearchInfoVm: avatar URL, display name, styled message
 * content and message time. setRecordSearchInfo registers the model in local slot 0, stores it,
 * raises bit 0x1 and requests a rebind. A later BR._all notification from that model raises the
 * same bit through onFieldChange. executeBindings takes and clears the bits under the lock. When
 * 0x1 or 0x2 was pending, it reads four values, all null for a null model, and writes them to the
 * avatar and three text views.
 */
package com.tm.support.mic.tmsupmicsdk;

import greendao.gen.BR;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tm.support.mic.tmsupmicsdk.bean.RecordSearchInfoVm;
import com.tm.support.mic.tmsupmicsdk.util.ImageBindingAdapters;
import com.tm.support.mic.tmsupmicsdk.view.chatView.TMRoundImageView;

public class RecordSearchItemBindingImpl extends RecordSearchItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Only item_chat_bottom_diver is found by id, in slot 5. Slots 1 to 4 are the bound views
        // and slot 0 is the root.
        viewsWithIds.put(R.id.item_chat_bottom_diver, 5);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    // status bit map
    private long dirtyFlags = -1L;

    public RecordSearchItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5, all read by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private RecordSearchItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed as dividerView and receives the message time in executeBindings(). Slot 5, passed as
        // timeView, is never written here.
        super(bindingComponent, root, 1
                , (TextView) bindings[5]
                , (TMRoundImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // Clears the tags of the four views that receive values. Slot 5 was located by id and is
        // left as is.
        this.avatarView.setTag(null);
        this.messageView.setTag(null);
        this.nameView.setTag(null);
        this.dividerView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This leaves the flags at 0x2, so the first pass writes all four views even with no
        // model, using null values.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.recordSearchInfo == variableId) {
            // A value that is not a RecordSearchInfoVm fails at the cast. Other ids return false.
            setRecordSearchInfo((RecordSearchInfoVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecordSearchInfo(@Nullable RecordSearchInfoVm recordSearchInfo) {
        // observe the view model so its changes mark the bindings dirty
        updateRegistration(0, recordSearchInfo);
        this.recordSearchInfo = recordSearchInfo;
        // The field is set before the flag is raised under the lock, so an executeBindings() that sees the bit
        // also reads the new view model.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear about the change separately from the rebind requested
        // next.
        notifyPropertyChanged(BR.recordSearchInfo);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The field is read once so that all four reads in this pass use the same model.
        RecordSearchInfoVm recordSearchInfo = this.recordSearchInfo;

        // batch bindings
        String recordSearchInfoShowName = null;
        String recordSearchInfoAvatarUrl = null;
        String recordSearchInfoMessageTime = null;
        // The content is a SpannableStringBuilder, so styling spans from the model reach the
        // TextView. The other three values are plain strings.
        SpannableStringBuilder recordSearchInfoMsgContent = null;
        // Example: after setRecordSearchInfo the flags are 0x1, and 0x1 & 0x3 is 1, so all four
        // values are read. With flags of 0, both blocks are skipped and the views keep their
        // current content.
        if ((dirtyFlags & 0x3L) != 0) {
            recordSearchInfoShowName =  (null != recordSearchInfo  ? recordSearchInfo.showName() : null);
            recordSearchInfoMsgContent =  (null != recordSearchInfo  ? recordSearchInfo.getMsgContent() : null);
            recordSearchInfoAvatarUrl =  (null != recordSearchInfo  ? recordSearchInfo.avatarUrl() : null);
            recordSearchInfoMessageTime =  (null != recordSearchInfo  ? recordSearchInfo.messageTime() : null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The same default head drawable is passed as both the third and the fourth argument
            // of loadImage.
            ImageBindingAdapters.loadImage(this.avatarView, recordSearchInfoAvatarUrl, ViewDataBinding.getDrawableFromResource(this.avatarView, R.drawable.tm_icon_default_head_img_new), ViewDataBinding.getDrawableFromResource(this.avatarView, R.drawable.tm_icon_default_head_img_new));
            TextViewBindingAdapter.setText(this.messageView, recordSearchInfoMsgContent);
            TextViewBindingAdapter.setText(this.nameView, recordSearchInfoShowName);
            TextViewBindingAdapter.setText(this.dividerView, recordSearchInfoMessageTime);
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
            // Assigning replaces any pending 0x1. The mask 0x3 still treats 0x2 alone as a full
            // rebind.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    private boolean onChangeRecordSearchInfo(RecordSearchInfoVm RecordSearchInfo, int fieldId) {
        // Only a whole-object notification (BR._all) marks the row dirty; a single-property id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): recordSearchInfo
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, made by setRecordSearchInfo. Other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeRecordSearchInfo((RecordSearchInfoVm) object, fieldId);
        }
        return false;
    }
}
