/*
 * Passes each token from the chat custom view to ProductInfoManager.loadProductInfo;
 * BuyerApplication.onCreate installs it through setGetProductInfo.
 */
package com.britevik.buyers.activity.application;

import com.britevik.buyers.activity.message.ProductInfoManager;
import com.britevik.tm.TokenCallback;

import org.jetbrains.annotations.NotNull;

class TmMessageForwarder implements TokenCallback {

  final BuyerApplication application;

  TmMessageForwarder(BuyerApplication application) {
    this.application = application;
  }

  @Override public void onMessage(@NotNull String token) {
    ProductInfoManager.getInstance().loadProductInfo(token);
  }
}
