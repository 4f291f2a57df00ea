/*
 * Binds a ConversationVm to one conversation list row: title, company name, avatar, time, message
 * preview, draft or at-mention subtitle, send-status icon and unread counter. setConversation, or
 * a property callback from the view model, ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, calls only the getters whose masks they hit,
 * and pushes the results into the views. Every mask combines one property bit with bit 0 (whole
 * view model) and bit 13 (full rebind). So a new view model or invalidateAll refreshes every view,
 * while a single property change touches only its own views.
 */
package com.tm.support.mic.tmsupmicsdk;

import greendao.gen.BR;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvino.tm_mid_transform_lib.viewmodel.conversation.ConversationVm;
import com.tm.support.mic.tmsupmicsdk.util.DisplayUtil;
import com.tm.support.mic.tmsupmicsdk.util.ImageBindingAdapters;
import com.tm.support.mic.tmsupmicsdk.view.chatView.TMRoundImageView;

public class ConversationItemBindingImpl extends ChatItemBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewsWithIds = new SparseIntArray();

	static {
		viewsWithIds.put(R.id.chat_notify, 9);
		viewsWithIds.put(R.id.item_chat_bottom_diver, 10);
	}

	@NonNull
	private final RelativeLayout rootLayout;
	@NonNull
	private final TextView companyNameText;
	// bit 0: vm, bits 1-12: its bindable properties, bit 13: full rebind; higher bits record branch choices
	private long dirtyFlags = -1L;

	public ConversationItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root_view) {
		// Eleven is the number of view slots; the private constructor casts each slot to a fixed
		// view type, so the layout has to hold matching views in those positions.
		this(bindingComponent, root_view, ViewDataBinding.mapBindings(bindingComponent, root_view, 11, includes, viewsWithIds));
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variableValue) {
		boolean variableSet = true;
		if(BR.conversation == variableId) {
			setConversation((com.talvino.tm_mid_transform_lib.viewmodel.conversation.ConversationVm) variableValue);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected void executeBindings() {
		// Copies and zeroes the pending bits under the lock, so property changes arriving while
		// this pass runs set fresh bits and cause another pass instead of being lost.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		int conversationShowUnreadTvVmGoneUnreadTv = 0;
		String showDraftAndAtMsg = null;
		int androidxDatabindingViewDataBindingSafeUnboxShowMsgSendIcon = 0;
		boolean conversationShowUnreadTv = false;
		int showPadding = 0;
		String initChatTime = null;
		ConversationVm vm = this.conversation;
		boolean showTipMsg = false;
		int vmIsShowTipMsgVmGoneTipView = 0;
		String conversationHeadUrl = null;
		SpannableString conversationMessage = null;
		boolean showMsgSendIcon = false;
		boolean initSelfMsgSendStatus = false;
		Drawable msgIconAndroidxDatabindingViewDataBindingSafeUnboxInitSelfMsgSendStatusMsgSendingMsgSendFail = null;
		boolean showUnReadCountStyle = false;
		String conversationName = null;
		String conversationUnread = null;
		String companyName = null;

		// 0x3fff covers bits 0 to 13, so a pass with only higher branch bits set reads no getter;
		// with vm null every local keeps its default, giving GONE visibilities, a padding of 0 and
		// the send-failure icon.
		if((dirtyFlags & 0x3fffL) != 0) {
			// read vm.isShowTipMsg()
			if((dirtyFlags & 0x2101L) != 0) {
				// 0x2101 is bit 8 (showTipMsg) plus bits 0 and 13, so a lone showTipMsg change of
				// 0x100 reaches this read and the subtitle visibility update, but no other getter.
				if (vm != null) {
					showTipMsg = vm.isShowTipMsg();
				}
				if((dirtyFlags & 0x2101L) != 0) {
					if(showTipMsg) {
						dirtyFlags |= 0x8000L;
					} else {
						dirtyFlags |= 0x4000L;
					}
				}


				vmIsShowTipMsgVmGoneTipView = ((showTipMsg) ? (View.VISIBLE) : (View.GONE));
			}
			// read vm.headUrl
			if((dirtyFlags & 0x2003L) != 0) {

					if(vm != null) {
						// read vm.headUrl
						conversationHeadUrl = vm.getConversationHeadUrl();
					}
			}
			// read vm.initChatTime
			if((dirtyFlags & 0x2005L) != 0) {

					if(vm != null) {
						// read vm.initChatTime
						initChatTime = vm.getInitChatTime();
					}
			}
			// read vm.isShowMsgSendIcon()
			if((dirtyFlags & 0x2041L) != 0) {
				if(vm != null) {
					showMsgSendIcon = vm.isShowMsgSendIcon();
				}
				if((dirtyFlags & 0x2041L) != 0) {
					if(showMsgSendIcon) {
						dirtyFlags |= 0x20000L;
					} else {
						dirtyFlags |= 0x10000L;
					}
				}


				androidxDatabindingViewDataBindingSafeUnboxShowMsgSendIcon = ((showMsgSendIcon) ? (View.VISIBLE) : (View.GONE));
			}
			// read vm.isShowUnReadCountStyle()
			if((dirtyFlags & 0x2401L) != 0) {
				if(vm != null) {
					showUnReadCountStyle = vm.isShowUnReadCountStyle();
				}
				if((dirtyFlags & 0x2401L) != 0) {
					if(showUnReadCountStyle) {
						dirtyFlags |= 0x80000L;
					} else {
						dirtyFlags |= 0x40000L;
					}
				}


				// Example: with the count style on, dpToPx(7f) yields 7 dp in pixels, later used
				// as both the minimum height and the minimum width of countView; with it off, both
				// minimums become 0.
				showPadding = ((showUnReadCountStyle) ? (DisplayUtil.dpToPx(7f)) : (0));
			}
			// read vm.isConversationShowUnreadTv()
			if((dirtyFlags & 0x3001L) != 0) {
				if(vm != null) {
					conversationShowUnreadTv = (vm.isConversationShowUnreadTv() );
				}
				if((dirtyFlags & 0x3001L) != 0) {
					if(conversationShowUnreadTv) {
						dirtyFlags |= 0x800000L;
					} else {
						dirtyFlags |= 0x400000L;
					}
				}


				conversationShowUnreadTvVmGoneUnreadTv = ((conversationShowUnreadTv) ? (View.VISIBLE) : (View.GONE));
			}
			// read vm.unread
			if((dirtyFlags & 0x2801L) != 0) {

					if(vm != null) {
						// read vm.unread
						conversationUnread = vm.getConversationUnread();
					}
			}
			// read vm.message
			if((dirtyFlags & 0x2201L) != 0) {

					if(vm != null) {
						// read vm.message
						conversationMessage = vm.getConversationMessage();
					}
			}
			// read vm.isInitSelfMsgSendStatus() ? tm_sdk_icon_msg_sending : tm_sdk_icon_msg_send_fail
			if((dirtyFlags & 0x2021L) != 0) {
				if(vm != null) {
					// read vm.isInitSelfMsgSendStatus()
					initSelfMsgSendStatus = vm.isInitSelfMsgSendStatus();
				}
				if((dirtyFlags & 0x2021L) != 0) {
					if(initSelfMsgSendStatus) {
						dirtyFlags |= 0x200000L;
					} else {
						dirtyFlags |= 0x100000L;
					}
				}


				// The drawable is resolved through muteIcon's resources: a true sending status
				// picks the sending icon, while false, including a null vm, picks the failure
				// icon.
				msgIconAndroidxDatabindingViewDataBindingSafeUnboxInitSelfMsgSendStatusMsgSendingMsgSendFail = ViewDataBinding.getDrawableFromResource(muteIcon, ((initSelfMsgSendStatus) ? (R.drawable.tm_sdk_icon_msg_sending) : (R.drawable.tm_sdk_icon_msg_send_fail)));
			}
			// read vm.companyName
			if((dirtyFlags & 0x2011L) != 0) {

					if(vm != null) {
						// read vm.companyName
						companyName = vm.getCompanyName();
					}
			}
			// read vm.showDraftAndAtMsg
			if((dirtyFlags & 0x2081L) != 0) {

					if(vm != null) {
						// read vm.showDraftAndAtMsg
						showDraftAndAtMsg = vm.getShowDraftAndAtMsg();
					}
			}
			// read vm.name
			if((dirtyFlags & 0x2009L) != 0) {

					if(vm != null) {
						// read vm.name
						conversationName = vm.getConversationName();
					}
			}
		}
		// Each view is written only when its own mask matched, reusing the values computed above,
		// so locals whose read block was skipped never reach a view.
		if ((dirtyFlags & 0x2081L) != 0) {

			TextViewBindingAdapter.setText(this.subtitleView, showDraftAndAtMsg);
		}
		if ((dirtyFlags & 0x2101L) != 0) {

			// subtitleView takes its text from showDraftAndAtMsg but its visibility from
			// showTipMsg, so the two properties update it independently.
			this.subtitleView.setVisibility(vmIsShowTipMsgVmGoneTipView);
		}
		if ((dirtyFlags & 0x2003L) != 0) {

			// The same default head image is passed for both drawable arguments; with vm null the
			// URL argument is null.
			ImageBindingAdapters.loadConversationImage(this.avatarView, conversationHeadUrl, ViewDataBinding.getDrawableFromResource(this.avatarView, R.drawable.tm_icon_default_head_img_new), ViewDataBinding.getDrawableFromResource(this.avatarView, R.drawable.tm_icon_default_head_img_new));
		}
		if ((dirtyFlags & 0x2201L) != 0) {

			TextViewBindingAdapter.setText(this.messageView, conversationMessage);
		}
		if ((dirtyFlags & 0x2009L) != 0) {

			TextViewBindingAdapter.setText(this.titleView, conversationName);
		}
		if ((dirtyFlags & 0x2021L) != 0) {

			ImageViewBindingAdapter.setImageDrawable(this.muteIcon, msgIconAndroidxDatabindingViewDataBindingSafeUnboxInitSelfMsgSendStatusMsgSendingMsgSendFail);
		}
		if ((dirtyFlags & 0x2041L) != 0) {

			this.muteIcon.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowMsgSendIcon);
		}
		if ((dirtyFlags & 0x2005L) != 0) {

			TextViewBindingAdapter.setText(this.timeView, initChatTime);
		}
		if ((dirtyFlags & 0x2401L) != 0) {

			ImageBindingAdapters.setMinHeight(this.countView, (float) showPadding);
			ImageBindingAdapters.setMinWidth(this.countView, (float) showPadding);
		}
		if ((dirtyFlags & 0x2801L) != 0) {

			// countView gets its minimum size, its text and its visibility from three separate
			// bits (10, 11 and 12), so an unread-count change alone leaves its visibility
			// untouched.
			TextViewBindingAdapter.setText(this.countView, conversationUnread);
		}
		if ((dirtyFlags & 0x3001L) != 0) {

			this.countView.setVisibility(conversationShowUnreadTvVmGoneUnreadTv);
		}
		if ((dirtyFlags & 0x2011L) != 0) {

			TextViewBindingAdapter.setText(this.companyNameText, companyName);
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
			// Assigns only bit 13 instead of OR-ing, dropping any pending property bits; bit 13 is
			// in every mask, so all views refresh anyway.
			dirtyFlags = 0x2000L;
		}
		requestRebind();
	}

	private ConversationItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root_view, Object[] bindings) {
		// Slot 0 is the root RelativeLayout and slot 4 the company name text, while the other
		// slots fill the superclass's view fields in its constructor order; the 1 is the number of
		// observed local fields, the view model at index 0.
		super(bindingComponent, root_view, 1, (LinearLayout) bindings[9], (TextView) bindings[6], (TextView) bindings[10], (TMRoundImageView) bindings[1],
				(TextView) bindings[7], (TextView) bindings[3], (ImageView) bindings[5], (TextView) bindings[2], (TextView) bindings[8]

		);
		// Clears the tags used to locate each bound view, then tags the root with this binding and
		// forces a first full bind.
		this.subtitleView.setTag(null);
		this.avatarView.setTag(null);
		this.messageView.setTag(null);
		this.titleView.setTag(null);
		this.muteIcon.setTag(null);
		this.timeView.setTag(null);
		this.countView.setTag(null);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.companyNameText = (TextView) bindings[4];
		this.companyNameText.setTag(null);
		setRootTag(root_view);
		invalidateAll();
	}

	@Override
	public void setConversation(@Nullable com.talvino.tm_mid_transform_lib.viewmodel.conversation.ConversationVm Conversation) {
		// Re-points the listener at local field 0 to the new view model before storing it, so
		// later property notifications from it arrive at onFieldChange.
		updateRegistration(0, Conversation);

		this.conversation = Conversation;
		synchronized(this) {
			// Bit 0 alone refreshes every view, because each mask in executeBindings includes it.
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.conversation);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Only local field 0, the view model, is observed; a true result from onVmChanged tells
		// the base class to schedule a rebind.
		switch (localFieldId) {
			case 0 :
				return onVmChanged((ConversationVm) object, fieldId);
		}
		return false;
	}

	/**
	 * Maps each BR property id to its own dirty bit, from 0x2 for the head URL to 0x1000 for
	 * unread visibility, while BR._all marks the whole view model. Unknown ids return false, so no
	 * rebind follows. Example: conversationUnread sets 0x800, which only the 0x2801 mask contains,
	 * so just countView's text is rewritten.
	 */
	private boolean onVmChanged(ConversationVm object, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		else if (fieldId == BR.conversationHeadUrl) {
			synchronized(this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		else if (fieldId == BR.initChatTime) {
			synchronized(this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		else if (fieldId == BR.conversationName) {
			synchronized(this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		else if (fieldId == BR.companyName) {
			synchronized(this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		else if (fieldId == BR.initSelfMsgSendStatus) {
			synchronized(this) {
				dirtyFlags |= 0x20L;
			}
			return true;
		}
		else if (fieldId == BR.showMsgSendIcon) {
			synchronized(this) {
				dirtyFlags |= 0x40L;
			}
			return true;
		}
		else if (fieldId == BR.showDraftAndAtMsg) {
			synchronized(this) {
				dirtyFlags |= 0x80L;
			}
			return true;
		}
		else if (fieldId == BR.showTipMsg) {
			synchronized(this) {
				dirtyFlags |= 0x100L;
			}
			return true;
		}
		else if (fieldId == BR.conversationMessage) {
			synchronized(this) {
				dirtyFlags |= 0x200L;
			}
			return true;
		}
		else if (fieldId == BR.showUnReadCountStyle) {
			synchronized(this) {
				dirtyFlags |= 0x400L;
			}
			return true;
		}
		else if (fieldId == BR.conversationUnread) {
			synchronized(this) {
				dirtyFlags |= 0x800L;
			}
			return true;
		}
		else if (fieldId == BR.conversationShowUnreadTv) {
			synchronized(this) {
				dirtyFlags |= 0x1000L;
			}
			return true;
		}
		return false;
	}
}
