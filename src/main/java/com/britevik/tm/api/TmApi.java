/*
 * Declares Retrofit endpoints as relative paths under four prefixes. Each method returns an
 * unexecuted Call whose raw ResponseBody the caller must parse.
 */
package com.britevik.tm.api;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.Map;

import okhttp3.ResponseBody;

public interface TmApi {

  /**
   * Prefixes are joined to each path at compile time. For example, TM_PATH + "visitor/token"
   * becomes "tm/visitor/token", which is resolved against the Retrofit base URL.
   */
  String BUYER_PATH = "buyer/";
  String COMMON_PATH = "common/";
  String SUPPLIER_PATH = "supplier/";
  String TM_PATH = "tm/";


  @GET(TM_PATH+"login/updateIP.json")
  Call<ResponseBody> updateIp(@Query("userId") String userId);


  //获取授权token
  @FormUrlEncoded
  @POST(BUYER_PATH + "getToken")
  Call<ResponseBody> getToken(@FieldMap Map<String, String> params);

  //获取买家用户信息
  @FormUrlEncoded
  @POST(COMMON_PATH + "buyer/info")
  Call<ResponseBody> getBuyerInfo(@FieldMap Map<String, String> params);

  //获取客人token
  @FormUrlEncoded
  @POST(TM_PATH + "visitor/token")
  Call<ResponseBody> getVisitorToken(@FieldMap Map<String, String> params);
}
