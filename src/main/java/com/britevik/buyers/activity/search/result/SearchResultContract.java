package com.britevik.buyers.activity.search.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.britevik.buyers.activity.module.search.SearchFilterValue;
import com.britevik.buyers.activity.module.sift.Options;
import com.britevik.buyers.activity.module.sift.RecordGroup;
import com.britevik.buyers.activity.module.sift.SearchProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contract between the search result screen and its presenter. The presenter takes page events and
 * owns the filter state. The view hands out the result pages as BaseSearchResultFragment
 * instances.
 */
public interface SearchResultContract {
    /**
     * Implemented by the screen presenter. onActivityResult gets the grid mode ImageView, so
     * camera or voice results can update the icon directly. setSiftData replaces the collapsed
     * record groups and the options together; both maps are keyed by Integer position. Filters
     * also travel as a plain string map through setFilterValues and applyParams.
     */
    interface SearchResultPresenter {
        /**
         * 页面初始化
         *
         * @param savedInstanceState 缓存数据
         */
        void initData(Bundle savedInstanceState);

        /**
         * 相关词切换
         *
         * @param pageNo 页号
         */
        void onTabChanged(int pageNo);

        /**
         * 相机或者语音搜索返回搜索结果处理
         *
         * @param requestCode 请求码
         * @param resultCode 返回码
         * @param data 数据
         * @param gridModeImage 列表切换
         */
        void onActivityResult(int requestCode, int resultCode, Intent data, ImageView gridModeImage);

        /**
         * 相关词聚焦
         *
         * @param index 相关词位置
         */
        void onPositionSelected(int index);

        /**
         * 获取筛选属性列表
         *
         * @return 筛选属性列表
         */
        ArrayList<SearchProperty> getProperties();

        /**
         * 设置筛选属性列表
         *
         * @param properties 筛选属性列表
         */
        void setProperties(ArrayList<SearchProperty> properties);

        /**
         * 设置选中的筛选属性列表
         *
         * @param properties 筛选属性列表
         */
        void setSelectedProperties(ArrayList<SearchProperty> properties);

        /**
         * 获取搜索条件
         *
         * @return 搜索条件
         */
        Map<Integer, Options> getOptions();

        /**
         * 设置搜索条件
         *
         * @param collapsed 是否折叠
         * @param options 搜索条件
         */
        void setSiftData(HashMap<Integer, RecordGroup> collapsed, Map<Integer, Options> options);

        /**
         * 获取搜索记录
         *
         * @return 搜索记录
         */
        HashMap<Integer, RecordGroup> getRecordGroups();

        /**
         * 设置筛选条件
         *
         * @param searchFilterValues 筛选条件
         */
        void setFilterValues(Map<String, SearchFilterValue> searchFilterValues);

        /**
         * 获取状态栏状态
         *
         * @param position 状态所处位置
         * @return 状态栏状态
         */
        boolean isExpanded(int position);

        /**
         * 设置状态栏状态
         *
         * @param compacted 状态栏状态
         * @param position 状态所处位置
         */
        void applyParams(Map<String, String> compacted, int position);

        /**
         * 设置列表、单列切换图标
         *
         * @param gridMode 列表、单列模式
         * @param imageView 列表、单列切换图标
         */
        void setGridIcon(boolean gridMode, ImageView imageView);

        /**
         * 获取筛选项状态
         *
         * @return 筛选项状态
         */
        boolean hasFilter();

        /**
         * 是否选中筛选项
         *
         * @param position 筛选项位置
         * @return 是否选中
         */
        boolean isSelected(int position);

        /**
         * 获取其他参数
         *
         * @return 其他参数
         */
        Object getExtra();

        /**
         * 移除搜索项
         *
         * @param position 搜索项位置
         */
        void removeRecord(int position);

        /**
         * 删除筛选项
         *
         * @param position 搜索项位置
         */
        void onFilterRemoved(int position);

        /**
         * 删除搜索项
         *
         * @param position 搜索项位置
         */
        void onItemRemoved(int position);

        /**
         * 清除筛选项
         */
        void clearFilters();

        /**
         * 列表数据加载
         */
        void reloadData();

        /**
         * 列表、单列模式切换
         */
        boolean toggleGridMode();

        /**
         * 显示页面提示信息
         *
         * @param message 提示信息
         * @param duration 显示时间
         */
        void showMessage(CharSequence message, int duration);

        /**
         * 页面点击处理
         *
         * @param view 被点击的控件
         */
        void onViewClick(View view);
    }

    /**
     * Implemented by the screen. getFragment and setFragmentList work on BaseSearchResultFragment,
     * so every page accepts the same filter, keyword, refresh and progress calls. setFilterParams
     * takes the filters together with whether a correction tip is present.
     */
    interface SearchResultView {
        /**
         * 显示矫正搜索提示
         *
         * @param suggest 相关词
         * @param visible 是否显示矫正搜索提示
         */
        void showSuggest(String suggest, boolean visible);

        /**
         * 返回展示内容页面
         *
         * @return 展示内容页面
         */
        View getContentView();

        /**
         * 获取当前位置
         *
         * @return 当前位置
         */
        int getPageNo();

        /**
         * 获取搜索条件
         *
         * @param hasSuggest 是否矫正搜索提示
         * @param params 搜索条件
         */
        void setFilterParams(boolean hasSuggest, Map<String, Object> params);

        /**
         * 获取指定位置的Fragment
         *
         * @param position 位置
         * @return Fragment
         */
        BaseSearchResultFragment getFragment(int position);

        /**
         * 设置Fragment列表数据
         *
         * @param list  Fragment列表
         */
        void setFragments(List<BaseSearchResultFragment> list);

        /**
         * 展示推荐内容
         */
        void showRecommend();
    }
}
