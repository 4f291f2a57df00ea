/*
 * Shows the favorite products list and handles its actions. A tap records the product through
 * InsertSearchProductTask on a background thread, logs an analytics event and opens the product
 * detail screen. A long press sends that product's id to deleteItems, which asks for confirmation
 * before DeleteProductsTask runs. Contact opens the mail screen prefilled for the product. The
 * adapter and view model are built lazily on first access.
 */
package com.britevik.buyers.activity.favorite.list

import android.content.ContentValues
import android.content.Intent
import android.database.DatabaseUtils

import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.favorite.BaseFavoriteFragment
import com.britevik.buyers.activity.favorite.FavoriteViewModel
import com.britevik.buyers.activity.mail.send.MailSendActivity
import com.britevik.buyers.activity.module.MailSendTarget
import com.britevik.buyers.widget.product.detail.ProductDetailActivity
import com.britevik.common.SharedPrefs
import com.britevik.components.db.BuyerDBManager
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.module.search.SearchProduct
import com.britevik.widget.dialog.TwoBtnDialog

import org.jetbrains.anko.doAsync

class FavoriteProductFragment : BaseFavoriteFragment<FavoriteProductAdapter, SearchProduct>() {

    override val adapter: FavoriteProductAdapter by lazy(ProductAdapterFactory(this))
    override val viewModel: FavoriteViewModel by lazy(FavoriteViewModelInitializer)

    /**
     * The product count fills the message, so three ids show "3"; nothing is deleted unless the
     * confirm button runs DeleteProductsTask with these same ids.
     */
    override fun deleteItems(ids: List<String>) {
        TwoBtnDialog(context)
                .setConfirmTextRes(R.string.delete)
                .setCancelTextRes(R.string.cancel)
                .setConfirmListener(DeleteProductsTask(this, ids))
                .setContentMessage(getString(R.string.favorite_product_delete_confirm, ids.size.toString()))
                .showDialog()
    }

    // Clears the favorite flag of the given products in the local history table.
    fun removeFavorites(ids: List<String>) {
        // The flag is stored as the text "false", not as a boolean value.
        val values = ContentValues().also {
            it.put("isfavorite", "false")
        }
        // Each id is quoted and escaped before joining, so ids a and b'c give productId IN
        // ('a','b''c').
        BuyerDBManager.getInstance().update("producthistory", values,
                "productId IN (${ids.joinToString(",") {
                    DatabaseUtils.sqlEscapeString(it)
                }})")
    }

    override fun contact(product: SearchProduct) {
        AnalyticsTracker.instance.buildRequestFromPairs("130002",
                "T0006", product.comId,
                "T0017", product.productId)
        val intent = Intent(context, MailSendActivity::class.java)
        intent.putExtra("mailSendTarget", MailSendTarget.getValue(MailSendTarget.SendByProductId))
        intent.putExtra("subject", product.name)
        intent.putExtra("companyName", product.companyName)
        intent.putExtra("companyId", product.comId)
        intent.putExtra("productId",product.productId)
        intent.putExtra("quiry_flag","1")
        intent.putExtra("catCode",product.catCode)

        // These preferences are written before startActivity, so they already hold this product's
        // image when the mail screen opens.
        SharedPrefs.getInstance().put("isAddProductName",true)
        SharedPrefs.getInstance().put("isAddThumb",true)
        SharedPrefs.getInstance().put("thumbUri",product.image)
        startActivity(intent)
    }

    /**
     * A long press removes just this one product, through the same confirmation dialog.
     */
    override fun onItemLongClick(product: SearchProduct, position: Int) {
        deleteItems(listOf(product.productId))
    }

    override fun onItemClick(product: SearchProduct, position: Int) {
        // The task is not awaited, so the detail screen may open before the task finishes.
        doAsync { InsertSearchProductTask(product)(this) }
        AnalyticsTracker.instance.buildRequestFromPairs("160002",
                "T0017", product.productId)
        val intent = Intent(context, ProductDetailActivity::class.java)
        intent.putExtra("productId", product.productId)
        intent.putExtra("category", "")
        startActivity(intent)
    }

}
