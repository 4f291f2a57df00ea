/*
 * Routes batch fetch results back to FriendInfoCache. A success is cast to FriendInfoResponse and
 * merged, while a failure or an error resets every id's request state.
 */
package com.britevik.tm.friend;

import com.britevik.httpclient.HttpCallback;
import com.britevik.tm.module.FriendInfoResponse;

class FriendInfoCallback extends HttpCallback {
  final FriendInfoCache owner;

  FriendInfoCallback(FriendInfoCache cache) {
    super();
    this.owner = cache;
  }

  @Override
  public void onFailure(String errMsg) {
    owner.resetAllRequests();
  }

  @Override
  public void onSuccess(Object res) {
    FriendInfoResponse parsed = (FriendInfoResponse) res;
    owner.applyResponse(parsed);
  }

  @Override
  public void onError(String errCode, String errMsg) {
    owner.resetAllRequests();
  }
}
