/*
 * Declares Retrofit form-POST endpoints that all take a map of form fields and return the raw
 * response body, leaving parsing to the caller. The paths are relative and resolve against the
 * base URL of whichever Retrofit instance creates this interface.
 */
package com.britevik.components.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The calls behind RequestApi: compare table, chat-now info, user by mail, inquiry records and
 * location.
 */
interface ApiService {
    /**
     * Each map entry becomes one form field, and Retrofit rejects a null key or value. The
     * returned Call does nothing until it is executed or enqueued, and its body must be closed
     * after reading.
     */
    @FormUrlEncoded @POST("buyer/getProductById") fun getProductById(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/getCompareProduct") fun getCompareProduct(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/submitSourceRecord") fun submitSourceRecord(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/getCompareTable") fun getCompareTable(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/getChatNowInfo") fun getChatNowInfo(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/getUserByMail") fun getUserByMail(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/postInquiryRecord") fun postInquiryRecord(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/getCurrentLocation") fun getCurrentLocation(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/getChangeCompare") fun getChangeCompare(@FieldMap params: Map<String, String>): Call<ResponseBody>
}
