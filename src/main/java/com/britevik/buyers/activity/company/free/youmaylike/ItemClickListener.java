/*
 * Handles taps on the recommendation grid. The tapped entry is fetched from the fragment's adapter
 * by position. A company or a product entry is then reported to both trackers and opened in its
 * detail screen.
 */
package com.britevik.buyers.activity.company.free.youmaylike;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.britevik.components.action.SensorsTracker;
import com.britevik.widget.common.analytics.AnalyticsTracker;

class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final YouMayLikeFragment owner;

    ItemClickListener(final YouMayLikeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RecommendItem item = owner.adapter.getItem(position);
        // A null entry or any other entry type matches neither branch, so the tap does nothing.
        if (item instanceof CompanyItem) {
            CompanyItem c = (CompanyItem) item;

            // The tap position is the last argument. Empty strings fill the fields that are not
            // set for a company.
            SensorsTracker.INSTANCE.trackContentClick(
                    "\u516c\u53f8",
                    "\u5c55\u793a\u5385\u516c\u53f8\u8be6\u60c5\u9875",
                    "",
                    c.companyContent.getCompanyId(),
                    "",
                    "",
                    "",
                    "",
                    "\u516c\u53f8\u5217\u8868",
                    position
            );

            AnalyticsTracker.instance.buildRequestFromPairs("170002",
                    "T0006",
                    c.companyContent.getCompanyId());
            // Navigation comes after both tracking calls, so the events are recorded before the
            // detail screen starts.
            owner.openCompanyDetail(c.companyContent);
        } else if (item instanceof ProductItem) {
            ProductItem p = (ProductItem) item;

            // The product id and the id of the company the product was listed under, which
            // ItemFactory supplies, are both sent.
            SensorsTracker.INSTANCE.trackContentClick(
                    "\u4ea7\u54c1",
                    "\u5c55\u793a\u5385\u516c\u53f8\u8be6\u60c5\u9875",
                    p.product.productId,
                    p.companyId,
                    "",
                    "",
                    "",
                    "",
                    "Products",
                    position
            );

            // After the first argument the strings come in pairs, each T-code followed by its
            // value. The position is converted to text, for example 5 becomes "5".
            AnalyticsTracker.instance.buildRequestFromPairs("160002",
                    "T0017",
                    p.product.productId,
                    "T0022",
                    String.valueOf(position),
                    "T0033",
                    "You May Like3");
            owner.openProductDetail(p.product);
        }
    }
}
