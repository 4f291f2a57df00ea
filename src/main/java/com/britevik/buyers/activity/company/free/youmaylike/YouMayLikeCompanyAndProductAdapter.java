/*
 * Binds the two kinds of grid entries, choosing a layout by each item's type: company rows use
 * product_company_info and product rows use product_list_item_grid. Company rows show name,
 * location, member-since date and membership and audit badges. Product rows show name, image, a
 * video mark, and either a price or a minimum order. While binding, a product row stores its
 * SearchProduct as the row view's tag. That tag is read back when the row is attached to the
 * window, to send an exposure event.
 */
package com.britevik.buyers.activity.company.free.youmaylike;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.britevik.buyers.activity.R;
import com.britevik.components.action.SensorsTracker;
import com.britevik.widget.common.module.CompanyBasicContent;
import com.britevik.widget.common.module.search.SearchProduct;
import com.britevik.widget.common.util.ImageLoaderUtil;
import com.britevik.widget.common.util.MemberTypeChecks;

import java.util.List;

public class YouMayLikeCompanyAndProductAdapter extends BaseMultiItemQuickAdapter<RecommendItem, BaseViewHolder> {

    private Context context;

    public YouMayLikeCompanyAndProductAdapter(Context context, List<RecommendItem> data) {
        super(data);
        this.context = context;
        // Each registration links a RecommendItem type to a layout. That type is the value
        // helper.getItemViewType() returns in convert.
        addItemType(RecommendItem.TYPE_COMPANY, R.layout.product_company_info);
        addItemType(RecommendItem.TYPE_PRODUCT, R.layout.product_list_item_grid);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendItem item) {
        // Each cast relies on the type. A TYPE_PRODUCT entry must be a ProductItem and a
        // TYPE_COMPANY entry a CompanyItem, or a ClassCastException is thrown.
        switch (helper.getItemViewType()) {
            case RecommendItem.TYPE_PRODUCT:
                ProductItem productItem = (ProductItem) item;
                bindProductItem(helper, productItem.product);
                break;

            case RecommendItem.TYPE_COMPANY:
                CompanyItem companyItem = (CompanyItem) item;
                bindCompanyItem(helper, companyItem.companyContent);
                break;
            // Any other view type binds nothing.
            default:
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // bindCompanyItem sets no tag, so company rows send no exposure event from here.
        Object o = holder.itemView.getTag();
        if (o instanceof SearchProduct) {
            SearchProduct product = (SearchProduct) o;
            // The reported position counts data items only. With one header, layout position 3 is
            // reported as 2.
            SensorsTracker.INSTANCE.trackContentExpose(
                    "\u4ea7\u54c1",
                    "\u5c55\u793a\u5385\u516c\u53f8\u8be6\u60c5\u9875",
                    product.productId,
                    product.comId,
                    "",
                    "",
                    "",
                    "",
                    "You May Like",
                    holder.getLayoutPosition() - getHeaderLayoutCount()
            );
        }
    }

    private void bindCompanyItem(BaseViewHolder helper, CompanyBasicContent companyContent) {
        helper.setText(R.id.company_name, companyContent.getCompanyName());
        helper.setText(R.id.address, companyContent.getLocation());
        // The member-since text is always set, but the next line hides its container when the
        // value is empty, so a blank date never shows.
        helper.setText(R.id.member_since, helper.itemView.getContext().getString(R.string.my_quotation_detail_member_since,
                companyContent.getMemberSince()));
        helper.setVisible(R.id.member_since_ll, !TextUtils.isEmpty(companyContent.getMemberSince()));
        // The divider is hidden for every company row in this list.
        helper.setVisible(R.id.item_divider, false);

        // Visibility is set on each badge's parent container. An advanced member shows only gold,
        // a diamond member only diamond, and any other type neither. The advanced check runs
        // first. Every branch sets both containers, so a recycled row never keeps the previous
        // company's badge.
        if (MemberTypeChecks.isAdvanced(companyContent.getMemberType())) {
            ((ViewGroup) helper.getView(R.id.gold_member).getParent()).setVisibility(View.VISIBLE);
            ((ViewGroup) helper.getView(R.id.diamond_member).getParent()).setVisibility(View.GONE);
        } else if (MemberTypeChecks.isDiamondMember(companyContent.getMemberType())) {
            ((ViewGroup) helper.getView(R.id.gold_member).getParent()).setVisibility(View.GONE);
            ((ViewGroup) helper.getView(R.id.diamond_member).getParent()).setVisibility(View.VISIBLE);
        } else {
            ((ViewGroup) helper.getView(R.id.gold_member).getParent()).setVisibility(View.GONE);
            ((ViewGroup) helper.getView(R.id.diamond_member).getParent()).setVisibility(View.GONE);
        }
        // The audited badge needs an advanced or diamond member type and an audited audit type. An
        // audited company of any other member type shows no audited badge.
        if ((MemberTypeChecks.isAdvanced(companyContent.getMemberType())
                || MemberTypeChecks.isDiamondMember(companyContent.getMemberType()))
                && MemberTypeChecks.isAuditSupplier(companyContent.getAuditType())) {
            ((ViewGroup) helper.getView(R.id.audited_supplier).getParent()).setVisibility(View.VISIBLE);
        } else {
            ((ViewGroup) helper.getView(R.id.audited_supplier).getParent()).setVisibility(View.GONE);
        }
    }

    private void bindProductItem(BaseViewHolder helper, SearchProduct product) {
        // onViewAttachedToWindow reads this tag to send the product's exposure event.
        helper.itemView.setTag(product);
        helper.setText(R.id.name, product.name);
        ImageLoaderUtil.INSTANCE.displaySafeImage(context, product.image, (ImageView) helper.getView(R.id.image));
        ImageView videoLogo = helper.getView(R.id.iv_tag_video);
        // Only the exact value 1 shows the video mark; any other value hides it.
        if (product.hasVideo == 1) {
            videoLogo.setVisibility(View.VISIBLE);
        } else {
            videoLogo.setVisibility(View.GONE);
        }
        // Member info is hidden for every product in this grid.
        helper.setVisible(R.id.member_info_layout, false);

        // The display order is price text first, then minimum order, then nothing. At most one of
        // the three layouts is visible.
        if (!TextUtils.isEmpty(product.getPriceText())) {
            helper.setVisible(R.id.price_layout, true);
            helper.setVisible(R.id.min_order_layout, false);
            helper.setVisible(R.id.trade_terms_layout, false);
            helper.setText(R.id.price, product.getPriceText());
            // The unit is shown as a suffix; for example, unit "Piece" gives "/Piece".
            helper.setText(R.id.price_unit, String.format("/%s", product.prodPriceUnit));
        } else if (!TextUtils.isEmpty(product.minOrder)) {
            helper.setVisible(R.id.price_layout, false);
            helper.setVisible(R.id.min_order_layout, true);
            helper.setVisible(R.id.trade_terms_layout, false);

            // A purely numeric minimum order gets the unit appended; for example, "100" and
            // "Pieces" give "100 Pieces". Any other text is shown unchanged.
            if (TextUtils.isDigitsOnly(product.minOrder)) {
                helper.setText(R.id.min_order, String.format("%s %s", product.minOrder, product.orderUnit));
            } else {
                helper.setText(R.id.min_order, product.minOrder);
            }
        } else {
            helper.setVisible(R.id.price_layout, false);
            // INVISIBLE, unlike GONE, keeps the minimum-order row's space in the cell.
            helper.getView(R.id.min_order_layout).setVisibility(View.INVISIBLE);
            helper.setVisible(R.id.trade_terms_layout, false);
        }

    }
}
