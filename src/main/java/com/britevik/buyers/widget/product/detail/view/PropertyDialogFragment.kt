/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists product properties
 * passed in through the fragment arguments. onCreate applies the dialog style and reads the list.
 * onViewCreated wires the close button and binds the list to a ProductPropertyListAdapter. onStart
 * then sizes and positions the dialog window. The two lazy view fields look up children of the
 * fragment's root view, so they must not be read before onCreateView has returned that view.
 */
package com.britevik.buyers.widget.product.detail.view

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.britevik.buyers.widget.product.R
import com.britevik.buyers.widget.product.detail.module.http.ProductProperty

class PropertyDialogFragment : DialogFragment() {

    /**
     * The view is looked up on first access and then cached by lazy for the fragment's whole
     * lifetime, not once per created view.
     */
    private val btnClose: ImageView by lazy {
        view?.findViewById<View>(R.id.widget_product_detail_dialog_close) as ImageView
    }

    private val propertyListView: RecyclerView by lazy {
        view?.findViewById<View>(R.id.widget_product_detail_dialog_property_list) as RecyclerView
    }

    private var allPropertyList: ArrayList<ProductProperty>? = null
    private var adapter: ProductPropertyListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.widget_product_TranslationDialog)
        // This is null when there are no arguments or no list stored under this key.
        allPropertyList = arguments?.getParcelableArrayList("AllPropertyList")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.widget_product_detail_property_dialog_view, container, false)
    }

    override fun onStart() {
        super.onStart()

        // Width fills the screen, height wraps the content and gravity pins the window to the
        // bottom edge; the attributes are read, changed and written back so the window applies
        // them.
        if (dialog != null) {
            val window = dialog.window ?: return
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            params.windowAnimations = R.style.widget_product_BottomDialogAnimation
            window.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        // With no list, the RecyclerView gets neither a layout manager nor an adapter and shows
        // nothing.
        allPropertyList?.let {
            adapter = ProductPropertyListAdapter(it)

            // A span count of 1 lays the properties out as a single column.
            propertyListView.layoutManager = GridLayoutManager(activity, 1)
            propertyListView.adapter = adapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
