/*
 * Lets the user pick a quantity unit from a list of the built-in units, the latest unit and a
 * trailing "Other" entry, or type a custom unit in a dialog. Views are looked up lazily by finder
 * objects, so onCreate sets the layout before touching them. showCustomUnitDialog stores the
 * dialog's input and error views in fields that checkCustomUnitInput reads, so the dialog must be
 * shown before the input is checked.
 */
package com.britevik.buyers.widget.rfq.post.unit

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.britevik.buyers.widget.rfq.R
import com.britevik.buyers.widget.rfq.module.multitype.unit.QuantityUnit
import com.britevik.buyers.widget.rfq.module.multitype.unit.QuantityUnitOther
import com.britevik.buyers.widget.rfq.module.multitype.unit.QuantityUnitType
import com.britevik.widget.common.activity.BaseCompatActivity
import com.britevik.widget.common.util.CommonUtils
import com.britevik.widget.common.view.decoration.LinearDividerDecoration
import com.britevik.widget.dialog.TwoBtnDialog

/**
 * 附加产品单位选择
 */
class QuantityUnitActivity : BaseCompatActivity() {

    /**
     * Each lazy view runs its finder on first access, and the same instance is reused after that.
     */
    private val btnBack: ImageView by lazy(BackButtonFinder(this))

    private val title: TextView by lazy(TitleNameProvider(this))

    private val unitListView: RecyclerView by lazy(UnitListProvider(this))

    /**
     * Computed once on first use, so getUnitDataList and the adapter both read the same value.
     */
    private val latestUnit: String by lazy(LatestUnitProvider(this))

    /**
     * Both stay null until showCustomUnitDialog runs, and each new dialog replaces them.
     */
    internal var customUnitEditView: EditText? = null
    internal var customUnitEditError: TextView? = null

    internal var adapter: QuantityUnitListAdapter? = null

    /**
     * Checks the custom unit in a fixed order: empty, longer than 50 characters, then non-ASCII.
     * The first failure writes its message to the error view and returns false. Example: a
     * 51-character ASCII entry gets the too-long message.
     */
    internal fun checkCustomUnitInput(): Boolean {

        when {
            TextUtils.isEmpty(customUnitEditView?.text.toString()) -> {
                customUnitEditError?.setText(R.string.widget_rfq_post_custom_unit_empty)
                return false
            }
            customUnitEditView?.text.toString().length > 50 -> {
                customUnitEditError?.setText(R.string.widget_rfq_post_custom_unit_long)
                return false
            }
            !CommonUtils.isAscii(customUnitEditView?.text.toString()) -> {
                customUnitEditError?.setText(R.string.widget_rfq_post_field_lan_error)
                return false
            }
        }

        return true;
    }

    /**
     * List order is all built-in units in resource order, then latestUnit if it is not empty and
     * no built-in matches it, then "Other" last. Example: built-ins [a, b] and latest c give [a, b, c, Other].
     */
    private fun getUnitDataList(): ArrayList<QuantityUnitType> {
        val data = ArrayList<QuantityUnitType>()
        var notHavePrevious = true

        val localUnitList = resources.getStringArray(R.array.widget_rfq_quantity_unit)

        localUnitList.forEach {
            if (it == latestUnit) {
                notHavePrevious = false
            }
            data.add(QuantityUnit(it, it))
        }

        if (notHavePrevious && latestUnit.isNotEmpty()) {
            data.add(QuantityUnit(latestUnit, latestUnit))
        }

        data.add(QuantityUnitOther())

        return data
    }


    /**
     * 当用户点击“Other"弹出的键盘框
     */
    internal fun showCustomUnitDialog() {

        // Every call inflates a fresh content view, so the fields always point at the views of the
        // most recently shown dialog.
        val dialog = TwoBtnDialog(this)
        @SuppressLint("InflateParams")
        val unitView = LayoutInflater.from(this)
                .inflate(R.layout.widget_rfq_view_custom_unit, null)
        customUnitEditView = unitView.findViewById(R.id.widget_rfq_post_custom_unit_input)
        customUnitEditView?.addTextChangedListener(SearchTextWatcher(this))
        customUnitEditError = unitView.findViewById(R.id.widget_rfq_post_custom_unit_input_error)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        unitView.layoutParams = RelativeLayout.LayoutParams(-1, -2)
        dialog.addContentView(unitView)
        dialog.setCancelTextRes(R.string.cancel)
        dialog.setConfirmTextRes(R.string.confirm)
        // A stray tap outside the dialog does not dismiss it, so typed input is not lost that way.
        dialog.setCanceledOnTouchOutside2(false)
        dialog.setConfirmTextColor(resources.getColor(R.color.color_0088F0))
        dialog.setConfirmListener(ConfirmClickListener(this, dialog))
        dialog.showDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the lazy views below are first read, because their lookups
        // run on first access.
        setContentView(R.layout.widget_rfq_activity_post_select_unit)


        btnBack.setImageResource(R.drawable.ic_title_back)
        title.setText(R.string.widget_rfq_post_select_unit)
        btnBack.setOnClickListener(BackClickListener(this))

        unitListView.layoutManager = LinearLayoutManager(this@QuantityUnitActivity)
        unitListView.addItemDecoration(LinearDividerDecoration(this@QuantityUnitActivity,unitListView.layoutManager,false))

        adapter = QuantityUnitListAdapter(getUnitDataList(), latestUnit)

        unitListView.adapter = adapter

        // The listener is attached only once the adapter exists, and adapter is null before this
        // point in onCreate.
        adapter?.setOnItemClickListener(ItemClickListener(this))
    }


}
