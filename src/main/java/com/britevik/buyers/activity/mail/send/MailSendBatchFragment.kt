/*
 * Batch send-mail screen: it hides the parent's single-message editing widgets and lists each
 * product from the host Activity's "products_info" extra, one inflated row per product. The
 * product list is read once, lazily, and then cached. The same list feeds the rows, the recipient
 * summary and the comma-joined id strings. onCreateView must set rootView before initViews,
 * because the lazy view fields look up their views through it.
 */
package com.britevik.buyers.activity.mail.send

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.britevik.buyers.activity.R
import com.britevik.components.module.MailProductInfo
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.util.ImageLoaderUtil

class MailSendBatchFragment : SendMailFragment() {

  private val productInfoLayout: LinearLayout by lazy { rootView.findViewById<LinearLayout>(R.id.ll_product) }
  private val mailtoTitle: TextView by lazy { rootView.findViewById<TextView>(R.id.tv_mail_to_title) }
  private val products: List<MailProductInfo> by lazy { loadProducts() }

  override fun initViews() {
    super.initViews()
    rootView.findViewById<View>(R.id.mail_send_rl_edit).visibility = View.GONE
    textLayout.visibility = View.GONE
    inquiryTagLayout.visibility = View.GONE
    shortCutGrid.visibility = View.GONE

    products.forEach { info ->
      val itemView = LayoutInflater.from(context).inflate(R.layout.mail_send_batch_product_item, productInfoLayout, false)
      val ivProduct = itemView.findViewById<ImageView>(R.id.iv_product)
      val tvProductName = itemView.findViewById<TextView>(R.id.tv_product_name)
      ImageLoaderUtil.displayImage(context, info.productUrl, ivProduct)
      tvProductName.text = info.productName
      productInfoLayout.addView(itemView)
    }

    mailtoTitle.text = ""
    // Shows the product count and the distinct company count: products from companies A, A and B
    // give 3 and 2.
    toValueView.text = getString(R.string.batch_mail_subject, products.size, products.groupBy { it.companyId }.size)
    val lastProduct = products.lastOrNull()
    // Uses the last product's id, or an empty string when no products were passed.
    productId = lastProduct?.productId ?: ""
  }

  fun getCompanyIds(): String {
    // Keeps product order and repeats, so companies A, A, B give "A,A,B".
    return products.joinToString(",", transform = CompanyIdSelector)
  }

  fun getProductIdList(): List<String> {
    return products.map { it.productId }
  }

  fun getProductIds(): String {
    return products.joinToString(",", transform = ProductIdSelector)
  }


  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    rootView = inflater.inflate(R.layout.mail_send_batch, null)
    initViews()
    return rootView
  }

  override fun onResume() {
    super.onResume()
    AnalyticsTracker.trackPage("P0113")
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  private fun loadProducts(): List<MailProductInfo> {
    // Falls back to an empty list when there is no Activity, the extra is missing or the list is
    // null.
    return activity?.intent?.takeIf { it.hasExtra("products_info") }?.let {
      activity?.intent?.getParcelableArrayListExtra("products_info")
    } ?: emptyList()
  }
}
