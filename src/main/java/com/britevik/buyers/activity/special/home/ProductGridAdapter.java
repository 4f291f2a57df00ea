/*
 * Fills one grid cell per SearchProduct by loading its image, showing the video tag only when
 * hasVideo is 1, setting the name, and walking prodProps to fill a price row and two property
 * lines. A "Unit Price" entry goes to the price row through bindPrice, which splits the string at
 * its first slash with extractPrice and extractUnit. Other entries become "key:value" text with
 * HTML markup stripped. Each bind also builds an analytics request from the cell's layout position
 * and product id.
 */
package com.britevik.buyers.activity.special.home;

import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.module.search.SearchProduct;
import com.britevik.widget.common.util.ImageLoaderUtil;
import com.senierr.adapter.internal.ViewHolder;
import com.senierr.adapter.internal.ViewHolderWrapper;

import java.util.Map;

public class ProductGridAdapter extends ViewHolderWrapper<SearchProduct> {
    /**
     * prodProps keys are matched against this exactly and case-sensitively, and only a match fills
     * the price row.
     */
    private String unitPriceLabel = "Unit Price";

    private boolean isUnitPriceKey(String key) {
        return unitPriceLabel.equals(key);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return ViewHolder.create(parent,R.layout.product_gridlist_item_special);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SearchProduct product) {
        ImageView image = (ImageView)holder.getView(R.id.product_item_image);
        ImageView videoIcon = (ImageView)holder.getView(R.id.iv_tag_video);

        TextView title = (TextView)holder.getView(R.id.product_item_name);

        LinearLayout priceLayout = (LinearLayout)holder.getView(R.id.product_price_layout);
        TextView priceTv = (TextView)holder.getView(R.id.product_price);
        TextView priceUnitTv = (TextView)holder.getView(R.id.product_price_unit);

        TextView property0 = (TextView)holder.getView(R.id.product_property_0);
        TextView property1 = (TextView)holder.getView(R.id.product_property_1);

        ImageLoaderUtil.INSTANCE.displaySafeImage(image.getContext(),product.image.trim(),image);

        // Both branches set visibility because holders are reused, and a recycled cell would
        // otherwise keep the previous product's tag.
        if(product.hasVideo==1){
            videoIcon.setVisibility(View.VISIBLE);
        }else{
            videoIcon.setVisibility(View.GONE);
        }

        title.setText(product.name);

        // propertyExist: the first entry has been handled; priceExist: decides which line the next property goes to
        boolean priceExist = false,propertyExist = false;
        // A null or empty map hides the price row and both property lines. Otherwise entries are
        // handled in the map's iteration order, and that order decides which line each entry lands
        // on.
        if(product.prodProps!=null){
            if(product.prodProps.size()==0){
                priceLayout.setVisibility(View.GONE);
                property0.setVisibility(View.GONE);
                property1.setVisibility(View.GONE);
            }else {
                // The first entry sets all three visibilities, which clears what a recycled cell
                // showed before; later entries only switch lines on. Example with entries
                // Material, Unit Price, Color in that order: Material fills property0 and hides
                // the rest, Unit Price shows the price row, and Color, coming after a price,
                // replaces property0's text.
                for (Map.Entry<String, Object> entry : product.prodProps.entrySet()) {
                    if (propertyExist) {
                        if (isUnitPriceKey(entry.getKey())) {
                            bindPrice(entry.getValue().toString(),priceTv,priceUnitTv);
                            priceExist = true;
                            priceLayout.setVisibility(View.VISIBLE);
                        } else {
                            // Before any price, non-price entries after the first go to property1,
                            // and after one they go to property0. A later entry replaces text an
                            // earlier one put on the same line.
                            if (priceExist) {
                                property0.setText(entry.getKey() + ":" + Html.fromHtml(entry.getValue().toString()).toString());
                                property0.setVisibility(View.VISIBLE);
                            } else {
                                property1.setText(entry.getKey() + ":" + Html.fromHtml(entry.getValue().toString()).toString());
                                property1.setVisibility(View.VISIBLE);
                            }

                        }
                    } else {
                        if (isUnitPriceKey(entry.getKey())) {
                            bindPrice(entry.getValue().toString(),priceTv,priceUnitTv);
                            priceExist = true;
                            priceLayout.setVisibility(View.VISIBLE);

                            property0.setVisibility(View.GONE);
                            property1.setVisibility(View.GONE);
                            propertyExist = true;
                        } else {
                            // fromHtml parses markup and toString keeps only the text, so tags and
                            // entities in the value don't show raw.
                            property0.setText(entry.getKey() + ":" + Html.fromHtml(entry.getValue().toString()).toString());
                            priceLayout.setVisibility(View.GONE);
                            property0.setVisibility(View.VISIBLE);
                            property1.setVisibility(View.GONE);
                            propertyExist = true;
                        }
                    }
                }
            }
        }else {
            priceLayout.setVisibility(View.GONE);
            property0.setVisibility(View.GONE);
            property1.setVisibility(View.GONE);
        }

        // This runs on every bind, so a cell scrolled back into view builds the request again.
        AnalyticsTracker.INSTANCE
                .buildRequestFromPairs(
                        "160001",
                        "T0022",
                        String.valueOf(holder.getLayoutPosition()),
                        "T0017",
                        product.productId
                );
    }

    private void bindPrice(String item,TextView priceTv,TextView priceUnitTv) {
        // A value containing "US$-1" becomes "Negotiable", which has no slash, so its unit comes
        // out empty.
        if (item.contains("US$-1")) {
            item = "Negotiable";
        }
        String price = extractPrice(item);
        String unit = extractUnit(item);

        priceTv.setText(Html.fromHtml(price).toString());
        priceUnitTv.setText(unit);
    }

    // extract price value e.g. US $100/ Set -> US $100
    private String extractPrice(String originPrice) {
        String price = originPrice;
        int index = originPrice.indexOf("/");
        // Only a slash after index 0 splits the string, and otherwise the whole string is the
        // price. extractUnit uses the same test, so price plus unit always rebuilds the input.
        if (index > 0) {
            price = originPrice.substring(0, index);
        }
        return price;
    }

    // extract unit value e.g. US $100/ Set -> / Set
    private String extractUnit(String originUnit){
        String unit = "";
        int start = originUnit.indexOf("/");
        if( start > 0){
            unit = originUnit.substring(start);
        }
        return unit;
    }
}
