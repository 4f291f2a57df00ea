/*
 * Declares the Retrofit calls of the business service. Each call returns the raw response body, so
 * callers parse the JSON themselves. Every call except two is a form POST whose fields come from a
 * caller-built map. The two GET calls are the server time and the update check, which sends its
 * version details as query parameters.
 */
package com.britevik.business;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The business API behind BusinessApi: push binding and messages, broadcasts, server time, update
 * check, feedback, referrer and crash reports.
 */
interface ApiService {
    /**
     * A relative prefix with no leading slash, so Retrofit resolves each endpoint against the path
     * of the client's base URL rather than the host root.
     */
    String PATH = "business/";

    /**
     * Retrofit needs FormUrlEncoded to accept a FieldMap; each map entry becomes one form field of
     * the body.
     */
    @FormUrlEncoded
    @POST(PATH + "getPersonalMessage")
    Call<ResponseBody> getPersonalMessage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(PATH + "submitReferInfo")
    Call<ResponseBody> submitReferInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(PATH + "markBroadCastRead")
    Call<ResponseBody> markBroadCastRead(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(PATH + "bindPush")
    Call<ResponseBody> bindPush(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(PATH + "submitRequestInfo")
    Call<ResponseBody> submitRequestInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(PATH + "sendPush")
    Call<ResponseBody> sendPush(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(PATH + "getBroadCastDetail")
    Call<ResponseBody> getBroadCastDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(PATH + "submitAppAccount")
    Call<ResponseBody> submitAppAccount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(PATH + "setPushState")
    Call<ResponseBody> setPushState(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(PATH + "getBroadCastList")
    Call<ResponseBody> getBroadCastList(@FieldMap Map<String, String> params);

    /**
     * Takes no parameters, so the request carries only what the client itself adds.
     */
    @GET(PATH + "getServiceTime")
    Call<ResponseBody> getServiceTime();

    /**
     * Retrofit leaves out any query parameter whose value is null, so a missing value is absent
     * from the URL, not sent empty.
     */
    @GET(PATH + "checkUpdate")
    Call<ResponseBody> checkUpdate(@Query("productName") String productName, @Query("productVersion") String productVersion,
                                   @Query("productChannel") String productChannel, @Query("platformName") String platformName,
                                   @Query("versionCode") String versionCode);

    @FormUrlEncoded
    @POST(PATH + "submitMessage")
    Call<ResponseBody> submitMessage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(PATH + "saveNotDisturbSetting")
    Call<ResponseBody> saveNotDisturbSetting(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(PATH + "uploadCrashLog")
    Call<ResponseBody> uploadCrashLog(@FieldMap Map<String, String> params);
}
