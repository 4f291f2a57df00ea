/*
 * Handles the subscribe switch. Checked by a logged-out user, it opens login instead. Checked by a
 * logged-in user, it shows a success toast and turns subscription notifications on, and unchecking
 * does nothing.
 */
package com.britevik.buyers.activity.search.result.listener;

import android.widget.CompoundButton;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.customerservice.LoginUtils;
import com.britevik.buyers.activity.module.NotifyType;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.common.log.ToastUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class SubscribeCheckListener implements Function2<CompoundButton, Boolean, Unit> {

    /** 搜索结果页面 */
    final ProductResultFragment2 fragment;

    /**
     * 关注点击
     *
     * @param fragment 搜索结果页面
     */
    SubscribeCheckListener(ProductResultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(CompoundButton cb, Boolean isChecked) {
        // The login check comes first so a guest never reaches the notify call. Login is skipped
        // when getActivity returns null because the fragment is detached.
        if (isChecked && !LoginUtils.isLoggedIn()) { // not logged in
            if (fragment.getActivity() != null) {
                LoginUtils.toLogin(fragment.getActivity());
            }
        } else if (isChecked) { // subscribe
            ToastUtil.showShortText(fragment.getActivity(), fragment.getString(R.string.subscribe_success));
            MemberApi.setNotifyStatus(NotifyType.getValue(NotifyType.Subscription), "1");
        }
        return null;
    }
}
