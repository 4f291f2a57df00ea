/*
 * Runs the base handling first. Then, keyed by product URL, it has ProductInfoManager post the
 * parsed result on success, or an empty non-product result on failure.
 */
package com.britevik.buyers.activity.message;

import com.britevik.buyers.activity.callback.UrlCallback;

class ProductInfoCallback extends UrlCallback {
    final ProductInfoManager owner;

    ProductInfoCallback(ProductInfoManager owner, String productUrl) {
        super(productUrl);
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        owner.postProductInfo(this, obj);
    }

    @Override
    public void onFailure(String errorCode, String msg) {
        super.onFailure(errorCode, msg);
        owner.postEmptyInfo(this, errorCode, msg);
    }
}
