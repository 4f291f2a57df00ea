package com.britevik.widget.common.module.search;

import android.text.TextUtils;

import com.britevik.widget.common.module.MainSpecialResponse;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A product in a search result, a showroom or a recommendation list. An entry that carries an ad stands in the
 * list with the ad's product and company.
 */
public class SearchProduct implements Serializable {

    public String productId;
    public String comId;
    public String companyName;
    public String name;
    public String image;
    public String catCode;
    public String unitPrice;
    public String prodPriceUnit;
    public String minOrder;
    public String orderUnit;
    public String tradeTerm;
    public String memberType;
    public String auditType;
    public int hasVideo;
    /** "1" while the product is in the compare list. */
    public String compared;
    public Map<String, Object> prodProps;
    public List<SearchProduct> recommendProducts;
    public AdMobile ad;

    public SearchProduct() {
    }

    public SearchProduct(AdMobile ad) {
        this.ad = ad;
        this.productId = ad.getProId();
        this.comId = ad.getCompanyId();
        this.name = ad.title;
        this.image = ad.adsImg;
    }

    /** Fills this product from an entry of the hot products or low MOQ specials. */
    public SearchProduct copyHotProductsAndLowMoqSpecial(MainSpecialResponse.ProductsSpecial special) {
        productId = special.getProductId();
        name = special.getName();
        image = special.getImage();
        unitPrice = special.getUnitPrice();
        minOrder = special.getMinOrder();
        memberType = special.getMemberType();
        auditType = special.getAuditType();
        hasVideo = "1".equals(special.getVideoFlag()) ? 1 : 0;
        return this;
    }

    public boolean isCompared() {
        return "1".equals(compared);
    }

    public String getCompanyId() {
        return comId;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getAuditType() {
        return auditType;
    }

    /** The unit price, or null where the product has none. */
    public String getPriceText() {
        return TextUtils.isEmpty(unitPrice) ? null : unitPrice;
    }
}
