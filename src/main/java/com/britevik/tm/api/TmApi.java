package com.britevik.tm.api;

import com.britevik.httpclient.call.HttpCall;
import com.britevik.httpclient.call.annotation.FieldMap;
import com.britevik.httpclient.call.annotation.FormUrlEncoded;
import com.britevik.httpclient.call.annotation.Get;
import com.britevik.httpclient.call.annotation.Post;
import com.britevik.httpclient.call.annotation.Query;

import java.util.Map;

import okhttp3.ResponseBody;

public interface TmApi {

  /**
   * Paths are relative and joined as compile-time constants, which annotations require. For
   * example, TM_PATH + "login/updateIP.json" gives "tm/login/updateIP.json".
   */
  String BUYER_PATH = "buyer/";
  String COMMON_PATH = "common/";
  String SUPPLIER_PATH = "supplier/";
  String TM_PATH = "tm/";


  /**
   * userId is sent as a query parameter of this GET.
   */
  @Get(TM_PATH+"login/updateIP.json")
  HttpCall<ResponseBody> updateIp(@Query("userId") String userId);


  //获取授权token
  @FormUrlEncoded
  @Post(BUYER_PATH + "getToken")
  HttpCall<ResponseBody> getToken(@FieldMap Map<String, String> params);

  //获取买家用户信息
  @FormUrlEncoded
  @Post(COMMON_PATH + "buyer/info")
  HttpCall<ResponseBody> getBuyerInfo(@FieldMap Map<String, String> params);

  //获取客人token
  @FormUrlEncoded
  @Post(TM_PATH + "visitor/token")
  HttpCall<ResponseBody> getVisitorToken(@FieldMap Map<String, String> params);
}
