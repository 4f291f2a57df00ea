/*
 * Sends image-search requests and delivers the results through a PresenterApiCallback.
 * searchByPicture uploads a local picture as multipart along with its decoded width, height and
 * byte size. searchByFeature posts form fields that name an image by id and feature. Both add
 * version, device, language and currency values and hand the Retrofit call to
 * RequestExecutor.enqueue. The form path reuses one lazily built client held in client, and the
 * upload path builds a new client with a timeout of 60 on every call.
 */
package com.britevik.buyers.search.picsearch2

import android.graphics.BitmapFactory
import com.britevik.buyers.search.R
import com.britevik.buyers.search.module.pic.PicSearchResultResponse
import com.britevik.business.AppConfig
import com.britevik.common.log.MobileUtils
import com.britevik.httpclient.HttpClientFactory
import com.britevik.httpclient.callback.PresenterApiCallback
import com.britevik.httpclient.callback.RequestExecutor
import com.britevik.httpclient.modle.HttpResponseCodeDefine
import retrofit2.Retrofit
import com.britevik.httpclient.upload.UploadRequestHelper
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.base.ApplicationContextHolder
import com.britevik.widget.common.util.CurrencyUtils
import com.britevik.widget.common.util.LanguageUtil
import kotlin.jvm.JvmStatic
import okhttp3.RequestBody
import java.io.File

object PicSearchApi {

    /**
     * Builds the client on first use and stores it, so later feature searches share one instance.
     */
    private fun getSearchApi(): SearchRequestInterface {
        if (client == null) {
            client = HttpClientFactory.Builder().build()
        }
        return client!!.create(SearchRequestInterface::class.java)
    }

    /**
     * A new client is built on every call and is not stored.
     */
    private fun getSearchApiWithTimeout(timeout: Int): SearchRequestInterface {
        return HttpClientFactory.Builder().setTimeout(timeout).build().create(SearchRequestInterface::class.java)
    }

    private fun withCommonParams(map: HashMap<String, String>): HashMap<String, String> {
        val result = HashMap<String, String>(map)
        result["versionCode"] = AppConfig.getInstance().versionCode
        result["userPkId"] = MobileUtils.getDeviceId()
        return result
    }

    /**
     * A missing file is reported through onErrorCode with the UNKNOWN code and a localized
     * message, and the method returns before any request is built.
     */
    @JvmStatic
    fun searchByPicture(filePath: String? = "", listener: PresenterApiCallback<PicSearchResultResponse>) {
        val imageFile = File(filePath)
        if (!imageFile.exists()) {
            listener.onErrorCode(HttpResponseCodeDefine.UNKNOWN.toString(), ApplicationContextHolder.getContext().getString(R.string.attachment_not_exist))
            return
        }
        val map: HashMap<String, RequestBody> = hashMapOf()
        // The upload always asks for the first page of 20 results.
        map["pageNum"] = UploadRequestHelper.create("1")
        map["pageSize"] = UploadRequestHelper.create("20")

        val options = BitmapFactory.Options()
        // With this flag set, only the header is read, so the size fields are filled in without
        // loading any pixels. They are set to -1 if the file cannot be decoded.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)

        map["imgWidth"] = UploadRequestHelper.create(options.outWidth.toString())
        map["imgHeight"] = UploadRequestHelper.create(options.outHeight.toString())
        // The size is the file's length in bytes on disk.
        map["imgSize"] = UploadRequestHelper.create(imageFile.length().toString())
        map["versionCode"] = UploadRequestHelper.create(AppConfig.getInstance().versionCode)
        map["userPkId"] = UploadRequestHelper.create(MobileUtils.getDeviceId())
        map["lan"] = UploadRequestHelper.create(LanguageUtil.getLanguageType().toString())
        map["currency"] = UploadRequestHelper.create(CurrencyUtils.getCurrency())
        map["versionCode"] = UploadRequestHelper.create(AppConfig.getInstance().versionCode)
        map["userPkId"] = UploadRequestHelper.create(MobileUtils.getDeviceId())

        val searchApi = getSearchApiWithTimeout(60)
        // The file goes out as a part named image, and the listener is also passed to the part
        // builder.
        val call = searchApi.searchByPicture(map,
                UploadRequestHelper.create(filePath, "image", imageFile, listener))
        RequestExecutor.enqueue(call, listener)
    }

    /**
     * Every value is sent as a string. The caller's pageIndex goes out under the name pageNum.
     */
    @JvmStatic
    fun searchByFeature(category: String, imgId: String, feature: String, pageSize: String, pageIndex: String, listener: PresenterApiCallback<PicSearchResultResponse>) {
        val params: HashMap<String, String> = hashMapOf()
        params["pageNum"] = pageIndex
        params["pageSize"] = pageSize
        params["category"] = category
        params["imgId"] = imgId
        params["feature"] = feature
        params["versionCode"] = AppConfig.getInstance().versionCode
        params["userPkId"] = MobileUtils.getDeviceId()
        params["lan"] = LanguageUtil.getLanguageType().toString()
        params["currency"] = CurrencyUtils.getCurrency()
        // The company id and name come from the current user session.
        params["comId"] = UserSession.getCompanyId()
        params["name"] = UserSession.getCompanyName()
        params["versionCode"] = AppConfig.getInstance().versionCode
        params["userPkId"] = MobileUtils.getDeviceId()
        params["imgPosition"] = ""
        val call = getSearchApi().searchByPicture(params)
        RequestExecutor.enqueue(call, listener)
    }

    /**
     * This stays null until getSearchApi first runs.
     */
    private var client: Retrofit? = null
}
