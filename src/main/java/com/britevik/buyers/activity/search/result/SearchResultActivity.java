/*
 * Shows search results in a two-tab ViewPager (page 0 for products, page 1 for suppliers), with a
 * right-hand filter drawer, a "did you mean" suggestion bar and a compare-count badge. Loading and
 * result logic sit in a search presenter, and per-tab filter state sits in a filter presenter;
 * both call back into this activity through the view contracts it implements. onCreate must bind
 * the views before either presenter reads the intent or saved state, because their callbacks touch
 * the pager, drawer and buttons. Filter conditions, counts and params are looked up by the pager's
 * current item, so the selected tab decides which tab's state is read or changed. The
 * compare-count listener is set in onResume and cleared in onPause.
 */
package com.britevik.buyers.activity.search.result;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.application.BuyerApplication;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.module.search.SearchFilterCondition;
import com.britevik.buyers.activity.module.search.SearchFilterValue;
import com.britevik.buyers.activity.module.sift.SearchProperty;
import com.britevik.buyers.activity.search.result.filter.FilterContract;
import com.britevik.buyers.activity.search.result.filter.FilterLayout;
import com.britevik.buyers.activity.search.result.filter.SearchFilterPresenter;
import com.britevik.components.launcher.CompareConfig;
import com.britevik.components.view.comparetableview.CompareTableActivity;
import com.britevik.router.Router;
import com.britevik.widget.PagerSlidingTabStrip;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.module.ActionAnalysis;
import com.britevik.widget.common.util.LanguageUtil;
import com.britevik.widget.dialog.LoadingDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Serves as the view for both presenters: they push counts, tabs, suggestions and filter data in
 * through the overridden methods below.
 */
public class SearchResultActivity extends BaseCompatActivity implements SearchResultContract.SearchResultView, FilterContract.FilterView, SearchResultView {

    /**
     * Built during construction, before any view exists; it is first driven by initData in
     * onCreate, once initViews has run.
     */
    SearchResultContract.SearchResultPresenter searchPresenter = new SearchResultPresenter(this);

    /**
     * Keeps a filter condition per tab; getFilterCount, getCondition and getParams all take the
     * tab index.
     */
    FilterContract.FilterPresenter filterPresenter = new SearchFilterPresenter(this);

    public RelativeLayout mainLayout;
    private ImageView backButton;
    private ImageView functionButton;
    public RelativeLayout compareAddedLayout;
    private TextView compareAddedNumText;
    private View functionSpace;
    private ConstraintLayout searchAgainLayout;
    TextView keywordText;
    ImageView picSearchButton;
    View suggestLayout, suggestCompanyLayout;
    TextView suggestContent, suggestCompanyContent;
    ImageView modeChangeButton;
    TextView filterButton;
    ImageView slideTopButton;

    ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;


    private SearchResultPagerAdapter pagerAdapter;

    /**
     * Matched against the searchType argument in showCount and showFavoriteState; supplierType is
     * also compared with the keyword in showKeyword.
     */
    private final String productType = "product";
    private final String supplierType = "supplier";

    /**
     * isGridMode true shows showModelIcon, false shows showModelGridIcon.
     */
    private final int showModelIcon = R.drawable.ic_show_model;
    private final int showModelGridIcon = R.drawable.ic_show_model_grid;

    /**
     * One slideTopButton is shared by both tabs, so each tab's last visibility is kept here and
     * restored in onPageSelected.
     */
    boolean hasProductSlideTop = false;
    boolean hasSupplierSlideTop = false;

    DrawerLayout drawerLayout;
    FilterLayout filterLayout;

    /**
     * Set from the isFavorite argument of showFavoriteState and reused when the product tab is
     * selected again.
     */
    boolean isGridMode = false;
    /**
     * Set by showTabWithFlag; onPageSelected reads it to decide whether the product or company
     * suggestion bar is shown.
     */
    boolean hasSuggestion = false;

    /**
     * An empty count gives the plain label in grey; a count of "3" gives the label followed by
     * "(3)" in red. Called after a tab change, after the drawer closes and from showTabWithFlag,
     * so the label follows the current tab.
     */
    final void updateFilterText() {
        String filterCount = filterPresenter.getFilterCount(viewPager.getCurrentItem());

        if (TextUtils.isEmpty(filterCount)) {
            filterButton.setText(getString(R.string.filter));
            filterButton.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        } else {
            filterButton.setText(getString(R.string.filter) + "(" + filterCount + ")");
            filterButton.setTextColor(ContextCompat.getColor(this, R.color.color_e62e2e));
        }
    }

    /**
     * Returns the title function button, not the root layout.
     */
    @Override
    public View getContentView() {
        return functionButton;
    }

    @Override
    public void hideProgress() {
        // Clears the 38dp top margin that showTabWithFlag may put on the pager.
        InputUtils.setMargins(viewPager, 0, 0, 0, 0);
    }

    @Override
    public int getPageNo() {
        // The page number is the tab index: 0 for products, 1 for suppliers.
        return viewPager.getCurrentItem();
    }

    @Override
    public void onFilterFailed() {
        // On failure the property list is replaced with an empty list, not null.
        filterLayout.setNewPropertyList(new ArrayList<SearchProperty>());
    }

    public void registerCompareListener() {
        // Every change in the compare count refreshes the badge through showRecommend.
        CompareConfig.instance.setOnCountChangeListener(new Function1<Integer, Unit>() {

            @Override
            public Unit invoke(Integer count) {
                showRecommend();
                return null;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    public void onBackPressed() {
        // With the drawer open, filterLayout.onBackPressed gets the first chance; if it returns
        // true it has used the press and the drawer stays open, otherwise an event is logged and
        // the drawer closes.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            if (!filterLayout.onBackPressed()) {
                AnalyticsTracker.instance.buildRequestFromPairs("90009");
                drawerLayout.closeDrawer(Gravity.RIGHT);
            }
        } else {
            // With the drawer closed, a different event is logged for each tab, and RESULT_OK is
            // set before the activity finishes.
            if (viewPager.getCurrentItem() == 0) {
                AnalyticsTracker.instance.buildRequestFromPairs("160007");
            } else {
                AnalyticsTracker.instance.buildRequestFromPairs("170006");
            }
            setResult(RESULT_OK);
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        // The filter presenter is attached before the views are bound and before it reads the
        // intent.
        filterPresenter.attach();
        initViews(savedInstanceState);

        // readIntent runs before initData, and both get the same saved state.
        filterPresenter.readIntent(savedInstanceState);
        searchPresenter.initData(savedInstanceState);

        // Registered with the application's activity list and removed again in onDestroy.
        BuyerApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        BuyerApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is refreshed on resume because the listener was cleared while paused, so any
        // count change in that time was missed.
        showRecommend();
        registerCompareListener();
    }

    @Override
    protected void onPause() {
        // The listener is registered again in onResume.
        CompareConfig.instance.setOnCountChangeListener(null);
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void showRecommend() {
        // The badge is hidden when comparing is disabled or the count is zero or less; otherwise
        // it shows the count, for example "2".
        if (!CompareConfig.instance.isEnabled() || CompareConfig.instance.getCount() <= 0) {
            compareAddedLayout.setVisibility(View.GONE);
        } else if (CompareConfig.instance.getCount() > 0) {
            compareAddedNumText.setText(CompareConfig.instance.getCount() + "");
            compareAddedLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showKeyword(String keyword) {
        // Jumps to the supplier tab only when no filter is active and the keyword equals the
        // supplier type string; the tab titles are refreshed in every case.
        if (!searchPresenter.hasFilter()) {
            if (supplierType.equals(keyword)) {
                viewPager.setCurrentItem(1);
            }
        }
        tabStrip.notifyDataSetChanged();
    }

    private void initViews(Bundle savedInstanceState) {
        mainLayout = findViewById(R.id.rl_search_result_main);
        backButton = findViewById(R.id.search_result_title_iv_back);
        functionButton = findViewById(R.id.search_result_title_function);
        compareAddedLayout = findViewById(R.id.rl_compare_added_num);
        compareAddedNumText = findViewById(R.id.tv_add_compare);
        functionSpace = findViewById(R.id.search_result_title_function_space);
        searchAgainLayout = findViewById(R.id.search_result_title_ll_search_again);
        keywordText = findViewById(R.id.search_result_title_tv_key_word);

        picSearchButton = findViewById(R.id.home_pic_search);
        // The picture-search button is only made visible for this language; otherwise it keeps its
        // layout default. onPageSelected applies the same rule.
        if (LanguageUtil.isGbr()) {
            picSearchButton.setVisibility(View.VISIBLE);
        }

        suggestLayout = findViewById(R.id.search_result_ll_suggest);
        suggestCompanyLayout = findViewById(R.id.search_result_ll_suggest_company);
        suggestContent = suggestLayout.findViewById(R.id.search_result_tv_suggest_content);
        suggestCompanyContent = suggestCompanyLayout.findViewById(R.id.search_result_tv_suggest_content);
        modeChangeButton = findViewById(R.id.label_iv_mode_change);
        filterButton = findViewById(R.id.label_tv_fliter);
        tabStrip = findViewById(R.id.label_slide_tab);
        viewPager = findViewById(R.id.search_result_vp);
        // The mode and filter buttons start hidden; showFavoriteState, showTabWithFlag and
        // onPageSelected reveal them later.
        modeChangeButton.setVisibility(View.GONE);
        filterButton.setVisibility(View.GONE);
        slideTopButton = findViewById(R.id.search_result_iv_slide_top);

        drawerLayout = findViewById(R.id.search_result_drawer_Layout_root);
        // Locked closed, so a swipe cannot open the drawer and only setFilterParams opens it;
        // drawerListener unlocks it while open and locks it again on close.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(drawerListener);
        // Logs an event on each touch-down and returns false, so the touch still reaches the
        // drawer and its children.
        drawerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    AnalyticsTracker.instance.buildRequestFromPairs("90009");
                }
                return false;
            }
        });
        filterLayout = findViewById(R.id.filter_layout);

        // The adapter starts with no pages; the presenter supplies fragments later through
        // setFragments.
        pagerAdapter = new SearchResultPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        tabStrip.setShouldExpand(false);
        tabStrip.setCurrentTabTextColor(ContextCompat.getColor(this, R.color.color_e62e2e));
        tabStrip.setUnderlineHeight(InputUtils.dp2px(this, 1.5f));
        tabStrip.setUnderlineColorResource(R.color.transparent);
        tabStrip.setTabPaddingLeftRight(InputUtils.dp2px(this, 15.0f));
        tabStrip.setIndicatorHeight(InputUtils.dp2px(this, 1.5f));
        tabStrip.setIndicatorColorResource(R.color.color_e62e2e);
        tabStrip.setAllCaps(false);
        tabStrip.setDividerColorResource(R.color.transparent);
        // Binds the tab strip to the pager; the activity's own page listener is added separately
        // on the next line.
        tabStrip.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(pageChangeListener);

        backButton.setImageResource(R.drawable.ic_title_back_black);
        suggestLayout.setOnClickListener(clickListener);
        suggestCompanyLayout.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        searchAgainLayout.setOnClickListener(clickListener);
        picSearchButton.setOnClickListener(clickListener);
        modeChangeButton.setOnClickListener(clickListener);
        slideTopButton.setOnClickListener(clickListener);
        filterButton.setOnClickListener(clickListener);
        compareAddedLayout.setOnClickListener(clickListener);

        // Picking a category starts a standalone search right away, while the drawer stays open.
        filterLayout.setOnCategoryChooseListener(new Function1<SearchFilterValue, Unit>() {
            @Override
            public Unit invoke(SearchFilterValue item) {
                searchByFilterValue(item);
                return null;
            }
        });

        filterLayout.setOnDoneClickListener(new Function1<SearchFilterCondition, Unit>() {
            @Override
            public Unit invoke(SearchFilterCondition condition) {
                // A null category or location is sent as empty strings, and memberType is sent as
                // its decimal text.
                AnalyticsTracker.instance.buildRequestFromPairs("90008", new String[]{
                        "T0002", condition.category == null ? "" : condition.category.key,
                        "T0003", condition.category == null ? "" : condition.category.name,
                        "T0012", condition.getProperty(),
                        "T0013", Integer.toString(condition.memberType),
                        "T0014", condition.location != null ? condition.location.key : "",
                        "T0041", condition.minOrder,
                        "T0042", condition.getPriceRange()});
                // The condition is applied only after it has been logged.
                applyFilterCondition(condition);
                return null;
            }
        });

        // Reset only logs an event; the filter presenter's stored condition is not touched here.
        filterLayout.setOnResetClickListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                AnalyticsTracker.instance.buildRequestFromPairs("90007");
                return null;
            }
        });
    }


    @Override
    public void showCount(String searchType, int isVisibility) {
        // An update counts only when its searchType matches the visible tab; an update for the
        // hidden tab is dropped, and that tab's flag keeps its old value.
        if (productType.equals(searchType) && viewPager.getCurrentItem() == 0) {
            slideTopButton.setVisibility(isVisibility);
            hasProductSlideTop = isVisibility == View.VISIBLE;
        } else if (supplierType.equals(searchType) && 1 == viewPager.getCurrentItem()) {
            slideTopButton.setVisibility(isVisibility);
            hasSupplierSlideTop = isVisibility == View.VISIBLE;
        }
    }

    @Override
    public void setFragments(List<BaseSearchResultFragment> fragments) {
        pagerAdapter.setFragments(fragments);
    }

    @Override
    public BaseSearchResultFragment getFragment(int pageNumber) {
        // Returns null when the adapter is missing or the index is at or past the page count, for
        // example index 2 with two pages.
        if (pagerAdapter == null || pagerAdapter.getCount() <= pageNumber) {
            return null;
        }
        return pagerAdapter.getItem(pageNumber);
    }

    @Override
    public void showSuggest(String keyword, boolean signal) {
        keywordText.setText(keyword);
        showRecommend();
        // Exactly one of the function button and its spacer takes the title slot: the spacer is
        // shown only when the button is gone.
        if(functionButton.getVisibility() == View.GONE){
            functionSpace.setVisibility(View.VISIBLE);
        } else{
            functionSpace.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFilterParams(boolean isFirstPage, Map<String, Object> info) {
        // Opens the drawer and loads the current tab's condition into it before any list is set.
        drawerLayout.openDrawer(Gravity.RIGHT);
        filterLayout.showInProduct(isFirstPage);

        filterLayout.setFilterCondition(filterPresenter.getCondition(viewPager.getCurrentItem()));
        // Only the product page (isFirstPage) gets the category and property sections; the
        // category list and origin properties are loaded only when toggleGridMode returns false.
        if (isFirstPage) {
            filterLayout.show(!searchPresenter.toggleGridMode());

            if (!searchPresenter.toggleGridMode()) {
                filterLayout.setCategoryList((List) info.get("category"), filterPresenter.getCondition(viewPager.getCurrentItem()));
                filterLayout.setOriginPropertyList((ArrayList) searchPresenter.getExtra());
            }

            // Properties cached by showProperties take priority; the "property" entry of info is
            // used only when the cache is empty.
            if (searchPresenter.getProperties().isEmpty()) {
                filterLayout.setPropertyList((List) info.get("property"), filterPresenter.getCondition(viewPager.getCurrentItem()));
            } else {
                filterLayout.setPropertyList(searchPresenter.getProperties(), filterPresenter.getCondition(viewPager.getCurrentItem()));
            }
        }
        // Locations and member type are set on both tabs, from the "location" entry and the
        // current tab's condition.
        filterLayout.setLocationsList((List) info.get("location"),
                filterPresenter.getCondition(viewPager.getCurrentItem()));
        filterLayout.setMemberType(filterPresenter.getCondition(viewPager.getCurrentItem()).memberType);

    }

    @Override
    public void showTabWithFlag(String keyword, String result, String suggestContent, int pageNumber, TextView showFlag, boolean isCompanyResult) {
        // The filter button shows only when there is no suggestion text.
        filterButton.setVisibility(TextUtils.isEmpty(suggestContent) ? View.VISIBLE : View.GONE);

        updateFilterText();

        /* show flag */
        if (TextUtils.isEmpty(suggestContent)) {
            showFlag.setHeight(InputUtils.dp2px(this, 38f));
            showFlag.setVisibility(View.VISIBLE);
        } else {
            showFlag.setHeight(0);
            showFlag.setVisibility(View.GONE);
        }
        // The margin is reset first, so the 38dp offset exists only when there is a keyword and
        // the result count is not "0".
        InputUtils.setMargins(viewPager, 0, 0, 0, 0);
        /* when has search result */
        if (!TextUtils.isEmpty(keyword) && !"0".equals(result)) {
            InputUtils.setMargins(viewPager, 0, InputUtils.dp2px(this, 38f), 0, 0);
        }

        // Company results use the company suggestion bar and product results the plain one; the
        // other bar is hidden.
        suggestLayout.setVisibility(isCompanyResult ? View.GONE : View.VISIBLE);
        suggestCompanyLayout.setVisibility(isCompanyResult ? View.VISIBLE : View.GONE);

        // These locals shadow the fields of the same name, so the code below acts on whichever bar
        // was chosen.
        View suggestLayout = isCompanyResult ? this.suggestCompanyLayout : this.suggestLayout;

        TextView realSuggestContent = isCompanyResult ? this.suggestCompanyContent : this.suggestContent;
        /* product search result */
        if (pageNumber == 0 && !"0".equals(result)) {
            suggestLayout.setVisibility(View.VISIBLE);

            StringBuilder builder = new StringBuilder();
            builder.append(getString(R.string.do_you_mean));
            // start skips the space after the prompt. If the prompt is 10 chars and the keyword
            // "pump" has result "12", the builder becomes prompt + " pump (12). ", which is 22
            // chars, so start is 11 and end is 21.
            int start = builder.length() + 1;

            builder.append(String.format(" %1$s (%2$s). ", keyword, result));
            int end = builder.length() - 1;

            builder.append(suggestContent);
            SpannableString spannableString = new SpannableString(builder);
            // Characters 11 to 20, "pump (12).", are coloured dark red and underlined; the
            // trailing space and the suggestion text that follows keep their normal style.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.dark_red)), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            realSuggestContent.setText(spannableString);
            // The tag keeps the keyword so that a click on the bar can search with it again.
            realSuggestContent.setTag(keyword);

            hasSuggestion = true;

        } else {
            suggestLayout.setVisibility(View.GONE);
            hasSuggestion = false;
        }

    }

    @Override
    public void showFavoriteState(boolean isFavorite, String searchType) {
        // On the visible product tab the mode button is shown, and isGridMode takes the isFavorite
        // value and sets the icon; on the visible supplier tab the mode button is hidden.
        if (productType.equals(searchType) && viewPager.getCurrentItem() == 0) {
            filterButton.setVisibility(filterButton.getVisibility());
            modeChangeButton.setVisibility(View.VISIBLE);
            isGridMode = isFavorite;
            modeChangeButton.setImageResource(isGridMode ? showModelIcon : showModelGridIcon);
        } else if (supplierType.equals(searchType) && 1 == viewPager.getCurrentItem()) {
            filterButton.setVisibility(filterButton.getVisibility());
            modeChangeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTab(String keyword, String result, String suggestContent, int pageNumber, TextView showFlag) {
        // A plain product result, never the company suggestion bar.
        showTabWithFlag(keyword, result, suggestContent, pageNumber, showFlag, false);
    }

    @Override
    public void showProperties(ArrayList<SearchProperty> properties) {
        // Cached in the search presenter so that the next setFilterParams uses these instead of
        // the "property" entry of info.
        searchPresenter.setProperties(properties);
        filterLayout.setNewPropertyList(properties);
    }

    private DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }

        @Override
        @SensorsDataInstrumented
        public void onDrawerOpened(View drawerView) {
            // Unlocked while open so the user can swipe the drawer shut.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            SensorsDataAutoTrackHelper.trackDrawerOpened(drawerView);
        }

        @Override
        @SensorsDataInstrumented
        public void onDrawerClosed(View drawerView) {
            // Locking again stops swipe-opening; onClose, the filter label refresh and hiding the
            // keyboard follow every close, including the one applyFilterCondition triggers.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            filterLayout.onClose();
            updateFilterText();
            InputUtils.hideSoftInput(SearchResultActivity.this, filterLayout);
            SensorsDataAutoTrackHelper.trackDrawerClosed(drawerView);
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The presenter hears of the tab change before the buttons are updated for the new
            // tab.
            searchPresenter.onTabChanged(position);

            updateFilterText();
            if (position == 0) {
                AnalyticsTracker.instance.buildRequestFromPairs("90001");
                if (LanguageUtil.isGbr()) {
                    picSearchButton.setVisibility(View.VISIBLE);
                }
                // On the product tab the mode button shows only when the presenter reports tab 0
                // as expanded; it always keeps the last grid-mode icon.
                if (searchPresenter.isExpanded(0)) {
                    modeChangeButton.setVisibility(View.VISIBLE);
                    modeChangeButton.setImageResource(isGridMode ? showModelIcon : showModelGridIcon);
                } else {
                    modeChangeButton.setVisibility(View.GONE);
                }
                if (hasProductSlideTop) {
                    slideTopButton.setVisibility(View.VISIBLE);
                } else {
                    slideTopButton.setVisibility(View.GONE);
                }
            } else if (1 == position) {
                AnalyticsTracker.instance.buildRequestFromPairs("90004");
                picSearchButton.setVisibility(View.GONE);
                modeChangeButton.setVisibility(View.GONE);

                if (hasSupplierSlideTop) {
                    slideTopButton.setVisibility(View.VISIBLE);
                } else {
                    slideTopButton.setVisibility(View.GONE);
                }
            }

            // The filter button shows when the tab is expanded or has active filters, but never
            // while the presenter reports the tab as selected.
            if ((searchPresenter.isExpanded(position) || !TextUtils.isEmpty(filterPresenter.getFilterCount(position)))
                    && !searchPresenter.isSelected(position)) {
                filterButton.setVisibility(View.VISIBLE);
            } else {
                filterButton.setVisibility(View.GONE);
            }
            // Both suggestion bars share one hasSuggestion flag: page 0 shows the product bar, any
            // other page shows the company bar.
            if (position == 0) {
                suggestCompanyLayout.setVisibility(View.GONE);
                if (hasSuggestion) {
                    suggestLayout.setVisibility(View.VISIBLE);
                } else {
                    suggestLayout.setVisibility(View.GONE);
                }
            } else {
                suggestLayout.setVisibility(View.GONE);
                if (hasSuggestion) {
                    suggestCompanyLayout.setVisibility(View.VISIBLE);
                } else {
                    suggestCompanyLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Every branch is wrapped by the two click-tracking calls, one before the switch and
            // one after it.
            VdsAgent.onClick(this, v);
            switch (v.getId()) {
                case R.id.home_pic_search:
                    ActionAnalysis actionAnalysis = new ActionAnalysis();
                    actionAnalysis.setPage("t_front");
                    actionAnalysis.setFrom("p_list");
                    AnalyticsTracker.instance.trackAction(actionAnalysis);
                    Router.Companion.getInstance().build("PicSearchActivity").navigation(SearchResultActivity.this);
                    break;

                case R.id.search_result_ll_suggest:
                    // The tag set in showTabWithFlag becomes the new keyword and is searched on
                    // the current tab.
                    keywordText.setText((CharSequence) suggestContent.getTag());
                    searchPresenter.showMessage((CharSequence) suggestContent.getTag(), viewPager.getCurrentItem());
                    break;

                case R.id.search_result_ll_suggest_company:
                    keywordText.setText((CharSequence) suggestCompanyContent.getTag());
                    searchPresenter.showMessage((CharSequence) suggestCompanyContent.getTag(), viewPager.getCurrentItem());
                    break;

                case R.id.search_result_title_iv_back:
                    onBackPressed();
                    break;

                case R.id.search_result_title_ll_search_again:
                    searchPresenter.reloadData();
                    break;

                case R.id.label_tv_fliter:
                    // Logs a per-tab event and then hands the current tab to onFilterRemoved.
                    if (viewPager.getCurrentItem() == 0) {
                        AnalyticsTracker.instance.buildRequestFromPairs("90001");
                    } else {
                        AnalyticsTracker.instance.buildRequestFromPairs("90004");
                    }
                    searchPresenter.onFilterRemoved(viewPager.getCurrentItem());
                    break;

                case R.id.label_iv_mode_change:
                    searchPresenter.onItemRemoved(viewPager.getCurrentItem());
                    break;

                case R.id.search_result_iv_slide_top:
                    searchPresenter.onPositionSelected(viewPager.getCurrentItem());
                    break;

                case R.id.rl_compare_added_num:
                    AnalyticsTracker.instance.buildRequestFromPairs("310004");
                    // Opens the compare table using the activity's context.
                    CompareTableActivity.Companion.start(getActivity());
                    break;

                case R.id.search_result_title_function:
                    searchPresenter.onViewClick(v);
                    break;
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * 把所有选中的过滤条件去请求搜索
     */
    private void applyFilterCondition(SearchFilterCondition condition) {
        // Logs a bare event here, in addition to the detailed event the done listener sends.
        AnalyticsTracker.instance.buildRequestFromPairs("90008");
        // The condition is stored before getParams reads it below; closing the drawer runs
        // onDrawerClosed, which redraws the filter label from the new count.
        filterPresenter.applyCondition(viewPager.getCurrentItem(), condition);
        drawerLayout.closeDrawers();

        // The current tab's params, the layout's selected properties and condition.property are
        // then passed to the search presenter.
        searchPresenter.applyParams(filterPresenter.getParams(viewPager.getCurrentItem()), viewPager.getCurrentItem());
        searchPresenter.setSelectedProperties(filterLayout.getPropertyList());
        searchPresenter.setFilterValues(condition.property);
    }

    /**
     * 某一个类目的单独搜索
     */
    private void searchByFilterValue(SearchFilterValue item) {
        // Shows a loading dialog that cannot be cancelled; an empty key searches with an empty
        // category and the current keyword text.
        LoadingDialog.getInstance().showNotCancelable(this, getString(R.string.mic_loading));
        if (TextUtils.isEmpty(item.key)) {
            filterPresenter.search("", keywordText.getText().toString());
        } else {
            filterPresenter.search(item.key, TextUtils.isEmpty(keywordText.getText().toString()) ? "" :
                    keywordText.getText().toString());
        }
    }

}
