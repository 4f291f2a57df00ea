/*
 * Runs the search entry screen: a keyword field, a product/supplier tab pager, an association word
 * list and an optional voice input, with a presenter doing the searching. onCreate reads the
 * intent extras before building the views, so the search type and initial keyword are known when
 * the presenter and hints are set up. Every text change is pushed to the presenter, which calls
 * back through the view methods to show associations or open a result screen. Choosing an
 * association stores it as the field's tag, and the product result intent turns that tag into a
 * category filter only while the text still matches it. A keyword returned by the result screen is
 * written back into the field.
 */
package com.britevik.buyers.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.customerservice.KeyboardHeightObserver;
import com.britevik.buyers.activity.message.SessionManager;
import com.britevik.buyers.activity.module.search.SearchFilterValue;
import com.britevik.buyers.activity.module.search.SearchProductAssociationalWord;
import com.britevik.buyers.activity.module.search.SearchSuggest;
import com.britevik.buyers.activity.search.adapter.SearchTabAdapter;
import com.britevik.buyers.activity.search.adapter.SuggestAdapter;
import com.britevik.buyers.activity.search.result.SearchResultActivity;
import com.britevik.common.log.ToastUtil;
import com.britevik.components.action.SensorsTracker;
import com.britevik.components.constants.SearchType;
import com.britevik.components.voice.VoiceInput;
import com.britevik.router.Router;
import com.britevik.widget.PagerSlidingTabStrip;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.module.ActionAnalysis;
import com.britevik.widget.common.util.LanguageUtil;
import com.britevik.widget.dialog.BaseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class SearchEntryActivity extends BaseCompatActivity implements TextWatcher, SearchContract.SearchEntryView,
        View.OnFocusChangeListener, TextView.OnEditorActionListener, View.OnTouchListener {

    /**
     * Keyword from the launching intent; when it is non-empty it marks the screen as not opened
     * from the home page, and it is written into the field once the listeners are attached.
     */
    private String keyword;
    protected EditText keywordEditText;
    protected ImageView clearKeywordButton;
    protected RecyclerView associationalWordList;
    protected ImageView homePicSearchButton;
    protected ImageView searchButton;
    protected ImageView backButton;
    protected LinearLayout contentLayout;
    protected RelativeLayout titleLayout;
    protected LinearLayout suggestLayout;
    protected PopupWindow suggestPopup;
    protected SuggestAdapter associationAdapter;
    protected LinearLayout auxiliaryLayout;
    protected VoiceInput voiceInput;

    /**
     * Holds PRODUCTS_STATUS or the type passed in the intent; readIntentExtras falls back to
     * PRODUCTS_STATUS when the extra is missing or empty.
     */
    private String searchType = SearchEntryPresenterImpl.PRODUCTS_STATUS;
    /**
     * Package-visible so the listener classes in this package can reach it; setPresenter can also
     * replace it.
     */
    SearchContract.SearchEntryPresenter searchPresenter;
    protected BaseDialog progressDialog;

    /**
     * Request codes passed to startActivityForResult; onActivityResult accepts a returned keyword
     * only for these two.
     */
    private static final int requestProductSearch = 100;
    private static final int requestCompanySearch = 101;
    private boolean autoFocus = true;
    /**
     * Picks which of the two page labels the search-bar tracking sends; it is cleared when the
     * intent carries a keyword.
     */
    private boolean fromHomePage = true;

    /**
     * Backs the association list; its click and select callbacks are set at the end of initViews.
     */
    private SearchResultAdapter wordAdapter = new SearchResultAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_layout);
        // Must run before initViews, which creates the presenter with searchType and writes the
        // intent keyword into the field.
        readIntentExtras();
        initViews();
    }

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;

    /**
     * Switches the hint and the presenter's search type when the user changes tabs.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new SearchTabPageListener(this);

    @Override
    protected void onStart() {
        super.onStart();
        // The field is null only before initViews has run; voiceInput is set in the same call, so
        // it is safe to use here as well.
        if (keywordEditText != null) {
            InputUtils.showSoftInput(keywordEditText, this);
            if (UserSession.INSTANCE.isBuyerVoiceEnabled()) {
                // When voice is enabled, a ShowLoadingTask runs on the voice view 500 ms later
                // instead of immediately.
                voiceInput.postDelayed(new ShowLoadingTask(this),500);
            } else {
                voiceInput.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // hideLoading only closes the soft keyboard, so pausing the screen dismisses it.
        hideLoading();
    }

    /**
     * Builds a category filter from the association stored as the field's tag, returning it only
     * when the tag's trimmed word equals the current trimmed keyword. For example, a tag of "led
     * lamp " with the text "led lamp" matches, but after the user edits the text to "led" the
     * result is null and no category is sent.
     */
    private SearchFilterValue buildCategoryFilter() {
        SearchFilterValue categoryFilter = null;
        SearchProductAssociationalWord word = (SearchProductAssociationalWord) keywordEditText.getTag();
        if (word != null && word.associationWord != null && word.associationWord.trim().equals(getKeyword())) {
            categoryFilter = new SearchFilterValue(word.cateName);
            categoryFilter.key = word.cateCode;
        }
        return categoryFilter;
    }

    /**
     * Trimmed, so leading or trailing spaces never change the keyword given to the presenter or
     * the result screen.
     */
    private String getKeyword() {
        return keywordEditText.getText().toString().trim();
    }

    /**
     * If the intent has no searchType extra, searchType is briefly null; the empty check below
     * restores the products default.
     */
    private void readIntentExtras() {
        if (getIntent() == null) {
            return;
        }

        keyword = getIntent().getStringExtra("keyword");
        searchType = getIntent().getStringExtra("searchType");

        if (!TextUtils.isEmpty(keyword)) {
            fromHomePage = false;
        }

        if (TextUtils.isEmpty(searchType)) {
            searchType = SearchEntryPresenterImpl.PRODUCTS_STATUS;
        }
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.search_viewPager);
        // Tab 0 is products and tab 1 is suppliers; SearchTabPageListener and the branch below
        // rely on this order.
        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.search_result_tag_product));
        tabTitles.add(getString(R.string.search_result_tag_supplier));
        viewPager.setAdapter(new SearchTabAdapter(getSupportFragmentManager(), tabTitles));
        viewPager.addOnPageChangeListener(pageChangeListener);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.search_slidingTabStrip);
        tabStrip.setShouldExpand(true);
        tabStrip.setCurrentTabTextColor(ContextCompat.getColor(this, R.color.color_e62e2e));
        tabStrip.setUnderlineHeight(InputUtils.dpToPx(this, 2.0F));
        tabStrip.setUnderlineColorResource(R.color.transparent);
        tabStrip.setTabPaddingLeftRight(InputUtils.dpToPx(this, 15.0F));
        tabStrip.setIndicatorHeight(InputUtils.dpToPx(this, 2.0F));
        tabStrip.setIndicatorColorResource(R.color.color_e62e2e);
        tabStrip.setAllCaps(false);
        tabStrip.setDividerColorResource(R.color.transparent);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new SearchPageKeyboardListener(this));

        associationalWordList = (RecyclerView) findViewById(R.id.search_associational_word_list);
        associationalWordList.setLayoutManager(new LinearLayoutManager(this));
        // LastItemSkipDivider leaves no divider below the final row.
        DividerItemDecoration divider = new LastItemSkipDivider(this, this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.filter_item_divider));
        associationalWordList.addItemDecoration(divider);
        associationalWordList.setAdapter(wordAdapter);


        keywordEditText = (EditText) findViewById(R.id.keyword_edit_text);
        searchButton = (ImageView) findViewById(R.id.search_btn);
        suggestLayout = (LinearLayout) findViewById(R.id.search_suggest_layout);
        titleLayout = (RelativeLayout) findViewById(R.id.search_title_layout);
        clearKeywordButton = (ImageView) findViewById(R.id.clear_keyword);
        homePicSearchButton = (ImageView) findViewById(R.id.home_pic_search);
        if (LanguageUtil.isGbr()) {
            homePicSearchButton.setVisibility(View.VISIBLE);
        }
        backButton = (ImageView) findViewById(R.id.title_back_button);
        // Created before the tab choice below, because showProductHint and showSupplierHint both
        // call the presenter.
        searchPresenter = new SearchEntryPresenterImpl(this, searchType);

        // Any search type other than products opens on the supplier tab.
        if (!searchType.equals(SearchEntryPresenterImpl.PRODUCTS_STATUS)) {
            showSupplierHint();
            viewPager.setCurrentItem(1);
        } else {
            showProductHint();
            viewPager.setCurrentItem(0);
        }

        // Listeners are attached before the intent keyword is set, so setting it later fires
        // afterTextChanged and loads associations for that keyword.
        keywordEditText.addTextChangedListener(this);
        keywordEditText.setOnFocusChangeListener(this);
        keywordEditText.setOnEditorActionListener(this);
        searchButton.setOnClickListener(this);
        clearKeywordButton.setOnClickListener(this);
        homePicSearchButton.setOnClickListener(this);

        keywordEditText.setOnTouchListener(this);
        backButton.setOnClickListener(this);

        // Focus is forced so the keyboard opens on the keyword field straight away.
        keywordEditText.setFocusable(true);
        keywordEditText.setFocusableInTouchMode(true);
        keywordEditText.requestFocus();

        SessionManager.getInstance().showSoftInput(this);

        // Moves the cursor to the end; for example, a keyword of length 8 puts the selection at 8.
        if (!TextUtils.isEmpty(keyword)) {
            keywordEditText.setText(keyword);
            keywordEditText.setSelection(keyword.length());
        }

        voiceInput = (VoiceInput) findViewById(R.id.vi_input);
        voiceInput.setOnConvertListener(new VoiceInputListener(this));

        // Keyboard show and hide events toggle the voice input view.
        KeyboardHeightObserver.observe(this, new VoiceVisibilityListener(this));

        wordAdapter.setAssociationClickListener(new AssociationClickListener(this));
        wordAdapter.setAssociationSelectListener(new AssociationSelectListener(this));
    }

    /**
     * Sets the product hint and search type; the picture search button is made visible only when
     * LanguageUtil.isGbr() is true.
     */
    final void showProductHint() {
        keywordEditText.setHint(R.string.search_products);
        if (LanguageUtil.isGbr()) {
            homePicSearchButton.setVisibility(View.VISIBLE);
        }
        searchPresenter.setSearchType(SearchEntryPresenterImpl.PRODUCTS_STATUS);
    }

    /**
     * Supplier mode always hides the picture search button.
     */
    final void showSupplierHint() {
        keywordEditText.setHint(R.string.search_suppliers);
        homePicSearchButton.setVisibility(View.GONE);
        searchPresenter.setSearchType(SearchEntryPresenterImpl.COMPANY_STATUS);
    }

    /**
     * Hides the suggestion layout; it is called on focus gain and on every tab change.
     */
    @Override
    public void showProductSearchHint() {
        suggestLayout.setVisibility(View.GONE);
    }

    @Override
    public void showCompanySearchHint() {
        suggestLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only hides the soft keyboard, and only once the views exist.
     */
    @Override
    public void hideLoading() {
        if (keywordEditText != null) {
            InputUtils.hideSoftInput(this, keywordEditText);
        }
    }

    @Override
    public void closeSearchPage() {
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs on every edit, including setText calls from association clicks, voice results and
     * returned keywords, so the presenter's keyword always tracks the trimmed field text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        searchPresenter.setKeyword(getKeyword());
        if (!TextUtils.isEmpty(getKeyword())) {
            keywordEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            clearKeywordButton.setVisibility(View.VISIBLE);
            homePicSearchButton.setVisibility(View.GONE);
            // Non-empty text asks the presenter for associations, which come back through
            // showAssociations.
            searchPresenter.loadAssociations();
        } else {
            keywordEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            clearKeywordButton.setVisibility(View.GONE);
            if (LanguageUtil.isGbr()) {
                homePicSearchButton.setVisibility(View.VISIBLE);
            }
            // Empty text resets the presenter mode to 0.
            searchPresenter.setMode(0);
        }
    }

    @Override
    public void setSearchMode(int resId) {
        ToastUtil.showShortToastResource(this, resId);
    }

    @Override
    public void showAssociations(ArrayList<SearchProductAssociationalWord> associations) {
        // A null or empty list leaves the rows already shown unchanged.
        if (associations != null && !associations.isEmpty()) {
            wordAdapter.setData(associations);
        }
    }

    @Override
    public void setPresenter(SearchContract.SearchEntryPresenter presenter) {
        searchPresenter = presenter;
    }

    @Override
    public void showSuggestions(SearchSuggest suggest) {
        // associationAdapter is replaced only when the association list is non-empty.
        if (suggest != null && suggest.association != null && !suggest.association.isEmpty()) {
            associationAdapter = new SuggestAdapter(this, suggest.association);
        }
    }

    public void resumePresenter() {
        searchPresenter.loadRecentKeywords();
    }

    /**
     * Returns true only when the view is an EditText or VoiceInput and the touch lies outside its
     * window bounds; a null view or any other type returns false, which keeps dispatchTouchEvent
     * from touching a null view. The comparisons are strict, so a touch exactly on an edge counts
     * as outside; for a view at left 0 with width 100, x = 100 is outside.
     */
    private boolean isTouchOutside(View v, MotionEvent event) {
        if ((v == null) || !(((v instanceof EditText) || (v instanceof VoiceInput)))) {
            return false;
        }
        boolean outside = false;
        int[] location = {0, 0};
        v.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int bottom = top + v.getHeight();
        int right = left + v.getWidth();
        if ((event.getX() > left) && (event.getX() < right) && (event.getY() > top) && (event.getY() < bottom)) {
            // point inside this view
            outside = false;
        } else {
            // point outside this view
            outside = true;
        }
        return outside;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch to the field's normal handling once focus has been
        // re-enabled.
        keywordEditText.setFocusable(true);
        keywordEditText.setFocusableInTouchMode(true);
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A press outside both the focused field and the voice view hides the keyboard; the event
        // is always passed on afterwards.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, event) && isTouchOutside(voiceInput, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public boolean isPageFinishing() {
        return isFinishing();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumePresenter();
        AnalyticsTracker.instance.trackPageView("P0002");
    }

    /**
     * A null result intent or a missing extra becomes an empty string, which clears the field
     * through afterTextChanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestProductSearch || requestCode == requestCompanySearch) {
            if (resultCode == RESULT_OK) {
                String keyword = data == null ? "" : data.getStringExtra("keyword");
                keywordEditText.setText(keyword == null ? "" : keyword);
            }
        }
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // Logs a product or supplier event based on the presenter status, tracks the bar click
            // with the page label chosen by fromHomePage, then asks the presenter to search.
            case R.id.search_btn:
                if (searchPresenter.isProductsStatus()) {
                    AnalyticsTracker.instance.buildRequestFromPairs("10001", "T0001", keywordEditText.getText().toString());
                } else {
                    AnalyticsTracker.instance.buildRequestFromPairs("10005", "T0001", keywordEditText.getText().toString());
                }
                if (fromHomePage) {
                    //data main-search 神策
                    SensorsTracker.INSTANCE.trackClickSearchBar("1", "首页", keywordEditText.getText().toString(), false, false);
                } else {
                    //data main-search 神策
                    SensorsTracker.INSTANCE.trackClickSearchBar("1", "产品/公司列表页", keywordEditText.getText().toString(), false, false);
                }
                searchPresenter.search();
                break;
            case R.id.clear_keyword:
                // Clearing goes through afterTextChanged, which hides this button and resets the
                // mode.
                keywordEditText.setText("");
                break;
            case R.id.title_back_button:
                AnalyticsTracker.instance.buildRequestFromPairs("10008");
                InputUtils.hideSoftInput(this, keywordEditText);
                finish();
                break;
            // Tracks the click and the action, then opens the picture search screen by route name.
            case R.id.home_pic_search:
                SensorsTracker.INSTANCE.trackClickSearchBar("2", "首页", "", false, false);
                ActionAnalysis actionAnalysis = new ActionAnalysis();
                actionAnalysis.setPage("t_front");
                actionAnalysis.setFrom("s_front");
                AnalyticsTracker.instance.trackAction(actionAnalysis);
                Router.Companion.getInstance().build("PicSearchActivity").open(this);
                break;
            default:
        }
        // Runs for every view id, including ones no case matches.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard search action is consumed; other actions return false so the field
        // handles them.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (searchPresenter.isProductsStatus()) {
                AnalyticsTracker.instance.buildRequestFromPairs("10001", "T0001", keywordEditText.getText().toString());
            } else {
                AnalyticsTracker.instance.buildRequestFromPairs("10005", "T0001", keywordEditText.getText().toString());
            }
            searchPresenter.search();
            if (fromHomePage) {
                //data main-search 神策
                SensorsTracker.INSTANCE.trackClickSearchBar("1", "首页", keywordEditText.getText().toString(), false, false);
            } else {
                //data main-search 神策
                SensorsTracker.INSTANCE.trackClickSearchBar("1", "产品/公司列表页", keywordEditText.getText().toString(), false, false);
            }
            return true;
        }
        return false;
    }

    @Override
    @Instrumented
    public void onFocusChange(View v, boolean hasFocus) {
        VdsAgent.onFocusChange(this, v, hasFocus);
        if (hasFocus) {
            showProductSearchHint();
        }
    }

    /**
     * Stores the word as the field's tag before setting the text, so navigateToSearchResult can
     * turn it into a category filter. In product mode the logged event depends on the word's
     * source: history, category (which also sends cateCode and cateName), or a plain suggestion.
     * Supplier mode logs one event with no position. The zero-based position is sent plus one, so
     * row 2 becomes "3" and null becomes "-1".
     */
    void applyAssociation(SearchProductAssociationalWord word, Integer position) {
        keywordEditText.setTag(word);
        final boolean isProductSearch = searchPresenter.isProductsStatus();
        if (isProductSearch) {
            String status = position == null ? "-1" : String.valueOf(position.intValue() + 1);
            if (word.isFromHistory()) {
                AnalyticsTracker.instance.buildRequestFromPairs("10004", "T0005", word.associationWord, "T0050", status);
            } else if (word.isFromCategory()) {
                AnalyticsTracker.instance.buildRequestFromPairs("10014", "T0004", word.associationWord, "T0002", word.cateCode, "T0003", word.cateName, "T0050", status);
            } else {
                AnalyticsTracker.instance.buildRequestFromPairs("10003", "T0004", word.associationWord, "T0050", status);
            }

        } else {
            AnalyticsTracker.instance.buildRequestFromPairs("10011", "T0004", word.associationWord);
        }
        keywordEditText.setText(word.associationWord);
        keywordEditText.setSelection(keywordEditText.getText().length());

        // Because the text is set first, afterTextChanged has already given the presenter this
        // keyword when the search is submitted.
        searchPresenter.submitSearch(position);
        // The last two tracking flags are the history flag and its negation.
        if (fromHomePage) {
            //data main-search 神策
            SensorsTracker.INSTANCE.trackClickSearchBar("1", "首页", keywordEditText.getText().toString(), word.isFromHistory(), !word.isFromHistory());
        } else {
            //data main-search 神策
            SensorsTracker.INSTANCE.trackClickSearchBar("1", "产品/公司列表页", keywordEditText.getText().toString(), word.isFromHistory(), !word.isFromHistory());
        }
    }

    /**
     * Supplier results use the company request code; the position is unboxed, so it must not be
     * null.
     */
    @Override
    public void showKeywordSearchResult(Integer trackAssociatePosition) {
        Intent intent = new Intent(this, SearchResultActivity.class);
        // If a result screen is already in the task, CLEAR_TOP closes the activities above it
        // instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("keyword", getKeyword());
        intent.putExtra("searchType", SearchType.Keyword.getValue());
        intent.putExtra("searchTag", "company");
        intent.putExtra("associatePosition", trackAssociatePosition.intValue());
        startActivityForResult(intent, requestCompanySearch);
    }

    /**
     * Same as the supplier path but with the product request code, plus category extras only when
     * buildCategoryFilter finds a matching stored association.
     */
    @Override
    public void navigateToSearchResult(Integer trackAssociatePosition) {
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("searchType", SearchType.Keyword.getValue());
        intent.putExtra("keyword", getKeyword());
        SearchFilterValue categoryFilter = buildCategoryFilter();
        if (categoryFilter != null) {
            intent.putExtra("category", categoryFilter.key);
            intent.putExtra("category_filter", categoryFilter);
        }
        intent.putExtra("searchTag", "product");
        intent.putExtra("associatePosition", trackAssociatePosition.intValue());
        startActivityForResult(intent, requestProductSearch);
    }
}
