package com.britevik.components.action

import android.content.Context
import android.content.pm.PackageManager
import com.britevik.common.CommonConfig
import com.britevik.common.log.Logger2
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList

/**
 * Call init before any track method, because every method here sends through
 * SensorsDataAPI.sharedInstance(), which is configured only by the start call in init.
 */
object SensorsTracker {
    private const val TEST_MODE_KEY = "isTestMode"

    // The server addresses are settings of app.properties.
    private const val PRODUCTION_URL_KEY = "sensorsServerUrl"
    private const val TEST_URL_KEY = "sensorsTestServerUrl"

    /**
     * Dynamic super properties are evaluated by the SDK for each event, rather than fixed once at
     * this call.
     */
    private fun registerSuperProperties(context: Context) {
        // 注册动态公共属性
        SensorsDataAPI.sharedInstance()
            .registerDynamicSuperProperties(SensorsDynamicSuperProperties)
    }

    private fun trackAppInstall(context: Context) {
        // 获取渠道信息
        try {
            // The channel is the UMENG_CHANNEL manifest meta-data, as for GrowingIO.
            val channel = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData?.getString("UMENG_CHANNEL")
            val properties = JSONObject()
            properties.put("DownloadChannel", channel)
            // 追踪应用安装事件
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun init(context: Context) {
        // 如果是测试模式，使用测试URL，否则使用正式URL
        val isTestMode = System.getProperty(TEST_MODE_KEY)?.toBoolean() == true
        val serverUrl = CommonConfig.getInstance().getProperty(if (isTestMode) TEST_URL_KEY else PRODUCTION_URL_KEY)

        // 15：启动、退出、点击、浏览页面四类全埋点事件
        val saConfigOptions = SAConfigOptions(serverUrl)
            .setAutoTrackEventType(15)
            .enableLog(true)
            .enableTrackAppCrash();

        // registerSuperProperties and trackAppInstall go through sharedInstance(), so they must
        // run after this start call has configured the SDK with the server URL and options.
        SensorsDataAPI.startWithConfigOptions(context, saConfigOptions)

        // 注册公共属性
        registerSuperProperties(context)

        // 在应用安装的第一次启动时可追踪渠道信息
        trackAppInstall(context)

    }

    /**
     * 扫码结果
     *
     * @param scanType 扫描类型
     * @param isSuccess 是否成功
     * @param failReason 失败原因
     */
    fun trackScanResult(scanType: String?, isSuccess: Boolean?, failReason: String?) {
        val properties = JSONObject()
        properties.put("scan_type", scanType)
        properties.put("is_success", isSuccess)
        properties.put("fail_reason", failReason)
        // A null or blank scanType or failReason leaves that key out of the event, while isSuccess
        // false is kept.
        removeEmptyProperties(properties)
        SensorsDataAPI.sharedInstance().track("ScanResult", properties)
    }

    /**
     * 查看详情
     *
     * @param detailPageType 详情页面类型
     * @param productId 产品ID
     * @param companyId 公司ID
     */
    fun trackViewDetail(detailPageType: String?, productId: String?, companyId: String?) {
        val properties = JSONObject()
        properties.put("detail_page_type", detailPageType)
        properties.put("product_id", productId)
        properties.put("company_id", companyId)
        removeEmptyProperties(properties)
        SensorsDataAPI.sharedInstance().track("ViewDetail", properties)
    }

    /**
     * 移除空属性
     *
     * @param properties JSONObject，需要移除空属性的对象
     */
    private fun removeEmptyProperties(properties: JSONObject) {
        val iterator = properties.keys()
        // Keys are gathered first and removed after the loop, because removing from the object
        // while its keys() iterator is running can throw ConcurrentModificationException.
        val keysToRemove = ArrayList<String>()
        Logger2.debug("removeEmptyProperties",properties.toString());
        while (iterator.hasNext()) {
            val key = iterator.next() as String
            val value = properties[key]
            // 如果值为空字符串、null 或者是其他空类型，则将键添加到待删除列表中
            if ((value is String && value.isBlank()) || value == null) {
                keysToRemove.add(key)
                Logger2.debug("removeEmptyProperties","remove key: $key")
            }
        }
        // 移除所有标记为待删除的键
        for (key in keysToRemove) {
            properties.remove(key)
        }
        Logger2.debug("removeEmptyProperties",properties.toString());
    }

    /**
     * 内容曝光
     *
     * @param itemType          曝光类型（ bannar 、专辑 、RFQ 、产品 、公司 、全区营销）
     * @param pageUrl           页面链接
     * @param productId         产品ID
     * @param companyId         公司ID
     * @param bannerId          广告ID
     * @param bannerName        广告名
     * @param rfqName           RFO名称
     * @param abTestType        AB测试类型
     * @param moduleName        模块名称
     * @param rankNumber        点击排位
     * @param categoryId        类目ID
     */
    @JvmOverloads
    fun trackContentExpose(
        itemType: String?,
        pageUrl: String?,
        productId: String?,
        companyId: String?,
        bannerId: String?,
        bannerName: String?,
        rfqName: String?,
        abTestType: String?,
        moduleName: String?,
        rankNumber: Int?,
        categoryId : String? = ""
    ) {
        val properties = JSONObject()
        properties.put("item_type", itemType)
        properties.put("page_url", pageUrl)
        properties.put("product_id", productId)
        properties.put("company_id", companyId)
        properties.put("banner_id", bannerId)
        properties.put("banner_name", bannerName)
        properties.put("RFQ_name", rfqName)
        properties.put("ABtest_type", abTestType)
        properties.put("module_name", moduleName)
        // A null rankNumber leaves rank_number out, while 0 is kept because only null and blank
        // strings are filtered.
        properties.put("rank_number", rankNumber)
        properties.put("category_id", categoryId)
        removeEmptyProperties(properties)
        SensorsDataAPI.sharedInstance().track("ContentExpose", properties)
    }

    /**
     * 按键点击
     *
     * @param buttonName 按钮名称
     * @param pageName 页面名称
     */
    @JvmStatic
    fun trackKeyClick(buttonName: String?, pageName: String?) {
        val properties = JSONObject()
        properties.put("button_name", buttonName)
        properties.put("page_name", pageName)
        removeEmptyProperties(properties)
        SensorsDataAPI.sharedInstance().track("KeyClick", properties)
    }

    /**
     * 精选曝光
     *
     * @param featureType   精选类型（直播、短视频）
     * @param productId     商品ID
     * @param videoId       视频ID
     * @param companyId     公司ID
     * @param tag           标签
     */
    fun trackFeaturedExposure(
        featureType: String?,
        productId: String?,
        videoId: String?,
        companyId: String?,
        tag: List<String?>? = emptyList()
    ) {
        val properties = JSONObject()
        properties.put("feature_type", featureType)
        properties.put("product_id", productId)
        properties.put("video_id", videoId)
        properties.put("company_id", companyId)
        // JSONArray(tag) always adds the key. An empty list gives "tag": [], which
        // removeEmptyProperties keeps because it only drops blank strings and nulls.
        properties.put("tag", JSONArray(tag))
        removeEmptyProperties(properties)
        SensorsDataAPI.sharedInstance().track("FeaturedExposure", properties)
    }

    /**
     * 填写调研
     *
     * @param researchType 研究类型
     * @param companyType 公司类型
     * @param productType 产品类型
     * @param emailAddress 邮箱地址
     * @param pageName 页面名称
     * @param stepNumber 步骤编号
     */
    fun trackFillResearch(
        researchType: String?,
        companyType: List<String?>? = emptyList(),
        productType: List<String?>? = emptyList(),
        emailAddress: String? = "",
        pageName: String?,
        stepNumber: Int?
    ) {
        val properties = JSONObject()
        properties.put("research_type", researchType)
        // company_type and product_type are always present as arrays, even when the lists are
        // empty by default.
        properties.put("company_type", JSONArray(companyType))
        properties.put("product_type", JSONArray(productType))
        properties.put("email_address", emailAddress)
        properties.put("page_name", pageName)
        properties.put("step_number", stepNumber)
        removeEmptyProperties(properties)
        SensorsDataAPI.sharedInstance().track("FillResearch", properties)
    }

    /**
     * 搜索结果展示
     *
     * @param searchType        搜索类型（普通搜索 、以图搜图）
     * @param searchWay         搜图方式
     * @param searchKeyWord     搜索关键词
     * @param pictureKeyWord    图片关键词
     * @param relatedWord       相关词
     * @param abTestType        AB测试类型
     * @param resultNum         搜索结果数量
     * @param associateWordPosition 联想词位置
     * @param productId         产品ID
     * @param companyId         公司ID
     * @param resultPageRankNumber 结果页排位
     */
    @JvmOverloads
    fun trackSearchResultProductExposure(
        searchType: String?,
        searchWay: String?,
        searchKeyWord: String?,
        pictureKeyWord: String?,
        relatedWord: String?,
        abTestType: String?,
        resultNum: Int?,
        associateWordPosition: String?,
        productId: String?,
        companyId: String?,
        resultPageRankNumber: Int?,
        perAmount: Int?,
        rankNumber: Int?,
        adsFlowId : String? = "",
        flowLink : String? = "",
        categoryId : String? = ""
    ) {
        val properties = JSONObject()
        properties.put("search_type", searchType)
        properties.put("search_way", searchWay)
        properties.put("search_key_word", searchKeyWord)
        properties.put("picture_key_word", pictureKeyWord)
        properties.put("related_word", relatedWord)
        properties.put("ABtest_type", abTestType)
        properties.put("result_num", resultNum)
        properties.put("associate_word_position", associateWordPosition)
        properties.put("product_id", productId)
        properties.put("company_id", companyId)
        properties.put("result_page_rank_number", resultPageRankNumber)
        properties.put("per_amount", perAmount)
        properties.put("rank_number", rankNumber)
        properties.put("ads_flow_id", adsFlowId)
        properties.put("flow_link", flowLink)
        properties.put("category_id", categoryId)
        removeEmptyProperties(properties)
        SensorsDataAPI.sharedInstance().track("SearchResultProductExposure", properties)
    }

    /**
     * 跳过点击
     * @param researchType  研究类型
     * @param pageName      页面名称
     * @param stepNumber    步骤编号
     */
    fun trackClickSkip(researchType: String?, pageName: String?, stepNumber: Int?) {
        val properties = JSONObject()
        properties.put("research_type", researchType)
        properties.put("page_name", pageName)
        properties.put("step_number", stepNumber)
        removeEmptyProperties(properties)
        SensorsDataAPI.sharedInstance().track("ClickSkip", properties)
    }

    /**
     * 完成调研
     *
     * @param researchType 研究类型
     * @param companyType 公司类型
     * @param productType 产品类型
     * @param emailAddress 邮箱地址
     */
    fun trackFinishResearch(
        researchType: String?,
        companyType: List<String?>?,
        productType: List<String?>?,
        emailAddress: String?
    ) {
        val properties = JSONObject()
        properties.put("research_type", researchType)
        properties.put("company_type", JSONArray(companyType))
        properties.put("product_type", JSONArray(productType))
        properties.put("email_address", emailAddress)
        removeEmptyProperties(properties)
        SensorsDataAPI.sharedInstance().track("FinishResearch", properties)
    }

    /**
     * 扫码点击
     */
    fun trackClickScan() {
        // This event carries no properties of its own beyond those the SDK adds.
        SensorsDataAPI.sharedInstance().track("ClickScan")
    }

    /**
     * 注册完成
     *
     * @param countryRegion 国家/地区
     * @param emailAddress 邮箱地址
     * @param isSuccess 是否成功
     * @param failReason 失败原因
     */
    fun trackRegisterComplete(
        countryRegion: String?,
        emailAddress: String?,
        isSuccess: Boolean?,
        failReason: String?
    ) {
        val properties = JSONObject()
        // page_from and Account_Type are fixed values for every registration event, whatever the
        // arguments.
        properties.put("page_from", "普通注册页")
        properties.put("country_region", countryRegion)
        properties.put("Account_Type", "Buyer")
        // A null email becomes "", which removeEmptyProperties then removes, so the event carries
        // no email_address key either way.
        properties.put("email_address", emailAddress ?: "")
        properties.put("is_success", isSuccess)
        properties.put("fail_reason", failReason)
        removeEmptyProperties(properties)
        SensorsDataAPI.sharedInstance().track("RegisterComplete", properties)
    }

    /**
     * 登录完成
     *
     * @param loginType 登录类型
     * @param isSuccess 是否成功
     * @param failReason 失败原因
     */
    fun trackLoginComplete(loginType: String?, isSuccess: Boolean?, failReason: String?) {
        val properties = JSONObject()
        properties.put("login_type", loginType)
        properties.put("is_success", isSuccess)
        properties.put("fail_reason", failReason)
        removeEmptyProperties(properties)
        SensorsDataAPI.sharedInstance().track("LoginComplete", properties)
    }

    /**
     * 内容点击(此事件替换首页RFQ模块点击RFQ入口，搜索结果界面RFQ入口点击，RFQ详情页点击询价入口
     * )
     *
     * @param itemType          曝光类型（ bannar 、专辑 、RFQ 、产品 、公司 、全区营销）
     * @param pageUrl           页面链接
     * @param productId         产品ID
     * @param companyId         公司ID
     * @param bannerId          广告ID
     * @param bannerName        广告名
     * @param rfqName           RFO名称
     * @param abTestType        AB测试类型
     * @param moduleName        模块名称
     * @param rankNumber        点击排位
     * @param categoryId        类目ID
     */
    @JvmOverloads
    fun trackContentClick(
        itemType: String?,
        pageUrl: String?,
        productId: String?,
        companyId: String?,
        bannerId: String?,
        bannerName: String?,
        rfqName: String?,
        abTestType: String?,
        moduleName: String?,
        rankNumber: Int?,
        categoryId: String? = ""
    ) {
        val properties = JSONObject()
        properties.put("item_type", itemType)
        properties.put("page_url", pageUrl)
        properties.put("product_id", productId)
        properties.put("company_id", companyId)
        properties.put("banner_id", bannerId)
        properties.put("banner_name", bannerName)
        properties.put("RFQ_name", rfqName)
        properties.put("ABtest_type", abTestType)
        properties.put("module_name", moduleName)
        properties.put("rank_number", rankNumber)
        properties.put("category_id", categoryId)
        removeEmptyProperties(properties)
        SensorsDataAPI.sharedInstance().track("ContentClick", properties)
    }

    /**
     * 发布RFQ
     *
     * @param isSuccess 是否成功
     * @param failReason 失败原因
     * @param productName 产品名称
     * @param quantity 数量
     * @param unit 单位
     * @param validTo 有效期
     */
    fun trackPostRFQ(
        isSuccess: Boolean?,
        failReason: String?,
        productName: String?,
        quantity: String?,
        unit: String?,
        validTo: String?
    ) {
        val properties = JSONObject()
        properties.put("is_success", isSuccess)
        properties.put("fail_reason", failReason)
        properties.put("product_name", productName)
        properties.put("quantity", quantity)
        properties.put("unit", unit)
        properties.put("valid_to", validTo)
        removeEmptyProperties(properties)
        SensorsDataAPI.sharedInstance().track("PostRFQ", properties)
    }

    /**
     * 精选点击
     *
     * @param featureType   精选类型（直播、短视频）
     * @param productId     商品ID
     * @param videoId       视频ID
     * @param companyId     公司ID
     * @param tag           标签
     */
    fun trackFeaturedClick(
        featureType: String?,
        productId: String?,
        videoId: String?,
        companyId: String?,
        tag: List<String?>? = emptyList()
    ) {
        val properties = JSONObject()
        properties.put("feature_type", featureType)
        properties.put("product_id", productId)
        properties.put("video_id", videoId)
        properties.put("company_id", companyId)
        properties.put("tag", JSONArray(tag))
        removeEmptyProperties(properties)
        SensorsDataAPI.sharedInstance().track("FeaturedClick", properties)
    }

    /**
     * 询价入口点击
     *
     * @param pageName               页面名称
     * @param inquiryType            询价类型
     * @param productsNumber         选择产品数量
     * @param companyNumber          选择公司数量
     * @param inquiryButtonName     询价按钮名称
     */
    /**
     * 询价入口点击
     */
    @JvmOverloads
    fun trackPostInquiry(
        pageName: String?,
        inquiryType: String?,
        inquiryButtonName: String?,
        productsNumber: Int = 0,
        companyNumber: Int = 0
    ) {
        val properties = JSONObject()
        properties.put("page_name", pageName)
        properties.put("inquiry_type", inquiryType)
        properties.put("Inquiry_button_name", inquiryButtonName)
        // A count is sent only when it is positive, so the default 0 leaves products_number out of
        // the event.
        if (productsNumber > 0) {
            properties.put("products_number", productsNumber)
        }
        // Same rule as products_number: 0 or a negative companyNumber leaves company_number out.
        if (companyNumber > 0) {
            properties.put("company_number", companyNumber)
        }
        removeEmptyProperties(properties)
        SensorsDataAPI.sharedInstance().track("PostInquiry", properties)
    }

    /**
     * 产品/公司询价点击
     *
     * @param pageName          页面名称
     * @param inquiryType       询价类型
     * @param productId         产品ID
     * @param companyId         公司ID
     */
    fun trackPostInquiryDetail(
        pageName: String?,
        inquiryType: String?,
        productId: String?,
        companyId: String?
    ) {
        val properties = JSONObject()
        properties.put("page_name", pageName)
        properties.put("inquiry_type", inquiryType)
        properties.put("product_id", productId)
        properties.put("company_id", companyId)
        removeEmptyProperties(properties)
        SensorsDataAPI.sharedInstance().track("PostInquiryDetail", properties)
    }

    /**
     * 询价成功
     *
     * @param inquiryType                   询价类型
     * @param isSuccess                     是否成功
     * @param failReason                    失败原因
     * @param referrerPage                  引用页面
     * @param emailAddress                  邮箱地址
     * @param productsNumber                选择产品数量
     * @param companyNumber                 选择公司数量
     * @param templatesForQuickInquiry      快速询价模板
     * @param isAddAttachment               是否添加附件
     */
    fun trackSendInquiry(
        inquiryType: String?,
        isSuccess: Boolean?,
        failReason: String?,
        referrerPage: String?,
        emailAddress: String?,
        productsNumber: Int = 0,
        companyNumber: Int = 0,
        templatesForQuickInquiry: List<String?>?,
        isAddAttachment: Boolean?
    ) {
        val properties = JSONObject()
        properties.put("inquiry_type", inquiryType)
        properties.put("is_success", isSuccess)
        properties.put("fail_reason", failReason)
        properties.put("referrer_page", referrerPage)
        properties.put("email_address", emailAddress)
        // Here a count of 0 is sent and only negative counts are left out, so the default 0
        // appears in the event. trackPostInquiry and trackSendInquiryDetail use > 0 instead, which
        // leaves out 0.
        if (productsNumber >= 0) {
            properties.put("products_number", productsNumber)
        }
        if (companyNumber >= 0) {
            properties.put("company_number", companyNumber)
        }
        // An empty template list is still sent as an empty array; it is not removed.
        properties.put("templates_for_quick_inquiry", JSONArray(templatesForQuickInquiry))
        properties.put("is_add_attachment", isAddAttachment)
        removeEmptyProperties(properties)
        SensorsDataAPI.sharedInstance().track("SendInquiry", properties)
    }

    /**
     * 询价成功
     *
     * @param inquiryType                   询价类型
     * @param referrerPage                  引用页面
     * @param emailAddress                  邮箱地址
     * @param productsNumber                选择产品数量
     * @param companyNumber                 选择公司数量
     * @param templatesForQuickInquiry      快速询价模板
     * @param isAddAttachment               是否添加附件
     * @param productId                     产品ID
     * @param companyId                     公司ID
     */
    fun trackSendInquiryDetail(
        inquiryType: String?,
        referrerPage: String?,
        emailAddress: String?,
        productsNumber: Int,
        companyNumber: Int,
        isAddAttachment: Boolean?,
        productId: String?,
        companyId: String?,
        templatesForQuickInquiry: List<String?>?
    ) {
        val properties = JSONObject()
        properties.put("inquiry_type", inquiryType)
        properties.put("referrer_page", referrerPage)
        properties.put("email_address", emailAddress)
        // Counts here are non-null Int with no default, and only values above 0 are sent.
        if (productsNumber > 0) {
            properties.put("products_number", productsNumber)
        }
        if (companyNumber > 0) {
            properties.put("company_number", companyNumber)
        }
        properties.put("is_add_attachment", isAddAttachment)
        properties.put("product_id", productId)
        properties.put("company_id", companyId)
        properties.put("templates_for_quick_inquiry", JSONArray(templatesForQuickInquiry))
        removeEmptyProperties(properties)
        SensorsDataAPI.sharedInstance().track("SendInquiryDetail", properties)
    }

    /**
     * 搜索框点击
     * 搜索界面SearchBar点击：搜索界面SearchBar点击
     * 
     * @param searchType          搜索类型（普通搜索、以图搜图）
     * @param pageName             页面名称
     * @param originalSearchWord   原始搜索词
     * @param isClickHistoryWord   是否为点击的历史词
     * @param isAssociationalWord   是否为关联词
     */
    fun trackClickSearchBar(
        searchType: String?,
        pageName: String?,
        originalSearchWord: String?,
        isClickHistoryWord: Boolean?,
        isAssociationalWord: Boolean?
    ) {
        val properties = JSONObject()
        properties.put("search_type", searchType)
        properties.put("page_name", pageName)
        // This key string must stay identical to the one in trackClickRelatedWord so both events
        // share one property name.
        properties.put("original_serch_word", originalSearchWord)
        properties.put("is_click_history_word", isClickHistoryWord)
        properties.put("is_associational_word", isAssociationalWord)
        removeEmptyProperties(properties)
        SensorsDataAPI.sharedInstance().track("ClickSearchBar", properties)
    }
    
    /**
     * 点击菜单
     * 搜索界面，点击搜索结果界面的菜单结果： 搜索界面，点击搜索结果界面的菜单结果
     * 
     * @param categoryId             类目id
     * @param categoryName           类目名称
     * @param categoryRank           类目级别
     * @param belongFirstCategory    所属一级类目
     * @param belongSecondCategory   所属二级类目
     * @param belongThirdCategory    所属三级类目
     * @param rankNumber             点击排位
     */
    fun trackClickMenu(
        categoryId: String?,
        categoryName: String?,
        categoryRank: String?,
        belongFirstCategory: String?,
        belongSecondCategory: String?,
        belongThirdCategory: String?,
        rankNumber: Int?
    ) {
        val properties = JSONObject()
        properties.put("category_id", categoryId)
        properties.put("category_name", categoryName)
        properties.put("category_rank", categoryRank)
        properties.put("belong_first_category", belongFirstCategory)
        properties.put("belong_second_category", belongSecondCategory)
        properties.put("belong_third_category", belongThirdCategory)
        properties.put("rank_number", rankNumber)
        removeEmptyProperties(properties)
        SensorsDataAPI.sharedInstance().track("ClickMenu", properties)
    }

    /**
     * 点击相关词
     * 搜索界面,搜索结果界面是通过关联词方式显示关联词
     *
     * @param originalSerchWord     原始搜索关键词
     * @param searchKeyWord         搜索关键词
     * @param relatedWord           相关词
     */
    fun trackClickRelatedWord(
        originalSerchWord: String?,
        searchKeyWord: String?,
        relatedWord: String?
    ) {
        val properties = JSONObject()
        // Same key string as in trackClickSearchBar.
        properties.put("original_serch_word", originalSerchWord)
        properties.put("search_key_word", searchKeyWord)
        properties.put("related_word", relatedWord)
        removeEmptyProperties(properties)
        SensorsDataAPI.sharedInstance().track("ClickRelatedWord", properties)
    }

    /**
     * 搜索结果
     * 搜索界面,搜索结果展示界面
     *
     * @param searchType            搜索类型
     * @param searchWay             搜索方式
     * @param categoryName           类目名称
     * @param categoryRank           类目级别(以_|_为间隔符)
     * @param belongFirstCategory    所属一级类目
     * @param belongSecondCategory   所属二级类目
     * @param belongThirdCategory    所属三级类目
     * @param searchKeyWord          搜索关键词
     * @param pictureKeyWord         图片关键词
     * @param relatedWord            相关词
     * @param abTestType             AB测试类型
     * @param resultNum              搜索结果数量
     * @param resultPageNum          搜索结果页码
     * @param associateWordPosition  联想词位置
     */
    fun recordSearchResult(
        searchType: String?,
        searchWay: String?,
        categoryName: String?,
        categoryRank: String?,
        belongFirstCategory: String?,
        belongSecondCategory: String?,
        belongThirdCategory: String?,
        searchKeyWord: String?,
        pictureKeyWord: String?,
        relatedWord: String?,
        abTestType: String?,
        resultNum: Int?,
        resultPageNum: Int?,
        associateWordPosition: String?
    ) {
        val properties = JSONObject()
        properties.put("search_type", searchType)
        properties.put("search_way", searchWay)
        properties.put("category_name", categoryName)
        properties.put("category_rank", categoryRank)
        properties.put("belong_first_category", belongFirstCategory)
        properties.put("belong_second_category", belongSecondCategory)
        properties.put("belong_third_category", belongThirdCategory)
        
        // search_key_word is sent only when no category name is given. For example, categoryName
        // "Shoes" sends the category fields without the keyword, while a null or blank
        // categoryName sends the keyword.
        if(categoryName.isNullOrBlank()) {
            properties.put("search_key_word", searchKeyWord)
        }
        
        properties.put("picture_key_word", pictureKeyWord)
        properties.put("related_word", relatedWord)
        properties.put("ABtest_type", abTestType)
        properties.put("result_num", resultNum)
        properties.put("result_page_num", resultPageNum)
        properties.put("associate_word_position", associateWordPosition)
        removeEmptyProperties(properties)
        SensorsDataAPI.sharedInstance().track("SearchResult", properties)
    }

    /**
     * 搜索结果点击
     * 搜索界面,搜索结果界面点击
     *
     * @param searchType          搜索类型
     * @param searchWay           搜索方式
     * @param searchKeyWord       搜索关键词
     * @param pictureKeyWord      图片关键词
     * @param relatedWord         相关词
     * @param abTestType         AB测试类型
     * @param resultNum          搜索结果数量
     * @param associateWordPosition 联想词位置
     * @param productId          产品ID
     * @param companyId          公司ID
     * @param resultPageRankNumber 结果页排位
     */
    @JvmOverloads
    fun trackClickSearchResult(
        searchType: String?,
        searchWay: String?,
        searchKeyWord: String?,
        pictureKeyWord: String?,
        relatedWord: String?,
        abTestType: String?,
        resultNum: Int?,
        associateWordPosition: String?,
        productId: String?,
        companyId: String?,
        resultPageRankNumber: Int?,
        perAmount: Int?,
        rankNumber: Int?,
        adsFlowId: String? = "",
        flowLink: String? = "",
        categoryId: String? = ""
    ) {
        val properties = JSONObject()
        properties.put("search_type", searchType)
        properties.put("search_way", searchWay)
        properties.put("search_key_word", searchKeyWord)
        properties.put("picture_key_word", pictureKeyWord)
        properties.put("related_word", relatedWord)
        properties.put("ABtest_type", abTestType)
        properties.put("result_num", resultNum)
        properties.put("associate_word_position", associateWordPosition)
        properties.put("product_id", productId)
        properties.put("company_id", companyId)
        properties.put("result_page_rank_number", resultPageRankNumber)
        properties.put("per_amount", perAmount)
        properties.put("rank_number", rankNumber)
        properties.put("ads_flow_id", adsFlowId)
        properties.put("flow_link", flowLink)
        properties.put("category_id", categoryId)
        removeEmptyProperties(properties)
        SensorsDataAPI.sharedInstance().track("ClickSearchResult", properties)
    }
}
