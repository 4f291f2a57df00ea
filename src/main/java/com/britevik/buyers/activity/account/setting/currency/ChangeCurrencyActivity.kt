/*
 * Shows a list of currencies followed by a disclaimer row, loaded through a CurrencyListPresenter
 * and answered through the ChangeCurrencyContract.View callbacks. onCreate sets up the title bar,
 * the list and its click handling, then starts the first load. Each callback hides the progress
 * bar, then either fills the adapter or shows the empty view with a retry button. A currency is
 * stored with CurrencyUtils.setCurrency only after the user confirms it in a two-button dialog.
 */
package com.britevik.buyers.activity.account.setting.currency

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.account.setting.currency.disclaimer.CurrencyDisclaimerActivity
import com.britevik.buyers.activity.module.currency.Currency
import com.britevik.buyers.activity.module.currency.CurrencyDisclaimer
import com.britevik.buyers.activity.module.currency.CurrencyListType
import com.britevik.widget.common.activity.BaseCompatActivity
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.util.CurrencyUtils
import com.britevik.widget.common.view.BuyerPageEmptyView
import com.britevik.widget.common.view.BuyerProgressBar
import com.britevik.widget.common.view.decoration.LinearDividerDecoration
import com.britevik.widget.dialog.BaseDialog
import com.britevik.widget.dialog.TwoBtnDialog

class ChangeCurrencyActivity : BaseCompatActivity(), ChangeCurrencyContract.View {

  /**
   * Created in onCreate and given this activity as its context there, then cleared in onDestroy.
   */
  private lateinit var presenter: CurrencyListPresenter

  private val btnBack: ImageView by lazy { findViewById<ImageView>(R.id.common_title_back_button) }
  private val title: TextView by lazy { findViewById<TextView>(R.id.common_title_name) }
  private val currencyListView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.currency_list) }
  private val emptyView: BuyerPageEmptyView by lazy { findViewById<BuyerPageEmptyView>(R.id.currency_list_empty) }
  private val loadingView: BuyerProgressBar by lazy { findViewById<BuyerProgressBar>(R.id.currency_list_loading) }

  /**
   * Nullable, but it is set in onCreate before the first load, so it exists by the time the
   * callbacks update it.
   */
  private var currencyListAdapter: CurrencyListAdapter? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_change_currency)
    presenter = CurrencyListPresenter()
    // The activity, as a ContextSource, is handed to the presenter before any load is requested.
    presenter.setContext(this)

    btnBack.setImageResource(R.drawable.ic_title_back)
    title.setText(R.string.setting_currency)
    btnBack.setOnClickListener { onBackPressed() }

    with(currencyListView) {
      layoutManager = LinearLayoutManager(this@ChangeCurrencyActivity)
      addItemDecoration(
          LinearDividerDecoration(
              this@ChangeCurrencyActivity,
              layoutManager,
              false
          )
      )
    }
    // Starts empty, and rows arrive only through setData in getCurrencyListSuccess.
    currencyListAdapter = CurrencyListAdapter(ArrayList())
    currencyListView.adapter = currencyListAdapter
    currencyListAdapter?.apply {
      setOnItemClickListener { adapter, view, position ->
        val currencyType = adapter.getItem(position) as CurrencyListType
        // Rows of item type 1 are cast to Currency, and rows of type 2 open the disclaimer screen.
        // Any other type does nothing.
        when (currencyType.itemType) {
          1 -> {
            val currency = currencyType as Currency
            AnalyticsTracker.instance.buildRequestFromPairs(
                "240044",
                "T0052", currency.currecyShortName ?: ""
            )
            // Tapping a row does not change the currency. The dialog's confirm button applies it,
            // and cancel only sends an analytics event.
            val reminderView = TwoBtnDialog(this@ChangeCurrencyActivity).apply {
              addContentView(
                  LayoutInflater.from(this@ChangeCurrencyActivity)
                      .inflate(R.layout.view_currency_reminder, null)
              )
              setCancelTextRes(R.string.mic_cancel)
              setConfirmTextRes(R.string.enjoy_ok)
              setConfirmTextColor(this@ChangeCurrencyActivity.resources.getColor(R.color.color_0088F0))
              setConfirmListener(object : BaseDialog.OnButtonClickListener {
                override fun onClick() {
                  AnalyticsTracker.instance.buildRequestFromPairs("240045")
                  CurrencyUtils.setCurrency(currency.currecyShortName)
                  // Redraws every row after the stored currency changes.
                  adapter.notifyDataSetChanged()
                }
              })
              setCancelListener(ReminderCancelCallback)
            }
            reminderView.showDialog()
          }
          2 -> {
            AnalyticsTracker.instance.buildRequestFromPairs("240047")
            startActivity(
                Intent(
                    this@ChangeCurrencyActivity,
                    CurrencyDisclaimerActivity::class.java
                )
            )
          }
        }
      }
    }

    // The first load runs once per onCreate, and later loads come only from the retry buttons.
    loadCurrencyList()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Pairs with the setContext call in onCreate.
    presenter.clear()
  }

  override fun onResume() {
    super.onResume()
    AnalyticsTracker.instance.trackPageView("P0092")
  }


  // after success
  override fun getCurrencyListSuccess(currencyList: ArrayList<Currency>?) {
    // Both status views are hidden even when the list is null, and in that case the adapter keeps
    // its previous rows.
    loadingView.visibility = View.GONE
    emptyView.visibility = View.GONE
    currencyList?.let {
      val data = ArrayList<CurrencyListType>()
      data.addAll(currencyList)
      // The disclaimer row is always added after the currencies, so an empty but successful list
      // still shows that one row.
      data.add(CurrencyDisclaimer())
      currencyListAdapter?.setData(data)
    }
  }

  /**
   * Shows the no-internet state. Its retry button repeats the load, which hides this view again.
   */
  override fun getCurrencyListWithNoInternet(errMsg: String?) {
    loadingView.visibility = View.GONE
    emptyView.visibility = View.VISIBLE
    emptyView.apply {
      setMode(BuyerPageEmptyView.Status.NoInternet)
      setButtonOnClickListener(
          object : BuyerPageEmptyView.OnButtonClickListener {
            override fun onButtonClick() {
              loadCurrencyList()
            }
          }
      )
    }
  }

  /**
   * Shows the given message as the error tip, with a retry button that reloads the list.
   */
  override fun getCurrencyListWithNetworkError(errMsg: String?) {
    loadingView.visibility = View.GONE
    emptyView.visibility = View.VISIBLE
    emptyView.setErrorTip(errMsg)
    emptyView.setButtonOnClickListener(object : BuyerPageEmptyView.OnButtonClickListener {
      override fun onButtonClick() {
        loadCurrencyList()
      }
    })
  }

  override fun onBackPressed() {
    super.onBackPressed()
    // The event is sent after the default back handling, which also runs when the title back
    // button is tapped.
    AnalyticsTracker.instance.buildRequestFromPairs("240043")
  }

  /**
   * Shows the progress bar and hides any error view before asking the presenter for data.
   */
  private fun loadCurrencyList() {
    loadingView.visibility = View.VISIBLE
    emptyView.visibility = View.GONE
    presenter.loadCurrencyList()
  }
}
