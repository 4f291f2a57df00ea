/*
 * Shows supplier search results inside a host activity that must implement SearchResultView,
 * delegating all loading to a CompanyListFragmentPresenter and rendering whatever it reports.
 * onCreateView binds the views and builds a pull-to-refresh list with a result-count header and a
 * SupplierResultAdapter, set up from the keyword and relateIndex arguments. Visibility switches
 * among the progress bar, the empty-state view and the list, plus an embedded sourcing form under
 * the GBR language setting. A firstLoad flag makes setRefreshEnabled start a load only once, until
 * showProgress or an explicit refresh resets it.
 */
package com.britevik.buyers.activity.search.result.companyproduct;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.module.search.SearchCompany;
import com.britevik.buyers.activity.module.sift.SearchProperty;
import com.britevik.buyers.activity.search.result.BaseSearchResultFragment;
import com.britevik.buyers.activity.search.result.SearchResultView;
import com.britevik.buyers.widget.rfq.post.form.PostInSearchResultFragment;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.util.FragmentSwitcher;
import com.britevik.widget.common.util.LanguageUtil;
import com.britevik.widget.common.view.BuyerPageEmptyView;
import com.britevik.widget.common.view.BuyerProgressBar;
import com.britevik.widget.pulltorefresh.PullToRefreshBase;
import com.britevik.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Map;

public class SupplierSearchFragment
        extends BaseSearchResultFragment implements SupplierSearchContract.ContractView {

    /**
     * Tab key sent to the host for keyword and favorite state; it matches the literal the scroll
     * listener passes for the count.
     */
    private static final String KEYWORD_KEY = "supplier";

    /**
     * These arguments are read back in setupList for the adapter and in bindViews for the embedded
     * sourcing form.
     */
    public static SupplierSearchFragment newInstance(String keyword, String relateIndex) {
        SupplierSearchFragment fragment = new SupplierSearchFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        args.putString("relateIndex", relateIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set in onAttach; the cast throws if the attaching activity does not implement
     * SearchResultView.
     */
    SearchResultView host;
    /**
     * Created at construction, before onAttach hands it the context.
     */
    SupplierSearchContract.ContractPresenter presenter
            = new CompanyListFragmentPresenter(this);

    /**
     * Package-visible so CompanyEmptyViewListener can switch between them on retry.
     */
    BuyerProgressBar progressBar;
    BuyerPageEmptyView emptyView;
    RelativeLayout listLayout;

    private TextView headerTitleView;
    private PullToRefreshListView pullRefreshList;
    private ListView listView;
    private SupplierResultAdapter adapter;
    private View listContainerView;
    private FrameLayout emptyContainer;

    /**
     * True means the next setRefreshEnabled call starts a fresh load. It is cleared once that load
     * starts and set again by showProgress or a refresh request.
     */
    private boolean firstLoad = true;

    /**
     * Listeners are built at construction and hold this fragment, so they can be installed while
     * views are bound.
     */
    private AdapterView.OnItemClickListener itemClickListener = new CompanyItemClickListener(this);

    private AbsListView.OnScrollListener scrollListener = new CompanyScrollListener(this);

    private PullToRefreshBase.OnPullRefreshListener refreshListener = new CompanyRefreshListener(this);

    private BuyerPageEmptyView.OnButtonClickListener emptyListener = new CompanyEmptyViewListener(this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (SearchResultView) context;
        presenter.attachContext(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsTracker.INSTANCE.trackPageView("P0016");
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result_content, container, false);
        bindViews(view);
        return view;
    }

    /**
     * Order matters: createListView must run before setupList, which adds the returned view to
     * listLayout, and the header must be inflated before setupList attaches it.
     */
    private void bindViews(View view) {
        emptyContainer = view.findViewById(R.id.page_empty_fragment_container);
        progressBar = view.findViewById(R.id.progressbar_layout);
        emptyView = view.findViewById(R.id.broadcast_page_status);
        listLayout = view.findViewById(R.id.search_list_layout);

        listContainerView = createListView();

        emptyView.setButtonOnClickListener(emptyListener);

        headerTitleView = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.result_number_header, null);
        setupList();
        // Under the GBR language setting, the empty container hosts a post-request form prefilled
        // with the keyword and flagged as a supplier search; without a non-empty keyword the form
        // gets no arguments.
        if (LanguageUtil.isGbr()) {
            FragmentSwitcher fragmentSwitcher =
                    new FragmentSwitcher(R.id.page_empty_fragment_container, getChildFragmentManager());
            PostInSearchResultFragment postInSearchResultFragment = new PostInSearchResultFragment();
            Bundle data = getArguments();
            if (data != null) {
                String keyword = data.getString("keyword");
                if (!TextUtils.isEmpty(keyword)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("productName", keyword);
                    bundle.putBoolean("isSupplierSearch", true);
                    postInSearchResultFragment.setArguments(bundle);
                }
            }
            fragmentSwitcher.setFragment(postInSearchResultFragment);
        }
    }

    private void showLoading() {
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.host.showKeyword(KEYWORD_KEY);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    private View createListView() {
        View view = LayoutInflater
                .from(getActivity()).inflate(R.layout.result_pulltorefresh_listview, null);
        pullRefreshList = (PullToRefreshListView) view.findViewById(R.id.lv_search_list);
        pullRefreshList.setOnRefreshListener(refreshListener);
        // BOTH enables pull-down refresh and pull-up load-more, which CompanyRefreshListener
        // routes to the presenter.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshList.setShowIndicator(false);
        listView = pullRefreshList.getRefreshableView();
        listView.setFastScrollEnabled(false);
        listView.setOnScrollListener(scrollListener);
        return view;
    }

    private void setupList() {
        listLayout.removeAllViews();
        listLayout.addView(listContainerView);

        adapter = new SupplierResultAdapter(getActivity(), new ArrayList<>());
        // The header is added before setAdapter, which older ListView versions require, and it is
        // counted in item positions.
        listView.addHeaderView(headerTitleView);
        listView.setAdapter(adapter);
        String keyword = "";
        Bundle data = getArguments();
        if (data != null) {
            keyword = data.getString("keyword");
            // A missing relateIndex defaults to an empty string, so the adapter then reports no
            // effective keyword.
            adapter.setRelateIndex(data.getString("relateIndex", ""));
        }
        adapter.setKeyword(keyword);
    }

    @Override
    public void showEmptyResult(String keyword) {
        // During a pull refresh, only the refresh indicator is closed and the current list stays.
        // Otherwise the empty state replaces the list and the spinner.
        if (pullRefreshList != null && pullRefreshList.isRefreshing()) {
            pullRefreshList.onRefreshComplete();
        } else {
            // Under GBR the embedded sourcing form is shown instead of the empty view, though the
            // empty view still receives the keyword and the no-result mode.
            if (LanguageUtil.isGbr()) {
                emptyContainer.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            emptyView.setSearchName(keyword);
            emptyView.setMode(BuyerPageEmptyView.Status.SearchNoResult);
            listLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showResultCount(String companyCount) {
        headerTitleView.setText(getString(R.string.company_search_count_tips, companyCount));
    }

    /**
     * Follows the same refresh rule as showEmptyResult. Outside a refresh, the GBR form is hidden
     * and the no-internet state is shown; its button retries through CompanyEmptyViewListener.
     */
    @Override
    public void showNoInternet(String msg) {
        host.hideProgress();
        if (pullRefreshList != null && pullRefreshList.isRefreshing()) {
            pullRefreshList.onRefreshComplete();
        } else {
            emptyContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setMode(BuyerPageEmptyView.Status.NoInternet);
            listLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideEmptyView() {
    }

    @Override
    public void addSelectedId(String id) {
        adapter.addSelectedId(id);
    }

    @Override
    public void refreshCountHeader() {
        host.showTab("", "", "", View.GONE, headerTitleView);
    }

    /**
     * Reports the presenter's hasMore value, not whether a request is running.
     */
    @Override
    public boolean isLoading() {
        return presenter.hasMore();
    }

    /**
     * True once the adapter holds at least one company.
     */
    @Override
    public boolean isSuggestShown() {
        return adapter.getCount() != 0;
    }

    @Override
    public Map<String, Object> getSiftParams() {
        return presenter.getSearchParams();
    }

    @Override
    public void setKeyword(String keyword) {
        presenter.loadPage(keyword);
    }

    /**
     * Example: the first call with false loads page one, and a second call with false does
     * nothing. Loading resumes only after showProgress or a call with true sets firstLoad again;
     * true also cancels any running request first.
     */
    @Override
    public void setRefreshEnabled(boolean isRefresh) {
        if (isRefresh) {
            presenter.cancelRequest();
            firstLoad = true;
        }
        if (firstLoad) {
            adapter.clearCompanies();
            showLoading();
            presenter.loadCompanies(true);
            firstLoad = false;
        }
    }

    @Override
    public void setSearchParams(Map<String, String> params, ArrayList<SearchProperty> searchSort) {
        presenter.applyFilter(params);
    }

    /**
     * Clears the rows and shows the spinner before searching with the new params; unlike
     * setRefreshEnabled, this ignores firstLoad.
     */
    @Override
    public void updateSearchParams(Map<String, String> params) {
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.GONE);
        adapter.clearCompanies();
        presenter.search(params);
    }

    /**
     * Only re-arms firstLoad; nothing changes on screen here.
     */
    @Override
    public void showProgress() {
        firstLoad = true;
    }

    @Override
    public void showCompanies(ArrayList<SearchCompany> companyList, boolean isUpdate) {
        emptyContainer.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        listLayout.setVisibility(View.VISIBLE);
        if (isUpdate) {
            adapter.clearCompanies();
        }
        adapter.addCompanies(companyList);
        // Selected ids are re-added on every call, so visited colors carry over when the list is
        // replaced.
        adapter.addSelectedIds(presenter.getSelectedIds());

        if (pullRefreshList != null && pullRefreshList.isRefreshing()) {
            pullRefreshList.onRefreshComplete();
        }
        host.showFavoriteState(false, KEYWORD_KEY);

        // Scrolling to the top only on replacement keeps the scroll position when a page is
        // appended.
        if (isUpdate) {
            pullRefreshList.getRefreshableView().setSelection(0);
        }
    }

    /**
     * The two branches differ only in the top-result label.
     */
    @Override
    public void showTopResult(String summary, String count, boolean isTopResult) {
        if (isTopResult) {
            host.showTabWithFlag(summary, count,
                    getString(R.string.top_2_result),
                    0, headerTitleView, true);
        } else {
            host.showTabWithFlag(summary, count,
                    "",
                    0, headerTitleView, true);
        }
    }

    /**
     * Asks the presenter to reload, then empties the rows and shows the spinner in place of the
     * list and the empty view.
     */
    @Override
    public void hideProgress() {
        //展示之前清空
        presenter.reloadList();
        adapter.clearCompanies();
        progressBar.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Follows the same refresh rule as showEmptyResult. Outside a refresh, errorMsg is shown in
     * the empty view in place of the list.
     */
    @Override
    public void showError(String errorCode, String errorMsg) {
        host.hideProgress();
        if (pullRefreshList != null && pullRefreshList.isRefreshing()) {
            pullRefreshList.onRefreshComplete();
        } else {
            emptyContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setErrorTip(errorMsg);
            listLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Scrolls smoothly to position 0 without reloading any data.
     */
    @Override
    public void refreshList() {
        pullRefreshList.getRefreshableView().smoothScrollToPosition(0);
    }

    @Override
    public void setResultNum(int resultNum) {
        adapter.setResultNum(resultNum);
    }

}
