/*
 * Binds a VerificationVm to one verification request row: avatar, name, verify time, extra
 * message, status text, refuse or agree text and button area. It keeps one dirty bit for the whole
 * view model and one for a full rebind, so every pass rereads all getters and rewrites every bound
 * view. The view model's own notifications count only for BR._all; other property ids leave the
 * row unchanged until the view model is set again or everything is invalidated.
 */
package com.tm.support.mic.tmsupmicsdk;

import greendao.gen.BR;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tm.support.mic.tmsupmicsdk.bean.VerificationVm;
import com.tm.support.mic.tmsupmicsdk.util.ImageBindingAdapters;
import com.tm.support.mic.tmsupmicsdk.view.chatView.TMRoundImageView;

public class VerificationItemBindingImpl extends VerificationItemBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewsWithIds = new SparseIntArray();

	static {
		viewsWithIds.put(R.id.tm_item_linear, 8);
		viewsWithIds.put(R.id.line1, 9);
		viewsWithIds.put(R.id.detail_text, 10);
	}

	@NonNull
	private final LinearLayout rootLayout;
	// bit 0: vm, bit 1: full rebind; higher bits record branch choices
	private long dirtyFlags = -1L;

	public VerificationItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root_view) {
		this(bindingComponent, root_view, ViewDataBinding.mapBindings(bindingComponent, root_view, 11, includes, viewsWithIds));
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variableValue) {
		boolean variableSet = true;
		if(BR.verificationVm == variableId) {
			setVerificationVm((com.tm.support.mic.tmsupmicsdk.bean.VerificationVm) variableValue);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected void executeBindings() {
		// Takes and clears the pending bits under the lock, so a change arriving mid-pass
		// schedules another pass instead of being lost.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		int vmIsShowAgreedTextViewGone = 0;
		int vmIsShowButtonViewGone = 0;
		VerificationVm vm = this.verificationVm;
		String vmShowExtMsg = null;
		String vmDisplayName = null;
		String vmIsShowRefuseAndAgree = null;
		int vmIsShowAgreedLineViewGone = 0;
		String vmAvatarUrl = null;
		boolean vmIsShowAgreed = false;
		String vmShowVerifyTime = null;
		boolean vmIsShowAgreeAndRefuse = false;

		// 0x3 is bit 0 or bit 1, so a new view model and invalidateAll lead to the same full read;
		// with vm null every boolean stays false and every string null.
		if((dirtyFlags & 0x3L) != 0) {
			if(vm != null) {
				// read vm.showExtMsg()
				vmShowExtMsg = vm.showExtMsg();
				// read vm.isShow_agreed()
				vmIsShowAgreed = vm.isShow_agreed();
				// read vm.showVerifyTime()
				vmShowVerifyTime = vm.showVerifyTime();
				// read vm.displayName()
				vmDisplayName = vm.displayName();
				// read vm.isShow_refuse_and_agree()
				vmIsShowRefuseAndAgree = vm.isShow_refuse_and_agree();
				// read vm.avatarUrl()
				vmAvatarUrl = vm.avatarUrl();
				// read vm.isShow_agree_and_refuse()
				vmIsShowAgreeAndRefuse = vm.isShow_agree_and_refuse();
			}
			if((dirtyFlags & 0x3L) != 0) {
				if(vmIsShowAgreed) {
					dirtyFlags |= 0x20L;
					dirtyFlags |= 0x80L;
				} else {
					dirtyFlags |= 0x10L;
					dirtyFlags |= 0x40L;
				}
			}
			if((dirtyFlags & 0x3L) != 0) {
				if(vmIsShowAgreeAndRefuse) {
					dirtyFlags |= 0x8L;
				} else {
					dirtyFlags |= 0x4L;
				}
			}


			// read vm.isShow_agreed() ? View.GONE : View.VISIBLE
			vmIsShowAgreedTextViewGone = ((vmIsShowAgreed) ? (View.GONE) : (View.VISIBLE));
			// read vm.isShow_agreed() ? View.VISIBLE : View.GONE
			vmIsShowAgreedLineViewGone = ((vmIsShowAgreed) ? (View.VISIBLE) : (View.GONE));
			// read vm.isShow_agree_and_refuse() ? View.VISIBLE : View.GONE
			vmIsShowButtonViewGone = ((vmIsShowAgreeAndRefuse) ? (View.VISIBLE) : (View.GONE));
		}
		// Worked case: isShow_agreed true gives statusText VISIBLE and refuseAndAgreeText GONE,
		// and false gives the reverse; buttonLayout follows isShow_agree_and_refuse alone. With a
		// null vm, statusText is GONE, refuseAndAgreeText is VISIBLE with null text, and
		// buttonLayout is GONE.
		if ((dirtyFlags & 0x3L) != 0) {

			this.statusText.setVisibility(vmIsShowAgreedLineViewGone);
			TextViewBindingAdapter.setText(this.verifyTimeText, vmShowVerifyTime);
			TextViewBindingAdapter.setText(this.extMsgText, vmShowExtMsg);
			// The default head image fills both drawable arguments of loadConversationImage.
			ImageBindingAdapters.loadConversationImage(this.avatarView, vmAvatarUrl, ViewDataBinding.getDrawableFromResource(this.avatarView, R.drawable.tm_icon_default_head_img_new), ViewDataBinding.getDrawableFromResource(this.avatarView, R.drawable.tm_icon_default_head_img_new));
			TextViewBindingAdapter.setText(this.nameText, vmDisplayName);
			// The text comes from isShow_refuse_and_agree, which returns a String here, while the
			// visibility of the same view comes from isShow_agreed.
			TextViewBindingAdapter.setText(this.refuseAndAgreeText, vmIsShowRefuseAndAgree);
			this.refuseAndAgreeText.setVisibility(vmIsShowAgreedTextViewGone);
			this.buttonLayout.setVisibility(vmIsShowButtonViewGone);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Replaces the pending bits with the full-rebind bit, which executeBindings treats the
			// same as a view-model change.
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	private VerificationItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root_view, Object[] bindings) {
		super(bindingComponent, root_view, 1, (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[10], (TextView) bindings[7],
				(TMRoundImageView) bindings[2], (LinearLayout) bindings[9], (TextView) bindings[3], (TextView) bindings[6], (FrameLayout) bindings[4]
				, (LinearLayout) bindings[8]);
		// Clears the lookup tags of the bound views, then tags the root with this binding and
		// forces a first full bind.
		this.statusText.setTag(null);
		this.verifyTimeText.setTag(null);
		this.extMsgText.setTag(null);
		this.avatarView.setTag(null);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.nameText.setTag(null);
		this.refuseAndAgreeText.setTag(null);
		this.buttonLayout.setTag(null);
		setRootTag(root_view);
		invalidateAll();
	}

	@Override
	public void setVerificationVm(@Nullable VerificationVm VerificationVm) {
		// Moves the listener at local field 0 to the new view model before storing it, then sets
		// bit 0 so the next pass rereads every getter.
		updateRegistration(0, VerificationVm);

		this.verificationVm = VerificationVm;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.verificationVm);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onVmChanged((VerificationVm) object, fieldId);
		}
		return false;
	}

	/**
	 * Returns true only for BR._all; a notification for a single property returns false, so no
	 * rebind is scheduled and the row keeps its old values.
	 */
	private boolean onVmChanged(VerificationVm object, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
}
