/*
 * Fills a product trade-info block: a title, one row per price tier, an optional latest-price link
 * and a trade-condition list. `bindTradeInfo` sorts the quotation tiers by minimum order. It
 * labels each row with a quantity range that ends one below the next tier's minimum. Trade
 * conditions are handed to a nested `ProductPropertyListView`. Clicks on the latest-price link go
 * to the listener field, which is read at click time.
 */
package com.britevik.buyers.widget.product.detail.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.widget.product.R;
import com.britevik.buyers.widget.product.detail.module.http.ProductTradeInfo;
import com.britevik.components.module.ProductPrice;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Collections;
import java.util.Comparator;

public class ProductTradeInfoLayout extends LinearLayout {
    /**
     * Starting quantity used for the single row shown when there is no quotation.
     */
    private static final String DEFAULT_MIN_ORDER = "1";
    private TextView titleView;
    private LinearLayout priceLayout;
    private TextView latestPriceView;
    private ProductPropertyListView propertyView;

    public ProductTradeInfoLayout(Context context) {
        this(context, null);
    }

    public void setOnLatestPriceClickListener(LatestPriceClickListener listener) {
        latestPriceListener = listener;
    }

    public ProductTradeInfoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setLatestPriceVisible(boolean isVisible) {
        latestPriceView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public ProductTradeInfoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        // Inflated directly into this layout, so the `findViewById` calls below search this view's
        // own children.
        LayoutInflater.from(context).inflate(R.layout.widget_product_detail_min_order_info_layout,
                this);
        titleView = (TextView) findViewById(R.id.title);
        latestPriceView = (TextView) findViewById(R.id.get_latest_price);
        priceLayout = (LinearLayout) findViewById(R.id.price_layout);
        latestPriceView.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (latestPriceListener != null) {
                    latestPriceListener.onLatestPriceClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        propertyView = (ProductPropertyListView) findViewById(R.id.property_view);
    }

    public void bindTradeInfo(@NonNull ProductTradeInfo tradeInfo) {
        // Removes the rows from a previous bind so that rebinding replaces them.
        priceLayout.removeAllViews();
        if (tradeInfo.getQuotation() == null || tradeInfo.getQuotation().isEmpty()) {
            titleView.setText(R.string.widget_product_detail_order_single);
            // With no tiers, one row reads "≥1 <unit>". Its price is null, so `addPriceRow` shows
            // the negotiable text.
            addPriceRow(formatMinOrderRange(DEFAULT_MIN_ORDER, null, tradeInfo.getMinOrderUnit()), null);
        } else {
            titleView.setText(tradeInfo.getQuotation().size() == 1 ?
                    R.string.widget_product_detail_order_single : R.string.widget_product_detail_order_multi);
            // Sorts ascending by parsed minimum order. Values that do not parse count as 0 and
            // sort first. The loop below depends on this order to pair each tier with the next
            // larger one.
            Collections.sort(tradeInfo.getQuotation(), new Comparator<ProductPrice>() {
                @Override
                public int compare(ProductPrice o1, ProductPrice o2) {
                    return parseMinOrder(o1.getMinOrder()) - parseMinOrder(o2.getMinOrder());
                }
            });
            for (int i = 0; i < tradeInfo.getQuotation().size(); i++) {
                ProductPrice minOrderPrice = tradeInfo.getQuotation().get(i);
                // The last tier has no successor and gets null, which makes its range open-ended.
                ProductPrice nextMinOrderPrice =
                        i < tradeInfo.getQuotation().size() - 1 ? tradeInfo.getQuotation().get(i + 1) : null;
                // Example: tiers with minimums 1, 10 and 50 give the rows "1-9 unit", "10-49 unit"
                // and "≥50 unit".
                addPriceRow(
                        formatMinOrderRange(minOrderPrice.getMinOrder(),
                                nextMinOrderPrice == null ? null : nextMinOrderPrice.getMinOrder(),
                                tradeInfo.getMinOrderUnit()),
                        minOrderPrice.getPrice());
            }
        }
        if (tradeInfo.getTradeCondition() == null || tradeInfo.getTradeCondition().isEmpty()) {
            propertyView.setVisibility(GONE);
        } else {
            // Trade Condition.
            propertyView.setVisibility(VISIBLE);
            propertyView.setProperties(tradeInfo.getTradeCondition());
        }
    }

    /**
     * Any parse failure, including a null string, yields 0.
     */
    private int parseMinOrder(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    private void addPriceRow(String minOrder, String price) {
        View priceView =
                LayoutInflater.from(getContext()).inflate(R.layout.widget_product_detail_price_layout, priceLayout,
                        false);
        TextView minOrderView = (TextView) priceView.findViewById(R.id.min_order);
        TextView priceTextView = (TextView) priceView.findViewById(R.id.price);
        minOrderView.setText(minOrder);
        // An empty price or the value "-1" is shown as the negotiable text.
        if (TextUtils.isEmpty(price) || TextUtils.equals("-1", price)) {
            priceTextView.setText(R.string.widget_product_detail_negotiable);
        } else {
            // A hyphenated price with exactly two parts is shown as "low-high". Any other part
            // count leaves the price text as inflated.
            if (price.contains("-")) {
                String priceSegment[] = price.split("-");
                if (priceSegment.length == 2) {
                    priceTextView.setText(String.format("%s-%s", priceSegment[0], priceSegment[1]));
                }
            } else {
                priceTextView.setText(String.format("%s", price));
            }
        }
        priceLayout.addView(priceView);
    }

    /**
     * Builds the quantity label for one tier. With no next minimum the result is "≥min unit".
     * Otherwise the range ends at the next minimum minus 1.
     */
    private String formatMinOrderRange(String minOrder, String nextMinOrder, String unit) {
        if (TextUtils.isEmpty(nextMinOrder)) {
            return "≥" + minOrder + " " + unit;
        }
        try {
            int min = Integer.parseInt(minOrder);
            int max = Integer.parseInt(nextMinOrder) - 1;
            // Example: 5 and 6 give max 5, which is not above 5, so the result is "5 unit" instead
            // of "5-5 unit".
            if (max > min) {
                return String.format("%s-%s %s", String.valueOf(min), String.valueOf(max), unit);
            }
        } catch (NumberFormatException e) {
            // When either value fails to parse, the method also returns just "min unit".
            e.printStackTrace();
        }
        return minOrder + " " + unit;
    }

    public interface LatestPriceClickListener {
        void onLatestPriceClick();
    }

    /**
     * Package-private. When it is null, a click on the latest-price link only reaches the
     * analytics hooks.
     */
    LatestPriceClickListener latestPriceListener;
}
