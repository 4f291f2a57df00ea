/*
 * The interface is a Retrofit service. Each method posts the map's entries as form-encoded fields
 * to its path under the client's base URL. It returns the raw ResponseBody, leaving all parsing to
 * the caller. Nothing is sent until the returned Call is executed or enqueued.
 */
package com.britevik.buyers.home.data

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The home feed's calls behind HomeDataRepository.
 */
interface HomeRequestInterface {
    @FormUrlEncoded @POST("buyer/home/getBanners") fun getBanners(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/home/getMostPopular") fun getMostPopular(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/home/getYouMayLike") fun getYouMayLike(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/home/getCompanyUser") fun getCompanyUser(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/home/getSpecial") fun getSpecial(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/home/getPagedProducts") fun getPagedProducts(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/home/getHotProducts") fun getHotProducts(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/home/getPagedProductsByCompany") fun getPagedProductsByCompany(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/home/checkSource") fun checkSource(@FieldMap params: Map<String, String>): Call<ResponseBody>
}
