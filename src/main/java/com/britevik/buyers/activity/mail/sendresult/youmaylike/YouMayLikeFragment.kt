/*
 * Shows the companies suggested on the mail send result page and drives their loading through a
 * YouMayLikePresenter. onCreate creates the presenter and attaches this fragment as its context.
 * onViewCreated then binds the views and adapter before it reads the arguments and asks the
 * presenter to load, so the view calls made on the way back reach views that are already set up.
 */
package com.britevik.buyers.activity.mail.sendresult.youmaylike

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.company.free.youmaylike.ItemFactory
import com.britevik.buyers.activity.mail.sendresult.SendResultActivity
import com.britevik.buyers.activity.module.search.SearchCompany
import com.britevik.widget.common.util.CommonUtils
import com.britevik.widget.common.view.BuyerPageEmptyView
import com.britevik.widget.common.view.BuyerProgressBar

/**
 * 写信结果页，company you may like界面
 */
@Instrumented
class YouMayLikeFragment : Fragment(), YouMayLikeContract.YouMayLikeContractView {

    private lateinit var mYouMayLikeRv: RecyclerView
    private lateinit var progressBar: BuyerProgressBar
    private lateinit var emptyView: BuyerPageEmptyView
    private var presenter: YouMayLikePresenter? = null
    private lateinit var mYouMayLikeAdapter: YouMayLikeCompanyListAdapter
    /**
     * When true, the request is keyed by sourceName, otherwise by sourceId. loadArguments fills
     * this from the fragment arguments.
     */
    private var searchByCompany = false
    private var sourceId: String? = ""
    private var sourceName: String? = ""

    override fun getContext(): Context? {
        return super.getContext()
    }

    /**
     * The presenter calls this just before the request goes out, so the progress bar stays visible
     * until hideLoading runs from the callback.
     */
    override fun showEmpty() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    override fun showMessage(code: String?, message: String?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = YouMayLikePresenter()
        presenter?.setContext(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_send_mail_result_you_may_like, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first, because loadArguments starts the request and showEmpty at once
        // touches the lateinit progressBar.
        initViews(view)
        loadArguments()
        initListeners()
    }

    private fun initListeners() {

    }

    private fun loadArguments() {
        // Without arguments the defaults stay: empty ids and searchByCompany false.
        arguments?.run {
            sourceId = getString(SendResultActivity.KEY_SOURCE_ID)
            sourceName = getString(SendResultActivity.KEY_SOURCE_NAME)
            searchByCompany = getBoolean(SendResultActivity.KEY_SEARCH_BY_COMPANY, false)
        }

        // The key is picked by mode, and null or empty values become an empty string. For example,
        // searchByCompany true with sourceName "abc" sends "abc", and false with a null sourceId
        // sends an empty string.
        presenter?.loadCompanies(searchByCompany, if (searchByCompany) {
            if (TextUtils.isEmpty(sourceName)) "" else sourceName!!
        } else {
            if (TextUtils.isEmpty(sourceId)) "" else sourceId!!
        })
    }

    override fun showCompanies(companies: List<SearchCompany>?) {
        // A null or empty list switches to the empty view without calling replaceData, so any
        // earlier items stay in the adapter but are hidden.
        if (!CommonUtils.isListNotEmpty(companies)) {
            showEmptyView()
            return
        }
        mYouMayLikeRv.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
        // ItemFactory turns the search results into the adapter's item type before they replace
        // the current list.
        mYouMayLikeAdapter.replaceData(ItemFactory.toCompanyItems(companies))
    }

    fun showEmptyView() {
        mYouMayLikeRv.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        emptyView.setMode(BuyerPageEmptyView.Status.YouMayLikeNoResult)
    }

    fun initViews(view: View) {
        mYouMayLikeRv = view.findViewById(R.id.rv_you_may_like)
        progressBar = view.findViewById(R.id.progressbar_layout)
        emptyView = view.findViewById(R.id.broadcast_page_status)
        // The adapter starts with an empty mutable list; showCompanies later replaces its data.
        mYouMayLikeAdapter = YouMayLikeCompanyListAdapter(mutableListOf())
        mYouMayLikeAdapter.setOnItemClickListener(ItemClickListener(this))
        mYouMayLikeAdapter.setProductItemClick(ProductClickTracker())
        mYouMayLikeRv.layoutManager = LinearLayoutManager(context)
        mYouMayLikeRv.adapter = mYouMayLikeAdapter
    }

    companion object {
        /** The company list's adapter, for the item click handler. */
        @JvmStatic
        fun getAdapter(fragment: YouMayLikeFragment): YouMayLikeCompanyListAdapter = fragment.mYouMayLikeAdapter
    }
}
