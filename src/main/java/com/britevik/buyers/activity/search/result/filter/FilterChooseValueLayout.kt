/*
 * A panel with a back button, a title and a non-scrolling list of filter values. show() records
 * the filter type and title and passes the values and selected key to FilterValueAdapter. When a
 * value is picked, the adapter's callback forwards the recorded type, the displayed title text and
 * the value to the item listener. Back taps call the back listener. Both listeners are read only
 * when an event fires, so they may be set after init.
 */
package com.britevik.buyers.activity.search.result.filter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.search.SearchFilterValue

class FilterChooseValueLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

    /**
     * show() receives one of these types, and each selection reports it back unchanged.
     */
    companion object{
        val typeOne = 1
        val typeTwo = 2
        val typeThree = 3
        val typeFour = 4
    }

    private var currentType = typeOne
    private val adapter: FilterValueAdapter
    private var back: ImageView
    private var title: TextView
    private var valueList: RecyclerView
    private var backListener: (() -> Unit)? = null
    private var itemClickListener: ((type: Int, title: String, value: SearchFilterValue) -> Unit)? = null

    fun setOnBackClick(listener: () -> Unit){
        backListener = listener
    }

    fun setOnItemClickListener(listener: (type: Int, title: String, value: SearchFilterValue) -> Unit){
        itemClickListener = listener
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_filter_choose_value, this)
        back = findViewById(R.id.back)
        title = findViewById(R.id.title)
        valueList = findViewById(R.id.value_recycler_view)
        back.setOnClickListener {backListener?.invoke()}
        // The list does not scroll itself. With nested scrolling off at 135, all rows lay out at
        // full height inside the enclosing scroll.
        valueList.layoutManager = object : LinearLayoutManager(this.context){
            override fun canScrollVertically() = false
        }
        valueList.isNestedScrollingEnabled = false
        valueList.addItemDecoration(ChooseValueDecoration(this, context, DividerItemDecoration.VERTICAL)
            .apply {
                // The custom divider is applied only if the drawable resolves; otherwise the
                // decoration keeps its default.
                ContextCompat.getDrawable(this@FilterChooseValueLayout.context, R.drawable.filter_item_divider)?.let{setDrawable(it)}
            })
        adapter = FilterValueAdapter(resources.getDimensionPixelSize(R.dimen.drawable_padding))
        valueList.adapter = adapter
        // The title is read from the TextView at selection time, so it reflects the latest show()
        // call.
        adapter.setOnValueSelectedListener {itemClickListener?.invoke(currentType, title.text.toString(), it)}
    }

    fun show(type: Int, title:String, key: String?, list: List<SearchFilterValue>){
        this.currentType = type
        this.title.text = title
        // A null key is passed to the adapter as "".
        adapter.setValues(list, key?:"")
    }
}
