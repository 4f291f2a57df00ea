/*
 * Builds the parameter maps for the RFQ widget's HTTP calls and sends them through RfqService.
 * HttpCallHelper runs each call with the caller's HttpCallback and the class to parse the response
 * into. Every map-based call first passes through addCommonParams, which adds the version code and
 * device id to a copy of the map. The upload builds RequestBody parts and adds those two fields by
 * hand. Ordinary calls share one Retrofit client kept in this object, while the upload builds a
 * new client with timeout(60) each time. Most null arguments are sent as empty strings rather than
 * left out.
 */
package com.britevik.buyers.widget.rfq.request

import android.graphics.BitmapFactory
import com.alibaba.fastjson.JSON
import com.britevik.business.AppConfig
import com.britevik.buyers.widget.rfq.R
import com.britevik.buyers.widget.rfq.module.http.category.RfqCategoryResponse
import com.britevik.buyers.widget.rfq.module.http.port.PortNameResponse
import com.britevik.buyers.widget.rfq.module.http.quotation.QuotationDetail
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQ
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQBuyerRequests
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContent
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQDetail
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQDetailWithQuotationList
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQList
import com.britevik.buyers.widget.rfq.module.http.rfq.UploadFile
import com.britevik.common.log.MobileUtils
import com.britevik.httpclient.HttpCallHelper
import com.britevik.httpclient.HttpCallback
import com.britevik.httpclient.HttpClientFactory
import retrofit2.Retrofit
import com.britevik.httpclient.upload.UploadRequestHelper
import com.britevik.httpclient.modle.BaseResponse
import com.britevik.httpclient.modle.HttpResponseCodeDefine
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.base.ApplicationContextHolder
import java.io.File
import okhttp3.RequestBody

object RfqRequests {
    /**
     * Built the first time service is read, then reused by every later call.
     */
    private var client: Retrofit? = null
    private val service: RfqService
        get() {
            if (null == client) {
                client = HttpClientFactory.Builder().build()
            }
            return client!!.create<RfqService>(RfqService::class.java)
        }

    /**
     * Builds a whole new client on every read, sharing nothing with client.
     */
    private val serviceWithTimeout: RfqService
        get() = HttpClientFactory.Builder().timeout(60).build().create(RfqService::class.java)

    /**
     * 添加公共参数
     *
     * @param params RFQ接口通用参数
     * @return 添加公共参数后的参数
     */
    private fun addCommonParams(params: HashMap<String, String>): HashMap<String, String> {
        // Works on a copy, so the caller's map is left unchanged; a caller key named versionCode
        // or userPkId is overwritten by the common value.
        val paramsCopy = HashMap(params)
        val config = AppConfig.getInstance()
        paramsCopy["versionCode"] = config.versionCode
        paramsCopy["userPkId"] = MobileUtils.getDeviceId()
        return paramsCopy
    }

    @JvmStatic
    fun queryCategories(listener: HttpCallback, keyword: String?) {
        val params = HashMap<String, String>()
        // logUserName is added only when UserSession has a current user; otherwise the key is
        // absent from the request.
        if (UserSession.getCurrentUser() != null) {
            params["logUserName"] = UserSession.getEmail()
        }
        params["prodName"] = keyword ?: ""
        HttpCallHelper.execute(service.queryCategories(addCommonParams(params)), listener, RfqCategoryResponse::class.java)
    }

    /**
     * queryRfqDetail for Rfq Detail
     *
     * @param listener 回调监听
     * @param rfqId    rfqId
     */
    @JvmStatic
    fun queryRfqDetail(listener: HttpCallback, rfqId: String?) {
        val params = HashMap<String, String>()
        params["rfqId"] = rfqId ?: ""
        HttpCallHelper.execute(service.queryRfqDetail(addCommonParams(params)), listener, RFQDetail::class.java)
    }

    /**
     * queryRfq for Rfq Info (without quotation list)
     *
     * @param listener 回调监听
     * @param rfqId    rfqId
     */
    @JvmStatic
    fun queryRfq(listener: HttpCallback, rfqId: String?) {
        // Unlike queryRfqDetail, which sends only rfqId, this call also sends the company id from
        // UserSession.
        val params = HashMap<String, String>()
        params["comId"] = UserSession.getCompanyId()
        params["rfqId"] = rfqId ?: ""
        HttpCallHelper.execute(service.queryRfq(addCommonParams(params)), listener, RFQ::class.java)
    }

    /**
     * queryRfqDetailWithQuotations for Rfq Detail with quotation
     *
     * @param listener 回调监听
     * @param rfqId    rfqId
     */
    @JvmStatic
    fun queryRfqDetailWithQuotations(listener: HttpCallback, rfqId: String?) {
        val params = HashMap<String, String>()
        params["comId"] = UserSession.getCompanyId()
        params["rfqId"] = rfqId ?: ""
        // The call always asks for page 0 with 20 quotations, because the method takes no paging
        // arguments.
        params["pageIndex"] = 0.toString()
        params["pageSize"] = 20.toString()
        HttpCallHelper.execute(service.queryRfqDetailWithQuotations(addCommonParams(params)), listener, RFQDetailWithQuotationList::class.java)
    }

    /**
     * uploadFile for upload one File
     *
     * @param listener     回调监听
     * @param attachmentId 上传文件路径
     */
    @JvmStatic
    fun uploadAttachment(listener: HttpCallback, attachmentId: String?) {

        //添加UploadFile
        val rfqAttachment = File(attachmentId)
        // For a missing file, listener.onFailure gets the UNKNOWN code and a localized message,
        // and no request is made.
        if (!rfqAttachment.exists()) {
            listener.onFailure(HttpResponseCodeDefine.UNKNOWN.toString(),
                    ApplicationContextHolder.getContext().getString(R.string.attachment_not_exist))
            return
        }

        //file param
        val uploadFileParams = HashMap<String, RequestBody>()

        // indexOf finds the first dot, so for report.v2.pdf name becomes "report" while
        // originalFileName keeps "report.v2.pdf".
        val index = rfqAttachment.name.indexOf(".")
        // a name without an extension is sent as it is
        val baseName = if (index >= 0) rfqAttachment.name.substring(0, index) else rfqAttachment.name
        uploadFileParams["name"] = UploadRequestHelper.create(baseName)
        uploadFileParams["originalFileName"] = UploadRequestHelper.create(rfqAttachment.name)//文件原始名称
        uploadFileParams["contentType"] = UploadRequestHelper.create("rfqAttachment")

        if (UserSession.getCurrentUser() != null) {
            // The company id is sent only when there is a current user.
            uploadFileParams["comId"] = UploadRequestHelper.create(UserSession.getCompanyId())
        }

        // inJustDecodeBounds reads only the image dimensions without allocating pixels; if the
        // file cannot be decoded, outWidth and outHeight are -1, and those values are sent as they
        // are.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(attachmentId, options)

        uploadFileParams["picWidth"] = UploadRequestHelper.create(options.outWidth.toString())
        uploadFileParams["picHeight"] = UploadRequestHelper.create(options.outHeight.toString())
        // File.length() gives the size in bytes.
        uploadFileParams["fileSize"] = UploadRequestHelper.create(rfqAttachment.length().toString())
        val config = AppConfig.getInstance()
        // The common fields are added here by hand because addCommonParams only handles String
        // maps, not RequestBody parts.
        uploadFileParams["versionCode"] = UploadRequestHelper.create(config.versionCode)
        uploadFileParams["userPkId"] = UploadRequestHelper.create(MobileUtils.getDeviceId())

        //uploads use a longer timeout
        HttpCallHelper.execute(serviceWithTimeout.uploadFile(uploadFileParams, UploadRequestHelper.createPart(attachmentId, "uploadPhoto", rfqAttachment,
                listener)), listener,
                UploadFile::class.java)
    }

    /**
     * queryRfqListByStatus for Rfq List by status
     *
     * @param listener 回调监听
     * @param status   status
     * @param pageNum  分页参数
     */
    @JvmStatic
    fun queryRfqListByStatus(listener: HttpCallback, status: String?, pageNum: Int?) {
        val params = HashMap<String, String>()
        params["status"] = status ?: ""
        // A null page number becomes an empty string; otherwise its decimal text is sent, for
        // example 3 becomes "3".
        params["pageNum"] = pageNum?.toString() ?: ""
        HttpCallHelper.execute(service.queryRfqListByStatus(addCommonParams(params)), listener, RFQList::class.java)
    }

    /**
     * queryRfqList for Rfq List by status
     *
     * @param listener 回调监听
     * @param status   status
     * @param pageNum  分页参数
     */
    @JvmStatic
    fun queryRfqList(listener: HttpCallback, status: String?, pageNum: Int?, pageSize: Int?, orderByType: String?,
                     orderByField: String?) {
        val params = HashMap<String, String>()
        params["comId"] = UserSession.getCompanyId()
        params["status"] = status ?: ""
        // needExpired is fixed to YES here, unlike queryRfqListByStatus, which does not send it.
        params["needExpired"] = "YES"
        params["pageNum"] = pageNum?.toString() ?: ""
        params["pageSize"] = pageSize?.toString() ?: ""
        params["orderByType"] = orderByType ?: ""
        params["orderByField"] = orderByField ?: ""
        HttpCallHelper.execute(service.queryRfqList(addCommonParams(params)), listener, RFQList::class.java)
    }

    /**
     * queryQuotationDetail for Quotation Detail
     *
     * @param listener    回调监听
     * @param rfqId       rfqId
     * @param quotationId quotationId
     */
    @JvmStatic
    fun queryQuotationDetail(listener: HttpCallback, rfqId: String?, quotationId: String?) {
        val params = HashMap<String, String>()
        params["comId"] = UserSession.getCompanyId()
        params["rfqId"] = rfqId ?: ""
        params["quotationId"] = quotationId ?: ""
        HttpCallHelper.execute(service.queryQuotationDetail(addCommonParams(params)), listener, QuotationDetail::class.java)
    }

    /**
     * closeRfq for close Rfq
     *
     * @param listener 回调监听
     * @param rfqId    rfqId
     */
    @JvmStatic
    fun closeRfq(listener: HttpCallback, rfqId: String?) {
        val params = HashMap<String, String>()
        params["comId"] = UserSession.getCompanyId()
        params["rfqId"] = rfqId ?: ""
        // The response is parsed only into BaseResponse, so no RFQ data is read back.
        HttpCallHelper.execute(service.closeRfq(addCommonParams(params)), listener, BaseResponse::class.java)
    }

    @JvmStatic
    fun queryPortName(timeStamp: String?, listener: HttpCallback) {
        val params = HashMap<String, String>()
        params["timeStamp"] = timeStamp ?: ""
        // This sends the same MobileUtils.getDeviceId() value that addCommonParams also adds under
        // userPkId.
        params["deviceId"] = MobileUtils.getDeviceId()
        HttpCallHelper.execute(service.queryPortName(addCommonParams(params)), listener, PortNameResponse::class.java)
    }

    /**
     * 获取买家求购信息列表
     *
     * @param listener 接口回调监听
     * @param category 产品分类
     * @param country  国家信息
     * @param pageNum  页码
     * @param pageSize 一页条数
     */
    @JvmStatic
    fun queryRfqBuyerRequests(listener: HttpCallback, category: String?, country: String?, pageNum: Int?, pageSize: Int?) {
        val params = HashMap<String, String>()
        params["category"] = category ?: ""
        params["country"] = country ?: ""
        params["pageNum"] = pageNum?.toString() ?: ""
        params["pageSize"] = pageSize?.toString() ?: ""

        HttpCallHelper.execute(service.queryRfqBuyerRequests(addCommonParams(params)), listener, RFQBuyerRequests::class.java)
    }

    /**
     * saveRfq for Rfq save
     *
     * @param listener    回调监听
     * @param ifPost      true 代表post false 代表 put
     * @param t           RFQ内容
     */
    @JvmStatic
    fun saveRfq(listener: HttpCallback, ifPost: Boolean, t: RFQContent?) {
        val params = HashMap<String, String>()

        val subject = t?.subject ?: ""
        params["subject"] = subject
        val detailDescription = t?.detailDescription ?: ""
        params["detailDescription"] = detailDescription
        // A null RFQContent or a null category sends "-1" instead of an empty string.
        val categoryId = t?.categoryId ?: "-1"
        params["categoryId"] = categoryId
        val estimatedQuantity = t?.estimatedQuantity ?: ""
        params["estimatedQuantity"] = estimatedQuantity
        val estimatedQuantityType = t?.estimatedQuantityType ?: ""
        params["estimatedQuantityUnit"] = estimatedQuantityType
        val validateTimeEnd = t?.validateTimeEnd?.time ?: ""
        params["validateTimeEnd"] = validateTimeEnd
        val json = t?.rfqAttachmentDataList
        // Attachments go as one fastjson array string, and only when the list is non-empty; null
        // or empty lists leave the key out.
        if (json != null && json.size > 0) {
            val jsonString = JSON.toJSONString(json)
            params["attachments"] = jsonString
        }
        // rfqId is added only when the content has one; otherwise the request carries no rfqId
        // key.
        if (t?.rfqId != null) {
            params["rfqId"] = t.rfqId
        }

        // ifPost chooses postRfq or putRfq; both get the same parameters, and both responses are
        // parsed into BaseResponse.
        val ifPostObs = if (ifPost) {
            service.postRfq(addCommonParams(params))
        } else {
            service.putRfq(addCommonParams(params))
        }
        HttpCallHelper.execute(ifPostObs, listener, BaseResponse::class.java)
    }
}
