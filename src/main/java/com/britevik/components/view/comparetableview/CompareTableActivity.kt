/*
 * Shows the product compare table. onCreate sets up the title bar and list, then asks the
 * presenter to load. The View methods show the progress bar, the table or the empty page.
 * showContent flattens the groups into one list of title rows, each followed by its property rows.
 * That same list feeds the table adapter and the scroll listener that drives the floating group
 * title. Views are looked up lazily through finder objects on first use.
 */
package com.britevik.components.view.comparetableview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.britevik.components.R
import com.britevik.components.module.comparetable.CompareTableResonse
import com.britevik.components.module.comparetable.ScrollTableData
import com.britevik.components.module.comparetable.ScrollTableDataGroup
import com.britevik.components.module.comparetable.ScrollTableItemType
import com.britevik.widget.common.activity.BaseCompatActivity
import com.britevik.widget.common.view.BuyerPageEmptyView

/**
 * The compare table: a column per compared product, a row per property, grouped under titles. The
 * header row and every property row scroll sideways together.
 */
class CompareTableActivity : BaseCompatActivity(), CompareTableContract.View {

    val mPresenter = CompareTablePresenter()
    var adapter: ScrollTableAdapter? = null
    /**
     * The lookup runs on first access, which in onCreate comes after setContentView. If the finder
     * returns null, the !! throws at that point.
     */
    val recyclerView: RecyclerView by lazy { TableRecyclerViewFinder(this).invoke()!! }
    val tvFloatGroup: TextView by lazy(FloatGroupTextGetter(this))
    private val backButton by lazy(BackButtonGetter(this))
    private val titleName by lazy(TitleNameFinder(this))
    private val progressBar by lazy(BuyerProgressBarFinder(this))
    private val contentLayout by lazy(ContentLayoutGetter(this))
    private val emptyView by lazy(EmptyViewGetter(this))
    private val topHeader by lazy(TopHeaderFinder(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.components_activity_compare_table)
        titleName.setText(R.string.components_compare_table_title)
        backButton.setImageResource(R.drawable.ic_title_back)
        backButton.setOnClickListener(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        mPresenter.setContext(this)
        mPresenter.loadCompareTable(false)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.common_title_back_button) {
            finish()
        }
    }

    override fun onDestroy() {
        mPresenter.detachView()
        super.onDestroy()
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    override fun showContent(bean: CompareTableResonse.ContentBean) {
        emptyView.visibility = View.GONE
        contentLayout.visibility = View.VISIBLE
        val datas = ArrayList<ScrollTableItemType>()
        // Example: groups of 3 and 2 properties give 7 items: title, 3 rows, title, 2 rows. A null
        // detailList gives an empty table. A null title becomes "" and a null propValue becomes an
        // empty list.
        bean.detailList?.forEach { group ->
            datas.add(ScrollTableDataGroup(group.title ?: ""))
            group.property?.forEach { datas.add(ScrollTableData(it.propName, it.propValue ?: emptyList(), it.type)) }
        }
        // topHeader!! throws if the header view was not found.
        val tableAdapter = ScrollTableAdapter(datas, bean.prodHeadInfo, topHeader!!)
        tableAdapter.deleteListenerGetter = OnItemDeleteReference(this)
        adapter = tableAdapter
        recyclerView.adapter = tableAdapter
        // showContent can run more than once. Clearing first stops listeners that track an older
        // list from piling up.
        recyclerView.clearOnScrollListeners()
        @Suppress("UNCHECKED_CAST")
        recyclerView.addOnScrollListener(FloatGroupScrollListener(this, datas as ArrayList<Any>))
        // The floating title starts at the first group's name. If the list is empty, or its first
        // item is not a group, the text is set to null and shows blank.
        tvFloatGroup.text = (datas.firstOrNull() as? ScrollTableDataGroup)?.groupName
    }

    override fun showEmpty() {
        contentLayout.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        emptyView.setMode(BuyerPageEmptyView.Status.NoResult)
    }

    /**
     * The action that takes a product off the table.
     */
    fun onItemDelete(proid: String): () -> Unit = RemoveProductAction(this, proid)

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // A null context starts nothing.
            context?.startActivity(Intent(context, CompareTableActivity::class.java))
        }
    }
}
