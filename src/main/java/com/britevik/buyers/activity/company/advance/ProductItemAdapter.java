/*
 * Binds search products to grid or list rows and sends exposure analytics when a row is attached.
 * In grid mode (minOrderFirst) a row shows either the price or, failing that, the minimum order.
 * In list mode it shows both independently. Member badges depend on the member type and on
 * showMemberInfo. selectedProductIds marks names as selected. The keyword and source page set
 * through setters are sent with each exposure event.
 */
package com.britevik.buyers.activity.company.advance;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.britevik.buyers.activity.R;
import com.britevik.components.action.SensorsTracker;
import com.britevik.widget.common.module.search.SearchProduct;
import com.britevik.widget.common.util.ImageLoaderUtil;
import com.britevik.widget.common.util.MemberTypeChecks;

import java.util.ArrayList;
import java.util.List;

public class ProductItemAdapter extends BaseQuickAdapter<SearchProduct, BaseViewHolder> {
    /**
     * Fixed at construction. It picks both the layout and which price/min-order branch convert
     * uses.
     */
    private boolean minOrderFirst;
    private final boolean showMemberInfo;

    public ProductItemAdapter(@Nullable List<SearchProduct> data) {
        this(data, true, true);
    }

    public ProductItemAdapter(@Nullable List<SearchProduct> data, boolean showMemberInfo) {
        this(data, true, showMemberInfo);
    }

    public ProductItemAdapter(@Nullable List<SearchProduct> data, boolean minOrderFirst, boolean showMemberInfo) {
        // The two shorter constructors pass true here, so they always get the grid layout.
        super(minOrderFirst ? R.layout.product_list_item_grid : R.layout.product_list_item_list, data);
        this.minOrderFirst = minOrderFirst;
        this.showMemberInfo = showMemberInfo;
    }

    /**
     * Names whose product id is in this list are drawn selected. Duplicates do no harm because
     * only contains is used.
     */
    private List<String> selectedProductIds = new ArrayList<>();

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public void addSelectedProductId(String productId) {
        // The loop redraws every row whose id matches, so a product listed twice gets both rows
        // updated.
        selectedProductIds.add(productId);
        for (int i = 0; i < getItemCount(); i++) {
            if (TextUtils.equals(getItem(i).productId, productId)) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Defaults to "" and is sent with every exposure event until setSearchKeyword is called.
     */
    private String searchKeyword = "";

    /**
     * Defaults to 0 in the exposure events until setSourcePage is called.
     */
    private int sourcePage = 0;

    public void setSourcePage(int sourcePage) {
        this.sourcePage = sourcePage;
    }

    private void bindMemberBadges(BaseViewHolder helper, SearchProduct item) {
        if (!showMemberInfo) {
            helper.setVisible(R.id.member_info_layout, false);
        } else if (!MemberTypeChecks.isAdvanced(item.getMemberType()) && !MemberTypeChecks.isDiamondMember(item.getMemberType())) {
            helper.setVisible(R.id.member_info_layout, false);
        } else {
            helper.setVisible(R.id.member_info_layout, true);
            // Advanced is checked first, so if a type passes both checks it shows the gold badge,
            // not the diamond one.
            if (MemberTypeChecks.isAdvanced(item.getMemberType())) {
                helper.setVisible(R.id.gold_member, true);
                helper.setVisible(R.id.diamond_member, false);
            } else {
                helper.setVisible(R.id.gold_member, false);
                helper.setVisible(R.id.diamond_member, true);
            }
            if (MemberTypeChecks.isAuditSupplier(item.getAuditType())) {
                helper.setVisible(R.id.audited_supplier, true);
            } else {
                helper.setVisible(R.id.audited_supplier, false);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchProduct item) {
        // The item is stored on the row view so onViewAttachedToWindow can find it for exposure
        // tracking.
        helper.itemView.setTag(item);
        helper.setText(R.id.name, item.name);
        // setSelected is called with true or false on every bind, which clears the state left by a
        // recycled row.
        helper.getView(R.id.name).setSelected(selectedProductIds.contains(item.productId));
        ImageLoaderUtil.INSTANCE.displaySafeImage(mContext, item.image, (ImageView) helper.getView(R.id.image));
        ImageView ivTagVideo = ((ImageView) helper.getView(R.id.iv_tag_video));
        if (item.hasVideo == 1) {
            ivTagVideo.setVisibility(View.VISIBLE);
        } else {
            ivTagVideo.setVisibility(View.GONE);
        }
        bindMemberBadges(helper, item);
        // Trade terms are hidden in both modes.
        helper.setVisible(R.id.trade_terms_layout, false);
        if (!minOrderFirst){
            if (!TextUtils.isEmpty(item.getPriceText())) {
                helper.setVisible(R.id.price_layout, true);
                helper.setText(R.id.price, item.getPriceText());
                // The price unit falls back from prodPriceUnit to orderUnit and then to empty. For
                // example, price text "US$5" with prodPriceUnit "kg" shows "/kg".
                if (!TextUtils.isEmpty(item.prodPriceUnit)) {
                    helper.setText(R.id.price_unit, String.format("/%s", item.prodPriceUnit));
                } else if (!TextUtils.isEmpty(item.orderUnit)) {
                    helper.setText(R.id.price_unit, String.format("/%s", item.orderUnit));
                } else {
                    helper.setText(R.id.price_unit, "");
                }
            }else{
                // INVISIBLE rather than GONE keeps the row's space, so list rows stay aligned.
                helper.getView(R.id.price_layout).setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(item.minOrder)) {
                helper.setVisible(R.id.min_order_layout, true);
                // A purely numeric minimum order gets the order unit appended: "500" with unit
                // "pieces" becomes "500 pieces". Something like "500-1000" is shown as is.
                if (TextUtils.isDigitsOnly(item.minOrder)) {
                    helper.setText(R.id.min_order, String.format("%s %s", item.minOrder, item.orderUnit));
                } else {
                    helper.setText(R.id.min_order, item.minOrder);
                }
            }else{
                helper.getView(R.id.min_order_layout).setVisibility(View.INVISIBLE);
            }
        }else {
            // Grid rows show one line only: a price wins over a minimum order, and the min-order
            // layout is hidden when a price exists.
            if (!TextUtils.isEmpty(item.getPriceText())) {
                helper.setVisible(R.id.price_layout, true);
                helper.setVisible(R.id.min_order_layout, false);
                helper.setText(R.id.price, item.getPriceText());
                if (!TextUtils.isEmpty(item.prodPriceUnit)) {
                    helper.setText(R.id.price_unit, String.format("/%s", item.prodPriceUnit));
                } else if (!TextUtils.isEmpty(item.orderUnit)) {
                    helper.setText(R.id.price_unit, String.format("/%s", item.orderUnit));
                } else {
                    helper.setText(R.id.price_unit, "");
                }
            } else if (!TextUtils.isEmpty(item.minOrder)) {
                helper.setVisible(R.id.price_layout, false);
                helper.setVisible(R.id.min_order_layout, true);
                if (TextUtils.isDigitsOnly(item.minOrder)) {
                    helper.setText(R.id.min_order, String.format("%s %s", item.minOrder, item.orderUnit));
                } else {
                    helper.setText(R.id.min_order, item.minOrder);
                }
            } else {
                helper.setVisible(R.id.price_layout, false);
                // With neither value, the price layout is collapsed while the min-order slot still
                // keeps its space.
                helper.getView(R.id.min_order_layout).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        Object tag = holder.itemView.getTag();
        // Only rows bound by convert carry a SearchProduct tag; any other attached view is
        // skipped.
        if (tag instanceof SearchProduct) {
            // 神策曝光打点
            SensorsTracker.INSTANCE.trackContentExpose("产品","展示厅公司详情页", ((SearchProduct) tag).productId, ((SearchProduct) tag).comId, "", "", "", "", "Products", mData.indexOf(tag));
            // Page values assume pages of 20. A row at index 45 reports page 45 / 20 + 1 = 3, with
            // page size 20 and index 45.
            SensorsTracker.INSTANCE.trackSearchResultProductExposure(
                    "4",
                    "suppliers",
                    searchKeyword,
                    "",
                    "",
                    "",
                    sourcePage,
                    "",
                    ((SearchProduct) tag).productId,
                    ((SearchProduct) tag).comId,
                    Integer.valueOf(mData.indexOf(tag) / 20 + 1),
                    20,
                    mData.indexOf(tag));
        }
    }
}
