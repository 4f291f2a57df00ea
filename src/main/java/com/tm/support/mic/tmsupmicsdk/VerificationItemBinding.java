/*
 * Declares the abstract binding for the verification list row. It holds final references to the
 * row's views and the bindable VerificationVm, and leaves setVerificationVm to the concrete
 * binding. Static helpers inflate or bind the layout tm_item_verification and cast the result to
 * this type.
 */
package com.tm.support.mic.tmsupmicsdk;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tm.support.mic.tmsupmicsdk.bean.VerificationVm;
import com.tm.support.mic.tmsupmicsdk.view.chatView.TMRoundImageView;

public abstract class VerificationItemBinding extends ViewDataBinding {

	@NonNull
	public final TextView statusText;
	@NonNull
	public final TextView verifyTimeText;
	@NonNull
	public final TextView detailText;
	@NonNull
	public final TextView extMsgText;
	@NonNull
	public final TMRoundImageView avatarView;
	@NonNull
	public final LinearLayout lineView;
	@NonNull
	public final TextView nameText;
	@NonNull
	public final TextView refuseAndAgreeText;
	@NonNull
	public final FrameLayout buttonLayout;
	@NonNull
	public final LinearLayout itemLayout;
	/**
	 * Holds the current view model; getVerificationVm returns it, and only the subclass's setter
	 * assigns it.
	 */
	@android.databinding.Bindable
	protected VerificationVm verificationVm;

	/**
	 * Receives views already located by the concrete binding; _localFieldCount is the number of
	 * observable objects the binding watches.
	 */
	protected VerificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView statusText, TextView verifyTimeText, TextView detailText, TextView extMsgText, TMRoundImageView avatarView, LinearLayout lineView, TextView nameText, TextView refuseAndAgreeText, FrameLayout buttonLayout, LinearLayout itemLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.statusText = statusText;
		this.verifyTimeText = verifyTimeText;
		this.detailText = detailText;
		this.extMsgText = extMsgText;
		this.avatarView = avatarView;
		this.lineView = lineView;
		this.nameText = nameText;
		this.refuseAndAgreeText = refuseAndAgreeText;
		this.buttonLayout = buttonLayout;
		this.itemLayout = itemLayout;
	}

	@Nullable
	public VerificationVm getVerificationVm() {
		return verificationVm;
	}

	public abstract void setVerificationVm(@Nullable VerificationVm VerificationVm);

	@NonNull
	public static VerificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static VerificationItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static VerificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
		return ((VerificationItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tm_item_verification, root, attachToRoot, _bindingComponent));
	}

	@Deprecated
	@NonNull
	public static VerificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
		// Inflates with no parent and without attaching, so the returned root has no parent until
		// the caller adds it.
		return ((VerificationItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tm_item_verification, null, false, _bindingComponent));
	}

	public static VerificationItemBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static VerificationItemBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
		// The cast assumes the view was inflated from tm_item_verification; a view from another
		// layout would not yield this binding type.
		return (VerificationItemBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.tm_item_verification);
	}
}
