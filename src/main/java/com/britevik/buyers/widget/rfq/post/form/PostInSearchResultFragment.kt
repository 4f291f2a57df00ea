/*
 * Shows an RFQ posting form after a search finds nothing. onCreate reads the search term and the
 * search type from the arguments, and onViewCreated prefills the name and shows a no-result tip.
 * onResume logs a page view by search type. A successful post dismisses the loading dialog and
 * opens the result screen.
 */
package com.britevik.buyers.widget.rfq.post.form

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.britevik.buyers.widget.rfq.R
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContent
import com.britevik.buyers.widget.rfq.post.result.PostSourcingRequestResultActivity
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.util.CommonUtils
import com.britevik.widget.dialog.LoadingDialog

class PostInSearchResultFragment : BaseRfqPostFragment() {
    /**
     * Each lookup runs on every read, so a recreated view is used.
     */
    private val btnSubmit: TextView get() = SubmitButtonLookup(this)()
    private val emptyTips: TextView get() = EmptyTipsViewLookup(this)()
    private val postLayout: LinearLayout get() = PostLayoutLookup(this)()
    private val postResultLayout: LinearLayout get() = ResultLayoutLookup(this)()
    private val btnPostNew: TextView get() = ResultNewViewLookup(this)()
    private val btnManage: TextView get() = ResultManageViewLookup(this)()
    /**
     * The search term; when it is null or empty, the tip is hidden and nothing is prefilled.
     */
    private var productName: String? = null
    /**
     * True for a supplier search; it stays false when the arguments or the key are missing.
     */
    private var supplierSearch = false

    /**
     * Each build fills a fresh RFQContent through the base class's fillRfqContent.
     */
    override fun buildRfqContent(): RFQContent = fillRfqContent(RFQContent())

    override fun initViews() {
        btnSubmit.setOnClickListener(SubmitClickListener(this))
        btnPostNew.setOnClickListener(RouterClickListener(this))
        // All three button listeners are attached before the base class's own view setup runs.
        btnManage.setOnClickListener(MyListClickListener(this))
        super.initViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productName = arguments?.getString("productName") ?: null
        supplierSearch = arguments?.getBoolean("isSupplierSearch", false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.widget_rfq_fragment_post_in_search_result, container, false)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from another screen logs the page view again.
        if (!supplierSearch) {
            AnalyticsTracker.instance.trackPageView("P0110") //搜索产品无结果时的埋点
        } else {
            AnalyticsTracker.instance.trackPageView("P0111") //搜索供应商无结果时的埋点
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For example, "pump" with supplierSearch false fills the name field with "pump", moves
        // the cursor to its end and shows the tip. With supplierSearch true, only the tip shows.
        if (!TextUtils.isEmpty(productName)) {
            if (!supplierSearch) { // 搜索产品
                nameView.setText(productName)
                CommonUtils.moveCursorToEnd(nameView)
            }
            emptyTips.visibility = View.VISIBLE
            emptyTips.text = getString(R.string.search_noresult, productName)
        } else {
            emptyTips.visibility = View.GONE
        }
    }

    override fun onPostSuccess() {
        LoadingDialog.getInstance().dismiss()
        startActivity(Intent(activity, PostSourcingRequestResultActivity::class.java))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
