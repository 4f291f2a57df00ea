/*
 * Declares the Retrofit endpoints for product detail, recommendations, also-like lists and adding
 * or deleting favorites. Each call yields a raw ResponseBody, and the code that enqueues the call
 * parses it.
 */
package com.britevik.buyers.widget.product.request

import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import okhttp3.ResponseBody

interface ProductRequestInterface {
    /**
     * The map entries are sent as fields of a URL-encoded POST body.
     */
    @FormUrlEncoded
    @POST("buyer/getProductDetailRecommendProductList")
    fun getProductRecommendProductList(@FieldMap params: HashMap<String, String>): Call<ResponseBody>

    @FormUrlEncoded
    @POST("buyer/deleteFavorite")
    fun delFavoriteData(@FieldMap params: HashMap<String, String>): Call<ResponseBody>

    /**
     * Unlike deleting, adding a favorite sends its parameters as a GET query string.
     */
    @GET("buyer/addFavorite")
    fun addFavoriteData(@QueryMap params: HashMap<String, String>): Call<ResponseBody>

    @FormUrlEncoded
    @POST("buyer/product/listAlsoLike")
    fun listAlsoLikeProducts(@FieldMap params: HashMap<String, String>): Call<ResponseBody>

    @GET("buyer/product/detail")
    fun getProductDetail(@QueryMap params: HashMap<String, String>): Call<ResponseBody>

    companion object {
        const val BASE_URL = "http://203.0.113.10:9070/"
        const val PATH_PREFIX = "buyer/"
    }
}
