/*
 * Declares the buyer endpoints as a Retrofit interface. Retrofit builds the implementation, and
 * each method returns an unstarted Call that sends one POST when executed or enqueued. Every
 * method except uploadFile takes a string map that Retrofit writes out as URL-encoded form fields;
 * uploadFile sends a multipart body of named parts plus one file part. No response converter is
 * involved, so each call yields the raw ResponseBody and the caller must parse and close it. The
 * methods share no state, and each Call is independent of the others.
 */
package com.britevik.buyers.activity.network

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
 * The buyer API behind MemberApi: one form POST per call, under "buyer/" and the call's name.
 */
interface MemberService {
    /**
     * Each map entry becomes one name=value field. With FieldMap's default encoded=false, Retrofit
     * URL-encodes keys and values itself, so callers pass plain text. A null key or null value
     * makes Retrofit throw IllegalArgumentException when the request is built. Kotlin's
     * Map<String, String> rules that out for Kotlin callers but not for Java ones.
     */
    @FormUrlEncoded @POST("buyer/login") fun login(@FieldMap params: Map<String, String>): Call<ResponseBody>
    /**
     * Field order in the body follows the map's iteration order: a HashMap gives no fixed order,
     * and a LinkedHashMap keeps insertion order. A key can appear only once in a map, so each
     * field name carries one value.
     */
    @FormUrlEncoded @POST("buyer/loginWithSocial") fun loginWithSocial(@FieldMap params: Map<String, String>): Call<ResponseBody>
    /**
     * A returned Call runs once: a second execute() or enqueue() throws IllegalStateException, and
     * clone() gives a fresh Call for a retry.
     */
    @FormUrlEncoded @POST("buyer/register") fun register(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/socialRegister") fun socialRegister(@FieldMap params: Map<String, String>): Call<ResponseBody>
    /**
     * Retrofit does not turn HTTP error statuses into exceptions. A 4xx or 5xx reply still reaches
     * the caller as a Response whose isSuccessful() is false, with the payload in errorBody().
     * Only transport failures such as I/O errors reach onFailure or are thrown by execute().
     */
    @FormUrlEncoded @POST("buyer/logout") fun logout(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/getPassword") fun getPassword(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/changePassword") fun changePassword(@FieldMap params: Map<String, String>): Call<ResponseBody>
    /**
     * The ResponseBody holds the connection open until it is read or closed. Reading it fully with
     * string() or bytes() closes it; otherwise the caller has to close it.
     */
    @FormUrlEncoded @POST("buyer/memberInfo") fun memberInfo(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/updateLoginStatus") fun updateLoginStatus(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/updateMemberInfo") fun updateMemberInfo(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/updateProfile") fun updateProfile(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/updateEmail") fun updateEmail(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/updateAddress") fun updateAddress(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/modifyTelephone") fun modifyTelephone(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/updateCompanyInfo") fun updateCompanyInfo(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/updateEmployeeNumber") fun updateEmployeeNumber(@FieldMap params: Map<String, String>): Call<ResponseBody>
    /**
     * Each path has no leading slash, so Retrofit resolves it against the base URL's path:
     * "buyer/getSectionParams" is appended after the base URL's last "/". A leading "/" would
     * replace the base path instead.
     */
    @FormUrlEncoded @POST("buyer/getSectionParams") fun getSectionParams(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/getEmployeeNumberOptions") fun getEmployeeNumberOptions(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/updateLanguage") fun updateLanguage(@FieldMap params: Map<String, String>): Call<ResponseBody>
    /**
     * Every endpoint here is a POST, including those named get or fetch. OkHttp's response cache
     * stores only GET responses, so none of these replies come from that cache.
     */
    @FormUrlEncoded @POST("buyer/getCurrencyList") fun getCurrencyList(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/requestLocation") fun requestLocation(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/getBaseConfig") fun getBaseConfig(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/fetchConfig") fun fetchConfig(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/requestQuestionnaireSelected") fun requestQuestionnaireSelected(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/submitQuestionnaire") fun submitQuestionnaire(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/submitContact") fun submitContact(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/submitContactUs") fun submitContactUs(@FieldMap params: Map<String, String>): Call<ResponseBody>
    /**
     * With enqueue, Retrofit on Android delivers the callback on the main thread by default.
     * execute() does the network I/O on the calling thread, which Android rejects on the main
     * thread with NetworkOnMainThreadException.
     */
    @FormUrlEncoded @POST("buyer/registerPushToken") fun registerPushToken(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/reportPushMessageClick") fun reportPushMessageClick(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/uploadCrashLog") fun uploadCrashLog(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/updateStatus") fun updateStatus(@FieldMap params: Map<String, String>): Call<ResponseBody>
    /**
     * An empty map is accepted, because the form check concerns the FieldMap parameter rather than
     * its contents; the request then goes out with an empty form body.
     */
    @FormUrlEncoded @POST("buyer/searchProducts") fun searchProducts(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/searchProductsByGroup") fun searchProductsByGroup(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/searchCompanies") fun searchCompanies(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/searchCategory") fun searchCategory(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/getSearchSuggest") fun getSearchSuggest(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/getProductAssociationalWords") fun getProductAssociationalWords(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/recommendProducts") fun recommendProducts(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/getRecommendCompanyAndProduct") fun getRecommendCompanyAndProduct(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/getYouMayLikeCompanies") fun getYouMayLikeCompanies(@FieldMap params: Map<String, String>): Call<ResponseBody>
    /**
     * Retrofit reads these annotations the first time a method is called, unless the Retrofit
     * instance was built with validateEagerly. A malformed declaration therefore surfaces as an
     * exception on that first call rather than at startup.
     */
    @FormUrlEncoded @POST("buyer/getCompanyDetail") fun getCompanyDetail(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/getProductList") fun getProductList(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/getProductInfo") fun getProductInfo(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/fetchGroups") fun fetchGroups(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/checkGroupPassword") fun checkGroupPassword(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/requestChatNowInfo") fun requestChatNowInfo(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/getContactDetail") fun getContactDetail(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/getSpecialDetail") fun getSpecialDetail(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/getMostPopularProducts") fun getMostPopularProducts(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/getHotProducts") fun getHotProducts(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/getLowMoqProducts") fun getLowMoqProducts(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/requestConvertedPrices") fun requestConvertedPrices(@FieldMap params: Map<String, String>): Call<ResponseBody>
    /**
     * Field values are strings only, so numbers, flags or lists must be turned into strings by the
     * caller before going into the map.
     */
    @FormUrlEncoded @POST("buyer/addFavorite") fun addFavorite(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/deleteFavorite") fun deleteFavorite(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/deleteFavorites") fun deleteFavorites(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/checkFavorite") fun checkFavorite(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/getFavorites") fun getFavorites(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/checkWord") fun checkWord(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/addWord") fun addWord(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/updateWord") fun updateWord(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/getWordList") fun getWordList(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/checkEmail") fun checkEmail(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/sendVisitorInquiry") fun sendVisitorInquiry(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/removeWord") fun removeWord(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/addAlert") fun addAlert(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/removeAlert") fun removeAlert(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/setNotifyStatus") fun setNotifyStatus(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/fetchSubscriptionMessages") fun fetchSubscriptionMessages(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/getSubscriptionDetail") fun getSubscriptionDetail(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/sendInquiry") fun sendInquiry(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/sendBatchInquiry") fun sendBatchInquiry(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/sendAgentInquiry") fun sendAgentInquiry(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/sendAnotherInquiry") fun sendAnotherInquiry(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/saveSendRecord") fun saveSendRecord(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/matchAdvance") fun matchAdvance(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/loadMails") fun loadMails(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/searchMails") fun searchMails(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/getMailDetail") fun getMailDetail(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/deleteMails") fun deleteMails(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/getRecentInquiries") fun getRecentInquiries(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @Multipart @POST("buyer/uploadFile") fun uploadFile(@PartMap params: Map<String, @JvmSuppressWildcards RequestBody>, @Part file: MultipartBody.Part): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/postRfq") fun postRfq(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/fetchCategories") fun fetchCategories(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/submitCategories") fun submitCategories(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/getFollowedCategories") fun getFollowedCategories(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/getHotCategories") fun getHotCategories(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/getInterestedVideos") fun getInterestedVideos(@FieldMap params: Map<String, String>): Call<ResponseBody>
    @FormUrlEncoded @POST("buyer/likeVideo") fun likeVideo(@FieldMap params: Map<String, String>): Call<ResponseBody>
}
