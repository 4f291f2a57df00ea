/*
 * Trade terms of a product: units, price tiers, trade conditions and minimum-order text, made
 * Parcelable to travel inside Product. The three getters build display text from the quotation
 * list. When it has more than one entry, each getter sorts it in place by ascending
 * toPriceDouble() and then reads its first and last entries. That sort changes the order that
 * later callers and writeToParcel see.
 */
package com.britevik.buyers.activity.module.product;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.application.BuyerApplication;
import com.britevik.widget.common.module.product.Price;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 交易信息
 */

public class ProductTradeInfo implements Parcelable {
    /**
     * 最小订单单位
     */
    public String minOrderUnit;
    /**
     * 价格单位
     */
    public String priceUnit;
    /**
     * 价格详情
     */
    public ArrayList<Price> quotation;
    /**
     * 交易条件
     */
    public ArrayList<Property> tradeCondition;
    /**
     * 最小订单信息
     */
    public String minOrderInfo;
    /**
     * 价格包装单位
     */
    public String pricePackingUnit;

    public ProductTradeInfo() {

    }

    /**
     * Returns "" when there is no quotation. Otherwise it returns the minOrder of the cheapest
     * tier, followed by a space and minOrderUnit. With tiers of price 5 / minOrder 10 and price 3
     * / minOrder 50 and unit "pieces", it gives "50 pieces".
     */
    public String getMinOrder() {
        if (quotation == null || quotation.isEmpty()) {
            return "";
        } else if (quotation.size() == 1) {
            return quotation.get(0).minOrder + " " + minOrderUnit;
        } else {
            // Sorts the shared list itself, cheapest first, so that index 0 is the lowest-priced
            // tier.
            Collections.sort(quotation, new Comparator<Price>() {
                @Override
                public int compare(Price lhs, Price rhs) {
                    return Double.compare(lhs.toPriceDouble(), rhs.toPriceDouble());
                }
            });

            return quotation.get(0).minOrder + " " + minOrderUnit;
        }
    }

    /**
     * Returns null when there is nothing to show; otherwise it returns the price with priceUnit in
     * front of it.
     */
    public String getPriceText() {
        if (quotation == null || quotation.isEmpty()) {
            return null;
        } else if (quotation.size() == 1) {
            // A lone tier whose price is the string "-1" counts as having no price and gives null.
            if (TextUtils.equals("-1", quotation.get(0).price)) {
                return null;
            } else {
                // priceUnit is joined into the format pattern itself, so the result is priceUnit
                // followed directly by the price text.
                return String.format(priceUnit + "%s", quotation.get(0).price);
            }
        } else {
            // Orders tiers by toPriceDouble() using the sign of the difference, so the lowest
            // price is first and the highest is last.
            Collections.sort(quotation, new Comparator<Price>() {
                @Override
                public int compare(Price lhs, Price rhs) {
                    double result = lhs.toPriceDouble() - rhs.toPriceDouble();
                    if (result < 0) {
                        return -1;
                    } else if (result > 0) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });

            // Builds priceUnit + "low-high". For example, tiers with prices "3" and "1.5"
            // (toPriceDouble 3.0 and 1.5) sort to "1.5" then "3", giving priceUnit + "1.5-3".
            String textRangePrice = priceUnit + "%s-%s";
            return String.format(textRangePrice, quotation.get(0).price, quotation.get(quotation.size() - 1).price);
        }
    }

    /**
     * Like getPriceText but without priceUnit. When there is no usable price it returns the app's
     * localized "negotiable" string instead of null.
     */
    public String getRangePrice() {
        if (quotation == null || quotation.isEmpty()) {
            // Both an empty list and a lone "-1" price map to the same negotiable text, read from
            // the application context.
            return BuyerApplication.getAppContext().getString(R.string.negotiable);
        } else if (quotation.size() == 1) {
            if (TextUtils.equals("-1", quotation.get(0).price)) {
                return BuyerApplication.getAppContext().getString(R.string.negotiable);
            } else {
                String price = quotation.get(0).price;
                // A lone price that already holds a range, such as "2-4", is split and joined
                // again as "2-4" when it has exactly two parts.
                if (price.contains("-")) {
                    String[] prices = price.split("-");
                    if (prices.length == 2) {
                        // A lone dashed price that does not split into exactly two parts skips
                        // this return. It falls through to the sort below and comes back as itself
                        // on both sides of a dash.
                        return String.format("%s-%s", prices[0], prices[1]);
                    }
                } else {
                    return price;
                }
            }
        }

        // Reached when there are several tiers, or from the one dashed single-price case above; it
        // sorts the list in place, cheapest first.
        Collections.sort(quotation, new Comparator<Price>() {
            @Override
            public int compare(Price lhs, Price rhs) {
                double result = lhs.toPriceDouble() - rhs.toPriceDouble();
                if (result < 0) {
                    return -1;
                } else if (result > 0) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        // Joins the raw price strings of the cheapest and dearest tiers, for example "1.5" and "3"
        // give "1.5-3".
        return String.format("%s-%s", quotation.get(0).price, quotation.get(quotation.size() - 1).price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.minOrderUnit);
        dest.writeString(this.priceUnit);
        // Price tiers and trade conditions are written as typed lists. The constructor reads them
        // back with Price.CREATOR and Property.CREATOR in the same order.
        dest.writeTypedList(this.quotation);
        dest.writeTypedList(this.tradeCondition);
        dest.writeString(this.minOrderInfo);
        dest.writeString(this.pricePackingUnit);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; a tier order left by an earlier sort
     * is kept.
     */
    protected ProductTradeInfo(Parcel in) {
        this.minOrderUnit = in.readString();
        this.priceUnit = in.readString();
        this.quotation = in.createTypedArrayList(Price.CREATOR);
        this.tradeCondition = in.createTypedArrayList(Property.CREATOR);
        this.minOrderInfo = in.readString();
        this.pricePackingUnit = in.readString();
    }

    /**
     * Android finds this static CREATOR by name, including when Product reads its nested
     * tradeInfo.
     */
    public static final Parcelable.Creator<ProductTradeInfo> CREATOR = new Parcelable.Creator<ProductTradeInfo>() {
        @Override
        public ProductTradeInfo createFromParcel(Parcel source) {
            return new ProductTradeInfo(source);
        }

        @Override
        public ProductTradeInfo[] newArray(int size) {
            return new ProductTradeInfo[size];
        }
    };
}
