/*
 * Base for the favorites list screens. It inflates one layout, finds its list, swipe-refresh,
 * status and delete-bar views lazily, and wires the subclass's adapter and view model into them.
 * View-model load states reach the spinner and status view through LoadStateObserver, which sets
 * pendingRefresh and calls back into notifyActivityIfNeeded. setEditMode is the entry point for
 * edit mode and updates the host toolbar, the adapter and the delete bar in that order.
 */
package com.britevik.buyers.activity.favorite

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.search.result.GridDividerDecoration
import com.britevik.widget.common.view.BuyerPageEmptyView

abstract class BaseFavoriteFragment<K : BaseFavoriteAdapter<T>, T> : Fragment() {

    /**
     * Inflated once and handed back on later onCreateView calls, so the lazily found views below
     * still belong to the current view.
     */
    private var rootView: View? = null
    /**
     * The fragment's own edit-mode flag; the adapter holds a separate one that applyEditMode
     * brings into line.
     */
    private var editMode: Boolean = false
    /**
     * Guards one-time setup in setupList, so a second onActivityCreated does not add a second
     * divider or duplicate observers.
     */
    private var listSetUp: Boolean = false
    // true while the status view shows the empty or error state
    internal var pendingRefresh: Boolean = false
    /**
     * Each lazy lookup runs on first access through fragment.view, so touching one before
     * onCreateView fails the cast on null.
     */
    private val list: RecyclerView by lazy(ListViewProvider(this))
    internal val refresh: SwipeRefreshLayout by lazy(RefreshLayoutProvider(this))
    internal val statusView: BuyerPageEmptyView by lazy(StatusViewProvider(this))
    private val deleteLayout: View by lazy(RlDeleteBottomHolder(this))
    protected val delete: View by lazy(DeleteButtonHolder(this))
    private val deleteImg: View by lazy(IvDeleteHolder(this))
    private val deleteText: TextView by lazy(TvDeleteHolder(this))

    abstract val adapter: K
    abstract val viewModel: FavoriteViewModel
    open fun onItemSelectionChanged(item: T) {
    }

    open fun onItemChecked(item: T, position: Int) {
    }

    abstract fun deleteItems(items: List<String>)

    private fun setupList() {
        adapter.also {
            it.contactClickListener = ContactFunctionReference(this)
            it.itemClickListener = HandleOnItemClickReference(this)
            it.itemLongClickListener = HandleOnItemLongClickReference(this)
            it.onSelectChanged = SelectChangeReference(this)
            list.adapter = it
        }
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        if (!listSetUp) {
            listSetUp = true
            list.addItemDecoration(GridDividerDecoration(list.context))
            viewModel.also {
                it.foviritePageLiveData.observe(this, ListChangeObserver<T>(this))
                it.networkState.observe(this, SelectObserver<T>(this))
            }
        }
        delete.setOnClickListener(CancelClickListener(this))
    }

    open fun onItemClick(item: T, position: Int) {

    }

    open fun onItemLongClick(item: T, position: Int) {
    }

    // "Contact supplier" on a row
    open fun contact(item: T) {
    }

    fun handleOnItemClick(item: T, position: Int) = onItemClick(item, position)

    fun handleOnItemLongClick(item: T, position: Int) = onItemLongClick(item, position)

    // A row was checked or unchecked: the delete button follows the selection.
    fun onSelectChange() = updateDeleteButtons()

    private fun clearListSelection() {
        // Scrolls to the top, then empties the selection; the safe cast leaves the selection alone
        // if the list holds some other adapter.
        list.scrollToPosition(0)
        (list.adapter as? BaseFavoriteAdapter<T>)?.selectedIds?.clear()
    }

    private fun setupRefresh() {
        viewModel.refreshState.observe(this, LoadStateObserver<T>(this))
        refresh.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light)
        refresh.setOnRefreshListener(RefreshListener(this))
    }

    private fun applyEditMode(isEdit: Boolean) {
        // The early return means repeated calls with the same mode cause no full rebind of the
        // list.
        if (adapter.editMode == isEdit) {
            return
        }
        adapter.editMode = isEdit
        adapter.notifyDataSetChanged()
        deleteLayout.visibility = if (isEdit) View.VISIBLE else View.GONE
        updateDeleteButtons()
    }

    open fun updateDeleteButtons() {
        // Delete is enabled only in edit mode with at least one row selected; in edit mode with
        // nothing selected, the button is not clickable, the icon alpha is 0.25 and the text is
        // dimmed.
        val visible = adapter.editMode && !adapter.selectedIds.isEmpty()
        delete.isClickable = visible
        deleteImg.alpha = if (visible) 1f else 0.25f
        if (visible) {
            deleteText.setTextColor(resources.getColor(R.color.white))
        } else {
            deleteText.setTextColor(resources.getColor(R.color.color_4dFFFFFF))
        }
    }

    private fun resetListState() {
        clearListSelection()
    }

    fun isEditMode(): Boolean = editMode

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        (activity as? MyFavoriteActivity)?.also {
            if (editMode) {
                it.showCancel()
            } else {
                it.showSelect()
            }
        }
        applyEditMode(editMode)
        // Runs last, so an empty or failed list hides the select action again right after
        // showSelect above.
        notifyActivityIfNeeded()
    }

    fun notifyActivityIfNeeded() {
        if (pendingRefresh) {
            (activity as? MyFavoriteActivity)?.hideSelect(this)
        }
    }

    /**
     * Runs after onCreateView, so the lazy views can resolve; setupList attaches the adapter
     * before resetListState clears its selection.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupList()
        setupRefresh()
        resetListState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_product_favority, container, false)
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
