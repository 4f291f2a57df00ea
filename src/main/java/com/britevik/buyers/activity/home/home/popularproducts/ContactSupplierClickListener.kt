/*
 * Opens the supplier mail form for one product when its contact label is clicked. The router
 * passes the product and company fields, with any null field sent as an empty string, and uses the
 * label's context to navigate.
 */
package com.britevik.buyers.activity.home.home.popularproducts

import android.view.View
import android.widget.TextView
import com.britevik.router.Router
import com.britevik.widget.common.module.search.SearchProduct

class ContactSupplierClickListener(val product: SearchProduct, val contactTv:TextView) : View.OnClickListener {

    override fun onClick(view: View?) {
        Router.getInstance().build("MailSendActivity").withString("mailSendTarget", "productId").withString("subject", product.productId ?: "").withString("companyName", product.companyName ?: "").withString("companyId", product.comId ?: "").withString("productId", product.productId ?: "").withString("quiry_flag", "1").withString("catCode", product.catCode ?: "").navigate(contactTv.context)
    }
}
