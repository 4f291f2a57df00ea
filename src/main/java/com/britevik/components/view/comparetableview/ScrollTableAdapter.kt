/*
 * Binds compare-table rows of two kinds: group titles, and property rows whose cells sit in a
 * horizontal scroller. It also builds a strip of product cards from topData inside topScorll.
 * Every horizontal scroller it sees is collected in allScroller and given the same scroll and
 * touch listeners, so one scroller can drive the others through the shared scrollOnX offset.
 * checkScroll, called from the list's scroll listener, moves scrollers still at zero onto that
 * offset.
 */
package com.britevik.components.view.comparetableview

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.components.R
import com.britevik.components.module.comparetable.CompareTableResonse
import com.britevik.components.module.comparetable.ScrollTableData
import com.britevik.components.module.comparetable.ScrollTableDataGroup
import com.britevik.components.module.comparetable.ScrollTableItemType
import com.britevik.widget.common.util.ImageLoaderUtil
import com.alibaba.fastjson.JSONArray
import java.util.ArrayList
import java.util.HashSet

class ScrollTableAdapter(data: MutableList<out ScrollTableItemType>,
                         var topData: List<CompareTableResonse.ContentBean
                         .ProdHeadInfoBean>?,
                         var topScorll: ScrollTableHorizontalScrollView) :
        BaseMultiItemQuickAdapter<ScrollTableItemType, BaseViewHolder>(data) {


    companion object {
        private const val BASE_ITEM_TYPE_GROUP = 1 //表头
        private const val BASE_ITEM_TYPE_CONTENT = 2 //内容
    }

    //所有滚动视图，用于同步滚动
    var allScroller: HashSet<ScrollTableHorizontalScrollView> = HashSet()

    //同步滚动的offset
    var scrollOnX = 0

    //删除的回调
    var deleteListenerGetter: (proid: String) -> () -> Unit = NoOpActionFactory


    /**
     * Created on first access by ContentLayoutFinder. updateTopHeader clears and refills it.
     */
    private val topll by lazy(ContentLayoutFinder(this))

    /**
     * Item types 1 and 2 map to the group and content layouts, and convert branches on the same
     * constants.
     */
    init {
        addItemType(BASE_ITEM_TYPE_GROUP, R.layout.components_compare_table_content_item_group)
        addItemType(BASE_ITEM_TYPE_CONTENT, R.layout
                .components_compare_table_content_item)
    }

    fun checkScroll() {
        //检查滚动的位置，未滚动的同步滚动
        if (scrollOnX <= 1 || allScroller.size <= 2) return
        val iterator = allScroller.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // Only scrollers still at x 0, such as freshly bound rows, are moved. The others keep
            // their position.
            if (next.scrollX == 0)
                next.scrollTo(scrollOnX, next.scrollY)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun updateTopHeader() {
        //把顶部商品详情覆盖原来的item 数据解析
        topll.removeAllViews()
        topData?.run {
            forEach {
                // The scroller's content view is passed as parent only for layout params. The card
                // is attached to topll afterwards.
                val inflate = LayoutInflater.from(mContext).inflate(R.layout.components_compare_table_top_item
                        , topScorll.findViewById(R.id.content), false)
                val iv_product_image = inflate.findViewById<ImageView>(R.id.iv_product_image)
                val iv_close = inflate.findViewById<ImageView>(R.id.iv_close)
                val tv_product_name = inflate.findViewById<TextView>(R.id.tv_product_name)
                val tv_contact_supplier = inflate.findViewById<TextView>(R.id.tv_contact_supplier)

                ImageLoaderUtil.displaySafeImage(iv_product_image.context, it.prodImg, iv_product_image)
                tv_product_name.text = it.prodName
                iv_close.setOnClickListener(ProductInquiryClickListener(it, this@ScrollTableAdapter))
                tv_contact_supplier.setOnClickListener(ContactSupplierClickListener(it,
                        this@ScrollTableAdapter))
                inflate.setOnClickListener(ProductDetailClickListener(it,
                        this@ScrollTableAdapter))
                topll.addView(inflate)
            }
            // Registering topScorll only once keeps its listeners from being set again on every
            // rebuild. convert also checks this membership to decide whether to build the header.
            if (!allScroller.contains(topScorll)) {
                allScroller.add(topScorll)
                dealScrollAndFling(topScorll)
            }
        }
    }


    /**
     * 处理滚动，使全部滚动保持一致
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun dealScrollAndFling(view: ScrollTableHorizontalScrollView) {
        //监听滚动
        view.setOnScrollChange(ScrollSyncListener(this))
        //监听触摸
        view.setOnTouchListener(ScrollStopTouchListener(this))
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: ScrollTableItemType) {
        // itemType selects the branch. The casts require group items to be ScrollTableDataGroup
        // and content items to be ScrollTableData.
        when (item.itemType) {
            BASE_ITEM_TYPE_GROUP -> {
                val group = item as ScrollTableDataGroup
                helper.setText(R.id.tv_group_name, group.groupName)
            }
            BASE_ITEM_TYPE_CONTENT -> {
                val row = item as ScrollTableData
                helper.setText(R.id.tv_header, row.propName)
                val ll = helper.getView<LinearLayout>(R.id.content)
                // Rows are recycled, so the old cells are removed before one cell is inflated for
                // each propValue entry.
                ll.removeAllViews()
                val propValue = row.propValue
                propValue.forEach {
                    val inflate = LayoutInflater.from(this.mContext)
                            .inflate(R.layout.components_compare_table_scrollview_item, ll, false)
                    val tv_item = inflate.findViewById<TextView>(R.id.tv_item)
                    when (row.type) {
                        "0" -> {
                            //集合
                            val toList = ArrayList<String?>()
                            (it as? JSONArray)?.run {
                                for (i in 0 until size) {
                                    toList.add(get(i) as? String)
                                }

                            }
                            // Joins the non-empty String elements, each followed by a newline.
                            // Elements that are not Strings become null and are skipped, so ["a",
                            // "", 5] gives "a\n". An empty result shows the placeholder text.
                            var s = StringBuilder()
                            toList.forEach { string ->
                                if (!TextUtils.isEmpty(string)) {
                                    s.append(string)
                                    s.append("\n")
                                }

                            }
                            tv_item.text = s.takeIf { !TextUtils.isEmpty(it) }
                                    ?: mContext.resources.getText(R.string.components_compare_products_content_null)

                        }
                        "1" -> {
                            //单个对象
                            tv_item.text = (it as? String)?.takeIf { !TextUtils.isEmpty(it) }
                                    ?: mContext.resources.getText(R.string.components_compare_products_content_null)
                        }
                    }
                    // A cell whose row type is neither "0" nor "1" is added without its text being
                    // set.
                    ll.addView(inflate)
                }

                // The direct parent of the content LinearLayout must be a
                // ScrollTableHorizontalScrollView. Since allScroller is a HashSet, each scroller
                // is held only once.
                val scrollView = ll.parent as ScrollTableHorizontalScrollView
                if (!allScroller.contains(scrollView)) {
                    allScroller.add(scrollView)
                }
                // Once there are two or more scrollers, a sync task is posted to this row's
                // scroller to run later on its message queue.
                if (allScroller.size >= 2) {
                    scrollView.post(ScrollPositionSyncTask(this@ScrollTableAdapter,
                            scrollView))
                }
                // Listeners are set on every bind, including rebinds of a recycled scroller.
                dealScrollAndFling(scrollView)
                // The header strip is built on the first content bind, while topScorll has not yet
                // been registered.
                if (!allScroller.contains(topScorll)) {
                    updateTopHeader()
                }
            }
        }
    }


}
