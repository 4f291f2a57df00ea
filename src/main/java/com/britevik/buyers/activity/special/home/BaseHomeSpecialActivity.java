/*
 * Abstract base screen for a topic page with a collapsing banner, a tab strip over a ViewPager, a
 * drop-down menu of page names and an optional post-RFQ entry. onCreate binds views, restores
 * launch extras, reads them, shows the loading state and then calls the subclass's loadData, which
 * is expected to finish by calling updateUI or onLoadError. updateUI reveals the tabs, loads the
 * banner when hasBanner allows, builds the pager adapter on first use and fills the menu. The
 * menu's open state is a Boolean tag on expandImage, read and written by the touch, click, expand
 * and collapse code. selectPage, nextPage and previousPage let callers move the pager once an
 * adapter exists.
 */
package com.britevik.buyers.activity.special.home;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.module.special.detail.SpecialDetail;
import com.britevik.buyers.activity.module.special.detail.SpecialDetailContent;
import com.britevik.buyers.activity.module.special.detail.SpecialDetailMenu;
import com.britevik.common.SharedPrefs;
import com.britevik.common.log.StringUtils2;
import com.britevik.components.view.SpecialMenuView;
import com.britevik.router.Router;
import com.britevik.widget.PagerSlidingTabStrip;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.module.ActionAnalysis;
import com.britevik.widget.common.util.CommonUtils;
import com.britevik.widget.common.util.ImageLoaderUtil;
import com.britevik.widget.common.util.LanguageUtil;
import com.britevik.widget.common.view.BuyerProgressBar;
import com.britevik.widget.common.view.DrawableCallback;
import com.britevik.widget.common.view.flowlayout.FlowLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Base for topic screens. Subclasses decide on the banner, load data, and build the adapter. They
 * then report back through updateUI or onLoadError.
 */
public abstract class BaseHomeSpecialActivity extends BaseCompatActivity implements View.OnClickListener, DrawableCallback {

    /**
     * SharedPrefs flag that shouldShowPostRfqTips sets to true the first time it shows the tip;
     * while it is true the tip starts hidden.
     */
    public static final String SHOWED_BOTTOM_POST_RFQ_TIPS_KEY = "showed_bottom_post_rfq_tips";

    protected CollapsingToolbarLayout collapsingToolbar;
    protected ImageView bannerImage;
    protected Toolbar toolbar;
    protected ImageView backButton;
    protected TextView tvTitle;
    protected PagerSlidingTabStrip tabStrip;
    protected ViewPager viewPager;
    protected BuyerProgressBar progressBar;
    protected LinearLayout postRfqLayout;
    protected ImageView expandImage;
    protected TextView selectHint;
    protected FlowLayout menuFlowLayout;
    protected LinearLayout expandTitleLayout;
    protected RelativeLayout tabRelativeLayout;
    protected SpecialDetailPagerAdapter mFragmentPagerAdapter;//专题详情适配器

    protected LinearLayout postRfqTipLayout;

    protected ImageView postRfqButton;

    //传递来的参数
    protected String specialId; //专题id
    protected String specialName; //专题名称
    protected String adsDiyId;//专题自定义id
    protected String tagCategoryCode;//分类标签的category_code
    protected ActionAnalysis actionAnalysis; //行为分析
    /**
     * Boxed, but initData always writes an int here, 0 when the extra is absent.
     */
    protected Integer toPosition = 0; //初始切换到的页面位置

    /** 返回当前的内容是否有banner图片 */
    private boolean hasBanner(SpecialDetail detail) {
        // All four must hold: a detail, its content, the subclass opting in and a non-empty URL.
        // If any fails, the banner keeps the GONE set by showLoading.
        return detail != null && detail.detailContent != null && isShowBannerImageView() && !StringUtils2.isEmpty(detail.detailContent.bannerPicUrl);
    }

    /** 有些界面是没有banner图片，有些有。如果有这样，返回true */
    protected abstract boolean isShowBannerImageView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, whose findViewById calls would otherwise
        // return null.
        setContentView(R.layout.activity_home_special);
        initView();
        setListener();
        Intent intent = getIntent();
        if (intent != null) {
            if (savedInstanceState != null)//app被系统回收时再进来，从bundle中还原数据
            {
                // On recreation after the process was killed, the saved extras are merged back
                // into the intent so initData sees the same values as the first launch.
                intent.putExtras(pageExtras(savedInstanceState));
                toolbar.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_f2f2f2,
                        null));
            }
            // Must run after initView, because it writes to tvTitle.
            initData(intent);
        }
        // Hides banner, tabs, menu area and post-RFQ bar until updateUI or onLoadError changes
        // them.
        showLoading();
        // Subclass hook. Its result reaches the screen only through updateUI or onLoadError.
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected abstract void loadData();

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        //将intent中的关键数据提前放入bundle中，用于销毁后重新读取
        if (getIntent().getExtras() != null) {
            // Copies every launch extra into the state bundle, so onCreate can put them back on
            // the intent after recreation.
            savedInstanceState.putAll(getIntent().getExtras());
        }
    }

    // 读取屏幕跳转参数
    protected void initData(Intent intent) {
        // With no intent, the fields keep their defaults and the title is left unchanged.
        if (intent == null)
            return;
        specialId = intent.getStringExtra("specialId");
        specialName = intent.getStringExtra("specialName");
        adsDiyId = intent.getStringExtra("adsDiyId");
        tagCategoryCode = intent.getStringExtra("tagCategoryCode");
        actionAnalysis = intent.getParcelableExtra("actionAnalysis");
        // Missing extra gives 0, the first page.
        toPosition = intent.getIntExtra("toPosition", 0);
        // A missing name shows an empty title. updateUI may later replace it with the loaded
        // activityName.
        tvTitle.setText(specialName == null ? "" : specialName);
    }

    // 绑定界面上控件
    protected void initView() {
        // Every view comes from activity_home_special. The casts assume the layout uses these
        // widget types.
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

        bannerImage = (ImageView) findViewById(R.id.special_detail_banner);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        backButton = (ImageView) findViewById(R.id.common_title_back_button);
        tvTitle = (TextView) findViewById(R.id.common_title_name);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.vp_body);
        progressBar = (BuyerProgressBar) findViewById(R.id.progressbar_layout);
        postRfqLayout = (LinearLayout) findViewById(R.id.ll_special_detail_post_rfq);
        expandImage = (ImageView) findViewById(R.id.special_expand_imageview);
        selectHint = (TextView) findViewById(R.id.please_select);
        menuFlowLayout = (FlowLayout) findViewById(R.id.all_title_flowlayout);
        expandTitleLayout = (LinearLayout) findViewById(R.id.expand_title_layout);
        tabRelativeLayout = (RelativeLayout) findViewById(R.id.special_tab_relativelayout);

        postRfqButton = (ImageView) findViewById(R.id.special_detail_postrfq);

        // 初始化PostRFQ提示
        postRfqTipLayout = (LinearLayout) findViewById(R.id.ll_special_detail_post_rfq_tip);
        // shouldShowPostRfqTips also records the tip as shown, so a later creation hides it.
        if (shouldShowPostRfqTips()) {
            postRfqTipLayout.setVisibility(View.VISIBLE);
        } else {
            postRfqTipLayout.setVisibility(View.GONE);
        }

    }

    // 点击空白，收菜单
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //判断用户点击了菜单外----点击其他地方，收菜单
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A null tag counts as collapsed. Only collapseMenu and expandMenu set it.
            boolean expandTag = (expandImage.getTag() != null && (boolean) expandImage.getTag());
            if (expandTag) {
                Rect rect = new Rect();
                Rect expandRect = new Rect();
                menuFlowLayout.getGlobalVisibleRect(rect);
                expandImage.getGlobalVisibleRect(expandRect);
                // Both rects are in screen space. A touch on the arrow is let through, so onClick
                // toggles once instead of collapsing here and then reopening.
                if (!rect.contains((int) ev.getX(),
                        (int) ev.getY())
                        &&
                        !expandRect.contains((int) ev.getX(),
                                (int) ev.getY())) {
                    collapseMenu();
                    // Consuming the down event keeps the tap from also reaching the view under the
                    // menu.
                    return true;
                }
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    // 绑定界面事件
    protected void setListener() {
        expandImage.setOnClickListener(this);
        backButton.setOnClickListener(this);
        postRfqLayout.setOnClickListener(this);
        postRfqButton.setOnClickListener(this);
        postRfqTipLayout.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new BaseMenuPageListener(this));
    }

    /**
     * 跳转到指定位置的页面, 从0开始计数.
     */
    public void selectPage(int position) {
        // Both guards make calls made before updateUI has set an adapter do nothing.
        if (viewPager == null) {
            return;
        }
        if (viewPager.getAdapter() == null) {
            return;
        }
        // No range check here. The position goes straight to ViewPager, animated.
        viewPager.setCurrentItem(position, true);
    }

    // 呈现加载状态
    protected void showLoading() {
        bannerImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        postRfqLayout.setVisibility(View.GONE);
        expandTitleLayout.setVisibility(View.INVISIBLE);
        tabRelativeLayout.setVisibility(View.GONE);
    }

    /**
     * 跳转到下一个页面, 以实现循环展示页面，从最后一个会跳转到第一个.
     */
    public void nextPage() {
        if (viewPager == null) {
            return;
        }

        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }

        int currentItem = viewPager.getCurrentItem();
        int pageCount = adapter.getCount();
        // Wraps around: with 3 pages, item 2 goes to 0 and item 0 goes to 1. With 0 pages the
        // result is also 0.
        int nextItem = currentItem + 1 > pageCount - 1 ? 0 : currentItem + 1;
        viewPager.setCurrentItem(nextItem, true);

        // Moving forward dismisses the post-RFQ tip if it is still showing.
        if (postRfqTipLayout.getVisibility() == View.VISIBLE) {
            postRfqTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转到上一个页面, 当处于第一个页面时不做处理.
     */
    public void previousPage() {
        if (viewPager == null) {
            return;
        }
        if (viewPager.getAdapter() == null) {
            return;
        }
        // Clamped at the start: item 0 stays 0, item 2 goes to 1. There is no wrap to the last
        // page.
        int previousItem = viewPager.getCurrentItem() - 1 < 0 ? 0 : viewPager.getCurrentItem() - 1;
        viewPager.setCurrentItem(previousItem, true);
    }

    // 隐藏进度条
    protected void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // Click注册
    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Click tracking hooks run first. trackViewOnClick at the end runs for every click,
        // including ids not listed below.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.common_title_back_button:
                onBackPressed();
                break;
            case R.id.special_detail_postrfq:
                // Opens the sourcing request screen by its router name. This screen stays on the
                // back stack.
                Router.Companion.getInstance().build("PostSourcingRequestActivity").navigation(this);
                break;
            case R.id.ll_special_detail_post_rfq_tip:
                postRfqTipLayout.setVisibility(View.GONE);
                break;
            case R.id.special_expand_imageview:
                toggleExpand();
                break;
            case R.id.special_menu:
                collapseMenu();
                // Each menu item's tag is its list index from addMenus, used here directly as the
                // page index.
                viewPager.setCurrentItem((int) v.getTag());
                selectMenu((SpecialMenuView) v);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 切换展开、收起状态
    private void toggleExpand() {
        // Same tag rule as dispatchTouchEvent: only an explicit true means open.
        boolean expand = expandImage.getTag() != null && (boolean) expandImage.getTag();
        if (expand) {
            collapseMenu();
        } else {
            expandMenu();
        }
    }

    // 收菜单
    private void collapseMenu() {
        // Slides the menu up by its own height so it sits hidden above its normal place.
        ObjectAnimator animator = ObjectAnimator.ofFloat(menuFlowLayout, "translationY", 0, -menuFlowLayout.getHeight());
        animator.addListener(new ExpandAnimatorListener(this));
        animator.start();
        // The two ints are start and end alpha levels. interpolateColor shows how such a pair
        // becomes a translucent grey.
        ObjectAnimator colorAnimator = ObjectAnimator.ofInt(expandTitleLayout, "backgroundColor",
                0x99, 0x00);
        colorAnimator.setEvaluator(new BaseCollapseColorEvaluator(this));
        colorAnimator.start();
        // The tag flips at once, not when the animation ends, so a tap during the slide reverses
        // it.
        expandImage.setTag(false);
        expandImage.setImageResource(R.drawable.special_arrow_down);
    }

    // 展开菜单并显示阴影
    private void expandMenu() {
        //显示菜单动画
        ViewGroup viewGroup = menuFlowLayout;
        // From minus its height back to 0, which slides the menu down into view.
        ObjectAnimator animator = ObjectAnimator.ofFloat(viewGroup, "translationY", -viewGroup.getHeight(), 0);
        animator.start();

        //显示半透明灰色阴影动画
        ObjectAnimator colorAnimator = ObjectAnimator.ofInt(expandTitleLayout, "backgroundColor", 0x00,
                0x99);
        colorAnimator.setEvaluator(new BaseExpandColorEvaluator(this));
        colorAnimator.start();
        expandImage.setTag(true);
        expandImage.setImageResource(R.drawable.special_arrow_up);


        selectHint.setVisibility(View.VISIBLE);
        // showLoading left this area INVISIBLE. Opening the menu is what first makes it visible.
        expandTitleLayout.setVisibility(View.VISIBLE);
    }

    // 是否要显示PostRFQ提示，只显示一次
    private boolean shouldShowPostRfqTips() {
        // Only for the GBR language. Since the flag is stored on the first true result, the method
        // returns true at most once while that stored value lasts.
        if (LanguageUtil.isGbr() && !SharedPrefs.getInstance().getBoolean(SHOWED_BOTTOM_POST_RFQ_TIPS_KEY,
                false)) {
            SharedPrefs.getInstance().putBoolean(SHOWED_BOTTOM_POST_RFQ_TIPS_KEY, true);
            return true;
        }
        return false;
    }

    /**
     * detail must not be null: hasBanner checks it, but detail.detailContent is read below without a null
     * check on detail.
     */
    protected void updateUI(SpecialDetail detail) {
        // Leaves the loading state. The banner and menu area are handled separately below.
        progressBar.setVisibility(View.GONE);
        tabRelativeLayout.setVisibility(View.VISIBLE);

        if (hasBanner(detail)) {
            bannerImage.setVisibility(View.VISIBLE);
            ImageLoaderUtil.INSTANCE.displayBannerImage(this, detail.detailContent.bannerPicUrl, bannerImage, this);
        }

        // The post-RFQ bar shows only when the GBR language check passes.
        if (LanguageUtil.isGbr()) {
            postRfqLayout.setVisibility(View.VISIBLE);
        } else {
            postRfqLayout.setVisibility(View.GONE);
        }

        // The title changes only for a non-empty name. Otherwise the specialName from the intent
        // stays.
        if (detail.detailContent != null && !TextUtils.isEmpty(detail.detailContent.activityName)) {
            tvTitle.setText(detail.detailContent.activityName);
        }

        // The adapter is created only once. Later calls reuse it with the new content. If
        // getFragmentPagerAdapter returns null, the pager stays without an adapter, and selectPage, nextPage
        // and previousPage do nothing.
        if (mFragmentPagerAdapter == null) {
            mFragmentPagerAdapter = getFragmentPagerAdapter(detail);
            if (mFragmentPagerAdapter != null) {
                viewPager.setAdapter(mFragmentPagerAdapter);
                tabStrip.setIndicatorHeight(StringUtils2.dip2px(this, 2));
                tabStrip.setAllCaps(false);
                tabStrip.setIndicatorColorResource(R.color.color_e62e2e);
                tabStrip.setDividerColorResource(R.color.transparent);
                tabStrip.setTabPaddingLeftRight(StringUtils2.dip2px(this, 15));
                tabStrip.setTextColorResource(R.color.color_555555);
                tabStrip.setCurrentTabTextColorResource(R.color.color_e62e2e);
                tabStrip.setBackgroundColor(getResources().getColor(R.color.white));
                tabStrip.setViewPager(viewPager);    //注意加载顺序，先加载viewPager，再加载tabStrip
            }
        } else {
            // New content goes into the existing adapter, and notifyDataSetChanged makes the pager
            // read its page count again.
            mFragmentPagerAdapter.setDetailContent(detail.detailContent);
            mFragmentPagerAdapter.notifyDataSetChanged();
        }

        //注意加载顺序，应先加载viewPager，再加载tabStrip
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new TabPageChangeListener(this));
        // Does nothing when content or its menu list is null or empty, so earlier menu items then
        // remain.
        addMenus(detail.detailContent);
    }

    protected abstract SpecialDetailPagerAdapter getFragmentPagerAdapter(SpecialDetail detail);

    // 添加菜单
    private void addMenus(SpecialDetailContent activity) {
        if (activity == null || activity.activityMenuList == null || activity.activityMenuList.size() <= 0) {
            return;
        }
        // Clears the old items so repeated updateUI calls do not add the menu twice.
        menuFlowLayout.removeAllViews();
        for (int i = 0; i < activity.activityMenuList.size(); i++) {
            SpecialDetailMenu details = activity.activityMenuList.get(i);
            SpecialMenuView menuItem = new SpecialMenuView(this);

            menuItem.setText(details.menuName);
            // The index tag and the shared special_menu id are how onClick recognises a menu item
            // and picks its page.
            menuItem.setTag(i);
            menuItem.setOnClickListener(this);
            ViewGroup.MarginLayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams
                    .WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.special_expand_button_left),
                    getResources().getDimensionPixelSize(R.dimen.special_expand_button_top), 0, 0);
            menuItem.setLayoutParams(layoutParams);
            menuItem.setId(R.id.special_menu);
            menuItem.setOnClickListener(this);
            menuItem.setTag(i);
            menuFlowLayout.addView(menuItem);
        }

        //默认选择第一个菜单
        menuFlowLayout.setTranslationY(-menuFlowLayout.getHeight());
        // The list is non-empty here, so child 0 exists.
        SpecialMenuView firstItem = (SpecialMenuView) menuFlowLayout.getChildAt(0);
        selectMenu(firstItem);
    }

    // 选中菜单，其他菜单取消选中
    void selectMenu(SpecialMenuView selectedMenuItem) {
        int childCount = menuFlowLayout.getChildCount();
        // The chosen item is selected first. The loop then clears every other child, so exactly
        // one item stays selected.
        selectedMenuItem.setSelected(true);
        for (int i = 0; i < childCount; i++) {
            if (selectedMenuItem != menuFlowLayout.getChildAt(i)) {
                menuFlowLayout.getChildAt(i).setSelected(false);
            }
        }
    }

    // 展开、收起时阴影颜色计算，插值结果作为透明度
    final int interpolateColor(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        int endInt = (Integer) endValue;
        // Shift binds tighter than OR, so the rounded alpha becomes the top byte over RGB
        // 0x222222. Example: start 0x00, end 0x99, fraction 0.5 gives round(76.5) = 77 = 0x4D,
        // result 0x4D222222.
        return Math.round(startInt + fraction * (endInt - startInt)) << 24 | 0x222222;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable) {
        // banner比例调整
        if(bannerImage.getLayoutParams() != null && bannerImage.getLayoutParams().height < 0) {
            bannerImage.getLayoutParams().height = CommonUtils.INSTANCE.getScaledHeight(this, drawable
                    .getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    // 记录菜单点击事件
    protected void dealWithPageSelected(int position, SpecialDetailMenu menu) {
        if (menu != null) {
            // Sends the analytics event with menu id and name as key/value pairs. Nothing is sent
            // when menu is null.
            AnalyticsTracker.instance.buildRequestFromPairs("40002",
                    "T0002", menu.menuId, "T0003", menu
                            .menuName);
        }
    }

    protected void onLoadError(String message) {
        // Only the progress bar changes. Tabs, banner and post-RFQ bar keep the hidden state from
        // showLoading.
        this.progressBar.setVisibility(View.GONE);
    }
}
