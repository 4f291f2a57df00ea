/*
 * Handles the subscribe switch. Turning it on while logged out sends the user to login, and
 * turning it on while logged in shows a success toast and saves the subscription notify setting as
 * "1". Turning it off does nothing.
 */
package com.britevik.buyers.activity.search.result.adapter;

import android.widget.CompoundButton;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.buyers.activity.customerservice.LoginUtils;
import com.britevik.buyers.activity.module.NotifyType;
import com.britevik.common.log.ToastUtil;

import kotlin.Unit;

class SubscribeToggleListener implements kotlin.jvm.functions.Function2<CompoundButton, Boolean, Unit> {
    final ProductResultFragment fragment;

    SubscribeToggleListener(ProductResultFragment productResultFragment) {
        this.fragment = productResultFragment;
    }

    @Override
    public Unit invoke(CompoundButton compoundButton, Boolean bool) {
        // When nobody is logged in, logging in comes first, and no toast or setting update is
        // sent.
        if (bool.booleanValue() && !LoginUtils.isLoggedIn()) {
            // A detached fragment has no activity, so the login screen is skipped.
            if (this.fragment.getActivity() != null) {
                LoginUtils.toLogin(this.fragment.getActivity());
            }
        } else if (bool.booleanValue()) {
            ToastUtil.showShortText(this.fragment.getActivity(), this.fragment.getString(R.string.subscribe_success));
            MemberApi.updateNotifySetting(NotifyType.getValue(NotifyType.Subscription), "1");
        }
        return null;
    }
}
