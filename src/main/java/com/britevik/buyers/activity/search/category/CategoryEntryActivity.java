/*
 * Runs a two-level category picker: a top-level list on the left and an expandable sub-category
 * list in a sliding layout, both filled by a presenter that calls back setupTopAdapter,
 * showCategories and showHistories. In normal mode, tapping a leaf category opens product search
 * results for it. In search mode, set by the "isSearchCategory" extra, tapping a leaf returns a
 * ">>"-joined name path and a category code to the caller and finishes. A header (recent history
 * or a search box) sits above the top list; it is taken off when the sub list slides in and put
 * back when it slides out, and headerHidden tracks which state is current. A keyword search from
 * the header starts another activity for a result, and that result is forwarded unchanged.
 */
package com.britevik.buyers.activity.search.category;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.search.adapter.CategoryAdapter;
import com.britevik.buyers.activity.adapter.category.CategoryExpandableAdapter;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.module.category.Category;
import com.britevik.buyers.activity.search.category.result.SearchCategoryActivity;
import com.britevik.buyers.activity.search.result.SearchResultActivity;
import com.britevik.components.constants.SearchType;
import com.britevik.components.module.db.CategoryHistory;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class CategoryEntryActivity extends BaseCompatActivity
        implements AdapterView.OnItemClickListener, CategoryContentView,
        ExpandableListView.OnGroupClickListener, ExpandableListView.OnGroupExpandListener,
        ExpandableListView.OnGroupCollapseListener, CategoryHistoryHeaderView.HistoryListener,
        SubCategoryListLayout.SlideListener, ExpandableListView.OnChildClickListener,
        CategorySearchHeaderView.SearchListener {
    /**
     * Matches the literal 100 used by onKeywordSearch and onActivityResult.
     */
    private static final int REQUEST_SEARCH_CATEGORY = 100;
    FadeEdgeListView topListView;
    CategoryAdapter topAdapter;
    CategoryExpandableAdapter subAdapter;
    CategoryHistoryHeaderView historyHeaderView;
    CategorySearchHeaderView searchHeaderView;
    private ImageView backButton;
    private TextView titleView;
    private SubCategoryListLayout subCategoryLayout;
    private ExpandableListView subListView;
    /**
     * Names gathered for a search-mode result, joined by buildPathName. readIntentExtras resets
     * it; addToPath and addChildToPath only append to it.
     */
    private ArrayList<String> categoryPath;
    private String keyword;
    /**
     * Chooses the header, the title and whether a leaf tap returns a result or opens search
     * results.
     */
    private boolean isSearchMode;
    private CategoryListPresenter presenter;
    /**
     * True between onSlideIn and onSlideOut. While it is set, the header is not re-added, and back
     * reopens the sub layout instead of leaving.
     */
    private boolean headerHidden;

    public CategoryEntryActivity() {
    }

    /**
     * A null or empty child count counts as a leaf, as does "0"; "3" does not.
     */
    private boolean isLeafCategory(Category category) {
        return TextUtils.isEmpty(category.getChildCount()) || "0".equals(category.getChildCount());
    }

    /**
     * Adds the selected top category first, then the given one. With top "Apparel" selected and
     * "Shirts" given, the path gains [Apparel, Shirts]. Either part is skipped when null.
     */
    private void addToPath(Category category) {
        if (this.categoryPath == null) {
            this.categoryPath = new ArrayList();
        }
        if (this.topAdapter.getSelectedCategory() != null) {
            this.categoryPath.add(this.topAdapter.getSelectedCategory().getCatNameByLanguage());
        }

        if (category != null) {
            this.categoryPath.add(category.getCatNameByLanguage());
        }

    }

    /**
     * Only one header is ever added, and only if canShowHeader allows it. The adapter is detached
     * first and set again after addHeaderView, so the list re-wraps the adapter with the new
     * header.
     */
    final void showHeaderIfNeeded() {
        if (this.topListView.getHeaderViewsCount() == 0 && this.canShowHeader()) {
            if (this.topListView.getAdapter() != null) {
                this.topListView.setAdapter(null);
            }

            this.topListView.addHeaderView(this.currentHeaderView());
            this.topListView.setAdapter(this.topAdapter);
        }

    }

    private View currentHeaderView() {
        return  this.isSearchMode ? this.searchHeaderView : this.historyHeaderView;
    }

    /**
     * Joins the path with ">>" and no leading separator. [Apparel, Shirts, Polo] gives
     * "Apparel>>Shirts>>Polo"; an empty path gives "".
     */
    private String buildPathName() {
        StringBuilder resultBuf = new StringBuilder();
        boolean isFirst = true;

        for (String categoryName : this.categoryPath) {
            if (isFirst) {
                isFirst = false;
            } else {
                resultBuf.append(">>");
            }

            resultBuf.append(categoryName);
        }

        return resultBuf.toString();
    }

    /**
     * With no intent, search mode stays false and keyword stays null; the path is reset in every
     * case.
     */
    private void readIntentExtras() {
        if (this.getIntent() != null) {
            this.isSearchMode = this.getIntent().getBooleanExtra("isSearchCategory", false);
            this.keyword = this.getIntent().getStringExtra("keyword");
        }

        this.categoryPath = new ArrayList();
    }

    /**
     * Runs on both expand and collapse. It acts only when the group has no loaded children and is
     * itself a leaf, so a tap on a childless leaf group still completes a selection.
     */
    private void handleGroupLeafClick(int groupPosition) {
        if (this.subAdapter != null && this.subAdapter.getChildrenCount(groupPosition) == 0) {
            Category category = (Category) this.subAdapter.getGroup(groupPosition);
            if (this.isLeafCategory(category)) {
                if (this.isSearchMode) {
                    this.addToPath(category);
                    this.setResult(-1, this.buildResultIntent(category));
                    this.finish();
                } else {
                    this.openSearchResult(category);
                }
            }
        }

    }

    /**
     * Removes only the history header; the search header is left in place.
     */
    private void removeHistoryHeader() {
        if (this.topListView.getHeaderViewsCount() > 0 && this.historyHeaderView != null) {
            this.topListView.removeHeaderView(this.historyHeaderView);
        }
    }

    private void updateTitle() {
        this.titleView.setText(this.isSearchMode ? R.string.choose_category : R.string.categories);
    }

    /**
     * The search header needs only to exist; the history header must also have at least one entry.
     */
    private boolean canShowHeader() {
        if (this.isSearchMode) {
            return this.searchHeaderView != null;
        } else {
            return this.historyHeaderView != null && !this.historyHeaderView.hasNoHistory();
        }
    }

    @Override
    public void onHistoryClear() {
        this.presenter.clearAll();
    }

    /**
     * Resets the title and top selection. The header is re-added only if none is present and one
     * is allowed; the runnable is posted so it runs after the current layout pass.
     */
    @Override
    public void onSlideOut() {
        this.headerHidden = false;
        this.updateTitle();
        if (this.topAdapter != null) {
            this.topAdapter.clearSelection();
        }

        if (this.topListView.getHeaderViewsCount() == 0 && this.canShowHeader()) {
            this.topListView.post(new ScrollByOneRunnable(this));
        }

    }

    /**
     * Built from the presenter's loaded categories and attached with no header; a header comes
     * later through showHeaderIfNeeded.
     */
    @Override
    public void setupTopAdapter() {
        this.topAdapter = new CategoryAdapter(this, this.presenter.getCategories().content);
        this.topListView.setAdapter(this.topAdapter);
    }

    /**
     * Removing the header shifts every item up by one row. This code works out which item and
     * offset to restore afterwards. If the first visible child is an ordinary row, its position is
     * reduced by one and its top offset kept, so position 5 becomes 4. If the header itself is
     * visible, the list goes back to position 0.
     */
    @Override
    public void onSlideIn() {
        this.headerHidden = true;
        if (this.topListView.getHeaderViewsCount() > 0) {
            boolean requireRemoveHeaderHeight = false;
            int firstVisiblePosition = this.topListView.getFirstVisiblePosition();
            int childTop = 0;
            if (this.topListView.getChildAt(0) != null) {
                if (!(this.topListView.getChildAt(0) instanceof CategoryHistoryHeaderView) && !(this.topListView.getChildAt(0) instanceof CategorySearchHeaderView)) {
                    --firstVisiblePosition;
                    childTop = this.topListView.getChildAt(0).getTop();
                } else {
                    firstVisiblePosition = 0;
                    requireRemoveHeaderHeight = true;
                }
            } else {
                firstVisiblePosition = 0;
            }
            View currentHeader = this.currentHeaderView();
            // the header is on screen, so slide it out before removing it
            if (requireRemoveHeaderHeight) {
                // Animates from the header's current top to minus its height, so it ends fully
                // above the list over 400 ms.
                ValueAnimator hidenAnim = ValueAnimator.ofInt(currentHeader.getTop(), -currentHeader.getHeight());
                hidenAnim.addUpdateListener(new SelectionAnimatorUpdater(this));
                HeaderRemoveAnimatorListener ani = new HeaderRemoveAnimatorListener(this, currentHeader, firstVisiblePosition, childTop);
                hidenAnim.addListener(ani);
                hidenAnim.setDuration(400L);
                hidenAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                hidenAnim.start();
            } else {
                this.topListView.post(new HeaderRemoveRunnable(this, currentHeader, firstVisiblePosition, childTop));
            }
        }

    }

    /**
     * A -1 result from the keyword search is passed straight back to this activity's caller as its
     * own result, with the same data, and this screen closes. Other results are ignored.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == -1) {
            this.setResult(-1, data);
            this.finish();
        }

    }

    /**
     * While the sub list covers the header, back reopens the layout instead of closing the
     * activity.
     */
    public void onBackPressed() {
        if (this.headerHidden) {
            this.subCategoryLayout.open();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        VdsAgent.onChildClick(this, parent, v, groupPosition, childPosition, id);
        Category category = (Category) this.subAdapter.getChild(groupPosition, childPosition);
        if (this.isSearchMode) {
            this.addChildToPath((Category) this.subAdapter.getGroup(groupPosition), category);
            this.setResult(-1, this.buildResultIntent(category));
            this.finish();
        } else {
            AnalyticsTracker.instance.trackEvent("10002","T0002", category.getCatCode(),"T0003", category.getCatNameByLanguage());
            this.openSearchResult(category);
        }

        VdsAgent.handleClickResult(new Boolean(false));
        SensorsDataAutoTrackHelper.trackExpandableListViewOnChildClick(parent, v, groupPosition, childPosition);
        return false;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the title back button closes the screen; every click is still reported to
        // analytics.
        if (v.getId() == R.id.common_title_back_button) {
            finish();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * readIntentExtras must run before updateTitle, because the title depends on isSearchMode. The
     * presenter is created last, after all views and listeners exist, so any callback from
     * loadCategories finds them ready.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_category_entry);
        InputUtils.configureWindow(this, false);
        this.readIntentExtras();
        View titleRoot = findViewById(R.id.cl_common_title);
        titleRoot.setBackgroundColor(getResources().getColor(R.color.color_e62e2e));

        this.backButton = (ImageView) this.findViewById(R.id.common_title_back_button);
        backButton.setImageResource(R.drawable.ic_back);
        backButton.setBackgroundResource(R.drawable.btn_home_category);

        this.backButton.setOnClickListener(this);
        this.titleView = (TextView) this.findViewById(R.id.common_title_name);
        titleView.setTextSize(18);
        titleView.setTextColor(getResources().getColor(R.color.color_ffffff));

        this.updateTitle();
        this.topListView = (FadeEdgeListView) this.findViewById(R.id.lv_top_category);
        this.topListView.setOnItemClickListener(this);
        this.subCategoryLayout = (SubCategoryListLayout) this.findViewById(R.id.sub_category_list_layout);
        this.subCategoryLayout.addListener(this);
        this.subCategoryLayout.attachListView(this.topListView);
        this.subListView = (ExpandableListView) this.findViewById(R.id.lv_sub_level_cateogry);
        this.subListView.setOnGroupClickListener(this);
        this.subListView.setOnGroupExpandListener(this);
        this.subListView.setOnGroupCollapseListener(this);
        this.subListView.setOnChildClickListener(this);
        this.presenter = new CategoryListPresenter(this);
        this.presenter.loadCategories();
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        VdsAgent.onGroupClick(this, parent, v, groupPosition, id);
        Category category = (Category) this.subAdapter.getGroup(groupPosition);

        AnalyticsTracker.instance.trackEvent("10002","T0002", category.getCatCode(),"T0003", category.getCatNameByLanguage());
        if (this.isLeafCategory(category)) {
            if (this.isSearchMode) {
                this.addToPath(category);
                this.setResult(-1, this.buildResultIntent(category));
                this.finish();
            } else {
                this.openSearchResult(category);
            }

            VdsAgent.handleClickResult(new Boolean(true));
            SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
            return true;
        } else {
            if (!this.subListView.isGroupExpanded(groupPosition)) {
                this.presenter.selectCategory(category, groupPosition);
            }

            VdsAgent.handleClickResult(new Boolean(false));
            SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
            return false;
        }
    }

    public void onGroupCollapse(int groupPosition) {
        this.handleGroupLeafClick(groupPosition);
    }

    public void onGroupExpand(int groupPosition) {
        this.handleGroupLeafClick(groupPosition);
    }

    /**
     * The bounds check skips header rows, whose positions are below getHeaderViewsCount, and any
     * out-of-range position. Passing -1 to selectCategory makes showCategories replace the whole
     * sub adapter rather than fill one group.
     */
    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        if (position < parent.getAdapter().getCount() && position >= this.topListView.getHeaderViewsCount()) {
            Category category = (Category) parent.getAdapter().getItem(position);

            AnalyticsTracker.instance.trackEvent("10002","T0002", category.getCatCode(),"T0003", category.getCatNameByLanguage());

            this.titleView.setText(category.getCatNameByLanguage());
            this.presenter.selectCategory(category, -1);
            this.subCategoryLayout.close();
            if (this.topAdapter != null) {
                this.topAdapter.setSelectedCategory(category);
            }
        }

        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    /**
     * Search mode creates its header once and reuses it on later resumes. Normal mode reloads
     * history on every resume, and showHistories then adds or removes the header.
     */
    protected void onResume() {
        super.onResume();

        AnalyticsTracker.instance.trackPageView("P0003");
        if (this.isSearchMode) {
            if (this.searchHeaderView == null) {
                this.searchHeaderView = new CategorySearchHeaderView(this);
                this.searchHeaderView.setKeyword(this.keyword);
                this.searchHeaderView.setCategorySearchListener(this);
            }

            if (!this.headerHidden) {
                this.showHeaderIfNeeded();
            }
        } else {
            this.presenter.loadRecentHistory();
        }

    }

    /**
     * The keyword goes to the result activity under "searchWord"; its result arrives in
     * onActivityResult.
     */
    public void onKeywordSearch(String keyword) {
        Intent intent = new Intent(this, SearchCategoryActivity.class);
        intent.putExtra("searchWord", keyword);
        this.startActivityForResult(intent, 100);
    }

    /**
     * A null or empty list changes nothing. A group index inside the current adapter fills that
     * group's children; any other index, such as -1 from a top-level tap, replaces the adapter
     * with a new top set.
     */
    public void showCategories(ArrayList<Category> categories, int groupPosition) {
        if (categories != null && !categories.isEmpty()) {
            if (groupPosition > -1 && groupPosition < this.subAdapter.getGroupCount()) {
                this.subAdapter.updateChildCategories(groupPosition, categories);
            } else {
                this.subAdapter = new CategoryExpandableAdapter(this, categories);
                this.subListView.setAdapter(this.subAdapter);
            }
        }

    }

    /**
     * A non-empty list creates the history header once, then refreshes it. An empty list clears
     * the header's content and detaches it, so canShowHeader then blocks re-adding it.
     */
    public void showHistories(ArrayList<CategoryHistory> histories) {
        if (!histories.isEmpty()) {
            if (this.historyHeaderView == null) {
                this.historyHeaderView = new CategoryHistoryHeaderView(this);
                this.historyHeaderView.setOnCategoryHistoryListener(this);
            }

            this.historyHeaderView.setHistory(histories);
            if (!this.headerHidden) {
                this.showHeaderIfNeeded();
            }
        } else {
            if (this.historyHeaderView != null) {
                this.historyHeaderView.setHistory(histories);
            }

            this.removeHistoryHeader();
        }

    }

    /**
     * "catNameEn" carries the joined path. "catCode" uses the linked code unless it is "0", in
     * which case the category's own code is used.
     */
    private Intent buildResultIntent(Category category) {
        Intent intent = new Intent();
        intent.putExtra("catNameEn", this.buildPathName());
        intent.putExtra("catCode", !"0".equals(category.getLinkCatCode()) ? category.getLinkCatCode() : category.getCatCode());
        return intent;
    }

    /**
     * Adds the top category and the group through addToPath, then the child, giving a three-level
     * path.
     */
    private void addChildToPath(Category parent, Category child) {
        this.addToPath(parent);
        if (child != null) {
            this.categoryPath.add(child.getCatNameByLanguage());
        }

    }

    /**
     * Uses the same linked-code rule as buildResultIntent, and sends the category name both as the
     * subject and as the keyword.
     */
    private void openSearchResult(Category category) {
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.setFlags(67108864);
        intent.putExtra("searchType", SearchType.Category.getValue());
        intent.putExtra("cateLevel", category.getCatLevel());
        intent.putExtra("category", !"0".equals(category.getLinkCatCode()) ? category.getLinkCatCode() : category.getCatCode());
        intent.putExtra("sourceSubject", category.getCatNameByLanguage());
        intent.putExtra("isCategory", true);
        intent.putExtra("keyword", category.getCatNameByLanguage());
        this.startActivity(intent);
    }
}
