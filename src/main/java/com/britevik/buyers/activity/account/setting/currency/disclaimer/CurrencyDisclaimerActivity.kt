/*
 * Shows a fixed disclaimer page whose only control is the back button. The title and the back icon
 * are set in onCreate, after the layout is in place.
 */
package com.britevik.buyers.activity.account.setting.currency.disclaimer

import android.os.Bundle
import com.britevik.buyers.activity.R
import com.britevik.widget.common.activity.BaseCompatActivity

/**
 * Why converted prices are only a guide.
 */
class CurrencyDisclaimerActivity : BaseCompatActivity() {

    /**
     * Resolved on first read, which happens after setContentView in onCreate.
     */
    private val backButton by lazy(DisclaimerBackButtonProvider(this))
    private val titleView by lazy(DisclaimerTitleProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_currency_disclaimer)
        backButton.setImageResource(R.drawable.ic_title_back)
        backButton.setOnClickListener(DisclaimerBackClickListener(this))
        titleView.setText(R.string.currency_disclaimer_title)
    }
}
