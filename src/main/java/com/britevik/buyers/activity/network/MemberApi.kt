/*
 * Builds every request the same way. params turns key-value pairs into strings, with null becoming
 * "", and hands them to buildParams, which adds the version, user id, language and currency. The
 * Retrofit MemberService from apiService then makes the call, and the result goes to
 * HttpCallHelper.execute with the class to parse, or to RequestExecutor.enqueue for typed
 * ApiCallback users. Callers use one of three callback styles: HttpCallback, ApiCallback, or a
 * lambda that sets listeners on a DelegatingResponseListener. Several public methods only forward
 * to another one with the same arguments, and SessionUserCallback is the one place here that
 * changes the session's user.
 */
package com.britevik.buyers.activity.network

import com.alibaba.fastjson.JSON
import com.britevik.business.AppConfig
import com.britevik.buyers.activity.module.CurrentLocationResponce
import com.britevik.buyers.activity.module.GroupCheckResult
import com.britevik.buyers.activity.module.QuestionnaireSelectedResponse
import com.britevik.buyers.activity.module.category.SearchCategory
import com.britevik.buyers.activity.module.contact.ContactInfoResponse
import com.britevik.buyers.activity.module.currency.CurrencyListResponse
import com.britevik.buyers.activity.module.favorite.FavoritesResponse
import com.britevik.buyers.activity.module.home.FollowedCategoriesResponse
import com.britevik.buyers.activity.module.home.HotCategoriesResponse
import com.britevik.buyers.activity.module.home.VideoLikeItem
import com.britevik.buyers.activity.module.home.VideoListResponse
import com.britevik.buyers.activity.module.home.history.ProductHistoryForPriceResponse
import com.britevik.buyers.activity.module.mail.MailDetails
import com.britevik.buyers.activity.module.mail.Mails
import com.britevik.buyers.activity.module.mail.MatchAdvance
import com.britevik.buyers.activity.module.mail.OperateMail
import com.britevik.buyers.activity.module.product.ChatNowResponse
import com.britevik.buyers.activity.module.product.ProductInfoResponse
import com.britevik.buyers.activity.module.search.SearchCompanies
import com.britevik.buyers.activity.module.search.SearchProductAssociationalWordResponse
import com.britevik.buyers.activity.module.search.SearchProducts
import com.britevik.buyers.activity.module.search.SearchSuggest
import com.britevik.buyers.activity.module.showroom.CompanyDetail
import com.britevik.buyers.activity.module.showroom.ProductGroups
import com.britevik.buyers.activity.module.showroom.RecommendCompanyAndProductRsp
import com.britevik.buyers.activity.module.special.detail.SpecialDetail
import com.britevik.buyers.activity.module.subscription.CheckWordResponse
import com.britevik.buyers.activity.module.subscription.SubscriptionMessageListResponse
import com.britevik.buyers.activity.module.subscription.SubscriptionWordListResponse
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContent
import com.britevik.buyers.widget.rfq.module.http.rfq.UploadFile
import com.britevik.common.log.MobileUtils
import com.britevik.components.api.DelegatingResponseListener
import com.britevik.components.module.CheckResult
import com.britevik.httpclient.HttpCallHelper
import com.britevik.httpclient.HttpCallback
import com.britevik.httpclient.HttpClientFactory
import com.britevik.httpclient.ResponseCallback
import com.britevik.httpclient.callback.ApiCallback
import com.britevik.httpclient.callback.RequestExecutor
import com.britevik.httpclient.modle.BaseResponse
import com.britevik.httpclient.upload.UploadRequestHelper
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.module.MainSpecialResponse
import com.britevik.widget.common.module.user.BaseConfigResponse
import com.britevik.widget.common.module.user.SectionParamsResponse
import com.britevik.widget.common.module.user.User
import com.britevik.widget.common.util.CurrencyUtils
import com.britevik.widget.common.util.LanguageUtil
import okhttp3.RequestBody
import java.io.File

/**
 * The buyer's calls to the server: account, profile, catalog and search, favourites,
 * subscriptions, inquiries, sourcing requests and settings. Each call sends its fields with the
 * common ones (buildParams) and hands the answer, read as the class its callers expect, to the
 * callback. The session goes along as a cookie.
 */
object MemberApi {

    /**
     * Null until apiService is first read; after that every call reuses the same Retrofit
     * instance.
     */
    private var client: retrofit2.Retrofit? = null

    /**
     * Each read creates a fresh MemberService proxy from the cached Retrofit; only the Retrofit is
     * kept.
     */
    @JvmStatic
    val apiService: MemberService
        get() {
            if (client == null) {
                client = HttpClientFactory.Builder().build()
            }
            return client!!.create(MemberService::class.java)
        }

    /**
     * Adds the fields every call carries to a copy of the map.
     */
    @JvmStatic
    fun buildParams(map: Map<String, String>): HashMap<String, String> {
        // Works on a copy, so the caller's map is left unchanged; the four common keys overwrite
        // any keys of the same name, e.g. a "lan" the caller put in is replaced.
        val params = HashMap(map)
        // The common values are read when each request is built, so a change of language or
        // currency applies from the next request on.
        params["versionCode"] = AppConfig.getInstance().versionCode
        params["userPkId"] = MobileUtils.getUserPkId()
        params["lan"] = LanguageUtil.getLanguageType().toString()
        params["currency"] = CurrencyUtils.getCurrency()
        return params
    }

    /**
     * Each value is turned into a string: null gives "", anything else its toString, so Booleans
     * go as "true"/"false" and Ints as decimals. For example ("pageNo" to 2, "email" to null)
     * gives pageNo "2" and email "". A key given twice keeps its last value.
     */
    private fun params(vararg pairs: Pair<String, Any?>): HashMap<String, String> {
        val map = HashMap<String, String>()
        for ((key, value) in pairs) {
            map[key] = value?.toString() ?: ""
        }
        return buildParams(map)
    }

    /**
     * Keeps the user of a successful answer as the session's user, then hands on to the callback.
     */
    private class SessionUserCallback(private val callback: HttpCallback) : HttpCallback() {
        /**
         * The cast to User holds only because requestMemberInfo, the sole user of this wrapper,
         * parses the answer as User.
         */
        override fun onSuccess(data: Any?) {
            // The user is stored before the wrapped callback runs, so that callback already sees
            // the new session user.
            UserSession.setCurrentUser(data as User)
            callback.onSuccess(data)
        }

        /**
         * Failures pass straight through and leave the session's user as it was.
         */
        override fun onFailure(code: String?, msg: String?) = callback.onFailure(code, msg)
        override fun onNetworkError(msg: String?) = callback.onNetworkError(msg)
        override fun onDataReqError(code: String?, msg: String?) = callback.onDataReqError(code, msg)
    }

    /**
     * Lets the caller set the listeners of the answer on a DelegatingResponseListener.
     */
    private fun delegating(register: (DelegatingResponseListener) -> Unit): DelegatingResponseListener {
        // The lambda runs at once, before the request is made, so every listener is set before any
        // answer can come back.
        val listener = DelegatingResponseListener()
        register(listener)
        return listener
    }

    // ---- account ----

    /**
     * The password goes as the caller gives it (encrypted by the login screen, or as saved).
     */
    @JvmStatic
    fun login(email: String?, password: String?, callback: HttpCallback) {
        // The answer is parsed as User, but this call does not put it into UserSession;
        // requestMemberInfo with save does that.
        HttpCallHelper.execute(apiService.login(params("email" to email, "password" to password)), callback, User::class.java)
    }

    @JvmStatic
    fun loginWithSocial(platform: String?, email: String?, socialId: String?, callback: HttpCallback) {
        // The social platform, the email and the platform's id for the person go together; the
        // answer is read as User, as for login.
        HttpCallHelper.execute(apiService.loginWithSocial(params("platform" to platform, "email" to email, "socialId" to socialId)),
                callback, User::class.java)
    }

    @JvmStatic
    fun register(gender: String?, firstName: String?, email: String?, password: String?, country: String?, lastName: String?,
                 companyName: String?, callback: HttpCallback) {
        // All seven fields are sent even when null, as empty strings, so the server always sees
        // every key.
        HttpCallHelper.execute(apiService.register(params("gender" to gender, "firstName" to firstName, "email" to email,
                "password" to password, "country" to country, "lastName" to lastName, "companyName" to companyName)),
                callback, User::class.java)
    }

    @JvmStatic
    fun socialRegister(companyName: String?, email: String?, gender: String?, country: String?, phone: String?, socialId: String?,
                       name: String?, platform: String?, callback: HttpCallback) {
        // Like register but with the social platform and its id, and a phone and single name in
        // place of the first and last names and password.
        HttpCallHelper.execute(apiService.socialRegister(params("companyName" to companyName, "email" to email, "gender" to gender,
                "country" to country, "phone" to phone, "socialId" to socialId, "name" to name, "platform" to platform)),
                callback, User::class.java)
    }

    /**
     * Whether an account uses the email address.
     */
    @JvmStatic
    fun checkEmail(email: String?, callback: HttpCallback) {
        // The answer is parsed as CheckResult, the same class checkFavorite uses.
        HttpCallHelper.execute(apiService.checkEmail(params("email" to email)), callback, CheckResult::class.java)
    }

    @JvmStatic
    fun logout(callback: HttpCallback, clearSession: Boolean) {
        // The clearSession flag goes as "true" or "false" through params.
        HttpCallHelper.execute(apiService.logout(params("clearSession" to clearSession)), callback, BaseResponse::class.java)
    }

    @JvmStatic
    fun getPassword(callback: HttpCallback, email: String?) {
        // Only the email is sent; the answer is read as a plain BaseResponse.
        HttpCallHelper.execute(apiService.getPassword(params("email" to email)), callback, BaseResponse::class.java)
    }

    @JvmStatic
    fun changePassword(oldPassword: String?, newPassword: String?, confirmPassword: String?, callback: HttpCallback) {
        // The three passwords are sent as given; no matching of new and confirm is done here.
        HttpCallHelper.execute(apiService.changePassword(params("oldPassword" to oldPassword, "newPassword" to newPassword,
                "confirmPassword" to confirmPassword)), callback, BaseResponse::class.java)
    }

    /**
     * Reads the logged-in member's full info; with save, it becomes the session's user.
     */
    @JvmStatic
    fun requestMemberInfo(callback: HttpCallback, save: Boolean) {
        // With save false, the answer goes straight to the caller's callback and the session's
        // user is left unchanged.
        HttpCallHelper.execute(apiService.memberInfo(params()), if (save) SessionUserCallback(callback) else callback,
                User::class.java)
    }

    /**
     * Same request and behaviour as requestMemberInfo; refreshAfterLogin and refreshMemberInfo
     * below are the same forwarding.
     */
    @JvmStatic
    fun refreshUserInfo(callback: HttpCallback, save: Boolean) = requestMemberInfo(callback, save)

    @JvmStatic
    fun refreshAfterLogin(callback: HttpCallback, save: Boolean) = requestMemberInfo(callback, save)

    @JvmStatic
    fun refreshMemberInfo(callback: HttpCallback, save: Boolean) = requestMemberInfo(callback, save)

    /**
     * Reads the member's info, telling the server why (the action key); the language and currency
     * of the app go along and are kept on the account.
     */
    @JvmStatic
    fun loadMemberInfo(action: String?, companyId: String?, operatorId: String?, callback: HttpCallback) {
        // Uses the same memberInfo endpoint as requestMemberInfo, adding action, companyId and
        // operatorId, and never stores the user in the session.
        HttpCallHelper.execute(apiService.memberInfo(params("action" to action, "companyId" to companyId, "operatorId" to operatorId)),
                callback, User::class.java)
    }

    /**
     * syncMemberInfo and requestLoginFollowUp below forward to loadMemberInfo unchanged.
     */
    @JvmStatic
    fun syncMemberInfo(action: String?, companyId: String?, operatorId: String?, callback: HttpCallback) =
            loadMemberInfo(action, companyId, operatorId, callback)

    @JvmStatic
    fun requestLoginFollowUp(action: String?, companyId: String?, operatorId: String?, callback: HttpCallback) =
            loadMemberInfo(action, companyId, operatorId, callback)

    @JvmStatic
    fun updateLanguage(action: String?, companyId: String?, operatorId: String?, callback: HttpCallback) {
        // Takes the same three fields as loadMemberInfo; the language itself travels as the common
        // lan field that buildParams adds.
        HttpCallHelper.execute(apiService.updateLanguage(params("action" to action, "companyId" to companyId, "operatorId" to operatorId)),
                callback, BaseResponse::class.java)
    }

    @JvmStatic
    fun updateLoginStatus(callback: HttpCallback, loggedIn: Boolean) {
        // The flag is mapped to "1" or "0" here, not the "true"/"false" that params would give for
        // a Boolean.
        HttpCallHelper.execute(apiService.updateLoginStatus(params("loginStatus" to if (loggedIn) "1" else "0")), callback,
                BaseResponse::class.java)
    }

    /**
     * Forwards to updateLoginStatus unchanged.
     */
    @JvmStatic
    fun syncLoginState(callback: HttpCallback, loggedIn: Boolean) = updateLoginStatus(callback, loggedIn)

    @JvmStatic
    fun updateMemberInfo(map: HashMap<String, String>, callback: HttpCallback) {
        // The caller's map is sent as it is, plus the common fields, so the caller chooses the
        // keys; the update methods below follow the same pattern on their own endpoints.
        HttpCallHelper.execute(apiService.updateMemberInfo(buildParams(map)), callback, BaseResponse::class.java)
    }

    @JvmStatic
    fun updateProfile(map: HashMap<String, String>, callback: HttpCallback) {
        // Same pattern as updateMemberInfo, on the profile endpoint.
        HttpCallHelper.execute(apiService.updateProfile(buildParams(map)), callback, BaseResponse::class.java)
    }

    @JvmStatic
    fun updateEmail(map: HashMap<String, String>, callback: HttpCallback) {
        HttpCallHelper.execute(apiService.updateEmail(buildParams(map)), callback, BaseResponse::class.java)
    }

    @JvmStatic
    fun updateAddress(map: HashMap<String, String>, callback: HttpCallback) {
        HttpCallHelper.execute(apiService.updateAddress(buildParams(map)), callback, BaseResponse::class.java)
    }

    @JvmStatic
    fun modifyTelephone(map: HashMap<String, String>, callback: HttpCallback) {
        // Same pattern as updateMemberInfo: the caller's map plus the common fields.
        HttpCallHelper.execute(apiService.modifyTelephone(buildParams(map)), callback, BaseResponse::class.java)
    }

    @JvmStatic
    fun updateCompanyInfo(map: HashMap<String, String>, callback: HttpCallback) {
        HttpCallHelper.execute(apiService.updateCompanyInfo(buildParams(map)), callback, BaseResponse::class.java)
    }

    @JvmStatic
    fun updateEmployeeNumber(map: HashMap<String, String>, callback: HttpCallback) {
        HttpCallHelper.execute(apiService.updateEmployeeNumber(buildParams(map)), callback, BaseResponse::class.java)
    }

    @JvmStatic
    fun getSectionParams(callback: HttpCallback) {
        // getSectionParams and getEmployeeNumberOptions call different endpoints but both parse
        // SectionParamsResponse.
        HttpCallHelper.execute(apiService.getSectionParams(params()), callback, SectionParamsResponse::class.java)
    }

    @JvmStatic
    fun getEmployeeNumberOptions(callback: HttpCallback) {
        HttpCallHelper.execute(apiService.getEmployeeNumberOptions(params()), callback, SectionParamsResponse::class.java)
    }

    @JvmStatic
    fun getCurrencyList(callback: HttpCallback) {
        // The answer's content.currencyMenu holds the Currency rows; the buyer's current choice
        // goes along as the common currency field.
        HttpCallHelper.execute(apiService.getCurrencyList(params()), callback, CurrencyListResponse::class.java)
    }

    @JvmStatic
    fun requestLocation(callback: HttpCallback) {
        // Parsed as CurrentLocationResponce; loadLocation below forwards here unchanged.
        HttpCallHelper.execute(apiService.requestLocation(params()), callback, CurrentLocationResponce::class.java)
    }

    @JvmStatic
    fun loadLocation(callback: HttpCallback) = requestLocation(callback)

    // ---- configuration, questionnaire, push, reports ----

    @JvmStatic
    fun getBaseConfig(callback: HttpCallback) {
        // getBaseConfig and fetchConfig call different service methods but parse the same
        // BaseConfigResponse.
        HttpCallHelper.execute(apiService.getBaseConfig(params()), callback, BaseConfigResponse::class.java)
    }

    @JvmStatic
    fun fetchConfig(callback: HttpCallback) {
        HttpCallHelper.execute(apiService.fetchConfig(params()), callback, BaseConfigResponse::class.java)
    }

    @JvmStatic
    fun requestQuestionnaireSelected(callback: HttpCallback) {
        // Sends only the common fields and reads QuestionnaireSelectedResponse.
        HttpCallHelper.execute(apiService.requestQuestionnaireSelected(params()), callback, QuestionnaireSelectedResponse::class.java)
    }

    @JvmStatic
    fun submitQuestionnaire(questionnaireId: String?, sourcingReasons: String?, interestCatecodes: String?, email: String?,
                            callback: ApiCallback<BaseResponse>) {
        // Goes through RequestExecutor.enqueue with a typed ApiCallback instead of HttpCallHelper,
        // so no response class is passed here.
        RequestExecutor.enqueue(apiService.submitQuestionnaire(params("questionnaireId" to questionnaireId,
                "sourcingReasons" to sourcingReasons, "interestCatecodes" to interestCatecodes, "email" to email)), callback)
    }

    @JvmStatic
    fun submitContact(sourcingReasons: String?, interestCatecodes: String?, type: String?, email: String?, callback: HttpCallback) {
        // Shares sourcingReasons and interestCatecodes with submitQuestionnaire but adds a type
        // and has no questionnaire id.
        HttpCallHelper.execute(apiService.submitContact(params("sourcingReasons" to sourcingReasons,
                "interestCatecodes" to interestCatecodes, "type" to type, "email" to email)), callback, BaseResponse::class.java)
    }

    /** The contact-us form: the message goes to customer service. */
    @JvmStatic
    fun submitContactUs(callback: HttpCallback, comment: String?, email: String?, fullName: String?, gender: String?,
                        subject: String?) {
        // Parameters come in a different order from the keys; each value goes under the key of its
        // own name.
        HttpCallHelper.execute(apiService.submitContactUs(params("comment" to comment, "email" to email,
                "fullName" to fullName, "gender" to gender, "subject" to subject)), callback, BaseResponse::class.java)
    }

    @JvmStatic
    fun registerPushToken(appType: String?, token: String?, pushWay: String?, callback: HttpCallback) {
        // The app type, token and push way are sent as given, with the user id coming from the
        // common fields.
        HttpCallHelper.execute(apiService.registerPushToken(params("appType" to appType, "token" to token, "pushWay" to pushWay)),
                callback, BaseResponse::class.java)
    }

    @JvmStatic
    fun reportPushMessageClick(messageId: String?) {
        // A fresh ResponseCallback receives the answer, so nothing is reported back to the caller.
        HttpCallHelper.execute(apiService.reportPushMessageClick(params("messageId" to messageId)), ResponseCallback(),
                BaseResponse::class.java)
    }

    /**
     * Sends the crash log kept by the business library, and clears it once the server has it.
     */
    @JvmStatic
    fun uploadCrashLog() {
        // Goes around apiService and params; the company and operator ids are read from
        // UserSession at call time.
        com.britevik.business.BusinessApi.uploadCrashLog(UserSession.getCompanyId(), UserSession.getOperatorId())
    }

    @JvmStatic
    fun updateStatus(status: String?, type: String?) {
        // Fire-and-forget like reportPushMessageClick: the answer goes to a fresh
        // ResponseCallback.
        HttpCallHelper.execute(apiService.updateStatus(params("status" to status, "type" to type)), ResponseCallback(),
                BaseResponse::class.java)
    }

    // ---- catalog and search ----

    @JvmStatic
    @JvmOverloads
    fun searchProducts(callback: HttpCallback, keyword: String?, category: String?, companyId: String?, searchType: String?,
                       pageNo: String?, pageSize: String?, memberType: String?, location: String?, property: String? = "",
                       minOrder: String? = "", minPrice: String? = "", maxPrice: String? = "") {
        // With @JvmOverloads, Java callers may leave off the last four filters, which then default
        // to ""; so property, minOrder, minPrice and maxPrice are present in every request.
        HttpCallHelper.execute(apiService.searchProducts(params("keyword" to keyword, "category" to category,
                "companyId" to companyId, "searchType" to searchType, "pageNo" to pageNo, "pageSize" to pageSize,
                "memberType" to memberType, "location" to location, "property" to property, "minOrder" to minOrder,
                "minPrice" to minPrice, "maxPrice" to maxPrice)), callback, SearchProducts::class.java)
    }

    @JvmStatic
    fun searchProductsByGroup(callback: HttpCallback, companyId: String?, groupId: String?, groupLevel: String?, pageNo: String?,
                              pageSize: String?, searchType: String?, videoOnly: Boolean) {
        // videoOnly is sent as "true" or "false"; pageNo and pageSize stay strings as the caller
        // gives them.
        HttpCallHelper.execute(apiService.searchProductsByGroup(params("companyId" to companyId, "groupId" to groupId,
                "groupLevel" to groupLevel, "pageNo" to pageNo, "pageSize" to pageSize, "searchType" to searchType,
                "videoOnly" to videoOnly)), callback, SearchProducts::class.java)
    }

    @JvmStatic
    fun searchCompanies(callback: HttpCallback, keyword: String?, category: String?, pageNo: String?, pageSize: String?,
                        memberType: String?, location: String?) {
        // Parsed as SearchCompanies, the same class getYouMayLikeCompanies reads.
        HttpCallHelper.execute(apiService.searchCompanies(params("keyword" to keyword, "category" to category, "pageNo" to pageNo,
                "pageSize" to pageSize, "memberType" to memberType, "location" to location)), callback, SearchCompanies::class.java)
    }

    @JvmStatic
    fun searchCategory(callback: HttpCallback, keyword: String?, allLevels: Boolean) {
        // allLevels goes as "true" or "false"; the answer's rows carry a category code and the
        // names of its path.
        HttpCallHelper.execute(apiService.searchCategory(params("keyword" to keyword, "allLevels" to allLevels)), callback,
                SearchCategory::class.java)
    }

    @JvmStatic
    fun getSearchSuggest(callback: HttpCallback, keyword: String?, searchType: String?) {
        // searchType goes along so the server can suggest words for the kind of search in use.
        HttpCallHelper.execute(apiService.getSearchSuggest(params("keyword" to keyword, "searchType" to searchType)), callback,
                SearchSuggest::class.java)
    }

    @JvmStatic
    fun getProductAssociationalWords(callback: HttpCallback, keyword: String?) {
        HttpCallHelper.execute(apiService.getProductAssociationalWords(params("keyword" to keyword)), callback,
                SearchProductAssociationalWordResponse::class.java)
    }

    @JvmStatic
    fun getRecommendCompanyAndProduct(callback: HttpCallback, keyword: String?) {
        HttpCallHelper.execute(apiService.getRecommendCompanyAndProduct(params("keyword" to keyword)), callback,
                RecommendCompanyAndProductRsp::class.java)
    }

    @JvmStatic
    fun getYouMayLikeCompanies(searchType: String?, id: String?, callback: HttpCallback) {
        // Parsed as SearchCompanies; searchType and id are sent as given.
        HttpCallHelper.execute(apiService.getYouMayLikeCompanies(params("searchType" to searchType, "id" to id)), callback,
                SearchCompanies::class.java)
    }

    @JvmStatic
    fun getCompanyDetail(callback: HttpCallback, companyId: String?) {
        // The answer is read as CompanyDetail.
        HttpCallHelper.execute(apiService.getCompanyDetail(params("companyId" to companyId)), callback, CompanyDetail::class.java)
    }

    @JvmStatic
    fun getProductList(callback: HttpCallback, keyword: String?, category: String?, companyId: String?, groupId: String?,
                       pageNo: String?, pageSize: String?, memberType: String?, location: String?) {
        // Shares most keys with searchProducts but adds groupId and has no searchType or price and
        // order filters.
        HttpCallHelper.execute(apiService.getProductList(params("keyword" to keyword, "category" to category,
                "companyId" to companyId, "groupId" to groupId, "pageNo" to pageNo, "pageSize" to pageSize,
                "memberType" to memberType, "location" to location)), callback, SearchProducts::class.java)
    }

    @JvmStatic
    fun getProductInfo(callback: HttpCallback, productUrl: String?) {
        // The product is picked by its URL, not an id.
        HttpCallHelper.execute(apiService.getProductInfo(params("productUrl" to productUrl)), callback,
                ProductInfoResponse::class.java)
    }

    @JvmStatic
    fun fetchGroups(callback: HttpCallback, companyId: String?) {
        // Parsed as ProductGroups; group passwords are checked separately through
        // checkGroupPassword.
        HttpCallHelper.execute(apiService.fetchGroups(params("companyId" to companyId)), callback, ProductGroups::class.java)
    }

    @JvmStatic
    fun checkGroupPassword(groupId: String?, password: String?, callback: HttpCallback) {
        // Sends a group's id with the password entered for it; the answer is read as
        // GroupCheckResult.
        HttpCallHelper.execute(apiService.checkGroupPassword(params("groupId" to groupId, "password" to password)), callback,
                GroupCheckResult::class.java)
    }

    @JvmStatic
    fun requestChatNowInfo(callback: HttpCallback, companyId: String?, productId: String?) {
        // Parsed as ChatNowResponse; both ids are sent even when one is null.
        HttpCallHelper.execute(apiService.requestChatNowInfo(params("companyId" to companyId, "productId" to productId)), callback,
                ChatNowResponse::class.java)
    }

    @JvmStatic
    fun getContactDetail(callback: HttpCallback, domainUserId: String?, region: String?) {
        // domainUserId is the same key a ContactInfo card carries; region goes as given.
        HttpCallHelper.execute(apiService.getContactDetail(params("domainUserId" to domainUserId, "region" to region)), callback,
                ContactInfoResponse::class.java)
    }

    @JvmStatic
    fun getSpecialDetail(callback: HttpCallback, specialId: String?, adsDiyId: String?, tagCategoryCode: String?) {
        // Parsed as SpecialDetail, whose detailContent holds the topic's name, banner and tabs.
        HttpCallHelper.execute(apiService.getSpecialDetail(params("specialId" to specialId, "adsDiyId" to adsDiyId,
                "tagCategoryCode" to tagCategoryCode)), callback, SpecialDetail::class.java)
    }

    @JvmStatic
    fun getMostPopularProducts(cateCode: String?, countryKey: String?, pageNo: String?, callback: HttpCallback) {
        // getMostPopularProducts, getHotProducts and getLowMoqProducts all parse
        // MainSpecialResponse; only their keys differ.
        HttpCallHelper.execute(apiService.getMostPopularProducts(params("cateCode" to cateCode, "countryKey" to countryKey,
                "pageNo" to pageNo)), callback, MainSpecialResponse::class.java)
    }

    @JvmStatic
    fun getHotProducts(cateCode: String?, callback: HttpCallback) {
        HttpCallHelper.execute(apiService.getHotProducts(params("cateCode" to cateCode)), callback, MainSpecialResponse::class.java)
    }

    @JvmStatic
    fun getLowMoqProducts(cateCode: String?, fromOld: String?, callback: HttpCallback) {
        // fromOld is the same value a SpecialDetailMenu carries in its field of that name.
        HttpCallHelper.execute(apiService.getLowMoqProducts(params("cateCode" to cateCode, "fromOld" to fromOld)), callback,
                MainSpecialResponse::class.java)
    }

    /**
     * Prices of the products in the history (a JSON list) in the app's currency.
     */
    @JvmStatic
    fun requestConvertedPrices(callback: HttpCallback, products: String?) {
        // products is a string the caller has already serialised; the target currency is the
        // common currency field from buildParams.
        HttpCallHelper.execute(apiService.requestConvertedPrices(params("products" to products)), callback,
                ProductHistoryForPriceResponse::class.java)
    }

    // ---- favourites and history ----

    @JvmStatic
    fun addFavorite(sourceType: String?, sourceId: String?, sendFlag: String?, sourceUrl: String?, sourceSubject: String?,
                    sourceOfferType: String?, callback: HttpCallback) {
        // All six source fields are sent, empty when null; the answer is read as a plain
        // BaseResponse.
        HttpCallHelper.execute(apiService.addFavorite(params("sourceType" to sourceType, "sourceId" to sourceId,
                "sendFlag" to sendFlag, "sourceUrl" to sourceUrl, "sourceSubject" to sourceSubject,
                "sourceOfferType" to sourceOfferType)), callback, BaseResponse::class.java)
    }

    @JvmStatic
    fun removeFavorite(sourceId: String?, sourceType: String?, callback: HttpCallback) {
        // Calls the service's deleteFavorite endpoint; deleteFavorite below forwards here
        // unchanged.
        HttpCallHelper.execute(apiService.deleteFavorite(params("sourceId" to sourceId, "sourceType" to sourceType)), callback,
                BaseResponse::class.java)
    }

    /**
     * Deletes a favourite given by its id and type; the history screen gives the favourite record's
     * id and the product instead.
     */
    @JvmStatic
    fun deleteFavorite(sourceId: String?, sourceType: String?, callback: HttpCallback) = removeFavorite(sourceId, sourceType, callback)

    @JvmStatic
    fun deleteFavorites(sourceIds: String?, sourceType: String?, callback: ApiCallback<BaseResponse>) {
        // sourceIds is one string the caller has already joined; the typed ApiCallback gets the
        // answer through RequestExecutor.
        RequestExecutor.enqueue(apiService.deleteFavorites(params("sourceIds" to sourceIds, "sourceType" to sourceType)), callback)
    }

    @JvmStatic
    fun checkFavorite(sourceId: String?, type: Int, category: Int, callback: HttpCallback) {
        // type and category are Ints sent as decimal strings, and type goes under the key
        // sourceType.
        HttpCallHelper.execute(apiService.checkFavorite(params("sourceId" to sourceId, "sourceType" to type,
                "category" to category)), callback, CheckResult::class.java)
    }

    @JvmStatic
    fun checkFavoriteState(callback: HttpCallback, sourceId: String?, sourceType: String?) {
        // Same endpoint as checkFavorite, but without category, so that key is absent from the
        // request.
        HttpCallHelper.execute(apiService.checkFavorite(params("sourceId" to sourceId, "sourceType" to sourceType)), callback,
                CheckResult::class.java)
    }

    @JvmStatic
    fun getFavorites(pageSize: String?, pageNo: String?, sourceType: String?, callback: ApiCallback<FavoritesResponse>) {
        // Parsed into FavoritesResponse through the typed ApiCallback; sourceType picks products
        // or companies.
        RequestExecutor.enqueue(apiService.getFavorites(params("pageSize" to pageSize, "pageNo" to pageNo,
                "sourceType" to sourceType)), callback)
    }

    // ---- keyword subscriptions ----

    @JvmStatic
    fun checkWord(keyword: String?, register: (DelegatingResponseListener) -> Unit) {
        // The lambda gets the listener as an argument here, while getWordList, addAlert and
        // removeAlert take a receiver lambda; delegating calls both kinds the same way.
        HttpCallHelper.execute(apiService.checkWord(params("keyword" to keyword)), delegating(register), CheckWordResponse::class.java)
    }

    @JvmStatic
    fun addWord(word: String?, register: (DelegatingResponseListener) -> Unit) {
        // addWord and updateWord read CheckWordResponse, the same class as checkWord.
        HttpCallHelper.execute(apiService.addWord(params("word" to word)), delegating(register), CheckWordResponse::class.java)
    }

    @JvmStatic
    fun updateWord(word: String?, alertId: String?, register: (DelegatingResponseListener) -> Unit) {
        // Sends the new word with the alertId of the subscription it replaces.
        HttpCallHelper.execute(apiService.updateWord(params("word" to word, "alertId" to alertId)), delegating(register),
                CheckWordResponse::class.java)
    }

    @JvmStatic
    fun getWordList(register: DelegatingResponseListener.() -> Unit) {
        // Parsed as SubscriptionWordListResponse, whose content defaults to an empty list.
        HttpCallHelper.execute(apiService.getWordList(params()), delegating(register), SubscriptionWordListResponse::class.java)
    }

    @JvmStatic
    fun removeWord(alertId: String?, register: (DelegatingResponseListener) -> Unit) {
        // The subscription is picked by alertId; the answer is a plain BaseResponse.
        HttpCallHelper.execute(apiService.removeWord(params("alertId" to alertId)), delegating(register), BaseResponse::class.java)
    }

    @JvmStatic
    fun addAlert(word: String?, register: DelegatingResponseListener.() -> Unit) {
        // Uses a different endpoint from addWord but reads the same CheckWordResponse.
        HttpCallHelper.execute(apiService.addAlert(params("word" to word)), delegating(register), CheckWordResponse::class.java)
    }

    @JvmStatic
    fun removeAlert(alertId: String?, register: DelegatingResponseListener.() -> Unit) {
        HttpCallHelper.execute(apiService.removeAlert(params("alertId" to alertId)), delegating(register), BaseResponse::class.java)
    }

    @JvmStatic
    fun setNotifyStatus(notifyType: String?, status: String?) {
        // Fire-and-forget form; updateNotifySetting calls the same endpoint with the caller's
        // callback.
        HttpCallHelper.execute(apiService.setNotifyStatus(params("notifyType" to notifyType, "status" to status)), ResponseCallback(),
                BaseResponse::class.java)
    }

    /** The settings screen's switch: the answer goes to the callback given. */
    @JvmStatic
    @JvmOverloads
    fun updateNotifySetting(notifyType: String?, status: String?, callback: HttpCallback = ResponseCallback()) {
        // @JvmOverloads gives Java a two-argument form that behaves like setNotifyStatus.
        HttpCallHelper.execute(apiService.setNotifyStatus(params("notifyType" to notifyType, "status" to status)), callback,
                BaseResponse::class.java)
    }

    @JvmStatic
    fun fetchSubscriptionMessages(pageNo: String?, register: (DelegatingResponseListener) -> Unit) {
        // Parsed as SubscriptionMessageListResponse; pageNo goes as the caller gives it.
        HttpCallHelper.execute(apiService.fetchSubscriptionMessages(params("pageNo" to pageNo)), delegating(register),
                SubscriptionMessageListResponse::class.java)
    }

    @JvmStatic
    fun getSubscriptionDetail(id: String?, register: (DelegatingResponseListener) -> Unit) {
        // The answer is read as SearchProducts, the same class the product searches use.
        HttpCallHelper.execute(apiService.getSubscriptionDetail(params("id" to id)), delegating(register), SearchProducts::class.java)
    }

    // ---- inquiries ----

    @JvmStatic
    fun sendInquiry(callback: HttpCallback, subject: String?, sourceTag: String?, companyId: String?, email: String?,
                    fullName: String?, salutation: String?, mobile: String?, accountId: String?, birthYear: String?,
                    birthMonth: String?, birthDay: String?, productIds: String?, targetKind: String?, targetValue: String?,
                    sourceCode: String?, identityCode: String?, lastName: String?, sourceFlag: String?, firstName: String?,
                    userId: String?, verified: String?, userCompanyId: String?, copyToSelf: Boolean, fileIds: String?,
                    content: String?, strategyTag: String?, trackerTag: String?, trackerSession: String?, useReferrer: Boolean) {
        // MailSendPresenter gives the subject first (the product goes as targetValue)
        HttpCallHelper.execute(apiService.sendInquiry(params("subject" to subject, "sourceTag" to sourceTag,
                "companyId" to companyId, "email" to email, "fullName" to fullName, "salutation" to salutation,
                "mobile" to mobile, "accountId" to accountId, "birthYear" to birthYear, "birthMonth" to birthMonth,
                "birthDay" to birthDay, "productIds" to productIds, "targetKind" to targetKind, "targetValue" to targetValue,
                "sourceCode" to sourceCode, "identityCode" to identityCode, "lastName" to lastName, "sourceFlag" to sourceFlag,
                "firstName" to firstName, "userId" to userId, "verified" to verified, "userCompanyId" to userCompanyId,
                "copyToSelf" to copyToSelf, "fileIds" to fileIds, "content" to content, "strategyTag" to strategyTag,
                "trackerTag" to trackerTag, "trackerSession" to trackerSession, "useReferrer" to useReferrer)),
                callback, OperateMail::class.java)
    }

    @JvmStatic
    fun sendBatchInquiry(callback: HttpCallback, email: String?, fullName: String?, gender: String?, companyName: String?,
                         sourceTag: String?, birthYear: String?, birthMonth: String?, birthDay: String?, identityCode: String?,
                         lastName: String?, sourceFlag: String?, firstName: String?, userId: String?, verified: String?,
                         fileIds: String?, strategyTag: String?, trackerTag: String?, trackerSession: String?, content: String?) {
        // Unlike sendInquiry, this carries no subject, companyId or productIds; every field is
        // still sent, as "" when null.
        HttpCallHelper.execute(apiService.sendBatchInquiry(params("email" to email, "fullName" to fullName, "gender" to gender,
                "companyName" to companyName, "sourceTag" to sourceTag, "birthYear" to birthYear, "birthMonth" to birthMonth,
                "birthDay" to birthDay, "identityCode" to identityCode, "lastName" to lastName, "sourceFlag" to sourceFlag,
                "firstName" to firstName, "userId" to userId, "verified" to verified, "fileIds" to fileIds,
                "strategyTag" to strategyTag, "trackerTag" to trackerTag, "trackerSession" to trackerSession,
                "content" to content)), callback, OperateMail::class.java)
    }

    /**
     * content and mailContent go under separate keys, and copyToSelf and useReferrer go as "true"
     * or "false".
     */
    @JvmStatic
    fun sendAgentInquiry(callback: HttpCallback, subject: String?, content: String?, companyId: String?, email: String?,
                         fullName: String?, gender: String?, mobile: String?, companyName: String?, productIds: String?,
                         targetKind: String?, targetValue: String?, accountId: String?, birthYear: String?, birthMonth: String?,
                         birthDay: String?, identityCode: String?, userId: String?, verified: String?, userCompanyId: String?,
                         copyToSelf: Boolean, fileIds: String?, mailContent: String?, strategyTag: String?, trackerTag: String?,
                         trackerSession: String?, useReferrer: Boolean) {
        // MailSendPresenter gives a guest's subject, then the body with its quick phrases (the product goes as
        // targetValue); after the files, where a member's inquiry has its mail content, it gives ""
        HttpCallHelper.execute(apiService.sendAgentInquiry(params("subject" to subject, "content" to content,
                "companyId" to companyId, "email" to email, "fullName" to fullName, "gender" to gender, "mobile" to mobile,
                "companyName" to companyName, "productIds" to productIds, "targetKind" to targetKind,
                "targetValue" to targetValue, "accountId" to accountId, "birthYear" to birthYear, "birthMonth" to birthMonth,
                "birthDay" to birthDay, "identityCode" to identityCode, "userId" to userId, "verified" to verified,
                "userCompanyId" to userCompanyId, "copyToSelf" to copyToSelf, "fileIds" to fileIds, "mailContent" to mailContent,
                "strategyTag" to strategyTag, "trackerTag" to trackerTag, "trackerSession" to trackerSession,
                "useReferrer" to useReferrer)), callback, OperateMail::class.java)
    }

    /**
     * Tied to an existing mail through mailId; the phone goes in three parts and the birth date in
     * three fields.
     */
    @JvmStatic
    fun sendAnotherInquiry(callback: HttpCallback, subject: String?, content: String?, salutation: String?,
                           type: String?, senderCompany: String?, senderFullName: String?, mailId: String?,
                           birthYear: String?, birthMonth: String?, birthDay: String?, phoneCountry: String?, phoneArea: String?,
                           phoneNumber: String?, fileIds: String?) {
        // The reply (ReplyFragment through MailSendPresenter.setInquirySendParams): the values under their meaning.
        HttpCallHelper.execute(apiService.sendAnotherInquiry(params("subject" to subject, "content" to content,
                "salutation" to salutation, "type" to type, "senderCompany" to senderCompany,
                "senderFullName" to senderFullName, "mailId" to mailId, "birthYear" to birthYear,
                "birthMonth" to birthMonth, "birthDay" to birthDay, "phoneCountry" to phoneCountry, "phoneArea" to phoneArea,
                "phoneNumber" to phoneNumber, "fileIds" to fileIds)), callback, OperateMail::class.java)
    }

    /**
     * An inquiry from a visitor who gives their contact fields instead of logging in.
     */
    @JvmStatic
    fun sendVisitorInquiry(fields: HashMap<String, String>, callback: HttpCallback) {
        // The caller's map is sent whole, plus the common fields.
        HttpCallHelper.execute(apiService.sendVisitorInquiry(buildParams(fields)), callback, OperateMail::class.java)
    }

    @JvmStatic
    fun saveSendRecord(companyId: String?, targetId: String?) {
        // Fire-and-forget: the answer goes to a fresh ResponseCallback.
        HttpCallHelper.execute(apiService.saveSendRecord(params("companyId" to companyId, "targetId" to targetId)),
                ResponseCallback(), BaseResponse::class.java)
    }

    @JvmStatic
    fun matchAdvance(callback: HttpCallback, inquiryId: String?) {
        // Parsed as MatchAdvance for the inquiry given by inquiryId.
        HttpCallHelper.execute(apiService.matchAdvance(params("inquiryId" to inquiryId)), callback, MatchAdvance::class.java)
    }

    /**
     * A page of the inbox (action "0") or of the sent box.
     */
    @JvmStatic
    fun loadMails(callback: HttpCallback, keyword: String?, pageNo: String?, pageSize: String?, searchType: String?,
                  action: String?) {
        // loadMails and searchMails send the same five keys to different endpoints and both parse
        // Mails.
        HttpCallHelper.execute(apiService.loadMails(params("keyword" to keyword, "pageNo" to pageNo, "pageSize" to pageSize,
                "searchType" to searchType, "action" to action)), callback, Mails::class.java)
    }

    @JvmStatic
    fun searchMails(callback: HttpCallback, keyword: String?, pageNo: String?, pageSize: String?, searchType: String?,
                    action: String?) {
        HttpCallHelper.execute(apiService.searchMails(params("keyword" to keyword, "pageNo" to pageNo, "pageSize" to pageSize,
                "searchType" to searchType, "action" to action)), callback, Mails::class.java)
    }

    @JvmStatic
    fun getMailDetail(callback: HttpCallback, mailId: String?, typeFlag: Boolean) {
        // typeFlag is mapped to "1" or "0" rather than the "true"/"false" params would give.
        HttpCallHelper.execute(apiService.getMailDetail(params("mailId" to mailId, "typeFlag" to if (typeFlag) "1" else "0")),
                callback, MailDetails::class.java)
    }

    @JvmStatic
    fun deleteMail(callback: HttpCallback, mailId: String?, typeFlag: String?) {
        // mailId goes under ids and typeFlag under action, so this is the one-id form of
        // deleteMails on the same endpoint.
        HttpCallHelper.execute(apiService.deleteMails(params("ids" to mailId, "action" to typeFlag)), callback,
                BaseResponse::class.java)
    }

    @JvmStatic
    fun deleteMails(callback: HttpCallback, ids: String?, action: String?) {
        HttpCallHelper.execute(apiService.deleteMails(params("ids" to ids, "action" to action)), callback, BaseResponse::class.java)
    }

    @JvmStatic
    fun getRecentInquiries(callback: HttpCallback) {
        // Sends only the common fields; parsed as Mails like the inbox pages.
        HttpCallHelper.execute(apiService.getRecentInquiries(params()), callback, Mails::class.java)
    }

    /**
     * Uploads an attachment of an inquiry or a sourcing request; the answer carries the file's id.
     */
    @JvmStatic
    fun uploadFile(callback: HttpCallback, filePath: String?) {
        // A null path becomes File(""), whose name is empty and length 0, so the request still
        // goes out with those values.
        val file = File(filePath ?: "")
        val fields = HashMap<String, RequestBody>()
        // The text fields, the common ones included, go as multipart bodies rather than a form
        // map; fileSize is the length in bytes written as a decimal.
        for ((key, value) in params("originalFileName" to file.name, "fileSize" to file.length())) {
            fields[key] = UploadRequestHelper.create(value)
        }
        // The file travels as the part named "file", and the same callback goes to both createPart
        // and execute; the answer is read as UploadFile.
        HttpCallHelper.execute(apiService.uploadFile(fields, UploadRequestHelper.createPart(filePath, "file", file, callback)),
                callback, UploadFile::class.java)
    }

    // ---- sourcing requests ----

    @JvmStatic
    fun postRfq(callback: HttpCallback, isPrivate: Boolean, content: RFQContent?, isCustomized: Boolean) {
        // Every RFQContent field is read with ?., so a null content sends each content key as "".
        // estimatedQuantityType goes under the key estimatedQuantityUnit, validateTimeEnd as its
        // time value, and the two file lists as fastjson JSON strings, or "" when null.
        HttpCallHelper.execute(apiService.postRfq(params("isPrivate" to isPrivate, "isCustomized" to isCustomized,
                "subject" to content?.subject, "detailDescription" to content?.detailDescription,
                "categoryId" to content?.categoryId, "estimatedQuantity" to content?.estimatedQuantity,
                "estimatedQuantityUnit" to content?.estimatedQuantityType, "validateTimeEnd" to content?.validateTimeEnd?.time,
                "customType" to content?.customType, "targetSupplierComId" to content?.targetSupplierComId,
                "targetProdId" to content?.targetProdId, "shipmentTerms" to content?.shipmentTerms,
                "targetPrice" to content?.targetPrice, "targetPriceUnit" to content?.targetPriceUnit,
                "destinationPort" to content?.destinationPort, "rfqId" to content?.rfqId, "operatorNo" to content?.operatorNo,
                "supplierLocation" to content?.supplierLocation, "supplierEmployeesType" to content?.supplierEmployeesType,
                "supplierCertification" to content?.supplierCertification, "allSupplierType" to content?.allSupplierType,
                "allExportMarket" to content?.allExportMarket, "paymentTerms" to content?.paymentTerms,
                "rfqFiles" to content?.rfqFiles?.let { JSON.toJSONString(it) },
                "attachments" to content?.rfqAttachmentDataList?.let { JSON.toJSONString(it) })), callback, BaseResponse::class.java)
    }

    // ---- video feed categories ----

    @JvmStatic
    fun fetchCategories(callback: HttpCallback) {
        // fetchCategories and getFollowedCategories call different endpoints but both parse
        // FollowedCategoriesResponse.
        HttpCallHelper.execute(apiService.fetchCategories(params()), callback, FollowedCategoriesResponse::class.java)
    }

    @JvmStatic
    fun submitCategories(categoryCodes: Any?, callback: HttpCallback) {
        // The codes are joined with commas, e.g. a list of "12" and "34" goes as "12,34".
        HttpCallHelper.execute(apiService.submitCategories(params("categoryCodes" to joined(categoryCodes))), callback,
                BaseResponse::class.java)
    }

    /**
     * Forwards to submitCategories unchanged.
     */
    @JvmStatic
    fun followCategories(categories: Any?, callback: HttpCallback) = submitCategories(categories, callback)

    @JvmStatic
    fun getFollowedCategories(callback: HttpCallback) {
        HttpCallHelper.execute(apiService.getFollowedCategories(params()), callback, FollowedCategoriesResponse::class.java)
    }

    @JvmStatic
    fun getHotCategories(callback: HttpCallback) {
        // Parsed as HotCategoriesResponse, whose content defaults to an empty list.
        HttpCallHelper.execute(apiService.getHotCategories(params()), callback, HotCategoriesResponse::class.java)
    }

    @JvmStatic
    fun getInterestedVideos(page: Int, unLoginLikeItem: VideoLikeItem?, callback: HttpCallback) {
        // liked carries the logged-out user's like as JSON, or "" when there is none; the page
        // number goes as a decimal.
        HttpCallHelper.execute(apiService.getInterestedVideos(params("pageNo" to page,
                "liked" to unLoginLikeItem?.let { JSON.toJSONString(it) })), callback, VideoListResponse::class.java)
    }

    @JvmStatic
    fun likeVideo(companyId: String?, productId: String?, videoId: String?, like: String?, videoType: String?, callback: HttpCallback) {
        // The like flag is sent as the string the caller gives, with the company, product and
        // video type alongside.
        HttpCallHelper.execute(apiService.likeVideo(params("companyId" to companyId, "productId" to productId, "videoId" to videoId,
                "like" to like, "videoType" to videoType)), callback, BaseResponse::class.java)
    }

    @JvmStatic
    fun like(videoId: String?, event: String?, callback: HttpCallback) {
        // like and unlike call the same likeVideo endpoint as likeVideo with an event and a fixed
        // like of "1" or "0".
        HttpCallHelper.execute(apiService.likeVideo(params("videoId" to videoId, "event" to event, "like" to "1")), callback,
                BaseResponse::class.java)
    }

    @JvmStatic
    fun unlike(videoId: String?, event: String?, callback: HttpCallback) {
        HttpCallHelper.execute(apiService.likeVideo(params("videoId" to videoId, "event" to event, "like" to "0")), callback,
                BaseResponse::class.java)
    }

    /**
     * Sends the like given before logging in, once logged in.
     */
    @JvmStatic
    fun loginAndLike(item: VideoLikeItem?) {
        // A null item sends nothing and calls back nothing.
        if (item != null) {
            // The whole VideoLikeItem goes as JSON under liked; this method does not call the
            // item's clear().
            HttpCallHelper.execute(apiService.likeVideo(params("liked" to JSON.toJSONString(item), "like" to "1")),
                    ResponseCallback(), BaseResponse::class.java)
        }
    }

    /**
     * An Iterable or Sequence is joined with commas, null gives "", and any other value its
     * toString, so a single code string is sent unchanged.
     */
    private fun joined(values: Any?): String = when (values) {
        is Iterable<*> -> values.joinToString(",")
        is Sequence<*> -> values.joinToString(",")
        else -> values?.toString() ?: ""
    }
}
