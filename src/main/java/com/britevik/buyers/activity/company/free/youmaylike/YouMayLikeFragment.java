/*
 * Drives a company page's recommendation tab. onCreate reads the company from the arguments and
 * creates a RecommendCompanyPresenter. onCreateView wires the views and starts the load, and the
 * presenter answers through the RecommendCompanyView methods. Results become a two-column grid of
 * companies and their products, with the chat and contact bar moved into the adapter's footer.
 * Empty results or errors detach that bar and show the empty view instead. The package-visible
 * presenter, adapter and callback fields are read by the listener classes, which call back into
 * onChatClick, onContactClick, openCompanyDetail and openProductDetail.
 */
package com.britevik.buyers.activity.company.free.youmaylike;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.company.CompanyDetailActivity;
import com.britevik.buyers.activity.company.ContentStateListener;
import com.britevik.buyers.activity.company.ScrollableTab;
import com.britevik.buyers.activity.module.showroom.CompanyContent;
import com.britevik.buyers.activity.module.showroom.RecommendCompany;
import com.britevik.buyers.widget.product.detail.ProductDetailActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.module.CompanyBasicContent;
import com.britevik.widget.common.module.search.SearchProduct;
import com.britevik.widget.common.util.MemberTypeChecks;
import com.britevik.widget.common.view.BuyerPageEmptyView;
import com.britevik.widget.common.view.BuyerProgressBar;
import com.britevik.widget.common.view.decoration.GridInsetDecoration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 非付费公司详情页的"You May Like"版块. 包含推荐公司及其产品.
 */

@Instrumented
public class YouMayLikeFragment extends Fragment implements RecommendCompanyView, ScrollableTab {
    RecommendCompanyPresenter presenter;
    /**
     * Null until the first non-empty result arrives. The item listeners only run once a grid
     * exists.
     */
    YouMayLikeCompanyAndProductAdapter adapter;
    ContentStateListener callback;
    private CompanyContent companyContent;

    private RecyclerView recyclerView;
    private BuyerProgressBar progressBar;
    private BuyerPageEmptyView emptyView;
    private View bottomLayout;
    private View chatButton;
    private View contactButton;

    private void showNoResult() {
        recyclerView.setVisibility(View.GONE);
        // The bar is removed from whatever parent holds it, either the root layout or the adapter
        // footer, so it cannot show beside the empty view.
        if (bottomLayout.getParent() != null) {
            ((ViewGroup) bottomLayout.getParent()).removeView(bottomLayout);
        }
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setMode(BuyerPageEmptyView.Status.YouMayLikeNoResult);
    }

    private void setupBottomBar() {
        // Only a free active or zombie member type gets the bar and its listeners. For other types
        // the bar is hidden, but it is still moved into the footer later with GONE visibility.
        if (!MemberTypeChecks.isFreeActiveOrZombie(companyContent.getMemberType())) {
            bottomLayout.setVisibility(View.GONE);
            return;
        }
        bottomLayout.setVisibility(View.VISIBLE);
        // The listeners cross over. The chat button gets ShowContactClickListener, which ends in
        // the activity's onChatClick. The contact button gets ChatClickListener, which ends in
        // onContactSupplierClick.
        chatButton.setOnClickListener(new ShowContactClickListener(this));
        contactButton.setOnClickListener(new ChatClickListener(this));
    }

    final void onContactClick() {
        // Does nothing when detached from an activity, or when the host is not a
        // CompanyDetailActivity.
        if (getActivity() == null) {
            return;
        }

        if (getActivity() instanceof CompanyDetailActivity) {
            ((CompanyDetailActivity) getActivity()).onChatClick();
        }
    }

    final void onChatClick() {
        // Uses the same guards as onContactClick, but forwards to the activity's contact-supplier
        // action.
        if (getActivity() == null) {
            return;
        }

        if (getActivity() instanceof CompanyDetailActivity) {
            ((CompanyDetailActivity) getActivity()).onContactSupplierClick();
        }
    }

    @Override
    public void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public boolean canScrollUp() {
        // -1 asks about the upward direction, so false means the list is already at its top.
        return recyclerView.canScrollVertically(-1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a CompanyContent under "company". A missing bundle throws a
        // NullPointerException here, and a missing entry throws one on the next line.
        companyContent = (CompanyContent) getArguments().getSerializable("company");
        presenter = new RecommendCompanyPresenter(this, companyContent.getCompanyId());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so the layout_ attributes on the XML root are not applied.
        View inflate = inflater.inflate(R.layout.showroom_youmaylike_products, null);
        inflate.setEnabled(false);
        recyclerView = inflate.findViewById(R.id.recycler_view);
        recyclerView.addOnScrollListener(new ScrollListener(this));

        bottomLayout = inflate.findViewById(R.id.nav_bottom_layout);
        chatButton = inflate.findViewById(R.id.nav_chat);
        contactButton = inflate.findViewById(R.id.nav_contact_supplier);
        // Must come after the three lookups above, which it uses.
        setupBottomBar();

        progressBar = inflate.findViewById(R.id.progress_bar);
        emptyView = inflate.findViewById(R.id.empty_page_view);
        emptyView.setButtonOnClickListener(new RetryClickListener(this));
        // Placed after progressBar and emptyView are found, since showLoading, showError and
        // showRecommendCompanies use them. The load runs on every view creation, because the
        // presenter is kept from onCreate.
        presenter.load();
        return inflate;
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        AnalyticsTracker.instance.trackPageView("P0064");
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void showError(String code, String message) {
        recyclerView.setVisibility(View.GONE);
        if (bottomLayout.getParent() != null) {
            ((ViewGroup) bottomLayout.getParent()).removeView(bottomLayout);
        }
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setMode(BuyerPageEmptyView.Status.NetworkError);
        emptyView.setErrorTip(message);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showRecommendCompanies(List<RecommendCompany> raw) {
        // raw must be non-null, and an empty list shows the no-result page. A non-empty list whose
        // companies all lack products still produces an empty grid, because ItemFactory drops
        // those companies.
        if (raw.isEmpty()) {
            showNoResult();
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // A new adapter is built for each result and replaces any earlier one.
            adapter = new YouMayLikeCompanyAndProductAdapter(getActivity(), ItemFactory.toItems(raw));
            adapter.setSpanSizeLookup(new SpanSizeProvider(this));
            adapter.setOnItemClickListener(new ItemClickListener(this));

            // Two columns match the span sizes: a company row spans 2 and a product spans 1.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerView.addItemDecoration(new GridInsetDecoration(getContext(), (GridLayoutManager) recyclerView.getLayoutManager()));
            recyclerView.setAdapter(adapter);
            // The bar must leave its layout parent first, because a view that still has a parent
            // cannot be added to another one.
            if (bottomLayout.getParent() != null) {
                ((LinearLayout) bottomLayout.getParent()).removeView(bottomLayout);
            }
            adapter.addFooterView(bottomLayout);
        }
    }

    void openProductDetail(SearchProduct product) {
        // Only the product id is passed on.
        startActivity(new Intent(getContext(), ProductDetailActivity.class)
                .putExtra("productId", product.productId));
    }

    void openCompanyDetail(CompanyBasicContent content) {
        // The whole company object goes in as the "company" extra, the same key this fragment
        // reads from its arguments.
        startActivity(new Intent(getContext(), CompanyDetailActivity.class)
                .putExtra("company", content));
    }


    @Override
    public void setListener(ContentStateListener listener) {
        this.callback = listener;
    }

    @Override
    public boolean isViewDetached() {
        // Always reports the view as attached.
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // This and the lifecycle methods below add only tracking: each calls super and notifies
        // the analytics agents.
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
