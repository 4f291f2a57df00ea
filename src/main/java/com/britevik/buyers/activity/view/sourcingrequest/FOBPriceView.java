/*
 * Inflates a one-line price layout into this row and writes a formatted price into its text view.
 * Each call to setPrices stores all four values and replaces the whole text.
 */
package com.britevik.buyers.activity.view.sourcingrequest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevik.buyers.activity.R;

public class FOBPriceView extends LinearLayout {

    private Context context;
    private String minPrice;
    private String maxPrice;
    private String currency;
    private String unit;
    private TextView priceText;

    public FOBPriceView(Context context) {
        this(context, null);
    }

    public FOBPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FOBPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.rfq_quotation_fob_price_view, this);
        priceText = (TextView) findViewById(R.id.tv_price);
    }

    public void setPrices(String min, String currency, String unit, String max) {
        this.minPrice = min;
        this.currency = currency;
        this.unit = unit;
        this.maxPrice = max;
        // The format string receives its arguments in the order currency, maxPrice, minPrice,
        // unit. This differs from the parameter order (min, currency, unit, max), so check the
        // string's placeholders before changing either side. priceText exists only after init, so
        // this line relies on the constructor having run.
        priceText.setText(context.getString(R.string.fob_price_item_price, this.currency, this.maxPrice, this.minPrice, this.unit));
    }

}
