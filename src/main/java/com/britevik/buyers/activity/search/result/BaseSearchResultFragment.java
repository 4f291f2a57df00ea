/*
 * Provides the abstract base for search result pages. The abstract methods are what a search
 * result screen calls on whichever page it holds, and SearchResultContract's view hands these
 * pages out by position. They cover filter parameters, keyword, progress, list refresh, and empty
 * or suggestion state. The concrete overrides take Fragment lifecycle and visibility events, call
 * the superclass first, and then report the same event to the analytics helpers. This gives every
 * subclass page tracking without code of its own. A subclass that overrides one of these hooks
 * must call super to keep that tracking.
 */
package com.britevik.buyers.activity.search.result;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.module.sift.SearchProperty;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Map;

@Instrumented
public abstract class BaseSearchResultFragment extends Fragment {

    /**
     * 获取设置好的筛选条件
     *
     * @return 筛选条件
     */
    public abstract Map<String, Object> getSiftParams();

    /**
     * 添加筛选条件
     *
     * @param params 筛选条件
     * @param properties 属性
     */
    public abstract void setSearchParams(Map<String, String> params, ArrayList<SearchProperty> properties);

    /**
     * 显示请求动画
     */
    public abstract void showProgress();

    /**
     * 隐藏请求动画
     */
    public abstract void hideProgress();

    /**
     * 更新列表数据
     */
    public abstract void refreshList();

    /**
     * 更新请求参数
     *
     * @param params 请求参数
     */
    public abstract void updateSearchParams(Map<String, String> params);

    /**
     * 设置关键词
     *
     * @param keyword 关键词
     */
    public abstract void setKeyword(String keyword);

    /**
     * 获取矫正提示是否显示
     */
    public abstract boolean isSuggestShown();

    /**
     * 隐藏空数据UI
     */
    public abstract void hideEmptyView();

    /**
     * 设置搜索列表可刷新状态
     *
     * @param enabled 是否可刷新
     */
    public abstract void setRefreshEnabled(boolean enabled);

    /**
     * 是否正在请求数据
     */
    public abstract boolean isLoading();

    /**
     * Every show or hide toggle reaches both helpers after the framework has handled it, since
     * fragments switched with hide and show get no resume or pause.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * Pause goes to VdsAgent only; the other helper receives no pause event from this class.
     */
    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    /**
     * Resume goes to both helpers once the framework's own resume handling is done.
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    /**
     * The helper gets the new view and saved state before any subclass code that runs after
     * super.onViewCreated.
     */
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Pager adapters set visible hints on their pages, and each hint is reported to both helpers.
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
