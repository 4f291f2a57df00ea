/*
 * Declares the binding contract for the tm_item_chat_view layout: public references to its nine
 * views plus one bindable ConversationVm, which a subclass sets through setConversation. Callers
 * get an instance from the static inflate or bind overloads. Each overload reaches ViewDataBinding
 * with that fixed layout id and uses DataBindingUtil's default component when none is given.
 * Callers then read the views straight from the fields.
 */
package com.tm.support.mic.tmsupmicsdk;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvino.tm_mid_transform_lib.viewmodel.conversation.ConversationVm;
import com.tm.support.mic.tmsupmicsdk.view.chatView.TMRoundImageView;

public abstract class ChatItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout chatLayout;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final ImageView muteIcon;
    @NonNull
    public final TextView badgeView;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final TMRoundImageView avatarView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView titleView;
    /**
     * getConversation returns this reference, which stays null until a subclass stores a value.
     */
    @android.databinding.Bindable
    protected ConversationVm conversation;

    /**
     * Arguments come in slot order, not field order: titleView is fifth and subtitleView is last,
     * so a subclass must pass its mapped views in exactly this sequence.
     */
    protected ChatItemBinding(Object localFieldMap, View rootView, int variableCount, LinearLayout chatLayout, TextView titleView, TextView timeView, TMRoundImageView avatarView, TextView messageView, TextView badgeView, ImageView muteIcon, TextView countView, TextView subtitleView) {
        super(localFieldMap, rootView, variableCount);
        this.chatLayout = chatLayout;
        this.titleView = titleView;
        this.timeView = timeView;
        this.avatarView = avatarView;
        this.messageView = messageView;
        this.badgeView = badgeView;
        this.muteIcon = muteIcon;
        this.countView = countView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static ChatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, passing DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to bind(View, Object) with the default component. The layout id passed on is
     * always R.layout.tm_item_chat_view, so the view should come from that layout.
     */
    public static ChatItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object localFieldMap) {
        // localFieldMap is passed through as the binding component, and the result is cast to
        // ChatItemBinding.
        return (ChatItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tm_item_chat_view, root, attachToRoot, localFieldMap);
    }
    @NonNull
    public static ChatItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object localFieldMap) {
        // There is no parent and attachToRoot is false, so the returned root view is detached and
        // its layout parameters are not resolved against any parent.
        return (ChatItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tm_item_chat_view, null, false, localFieldMap);
    }
    @Deprecated
    public static ChatItemBinding bind(@NonNull View view, @Nullable Object localFieldMap) {
        return (ChatItemBinding) ViewDataBinding.bind(localFieldMap, view, R.layout.tm_item_chat_view);
    }
    /**
     * The subclass decides how the value is stored and whether setting it triggers a rebind.
     */
    public abstract void setConversation(@Nullable ConversationVm conversation);

    @Nullable
    public ConversationVm getConversation() {
        return conversation;
    }
}
