/*
 * Hosts the product detail screen. onCreate copies the launch extras into a Bundle and places a
 * ProductDetailActiveFragment in the widget_product_detail container, keeping it in
 * detailBaseFragment. Expansion changes and activity results are then passed to that fragment only
 * when it is a ProductDetailBaseFragment, so a null or other fragment is skipped without error.
 */
package com.britevik.buyers.widget.product.detail

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.britevik.buyers.widget.product.R
import com.britevik.buyers.widget.product.detail.active.ProductDetailActiveFragment
import com.britevik.components.constants.Constants2
import com.britevik.videoplayer.JZVideoPlayer
import com.britevik.videoplayer.VideoPlayerManager
import com.britevik.widget.common.activity.BaseCompatActivity
import com.britevik.widget.common.callback.ContentCallback
import com.britevik.widget.common.module.ActionAnalysis

class ProductDetailActivity : BaseCompatActivity(), ContentCallback {

    private var productId: String? = null
    private var comId: String? = null
    private var sampleActivityId: String? = null
    private var actionAnalysis: ActionAnalysis? = null
    private var fromFavorite: Boolean = false
    /**
     * Set only in onCreate; stays null when the container is absent or productId is empty.
     */
    private var detailBaseFragment: Fragment? = null

    override fun onExpandedChanged(isExpanded: Boolean) {
        detailBaseFragment?.apply {
            if (this is ProductDetailBaseFragment) {
                setConnected(isExpanded)
            }
        }
    }

    override fun onDismiss() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        detailBaseFragment?.apply {
            if (this is ProductDetailBaseFragment) {
                handleActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onBackPressed() {
        // The player is looked up twice, and the !! relies on it still being non-null on the
        // second call.
        if (null != VideoPlayerManager.getCurrentPlayer() && VideoPlayerManager.getCurrentPlayer()!!.currentScreen === 2) {
            JZVideoPlayer.backPress()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.widget_product_detail)
        Constants2.loaded = false
        actionAnalysis = intent.getParcelableExtra("actionAnalysis")
        productId = intent.getStringExtra("productId")
        comId = intent.getStringExtra("comId")
        sampleActivityId = intent.getStringExtra("sampleactivityid")
        fromFavorite = intent.getBooleanExtra("fromFavorite", false)
        // Without this container in the inflated layout, no fragment is added, though the fields
        // above are already filled.
        if (null != findViewById(R.id.widget_product_detail)) {
            // Returning here leaves the screen empty rather than closing it, and the forwarding
            // callbacks then do nothing.
            if (productId.isNullOrEmpty()) {//id为空，退出
                return
            }

            // The keys repeat those of the launch Intent, including the lower-case
            // sampleactivityid.
            val item = Bundle()
            item.putString("productId", productId)
            item.putString("comId", comId)
            item.putString("sampleactivityid", sampleActivityId)
            item.putParcelable("actionAnalysis", actionAnalysis)
            item.putBoolean("fromFavorite", fromFavorite)

            val transaction = supportFragmentManager.beginTransaction()
            detailBaseFragment = ProductDetailActiveFragment()
            detailBaseFragment?.arguments = item
            detailBaseFragment?.apply {
                // replace removes any fragment already in the container, so a recreated activity
                // ends up with one fresh fragment tagged ActiveProductDetailFragment.
                transaction.replace(R.id.widget_product_detail, this, "ActiveProductDetailFragment")
            }
            transaction.commit()
        }
    }
}
