/*
 * Shows one page of search products in a two-column pull-to-refresh grid. newInstance puts the
 * products, the zero-based page index, the page count and an ActionAnalysis in the arguments.
 * onActivityCreated reads them back, builds the list through initViews and setupRecyclerView,
 * copies the products into the adapter with refreshAdapter, and registers countryReceiver for
 * "action_change_country", which onDestroy unregisters. onSaveInstanceState writes the products
 * back into the arguments for a recreated fragment, and openProductDetail logs a click and routes
 * to the detail screen for a position.
 */
package com.britevik.buyers.activity.special.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.router.Router;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.module.ActionAnalysis;
import com.britevik.widget.common.module.search.SearchProduct;
import com.britevik.widget.common.view.decoration.GridSpacingDecoration;
import com.britevik.widget.pulltorefresh.ILoadingLayout;
import com.britevik.widget.pulltorefresh.PullToRefreshBase;
import com.britevik.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.senierr.adapter.internal.ViewHolderWrapper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

@Instrumented
public class ProductListFragment extends Fragment {

    /**
     * newInstance writes only KEY_DATA, KEY_INDEX and KEY_MAX plus the literal "actionAnalysis"
     * key. The category and origin keys are read with an empty-string default, so arguments from
     * newInstance alone leave them empty.
     */
    protected static final String KEY_DATA = "data";
    protected static final String KEY_INDEX = "index";
    protected static final String KEY_MAX = "max";
    protected static final String KEY_CATE_CODE = "cateCode";
    protected static final String KEY_CATE_NAME = "cateName";
    protected static final String KEY_FROM_OLD = "fromOld";

    protected PullToRefreshRecyclerView pullToRefreshList;

    /**
     * This starts empty rather than null so the first onActivityCreated loads the arguments. It
     * becomes null if the arguments hold no data, which refreshAdapter and openProductDetail both
     * tolerate.
     */
    protected ArrayList<SearchProduct> products = new ArrayList<>();
    protected com.senierr.adapter.internal.MultiTypeAdapter adapter;

    protected int page = 0;

    /**
     * currentIndex is zero-based, so the last page has currentIndex + 1 == pageCount.
     */
    protected int pageCount;
    protected int currentIndex;

    protected ActionAnalysis actionAnalysis;

    protected ILoadingLayout headerLayout;
    protected ILoadingLayout footerLayout;

    protected String cateCode;
    protected String cateName;

    protected String fromOld;

    public static ProductListFragment newInstance(ArrayList<SearchProduct> products, int currentIndex, int pageCount,ActionAnalysis actionAnalysis) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATA, products);
        args.putInt(KEY_INDEX,currentIndex);
        args.putInt(KEY_MAX,pageCount);
        args.putParcelable("actionAnalysis", actionAnalysis);
        fragment.setArguments(args);

        return fragment;
    }

    protected void initViews(){
        View view = getView();
        FragmentActivity activity = getActivity();

        if(view==null||activity==null){
            return;
        }

        pullToRefreshList = (PullToRefreshRecyclerView)view.findViewById(R.id.rv_product_list);
        adapter = new com.senierr.adapter.internal.MultiTypeAdapter();

        // Pulling from the end is offered only when a later page exists. With pageCount 3, indexes
        // 0 and 1 get PULL_FROM_END and index 2 is disabled, and a single page is always disabled.
        if(pageCount == 1){
            pullToRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
        } else if ((currentIndex + 1) == pageCount){
            pullToRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }

        // The two booleans select the start (header) or end (footer) loading layouts, and labels
        // are set only where a proxy comes back.
        headerLayout = pullToRefreshList.getLoadingLayoutProxy(true, false);
        footerLayout = pullToRefreshList.getLoadingLayoutProxy(false, true);


        if(headerLayout != null) {
            headerLayout.setPullLabel(getString(R.string.pull_down_label));
            headerLayout.setReleaseLabel(getString(R.string.pull_down_release_label));
        }
        if(footerLayout != null) {
            footerLayout.setPullLabel(getString(R.string.pull_up_label));
            footerLayout.setReleaseLabel(getString(R.string.pull_up_release_label));
        }

        pullToRefreshList.setOnRefreshListener(new PullRefreshListener(ProductListFragment.this,activity));

        setupRecyclerView(activity);
    }

    protected void refreshAdapter(){
        // A null or empty list leaves the adapter's current rows untouched. Otherwise the
        // adapter's list is cleared and refilled with the same product objects, then the grid
        // scrolls back to the top. This needs initViews to have created adapter and
        // pullToRefreshList.
        if(products!=null&&!products.isEmpty()){
            adapter.getDataList().clear();
            adapter.getDataList().addAll(products);
            adapter.notifyDataSetChanged();

            pullToRefreshList.getRefreshableView().smoothScrollToPosition(0);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read only while products is null or empty, so an instance that already
        // holds products keeps them along with its index and count.
        if(products==null||products.isEmpty()){
            Bundle args = getArguments();
            if(args!=null) {
                products = (ArrayList<SearchProduct>) args.getSerializable(KEY_DATA);
                currentIndex = args.getInt(KEY_INDEX);
                pageCount = args.getInt(KEY_MAX);
                actionAnalysis = args.getParcelable("actionAnalysis");
                cateCode = args.getString(KEY_CATE_CODE,"");
                cateName = args.getString(KEY_CATE_NAME,"");
                fromOld = args.getString(KEY_FROM_OLD,"");
            }
        }

        // initViews must run before refreshAdapter, which uses the adapter and list that initViews
        // creates.
        initViews();

        refreshAdapter();

        if(getContext()!=null) {
            // The manager comes from the application context, the same instance onDestroy
            // unregisters from.
            broadcastManager = LocalBroadcastManager.getInstance(getContext().getApplicationContext());
            broadcastManager.registerReceiver(countryReceiver, new IntentFilter("action_change_country"));
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied.
        return inflater.inflate(R.layout.fragment_specail, null);
    }

    protected LocalBroadcastManager broadcastManager;

    protected BroadcastReceiver countryReceiver = new CountryChangeReceiver(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(countryReceiver);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Arguments survive fragment recreation, so the next onActivityCreated reads the current
        // list instead of the original data.
        Bundle args = getArguments();
        if(args!=null){
            args.putSerializable(KEY_DATA,products);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before initViews has built the list, hence the null check. On
        // becoming visible the page jumps to the top without animation.
        if(isVisibleToUser && pullToRefreshList != null){
            pullToRefreshList.getRefreshableView().scrollToPosition(0);
        }
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    protected void openProductDetail(int position) {
        if (products == null || products.isEmpty()) {
            return;
        }

        // position indexes products, which matches the adapter's rows as long as products hasn't
        // changed since refreshAdapter copied it.
        SearchProduct product = products.get(position);
        AnalyticsTracker.INSTANCE
                .buildRequestFromPairs(
                        "160002",
                        "T0022",
                        String.valueOf(position),
                        "T0017",
                        product.productId
                );
        // The shared ActionAnalysis is changed in place to mark the detail page, the "special"
        // origin and this product, then tracked and passed on. Without one the screen opens with
        // only the product id.
        if (actionAnalysis != null) {
            actionAnalysis.setPage("p_detail");
            actionAnalysis.setFrom("special");
            actionAnalysis.setTarget(product.productId);

            AnalyticsTracker.INSTANCE.trackAction(actionAnalysis);
            Router.Companion
                    .getInstance()
                    .build("ProductDetailActivity")
                    .withString("productId", product.productId)
                    .withParcelable("actionAnalysis", actionAnalysis)
                    .navigate(getActivity());
        } else {
            Router.Companion
                    .getInstance()
                    .build("ProductDetailActivity")
                    .withString("productId", product.productId)
                    .navigate(getActivity());
        }

    }

    protected void setupRecyclerView(Context context) {
        if (context == null) {
            return;
        }
        // 内容设置为两列
        pullToRefreshList.getRefreshableView().setLayoutManager(new GridLayoutManager(context, 2));
        // 设置item间距
        pullToRefreshList.getRefreshableView().addItemDecoration(new GridSpacingDecoration(InputUtils.dip2px(context, 3.0F)));
        // ProductGridAdapter binds every SearchProduct row. The decoration's spacing is 3dp
        // converted to pixels for this screen.
        ViewHolderWrapper<SearchProduct> productGridAdapter = new ProductGridAdapter();
        //绑定itemClick事件
        productGridAdapter.setOnItemClickListener(new MenuItemClickListener(this));
        adapter.register(SearchProduct.class, productGridAdapter);
        pullToRefreshList.getRefreshableView().setAdapter(adapter);
    }

    /**
     * These lifecycle overrides only call the superclass and forward the event to the GrowingIO
     * and Sensors Data trackers.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * Pause is reported only to VdsAgent, and no Sensors Data hook runs here.
     */
    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
