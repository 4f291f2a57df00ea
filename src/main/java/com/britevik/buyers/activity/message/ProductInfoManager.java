/*
 * Fetches product details for a product URL and posts the outcome on the default EventBus as a
 * ProductInfoForChatting event. Each request gets its own ProductInfoCallback that carries the
 * URL, so every reply is tied to its URL even when several requests are in flight.
 */
package com.britevik.buyers.activity.message;

import com.britevik.buyers.activity.callback.UrlCallback;
import com.britevik.buyers.activity.module.product.ProductInfoResponse;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.tm.module.ProductInfoForChatting;

import org.greenrobot.eventbus.EventBus;

public class ProductInfoManager {
    private static class Holder {
        private static final ProductInfoManager INSTANCE = new ProductInfoManager();
    }

    private UrlCallback createCallback(String productUrl) {
        return new ProductInfoCallback(this, productUrl);
    }

    private ProductInfoManager() {
    }

    public static final ProductInfoManager getInstance() {
        return Holder.INSTANCE;
    }

    public void loadProductInfo(String productUrl) {
        UrlCallback callback = createCallback(productUrl);
        MemberApi.getProductInfo(callback, productUrl);
    }

    /**
     * The failure event has isGetInfo true and isProduct false, so subscribers can tell the lookup
     * finished without a product; errorCode and msg are not passed on.
     */
    final void postEmptyInfo(UrlCallback callback, String errorCode, String msg) {
        ProductInfoForChatting productInfo = new ProductInfoForChatting();
        productInfo.productUrl = callback.productUrl;
        productInfo.isGetInfo = true;
        productInfo.isProduct = false;
        EventBus.getDefault().post(productInfo);
    }

    final void postProductInfo(UrlCallback callback, Object obj) {
        ProductInfoResponse productInfoResponse = (ProductInfoResponse) obj;
        ProductInfoForChatting productInfo = new ProductInfoForChatting();
        productInfo.productUrl = callback.productUrl;
        // With no content, isProduct is false and isGetInfo is left untouched, unlike the failure
        // path, which sets it to true.
        if (productInfoResponse.content != null) {
            productInfo.fobPrice = productInfoResponse.content.fobPrice;
            productInfo.prodPrice = productInfoResponse.content.prodPrice;
            productInfo.prodPricePacking = productInfoResponse.content.prodPricePacking;
            productInfo.prodPriceUnit = productInfoResponse.content.prodPriceUnit;
            productInfo.minOrder = productInfoResponse.content.minOrder;
            productInfo.imageUrl = productInfoResponse.content.imageUrl;
            productInfo.prodName = productInfoResponse.content.prodName;
            productInfo.prodId = productInfoResponse.content.prodId;
            productInfo.isGetInfo = true;

            // Only a productFlag of exactly "1" marks the URL as a product.
            if ("1".equals(productInfoResponse.content.productFlag)) {
                productInfo.isProduct = true;
            } else {
                productInfo.isProduct = false;
            }
        } else {
            productInfo.isProduct = false;
        }
        EventBus.getDefault().post(productInfo);
    }
}
