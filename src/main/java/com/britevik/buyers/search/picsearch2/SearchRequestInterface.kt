/*
 * Declares the Retrofit calls for the product-by-image endpoint. The same path is posted either as
 * URL-encoded form fields or as a multipart map plus a file part. Both return the raw response
 * body.
 */
package com.britevik.buyers.search.picsearch2

import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

interface SearchRequestInterface {
    companion object {
        const val buyerPath = "buyer/"
        const val baseUrl = "http://203.0.113.94:9070/"
    }
    @FormUrlEncoded
    @POST("openapi_mic/product/productsByImg")
    fun searchByPicture(@FieldMap request: HashMap<String, String>): Call<ResponseBody>

    /**
     * Each map entry becomes its own part, sent next to the single file part.
     */
    @Multipart
    @POST("openapi_mic/product/productsByImg")
    fun searchByPicture(@PartMap request: HashMap<String, RequestBody>, @Part filePart: MultipartBody.Part): Call<ResponseBody>

}
