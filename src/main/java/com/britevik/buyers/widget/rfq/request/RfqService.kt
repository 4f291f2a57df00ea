/*
 * Declares the sourcing-request endpoints as Retrofit calls. Each is a POST whose answer comes
 * back as a raw ResponseBody for the caller to parse. All but the upload send their params as
 * form-encoded fields from a string map, while the upload sends a multipart body.
 */
package com.britevik.buyers.widget.rfq.request

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * The sourcing-request (RFQ) calls behind RfqRequests.
 */
interface RfqService {
    /**
     * Each map entry becomes one form field, with the key as its name and the value as its value.
     */
    @FormUrlEncoded @POST("rfq/queryCategories") fun queryCategories(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("rfq/queryRfqDetail") fun queryRfqDetail(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("rfq/queryRfq") fun queryRfq(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("rfq/queryRfqDetailWithQuotations") fun queryRfqDetailWithQuotations(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @Multipart @POST("rfq/uploadFile") fun uploadFile(@PartMap params: Map<String, @JvmSuppressWildcards RequestBody>, @Part file: MultipartBody.Part): Call<ResponseBody>
    @FormUrlEncoded @POST("rfq/queryRfqListByStatus") fun queryRfqListByStatus(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("rfq/queryRfqList") fun queryRfqList(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("rfq/queryQuotationDetail") fun queryQuotationDetail(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("rfq/closeRfq") fun closeRfq(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("rfq/queryPortName") fun queryPortName(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("rfq/queryRfqBuyerRequests") fun queryRfqBuyerRequests(@FieldMap params: Map<String, String>): Call<ResponseBody>
    /**
     * Creates a request, while putRfq below sends the same kind of field map to update one.
     */
    @FormUrlEncoded @POST("rfq/postRfq") fun postRfq(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("rfq/putRfq") fun putRfq(@FieldMap params: Map<String, String>): Call<ResponseBody>
}
