/*
 * Runs a two-level category browser: a top-level list on the left and a sliding panel with an
 * expandable list of sub-categories, both filled through CategoryPresenter callbacks
 * (showTopCategories, showCategories, showHistories). The "isSearchCategory" extra picks the mode:
 * as a picker, choosing a leaf returns its code and its ">>"-joined name path to the caller and
 * finishes; otherwise it opens SearchResultActivity. A header row sits on the top list, either
 * recent history or a keyword search box, and is shown only while headerHidden is false. onSlideIn
 * takes the header away, and onSlideOut queues putting it back.
 */
package com.britevik.buyers.activity.search.category;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.search.adapter.CategoryAdapter;
import com.britevik.buyers.activity.adapter.category.CategoryExpandableAdapter;
import com.britevik.buyers.activity.module.category.Category;
import com.britevik.buyers.activity.search.category.result.SearchCategoryActivity;
import com.britevik.buyers.activity.search.result.SearchResultActivity;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.view.LeftTriangleIndicateView;
import com.britevik.components.action.SensorsTracker;
import com.britevik.components.constants.SearchType;
import com.britevik.components.module.db.CategoryHistory;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class CategoryEntryIndicateActivity extends BaseCompatActivity implements AdapterView.OnItemClickListener, CategoryView,
        ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnGroupExpandListener,
        ExpandableListView.OnGroupCollapseListener,
        CategoryHistoryHeaderView.HistoryListener,
        SubCategoryListLayout.SlideListener,
        ExpandableListView.OnChildClickListener
        ,CategorySearchHeaderView.SearchListener {
    /**
     * Request code for SearchCategoryActivity; onActivityResult matches it so that a pick made
     * there is passed on to this activity's caller.
     */
    private static final int REQUEST_SEARCH_CATEGORY = 100;

    private ConstraintLayout titleLayout;
    private ImageView backButton;
    private TextView titleView;

    FadeEdgeListView topListView;
    CategoryAdapter topAdapter;
    CategoryExpandableAdapter subAdapter;
    private ExpandableListView subListView;

    CategoryHistoryHeaderView historyHeader;
    CategorySearchHeaderView searchHeader;
    /**
     * True while the sub-category panel is slid in; header attaching is skipped, and back press
     * calls subCategoryLayout.open() instead of leaving.
     */
    boolean headerHidden;


    private boolean isSearchCategory;//从搜索分类入口进入时为 true
    private String keyword;
    private ArrayList<String> categoryPath;//记录分类选择路径：Computer Peripheral>>Photography & Optics>>Digital Cameras


    private SubCategoryListLayout subCategoryLayout;
    LeftTriangleIndicateView arrowView;
    int listScrollY;
    /**
     * Wall-clock milliseconds of the last arrow move, set in updateArrowPosition.
     */
    long lastIndicateTime = 0;
    private CategoryPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_entry_indicate);
        InputUtils.setupWindow(this, false);
        // Must run before updateTitle, because the title text depends on isSearchCategory.
        readIntentExtras();
        titleLayout = findViewById(R.id.cl_common_title);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.color_e62e2e));

        backButton = findViewById(R.id.common_title_back_button);
        backButton.setImageResource(R.drawable.ic_back);
        backButton.setBackgroundResource(R.drawable.btn_home_category);
        // Clicks on the back button arrive in onClick below, which finishes the activity.
        backButton.setOnClickListener(this);
        titleView = findViewById(R.id.common_title_name);
        titleView.setTextSize(18);
        titleView.setTextColor(getResources().getColor(R.color.color_ffffff));

        updateTitle();

        topListView = findViewById(R.id.lv_top_category);
        topListView.setOnItemClickListener(this);
        topListView.setOnScrollListener(createScrollListener());
        subCategoryLayout = findViewById(R.id.sub_category_list_layout);
        subCategoryLayout.addListener(this);

        subListView = findViewById(R.id.lv_sub_level_cateogry);
        subListView.setOnGroupClickListener(this);
        subListView.setOnGroupExpandListener(this);
        subListView.setOnGroupCollapseListener(this);
        subListView.setOnChildClickListener(this);
        // All list listeners are set before categories are requested, so any data the presenter
        // delivers is shown on views that already handle clicks.
        presenter = new CategoryPresenter(this);
        presenter.loadCategories();
        // arrowView is only read in updateArrowPosition, which runs on a top-list click.
        arrowView = findViewById(R.id.arrow_view);
    }

    @Override
    public void onBackPressed() {
        if (headerHidden) {
            subCategoryLayout.open();
            return;
        }
        super.onBackPressed();

    }

    /**
     * In picker mode the header exists once onResume has created it. In browse mode the history
     * header is also needed and must hold at least one entry.
     */
    private boolean canShowHeader() {
        if (isSearchCategory) {
            return searchHeader != null;
        }
        return historyHeader != null && !historyHeader.hasNoHistory();
    }

    /**
     * Adds the header only when none is present, so repeated calls from onResume and showHistories
     * never stack headers. The adapter is detached and set again so that the list wraps it
     * together with the new header.
     */
    final void attachHeaderView() {
        if (topListView.getHeaderViewsCount() == 0 && canShowHeader()) {
            if (topListView.getAdapter() != null) {
                topListView.setAdapter(null);
            }
            topListView.addHeaderView(getActiveHeader());
            topListView.setAdapter(topAdapter);
        }
    }

    private View getActiveHeader() {
        return isSearchCategory ? searchHeader : historyHeader;
    }

    /**
     * Removes only the history header; the search header is never taken off here.
     */
    private void removeHistoryHeader() {
        if (topListView.getHeaderViewsCount() > 0 && historyHeader != null) {
            topListView.removeHeaderView(historyHeader);
        }
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            isSearchCategory = getIntent().getBooleanExtra("isSearchCategory", false);
            keyword = getIntent().getStringExtra("searchWord");
        }
        // The path starts empty on each creation and is filled only when a final choice is made.
        categoryPath = new ArrayList<>();
    }

    private void updateTitle() {
        titleView.setText(isSearchCategory ? R.string.choose_category : R.string.categories);
    }

    /**
     * Called when the panel slides over the list. If the header is the first visible child, it is
     * animated from its current top to minus its height over 400 ms before removal. Otherwise the
     * list has scrolled past it, so the first data row and its pixel offset are saved to restore
     * the scroll once the header is gone.
     */
    @Override
    public void onSlideIn() {
        headerHidden = true;
        if (topListView.getHeaderViewsCount() > 0) {
            int firstVisibleItem = 0;
            int scrollOffset = 0;
            boolean needAnimation = false;
            // 按顺序检查是否需要执行动画
            if (topListView.getChildAt(0) != null) {

                if (topListView.getChildAt(0) instanceof CategoryHistoryHeaderView || topListView.getChildAt(0) instanceof CategorySearchHeaderView) {
                    needAnimation = true;
                } else {
                    // The header occupies adapter position 0, so one is subtracted; for example,
                    // first visible position 3 with child top -20 saves item 2 and offset -20.
                    firstVisibleItem = topListView.getFirstVisiblePosition() - 1;
                    scrollOffset = topListView.getChildAt(0).getTop();
                    needAnimation = false;
                }
            }
            View header = getActiveHeader();
            if (needAnimation) {
                ValueAnimator offsetAnimator = ValueAnimator.ofInt(header.getTop(), -header.getHeight());
                offsetAnimator.addUpdateListener(new IndicatorSelectionAnimatorUpdater(this));
                offsetAnimator.addListener(new IndicatorHeaderRemoveAnimatorListener(this, header, firstVisibleItem, scrollOffset));
                offsetAnimator.setDuration(400);
                offsetAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                offsetAnimator.start();
            } else {
                topListView.post(new IndicatorHeaderRemoveRunnable(this, header, firstVisibleItem, scrollOffset));
            }
        }
    }

    /**
     * Restores the plain title and clears the top selection, then queues the header to be re-added
     * through a runnable posted to the list.
     */
    @Override
    public void onSlideOut() {
        headerHidden = false;
        updateTitle();

        if (topAdapter != null) {
            topAdapter.clearSelection();
        }
        if (topListView.getHeaderViewsCount() == 0 && canShowHeader()) {
            topListView.post(new IndicatorScrollByOneRunnable(this));
        }
    }


    private AbsListView.OnScrollListener createScrollListener() {
        return new IndicatorScrollListener(this);
    }

    /**
     * Estimates the scroll distance, assuming every row is as tall as the first visible child. For
     * example, position 4, top -30 and height 100 give 30 + 400 = 430. An empty list returns 0.
     */
    public int computeScrollOffset(AbsListView absListView) {
        View firstChild = absListView.getChildAt(0);
        if (firstChild == null) {
            return 0;
        }
        int firstVisiblePosition = absListView.getFirstVisiblePosition();
        int top = firstChild.getTop();

        return -top + firstVisiblePosition * firstChild.getHeight();
    }

    // 指示器指的当前选中的category
    private void updateArrowPosition(ListView listView, View convertView) {
        // While the header is the first visible row, its bottom edge is subtracted so the arrow is
        // measured from below the header.
        int headerHeight = 0;
        if (listView.getHeaderViewsCount() > 0) {
            if (listView.getFirstVisiblePosition() == 0) {
                headerHeight = listView.getChildAt(0).getBottom();
            }
        }

        int topLocation[] = new int[2];
        ((View) convertView.getParent()).getLocationInWindow(topLocation);
        View itemIconView = convertView.findViewById(R.id.catogory_icon);
        int location[] = new int[2];
        itemIconView.getLocationInWindow(location);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) arrowView.getLayoutParams();
        // Centres the arrow on the row icon relative to the list. For example, icon window y 500,
        // icon height 60, arrow height 20, list y 200 and no header give 500 + 20 - 200 = 320.
        lp.topMargin = location[1] + (itemIconView.getHeight() - arrowView.getHeight()) / 2 - topLocation[1] - headerHeight;
        arrowView.setLayoutParams(lp);
        lastIndicateTime = System.currentTimeMillis();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pick in SearchCategoryActivity is sent back unchanged, and this screen
        // closes as well.
        if (requestCode == REQUEST_SEARCH_CATEGORY && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.instance.trackPageView("P0003");
        // The search header is built once, with the intent keyword. Browse mode reloads history on
        // every resume, so entries added on other screens appear.
        if (isSearchCategory) {
            if (searchHeader == null) {
                searchHeader = new CategorySearchHeaderView(this);
                searchHeader.setKeyword(keyword);
                searchHeader.setCategorySearchListener(this);
            }
            if (!headerHidden) {
                attachHeaderView();
            }
        } else {
            presenter.loadRecentHistory();
        }
    }


    @Override
    public void showCategories(ArrayList<Category> subCategories, int groupPosition) {
        if (subCategories == null || subCategories.isEmpty()) {
            return;
        }
        // groupPosition is checked first, so with -1 subAdapter is never read and may still be
        // null.
        if (groupPosition > -1 && groupPosition < subAdapter.getGroupCount()) {
            subAdapter.updateChildCategories(groupPosition, subCategories);
        } else {
            subAdapter = new CategoryExpandableAdapter(this, subCategories);
            subListView.setAdapter(subAdapter);
        }
    }

    @Override
    public void showHistories(ArrayList<CategoryHistory> categoryHistories) {
        if (!categoryHistories.isEmpty()) {
            if (historyHeader == null) {
                historyHeader = new CategoryHistoryHeaderView(this);
                historyHeader.setOnCategoryHistoryListener(this);
            }
            historyHeader.setHistory(categoryHistories);
            if (!headerHidden) {
                attachHeaderView();
            }
        } else {
            if (historyHeader != null) {
                historyHeader.setHistory(categoryHistories);
            }
            removeHistoryHeader();
        }
    }


    @Override
    public void onHistoryClear() {
        presenter.clearHistory();
    }


    @Instrumented
    @SensorsDataInstrumented
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Positions include header rows, so positions below the header count are skipped. Only
        // data rows are cast to Category.
        if (position < parent.getAdapter().getCount() && position >= topListView.getHeaderViewsCount()) {
            Category category = (Category) parent.getAdapter().getItem(position);
            // 在点击之前统计当前元素
            AnalyticsTracker.instance.buildRequestFromPairs("10002", "T0002", category.getCatCode(), "T0003", category.getCatNameByLanguage());

            titleView.setText(category.getCatNameByLanguage());
            // -1 matches no group, so sub-categories passed back with it replace the whole panel
            // list in showCategories.
            presenter.selectCategory(category, -1);
            // Runs while the clicked row is still on screen, before the panel closes over the
            // list.
            updateArrowPosition((ListView) parent, view);
            subCategoryLayout.close();
            if (topAdapter != null) {
                topAdapter.setSelectedCategory(category);

                if (!isSearchCategory){
                    SensorsTracker.INSTANCE.trackClickMenu(category.getCatCode() ,category.getCatNameEn() ,category.getCatLevel() ,category.getCatCode() ,"" ,"" ,position);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    private boolean hasNoChildren(Category category) {
        // A category with no child categories is a leaf.
        return category.getChildCount() == 0;
    }

    /**
     * Builds the three-level path: the selected top category, the group, then the child, for
     * example "Computer Peripheral", "Photography & Optics", "Digital Cameras".
     */
    private void appendPathPair(Category parent, Category category) {
        appendToPath(parent);
        if (category != null) {
            categoryPath.add(category.getCatNameByLanguage());
        }
    }

    /**
     * Adds the selected top category, if any, and then the given one. The list is created here if
     * it is null.
     */
    private void appendToPath(Category parent) {
        if (categoryPath == null) {
            categoryPath = new ArrayList<>();
        }
        if (topAdapter.getSelectedCategory() != null) {
            categoryPath.add(topAdapter.getSelectedCategory().getCatNameByLanguage());
        }
        if (parent != null) {
            categoryPath.add(parent.getCatNameByLanguage());
        }
    }

    @Instrumented
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.common_title_back_button:
                finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Instrumented
    @SensorsDataInstrumented
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        VdsAgent.onChildClick(this, parent, v, groupPosition, childPosition, id);
        Category category = (Category)subAdapter.getChild(groupPosition, childPosition);

        // A picker returns the chosen child and finishes; browse mode tracks the click and opens
        // search results.
        if (isSearchCategory) {
            appendPathPair((Category)subAdapter.getGroup(groupPosition), category);
            setResult(Activity.RESULT_OK, buildResultIntent(category));
            finish();
        } else {
            Category parentCategory = (Category) subAdapter.getGroup(groupPosition);
            SensorsTracker.INSTANCE.trackClickMenu(category.getCatCode(),category.getCatNameEn(), category.getCatLevel(), parentCategory.getParentCatCode(), category.getParentCatCode(), category.getCatCode(), childPosition);

            AnalyticsTracker.instance.buildRequestFromPairs("10002", "T0002", category.getCatCode(), "T0003", category.getCatNameByLanguage());
            openSearchResult(category);
        }

        VdsAgent.handleClickResult(new Boolean(false));
        SensorsDataAutoTrackHelper.trackExpandableListViewOnChildClick(parent, v, groupPosition, childPosition);
        // Returning false leaves the click unconsumed by this handler.
        return false;
    }

    @Instrumented
    @SensorsDataInstrumented
    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        VdsAgent.onGroupClick(this, expandableListView, view, groupPosition, id);
        Category category = (Category) subAdapter.getGroup(groupPosition);

        // 在点击之前统计当前元素
        AnalyticsTracker.instance.buildRequestFromPairs("10002", "T0002", category.getCatCode(), "T0003", category.getCatNameByLanguage());
        if (!isSearchCategory){
            SensorsTracker.INSTANCE.trackClickMenu(category.getCatCode(), category.getCatNameEn(), category.getCatLevel(),category.getParentCatCode(),category.getCatCode(),"",groupPosition);
        }

        // A group without children acts like a final choice, and returning true stops the list
        // from trying to expand it.
        if (hasNoChildren(category)) {
            if (isSearchCategory) {
                appendToPath(category);
                setResult(Activity.RESULT_OK, buildResultIntent(category));
                finish();
            } else {
                openSearchResult(category);
            }
            VdsAgent.handleClickResult(new Boolean(true));
            SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(expandableListView, view, groupPosition);
            return true;
        }
        if (!subListView.isGroupExpanded(groupPosition)) {
            // 只有没展开时点击才去查询二级分类
            presenter.selectCategory(category, groupPosition);
        }
        VdsAgent.handleClickResult(new Boolean(false));
        SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(expandableListView, view, groupPosition);
        // Returning false lets the list expand or collapse the group itself.
        return false;
    }

    private Intent buildResultIntent(Category category) {
        Intent intent = new Intent();
        intent.putExtra("catNameEn", getCategoryPathText());
        // Sends linkCatCode unless it equals "0", in which case the category's own code is used; a
        // null linkCatCode is sent as null.
        intent.putExtra("catCode", !"0".equals(category.getLinkCatCode()) ? category.getLinkCatCode() : category.getCatCode());

        return intent;
    }


    private void openSearchResult(Category category) {
        Intent intent = new Intent(this, SearchResultActivity.class);
        // With CLEAR_TOP, an existing SearchResultActivity in the task is reused and the
        // activities above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("searchType", SearchType.Category.getValue());
        intent.putExtra("cateLevel", category.getCatLevel());
        intent.putExtra("category", !"0".equals(category.getLinkCatCode()) ? category.getLinkCatCode() : category.getCatCode());
        intent.putExtra("sourceSubject", category.getCatNameByLanguage());

        intent.putExtra("isCategory", true);
        intent.putExtra("keyword", category.getCatNameByLanguage());
        startActivity(intent);
    }

    /**
     * Joins the path with ">>" between entries, for example ["A","B","C"] gives "A>>B>>C". An
     * empty path gives "".
     */
    private String getCategoryPathText() {
        StringBuilder categoryText = new StringBuilder();
        boolean top = true;
        for (String name: categoryPath) {
            if (top) {
                top = false;
            } else {
                categoryText.append(">>");
            }
            categoryText.append(name);
        }

        return categoryText.toString();
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        handleGroupToggle(groupPosition);
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        handleGroupToggle(groupPosition);
    }

    /**
     * Expand and collapse both come here. A group with no loaded children whose category is itself
     * a leaf is treated as a final choice, the same way as in onGroupClick.
     */
    private void handleGroupToggle(int groupPosition) {
        if (subAdapter != null && subAdapter.getChildrenCount(groupPosition) == 0) {
            Category category = (Category) subAdapter.getGroup(groupPosition);
            if (hasNoChildren(category)) {
                if (isSearchCategory) {
                    appendToPath(category);
                    setResult(Activity.RESULT_OK, buildResultIntent(category));
                    finish();
                } else {
                    openSearchResult(category);
                }
            }
        }
    }


    @Override
    public void onKeywordSearch(String keyword) {
        Intent data = new Intent(this, SearchCategoryActivity.class);
        data.putExtra("searchWord", keyword);
        startActivityForResult(data, REQUEST_SEARCH_CATEGORY);
    }

    @Override
    public void showTopCategories() {
        topAdapter = new CategoryAdapter(this, presenter.getCategories().content);
        topListView.setAdapter(topAdapter);
    }
}
