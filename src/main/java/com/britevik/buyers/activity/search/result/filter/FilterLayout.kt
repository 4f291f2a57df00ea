/*
 * A filter panel that inflates its own layout and keeps the user's current choices in one
 * SearchFilterCondition, reporting them through callbacks. Host code fills it through the set
 * methods, which take category, location and property lists plus an earlier condition. A row click
 * opens the shared FilterChooseValueLayout, which slides in from the right edge. onValueChoose
 * then writes the picked value into the condition and into the row's text. The property section
 * shows six rows while collapsed, built by updateProperty from propertyList and the condition's
 * property map. onDoneClick cleans the min-order and price fields before handing over the
 * condition, and onResetClick clears everything, restoring the original properties in product
 * mode.
 */
package com.britevik.buyers.activity.search.result.filter

import android.animation.ObjectAnimator
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.search.FilterPropertyName
import com.britevik.buyers.activity.module.search.SearchFilterCondition
import com.britevik.buyers.activity.module.search.SearchFilterValue
import com.britevik.buyers.activity.module.search.SearchLocation
import com.britevik.buyers.activity.module.sift.SearchProperty
import com.britevik.buyers.activity.module.sift.SiftCategory
import com.britevik.buyers.activity.customerservice.InputUtils
import com.britevik.widget.common.util.LanguageUtil

class FilterLayout @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Row cap while collapsed, compared by updatePropertyShow: with 8 properties the list starts
     * collapsed at 6 rows and the toggle shows; with 6 or fewer the toggle is hidden and all rows
     * show.
     */
    private val propertySizeLimit = 6

    /**
     * Read by updateProperty to pick all rows or the first propertySizeLimit rows; after changing
     * it from elsewhere in the package, updateProperty must be called for the rows, toggle text
     * and arrow to follow.
     */
    internal var isShowAllList = false

    // property (section) - "value" (under section) key
    private val filterCondition = SearchFilterCondition()

    /**
     * Built once in init; the first entry is the Any choice with key "0" and iconId -1, which
     * showMemberTypeValue treats as having no icon.
     */
    private val memberTypeList = ArrayList<SearchFilterValue>()

    private val categoryList = ArrayList<SiftCategory>()

    /**
     * Kept apart from propertyList so onResetClick can bring back this list in product mode after
     * category choices have replaced the shown properties.
     */
    private val originPropertyList = ArrayList<SearchProperty>()

    /**
     * The properties currently offered; updatePropertyShow replaces its whole content, and
     * showPropertyChoose looks names up here.
     */
    private val propertyList = ArrayList<SearchProperty>()

    private val locationsList = ArrayList<SearchLocation>()

    /**
     * Set by showInProduct; onResetClick restores originPropertyList only while this is true.
     */
    private var isProduct = false

    private val filterPropertyAdapter = FilterPropertyAdapter()

    /**
     * Arrow angles for the expanded (180) and collapsed (0) states of the show-more toggle.
     */
    private val rotation180 = 180f
    private val rotation0 = 0f

    /**
     * Called from onValueChoose only when the chosen category key differs from the current one; in
     * that case the chooser is not hidden there.
     */
    private var categoryChooseListener: ((SearchFilterValue) -> Unit)? = null

    private var doneClickListener: ((SearchFilterCondition) -> Unit)? = null

    private var resetClickListener: (() -> Unit)? = null

    private var minOrderPriceLayout: LinearLayout
    private var minOrderValue: EditText
    private var minPriceValue: EditText
    private var maxPriceValue: EditText
    private var categoryLayout: ConstraintLayout
    private var categoryName: TextView
    private var categoryValue: TextView
    internal var chooseValueViewLayout: FilterChooseValueLayout
    private var propertyLine: View
    private var propertyView: RecyclerView
    private var showMoreOrLessLayout: ConstraintLayout
    private var propertyMarginView: View
    private var showMoreOrLessText: TextView
    private var showMoreOrLessArrow: ImageView
    private var locationAndMemberLayout: LinearLayout
    private var locationLayout: ConstraintLayout
    private var locationName: TextView
    private var locationValue: TextView
    private var memberTypeLayout: ConstraintLayout
    private var memberTypeName: TextView
    private var memberTypeValue: TextView
    private var doneButton: TextView
    private var resetButton: TextView
    private var scrollView: NestedScrollView

    /**
     * Views must be looked up only after inflate has attached the layout; the three rows share one
     * row layout, so their name and value views are found inside each row container.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_filter_layout, this)
        minOrderPriceLayout = findViewById(R.id.min_order__price_layout)
        minOrderValue = findViewById(R.id.min_order_value)
        minPriceValue = findViewById(R.id.min_price_value)
        maxPriceValue = findViewById(R.id.max_price_value)
        categoryLayout = findViewById(R.id.filter_catalog_layout)
        categoryName = categoryLayout.findViewById(R.id.filter_name)
        categoryValue = categoryLayout.findViewById(R.id.filter_value)
        chooseValueViewLayout = findViewById(R.id.filter_choose_value)
        propertyLine = findViewById(R.id.category_property_divider_line)
        propertyView = findViewById(R.id.filter_property_layout)
        showMoreOrLessLayout = findViewById(R.id.show_more_or_less_layout)
        propertyMarginView = findViewById(R.id.filter_property_bottom_margin)
        showMoreOrLessText = showMoreOrLessLayout.findViewById(R.id.show_more_or_less)
        showMoreOrLessArrow = showMoreOrLessLayout.findViewById(R.id.show_more_or_less_arrow)
        locationAndMemberLayout = findViewById(R.id.location_member_layout)
        locationLayout = findViewById(R.id.filter_location)
        locationName = locationLayout.findViewById(R.id.filter_name)
        locationValue = locationLayout.findViewById(R.id.filter_value)
        memberTypeLayout = findViewById(R.id.filter_member_type)
        memberTypeName = memberTypeLayout.findViewById(R.id.filter_name)
        memberTypeValue = memberTypeLayout.findViewById(R.id.filter_value)
        doneButton = findViewById(R.id.search_filter_function_tv_done)
        resetButton = findViewById(R.id.search_filter_function_tv_reset)
        scrollView = findViewById(R.id.scroll_content)
        scrollView.isNestedScrollingEnabled = false
        scrollView.setOnTouchListener(FilterTouchListener(this))
        minOrderValue.onFocusChangeListener = FilterFocusLossListener(this)
        minPriceValue.onFocusChangeListener = FilterFocusCommitListener(this)
        maxPriceValue.onFocusChangeListener = FilterFocusChangeListener(this)
        // Returning false stops the property list scrolling on its own, so its rows move with the
        // outer NestedScrollView.
        propertyView.layoutManager = object : LinearLayoutManager(this@FilterLayout.context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // The custom divider drawable is set only when the resource resolves; otherwise the
        // decoration keeps its default divider.
        DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(this@FilterLayout.context, R.drawable.filter_item_divider)?.let {
                setDrawable(it)
            }
        }.let {
            propertyView.addItemDecoration(it)
        }
        propertyView.adapter = filterPropertyAdapter
        showMoreOrLessLayout.setOnClickListener(FilterToggleVisibilityListener(this))
        chooseValueViewLayout.apply {
            setOnBackClick(FilterInvokeAction(this@FilterLayout))
            setOnItemClickListener(FilterValueSelectedAction(this@FilterLayout))
        }
        categoryLayout.setOnClickListener(FilterClickListener(this))
        filterPropertyAdapter.setPropertyListener(FilterLayoutPropertyListener(this))
        locationLayout.setOnClickListener(FilterResetClickListener(this))
        memberTypeLayout.setOnClickListener(FilterApplyClickListener(this))
        doneButton.setOnClickListener(FilterToggleClickListener(this))
        resetButton.setOnClickListener(FilterClearClickListener(this))
        memberTypeList.apply {
            add(SearchFilterValue(getFilterAnyString(), "0", -1))
            // The diamond entry is added only when LanguageUtil.isGbr() is true, so the member
            // list has either three or four entries.
            if (LanguageUtil.isGbr()) {
                add(SearchFilterValue(context?.getString(R.string.diamond_member), "2", R.drawable.ic_supplier_diamond_member))
            }
            add(SearchFilterValue(context?.getString(R.string.gold_member), "1", R.drawable.ic_supplier_gold_member))
            add(SearchFilterValue(context?.getString(R.string.audited_supplier), "3", R.drawable.ic_supplier_as))
        }
        updateView()
    }

    private fun getFilterAnyString(): String {
        return context.getString(R.string.Any)
    }

    /**
     * Returns the live list rather than a copy, so changes by the caller alter what the panel
     * offers.
     */
    fun getPropertyList(): ArrayList<SearchProperty> {
        return propertyList
    }

    /**
     * Updates only the condition; the member-type row text and icon are not refreshed here.
     */
    fun setMemberType(memberType: Int) {
        filterCondition.memberType = memberType
    }

    /**
     * Clears chosen property values before showing the new list, unlike setPropertyList, which can
     * carry values over; a null list clears the values but leaves the shown rows' data unchanged.
     */
    fun setNewPropertyList(list: List<SearchProperty>?) {
        filterCondition.property.clear()
        list?.apply {
            updatePropertyShow(this)
        }
    }

    fun setOnCategoryChooseListener(listener: ((SearchFilterValue) -> Unit)) {
        categoryChooseListener = listener
    }

    fun setOnDoneClickListener(listener: ((SearchFilterCondition) -> Unit)) {
        doneClickListener = listener
    }

    fun setOnResetClickListener(listener: (() -> Unit)) {
        resetClickListener = listener
    }

    /**
     * Copies the elements into this panel's own list, so later changes to the caller's list do not
     * reach it.
     */
    fun setOriginPropertyList(list: List<SearchProperty>?) {
        originPropertyList.clear()
        list?.let {
            originPropertyList.addAll(it)
        }
    }

    /**
     * Pairs each shown property name with its chosen value from filterCondition, or a fresh Any
     * value when none is chosen. Example: 8 properties collapsed gives 6 rows, "show more" text
     * and a 0° arrow; expanded gives 8 rows and a 180° arrow.
     */
    internal fun updateProperty() {
        if (isShowAllList) {
            val nameList = ArrayList<FilterPropertyName>(propertyList.size)
            propertyList.forEach { property ->
                val name = property.name
                filterCondition.property[name].let {
                    nameList.add(FilterPropertyName(name, it
                            ?: SearchFilterValue(getFilterAnyString())))
                }
            }
            filterPropertyAdapter.setItems(nameList)
            filterPropertyAdapter.notifyDataSetChanged()
            showMoreOrLessText.setText(R.string.filter_show_less)
            showMoreOrLessArrow.rotation = rotation180
        } else {
            // subList is a view over propertyList, but it is read only right away to build
            // nameList.
            val list = if (propertyList.size > propertySizeLimit) {
                propertyList.subList(0, propertySizeLimit)
            } else {
                propertyList
            }
            val nameList = ArrayList<FilterPropertyName>(list.size)
            list.forEach { property ->
                val name = property.name
                filterCondition.property[name].let {
                    nameList.add(FilterPropertyName(name, it
                            ?: SearchFilterValue(getFilterAnyString())))
                }
            }
            filterPropertyAdapter.setItems(nameList)
            filterPropertyAdapter.notifyDataSetChanged()
            showMoreOrLessText.setText(R.string.filter_show_more)
            showMoreOrLessArrow.rotation = rotation0
        }
    }

    /**
     * Runs only when both fields hold text; text that does not parse counts as 0. Example: min
     * "50", max "20" gives max < min, so the fields become min "20" and max "50", keeping each
     * field's text as written.
     */
    private fun swapPrice() {
        if (minPriceValue.text.toString().isNotEmpty() && maxPriceValue.text.toString().isNotEmpty()) {
            val min = minPriceValue.text.toString().toFloatOrNull() ?: 0f
            val max = maxPriceValue.text.toString().toFloatOrNull() ?: 0f
            if (max < min) {
                val temp = maxPriceValue.text.toString()
                maxPriceValue.setText(minPriceValue.text)
                minPriceValue.setText(temp)
            }
        }
    }

    /**
     * Slides the chooser from its resting place to one panel width to the right;
     * FilterHideAnimatorListener receives the animation's events.
     */
    internal fun hideChooseValueLayout() {
        ObjectAnimator.ofFloat(chooseValueViewLayout, "translationX", 0f, this.width.toFloat()).apply {
            addListener(FilterHideAnimatorListener(this@FilterLayout))
        }.start()
    }

    /**
     * Puts the category, location and member-type rows back to their captions and Any and clears
     * the member icon; price fields and property rows are left untouched.
     */
    private fun updateView() {
        categoryName.setText(R.string.filter_category)
        categoryValue.setText(R.string.Any)
        locationName.setText(R.string.filter_location)
        locationValue.setText(R.string.Any)
        memberTypeName.setText(R.string.filter_member_type)
        memberTypeValue.setText(R.string.Any)
        memberTypeValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        memberTypeValue.compoundDrawablePadding = 0
        chooseValueViewLayout.translationX = this.width.toFloat()
    }

    /**
     * Fields are cleaned and swapped first so the condition gets the final text; category,
     * location, member type and properties are already in filterCondition from onValueChoose.
     */
    internal fun onDoneClick() {
        processMinOrder()
        processPriceByView(minPriceValue)
        processPriceByView(maxPriceValue)
        swapPrice()
        filterCondition.minOrder = minOrderValue.text.toString()
        filterCondition.minPrice = minPriceValue.text.toString()
        filterCondition.maxPrice = maxPriceValue.text.toString()
        doneClickListener?.invoke(filterCondition)
    }

    /**
     * State is cleared and the view refreshed before resetClickListener runs, so the callback sees
     * an empty condition and blank fields.
     */
    internal fun onResetClick() {
        minOrderValue.setText("")
        minPriceValue.setText("")
        maxPriceValue.setText("")
        filterCondition.category = null
        filterCondition.property.clear()
        filterCondition.location = null
        filterCondition.memberType = 0
        updateView()
        if (isProduct) {
            // setNewPropertyList clears the property map again and redraws the rows from the
            // original list before the adapter's own reset.
            setNewPropertyList(originPropertyList)
            filterPropertyAdapter.reset()
        }
        resetClickListener?.invoke()
    }

    /**
     * Whole numbers are rewritten plainly, e.g. "007" becomes "7"; zero, "1.5" or "abc" fail or
     * yield 0 and the field is emptied.
     */
    internal fun processMinOrder() {
        val minOrder = minOrderValue.text.toString().toIntOrNull() ?: 0
        if (minOrder == 0) {
            minOrderValue.setText("")
        } else
            minOrderValue.setText(minOrder.toString())
    }

    /**
     * The chooser list is an Any entry followed by one entry per category; the current category
     * key, or "" when none is chosen, marks the selection.
     */
    internal fun showCatalogChoose() {
        val values = ArrayList<SearchFilterValue>().apply {
            add(SearchFilterValue(getFilterAnyString()))
            val catalogs = categoryList.map { SearchFilterValue(it) }
            addAll(catalogs)
        }
        chooseValueViewLayout.show(FilterChooseValueLayout.typeOne,
                categoryName.text.toString(), filterCondition.category?.key
                ?: "", values)
        showChooseValueLayout()
    }

    /**
     * The keyboard is hidden and the chooser made visible before it slides from one panel width to
     * the right into place.
     */
    private fun showChooseValueLayout() {
        InputUtils.hideKeyboard(this.context, this)
        chooseValueViewLayout.visibility = View.VISIBLE
        ObjectAnimator.ofFloat(chooseValueViewLayout, "translationX", width.toFloat(), 0f).apply {
            addListener(FilterShowAnimatorListener(this@FilterLayout))
        }.start()
    }

    internal fun showLocationChoose() {
        val values = ArrayList<SearchFilterValue>().apply {
            add(SearchFilterValue(getFilterAnyString()))
            val locations = locationsList.map { SearchFilterValue(it) }
            addAll(locations)
        }
        chooseValueViewLayout.show(FilterChooseValueLayout.typeTwo,
                locationName.text.toString(), filterCondition.location?.key
                ?: "", values)
        showChooseValueLayout()
    }

    /**
     * Uses the prebuilt member list; the stored int is turned into a key for selection, e.g. 1
     * becomes "1".
     */
    internal fun showMemberTypeChoose() {
        chooseValueViewLayout.show(FilterChooseValueLayout.typeThree,
                memberTypeName.text.toString(), filterCondition.memberType.toString(), memberTypeList)
        showChooseValueLayout()
    }

    /**
     * Empty text is left alone. Integer text is rewritten plainly, with 0 becoming empty ("0012"
     * becomes "12"). Other numbers go through Double, so "12.50" becomes "12.5". Anything
     * unparseable is cleared.
     */
    internal fun processPriceByView(editText: EditText) {
        val text = editText.text.toString()
        if (text.isEmpty()) {
            return
        }

        val intLong = text.toIntOrNull()
        if (null != intLong) {
            if (intLong == 0) {
                editText.setText("")
            } else {
                editText.setText(intLong.toString())
            }
            return
        }
        val floatValue = text.toDoubleOrNull()
        if (null != floatValue) {
            editText.setText(floatValue.toString())
            return
        }
        editText.setText("")
    }

    fun onClose() {
        hideChooseValueLayout()
    }

    /**
     * Fills the three text fields and the member-type row display; filterCondition.memberType
     * itself is not changed here. If no member entry matches the key, the row keeps its current
     * text.
     */
    fun setFilterCondition(condition: SearchFilterCondition?) {
        condition?.apply {
            minOrderValue.setText(minOrder)
            minPriceValue.setText(minPrice)
            maxPriceValue.setText(maxPrice)
            memberTypeList.firstOrNull { it.key == condition.memberType.toString() }?.let {
                showMemberTypeValue(it)
            }
        }
    }

    /**
     * Values from the given condition are copied into the panel's own map; a null list is shown as
     * an empty one, which hides the toggle and leaves no property rows.
     */
    fun setPropertyList(list: List<SearchProperty>?, condition: SearchFilterCondition?) {
        filterCondition.property.clear()
        condition?.apply {
            filterCondition.property.putAll(property)
        }
        list?.apply {
            updatePropertyShow(this)
        } ?: updatePropertyShow(ArrayList())
    }

    /**
     * A null location shows Any; a location whose name is null leaves the previous text in place.
     */
    fun setLocationsList(list: List<SearchLocation>?, condition: SearchFilterCondition?) {
        locationsList.clear()
        list?.apply {
            locationsList.addAll(this)
        }
        condition?.apply {
            filterCondition.location = condition.location
            if (filterCondition.location == null) {
                locationValue.setText(R.string.Any)
            } else {
                (filterCondition.location?.name)?.let {
                    locationValue.setText(it)
                }
            }
        }
    }

    /**
     * Same pattern as setLocationsList: the list is copied and the row text follows the
     * condition's category, with Any for null.
     */
    fun setCategoryList(list: List<SiftCategory>?, condition: SearchFilterCondition?) {
        categoryList.clear()
        list?.apply {
            categoryList.addAll(this)
        }
        condition?.apply {
            filterCondition.category = condition.category
            if (filterCondition.category == null) {
                categoryValue.setText(R.string.Any)
            } else {
                (filterCondition.category?.name)?.let {
                    categoryValue.setText(it)
                }
            }
        }
    }

    /**
     * Returns true when the back press was used to close an open chooser, letting the caller skip
     * its own handling.
     */
    fun onBackPressed(): Boolean {
        if (chooseValueViewLayout.visibility == View.VISIBLE) {
            hideChooseValueLayout()
            return true
        }
        return false
    }

    /**
     * Toggles only the category row and its divider line; the property rows stay as they are.
     */
    fun show(visible: Boolean) {
        categoryLayout.visibility = if (visible) View.VISIBLE else View.GONE
        propertyLine.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Price and min-order fields need both product mode and LanguageUtil.isGbr(); the category and
     * property views follow the product flag alone.
     */
    fun showInProduct(visible: Boolean) {
        isProduct = visible
        minOrderPriceLayout.visibility = if (visible && LanguageUtil.isGbr()) View.VISIBLE else View.GONE
        categoryLayout.visibility = if (visible) View.VISIBLE else View.GONE
        propertyLine.visibility = if (visible) View.VISIBLE else View.GONE
        propertyView.visibility = if (visible) View.VISIBLE else View.GONE
        showMoreOrLessLayout.visibility = if (visible) View.VISIBLE else View.GONE
        propertyMarginView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Visibility choices read categoryLayout's current state, so show or showInProduct should run
     * first. Example: no properties with the category hidden removes the bottom margin and
     * divider. Each call also rebuilds the rows and slides the chooser out.
     */
    private fun updatePropertyShow(properties: List<SearchProperty>) {
        propertyList.clear()
        propertyList.addAll(properties)
        if (properties.size <= propertySizeLimit) {
            showMoreOrLessLayout.visibility = View.GONE
            isShowAllList = true
        } else {
            showMoreOrLessLayout.visibility = View.VISIBLE
            isShowAllList = false
        }
        if (properties.isEmpty() && categoryLayout.visibility == View.GONE) {
            propertyMarginView.visibility = View.GONE
        } else {
            propertyMarginView.visibility = View.VISIBLE
        }

        if (categoryLayout.visibility == View.VISIBLE) {
            propertyLine.visibility = if (properties.isEmpty()) View.GONE else View.VISIBLE
        } else {
            propertyLine.visibility = View.GONE
        }
        updateProperty()
        hideChooseValueLayout()
    }

    /**
     * An unknown name still opens the chooser, with only the Any entry; the selected key is that
     * property's chosen value key, or "" if none.
     */
    internal fun showPropertyChoose(propertyName: String) {
        val values = ArrayList<SearchFilterValue>()
        val property = propertyList.firstOrNull { it.name == propertyName }
        values.add(SearchFilterValue(getFilterAnyString()))
        property?.run {
            val options = options.map { SearchFilterValue(it) }
            values.addAll(options)
        }
        chooseValueViewLayout.show(FilterChooseValueLayout.typeFour, propertyName,
                filterCondition.property[propertyName]?.key ?: "", values)
        showChooseValueLayout()
    }

    /**
     * For categories the key is compared before filterCondition.category is overwritten, so the
     * comparison uses the previous choice. Example: no category yet and a chosen key of "" compare
     * equal, so the chooser hides without calling the listener.
     */
    internal fun onValueChoose(type: Int, title: String, value: SearchFilterValue) {
        when (type) {
            FilterChooseValueLayout.typeOne -> {
                categoryValue.text = value.name
                if (value.key != (filterCondition.category?.key ?: "")) {
                    categoryChooseListener?.invoke(value)
                } else {
                    hideChooseValueLayout()
                }
                filterCondition.category = value
            }
            FilterChooseValueLayout.typeTwo -> {
                filterCondition.location = value
                locationValue.text = value.name
                hideChooseValueLayout()
            }
            FilterChooseValueLayout.typeThree -> {
                // A non-numeric key is stored as 0.
                filterCondition.memberType = value.key.toIntOrNull() ?: 0
                showMemberTypeValue(value)
                hideChooseValueLayout()
            }
            FilterChooseValueLayout.typeFour -> {
                // title is the property name that showPropertyChoose passed to the chooser, so it
                // is the key for both the map and the adapter row.
                filterCondition.property[title] = value
                filterPropertyAdapter.updateValue(title, value)
                hideChooseValueLayout()
            }
        }
    }

    /**
     * A positive iconId shows that drawable left of the text with padding; the Any entry's -1
     * removes any icon and padding.
     */
    private fun showMemberTypeValue(value: SearchFilterValue) {
        memberTypeValue.text = value.name
        if (value.iconId > 0) {
            memberTypeValue.setCompoundDrawablesWithIntrinsicBounds(value.iconId, 0, 0, 0)
            memberTypeValue.compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.drawable_padding)
        } else {
            memberTypeValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            memberTypeValue.compoundDrawablePadding = 0
        }
    }
}
