/*
 * Builds parameter maps for the backend calls and hands each one to HttpCallHelper, together with
 * the response class to parse and the caller's callback. Every request that takes a map starts
 * from addCommonParams, which adds product, platform, channel, version and user id. The request
 * then adds its own keys, and a later put with the same key replaces the earlier one. Calls go
 * through a lazily created shared Retrofit client that setBaseUrl replaces, so the base URL should
 * be set before the requests that need it. Push registration merges device details from
 * buildPhoneConfigParams, and any extras, into the map before sending.
 */
package com.britevik.business;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.britevik.business.action.EventSerializer;
import com.britevik.business.modle.Msg;
import com.britevik.business.modle.PhoneConfigParams;
import com.britevik.business.modle.response.BroadCast;
import com.britevik.business.modle.response.BroadCastDetail;
import com.britevik.business.modle.response.BroadCastSignReadModule;
import com.britevik.business.modle.response.PersonalMessage;
import com.britevik.business.modle.response.ServiceTime;
import com.britevik.business.modle.response.Update;
import com.britevik.common.log.MobileUtils;
import com.britevik.common.log.StringUtils2;
import com.britevik.common.log.TimeUtils;
import com.britevik.httpclient.HttpCallHelper;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.HttpClientFactory;
import retrofit2.Retrofit;
import com.britevik.httpclient.modle.BaseResponse;

import java.util.HashMap;

public class BusinessApi
{

	/**
	 * Shared client used by every request; it stays null until getApiService builds a default one
	 * or setBaseUrl builds one with a given base URL.
	 */
	private static Retrofit apiClient;

	private static ApiService getApiService()
	{
		// The default client is built only once and later calls reuse it, including a client built
		// by setBaseUrl, but a fresh ApiService proxy is created on every call.
		if (apiClient == null)
		{
			apiClient = new HttpClientFactory.Builder()
					.build();
		}
		return apiClient.create(ApiService.class);
	}

	/**
	 * 获取我的消息中的推送消息
	 * @param companyId
	 * @param operatorId
	 * @param callback
	 */
	public static void getPersonalMessage(String companyId, String operatorId, HttpCallback callback) {
		// Common parameters go in first and the ids are added on top of them; a null id is still
		// put into the map, because HashMap accepts null values.
		HashMap<String, String> paramsMap = new HashMap<>();
		addCommonParams(paramsMap);
		paramsMap.put("companyId", companyId);
		paramsMap.put("operatorId", operatorId);
		HttpCallHelper.execute(getApiService().getPersonalMessage(paramsMap), callback, PersonalMessage.class);
	}

	/**
	 * 推送消息协议
	 */
	public static void sendPush(String pushInfo, String pushWay, HttpCallback callback) {
		// An empty push type makes buildPushParams fall back to its default type list, and no
		// extras are merged.
		sendPushWithTypeAndExtras("", pushInfo, pushWay, null, callback);
	}

	/**
	 * 发送推送并且设置指定目标
	 * @param pushType
	 * @param pushInfo
	 * @param pushWay
	 * @param callback
	 */
	public static void sendPushWithType(String pushType, String pushInfo, String pushWay, HttpCallback callback) {
		sendPushWithTypeAndExtras(pushType, pushInfo, pushWay, null, callback);
	}

	public static void submitReferInfo(String refer, String referCT, String referIT, HttpCallback callback) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		addCommonParams(paramsMap);
		// The user agent comes from EventSerializer; the three refer fields below are sent only
		// when non-empty, so empty values are left out rather than sent blank.
		paramsMap.put("ua", EventSerializer.getInstance().getUserAgent());
		if (!TextUtils.isEmpty(refer)) {
			paramsMap.put("refer", refer);
		}

		if (!TextUtils.isEmpty(referCT)) {
			paramsMap.put("referCT", referCT);
		}

		if (!TextUtils.isEmpty(referIT)) {
			paramsMap.put("referIT", referIT);
		}

		HttpCallHelper.execute(getApiService().submitReferInfo(paramsMap), callback, BaseResponse.class);
	}

	/**
	 * 标记用户广播消息为已读
	 * @param companyId
	 * @param operatorId
	 * @param messageId
	 * @param callback
	 */
	public static void markBroadCastRead(String companyId, String operatorId, String messageId, HttpCallback callback) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		addCommonParams(paramsMap);
		paramsMap.put("companyId", companyId);
		paramsMap.put("operatorId", operatorId);
		paramsMap.put("messageId", messageId);
		// The reply is parsed as BroadCastSignReadModule rather than the plain BaseResponse.
		HttpCallHelper.execute(getApiService().markBroadCastRead(paramsMap), callback, BroadCastSignReadModule.class);
	}

	/**
	 * 提交查询我的消息中某类推送消息的数据
	 */
	public static void getPersonalMessageByType(String companyId, String operatorId, String pushType, HttpCallback callback) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		addCommonParams(paramsMap);
		paramsMap.put("companyId", companyId);
		paramsMap.put("operatorId", operatorId);
		paramsMap.put("pushType", pushType);

		// Uses the same endpoint and response type as getPersonalMessage; only the extra pushType
		// key narrows the query.
		HttpCallHelper.execute(getApiService().getPersonalMessage(paramsMap), callback, PersonalMessage.class);
	}

	/**
	 * 推送绑定接口
	 * @param token
	 * @param knUserId
	 * @param callback
	 */
	public static void bindPush(String token, String knUserId, HttpCallback callback) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		addCommonParams(paramsMap);
		// The push token is sent under the userInfoData key, and the userName key is omitted when
		// knUserId is empty.
		paramsMap.put("userInfoData", token);
		if (!StringUtils2.isEmpty(knUserId)) {
			paramsMap.put("userName", knUserId);
		}
		HttpCallHelper.execute(getApiService().bindPush(paramsMap), callback, BaseResponse.class);
	}

	/**
	 * 设置请求使用的 baseUrl
	 *
	 * @param baseUrl
	 */
	public static void setBaseUrl(String baseUrl) {
		// Replaces the shared client outright, so every request made after this call uses the new
		// base URL and getApiService will not rebuild the default client.
		apiClient = new HttpClientFactory.Builder()
				.baseUrl(baseUrl)
				.build();
	}

	/**
	 * Fills the keys sent with every map-based request, reading each value fresh from AppConfig
	 * and MobileUtils on each call; callers add their own keys afterwards, so a caller key with
	 * the same name wins.
	 */
	private static void addCommonParams(HashMap<String, String> paramsMap) {
		paramsMap.put("productName", AppConfig.getInstance().getProductName());
		paramsMap.put("platformName", AppConstants.PLATFORM_ANDROID);
		paramsMap.put("productChannel", AppConfig.getInstance().getChannel());
		paramsMap.put("productVersion", StringUtils2.getVersionName(AppConfig.getInstance().getContext()));
		paramsMap.put("userPkId", MobileUtils.getUserPkId());
		paramsMap.put("versionCode",AppConfig.getInstance().getVersionCode());
	}

	/**
	 * 提交请求信息
	 *
	 * @param reqInfoData 请求信息
	 *
	 */
	public static void submitRequestInfo(String reqInfoData, HttpCallback callback){
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		addCommonParams(paramsMap);
		paramsMap.put("reqInfoData", reqInfoData);
		HttpCallHelper.execute(getApiService().submitRequestInfo(paramsMap), callback, BaseResponse.class);
	}

	/**
	 * Collects device details for push registration. Any exception, such as a null system service
	 * or a device info array shorter than three entries, is printed and makes the whole result
	 * null, so the push is sent without device fields.
	 */
	private static PhoneConfigParams buildPhoneConfigParams(Context context) {
		try {
			PhoneConfigParams param = new PhoneConfigParams();
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

			param.userPkId = MobileUtils.getUserPkId();
			// 设置 网络运营商信息
			param.belongedBusiness = tm.getSimOperatorName();

			DisplayMetrics dm = new DisplayMetrics();
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(dm);
			// Screen size is written as width*height in pixels; for example, 1080 wide and 1920
			// high gives 1080*1920.
			param.deviceShowratio = dm.widthPixels + "*" + dm.heightPixels;

			String[] deviceInfoArray = MobileUtils.getDeviceInfo();
			param.deviceTotalMemory = MobileUtils.getTotalMemory();
			// Entries 0, 1 and 2 are read as hardware version, firmware version and device name; a
			// null array just leaves those three fields unset.
			if (deviceInfoArray != null) {
				param.deviceHardwareVersion = deviceInfoArray[0];
				param.deviceFirmwareVersion = deviceInfoArray[1];
				param.deiviceName = deviceInfoArray[2];
			}

			return param;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 推送消息协议，附带额外参数
	 *
	 * @param pushInfo
	 * @param pushWay
	 * @param extras
	 * @param callback
	 */
	public static void sendPushWithExtras(String pushInfo, String pushWay, HashMap<String, String> extras, HttpCallback callback) {
		sendPushWithTypeAndExtras("", pushInfo, pushWay, extras, callback);
	}

	/**
	 * 推送消息协议 结合 buildPushParams and phoneConfigParams
	 *
	 * @param pushType
	 * @param pushInfo
	 * @param pushWay
	 * @param extras
	 * @param callback
	 */
	public static void sendPushWithTypeAndExtras(String pushType, String pushInfo, String pushWay, HashMap<String, String> extras, HttpCallback callback) {
		// Extras are merged last, so they can override any common, device or push key built above,
		// including pushType.
		HashMap<String, String> paramsMap = buildPushParams(pushType, pushInfo, pushWay);
		if (extras != null) {
			paramsMap.putAll(extras);
		}
		HttpCallHelper.execute(getApiService().sendPush(paramsMap), callback, BaseResponse.class);
	}

	private static HashMap<String, String> buildPushParams(String pushType, String pushInfo, String pushWay) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		addCommonParams(paramsMap);
		paramsMap.put("pushInfo", pushInfo);
		paramsMap.put("timezone", TimeUtils.getTimeZone());
		Context context = AppConfig.getInstance().getContext();
		PhoneConfigParams phoneconfigParames = buildPhoneConfigParams(context);
		if (phoneconfigParames != null) {
			// Device fields are merged after pushInfo and timezone, so a device key with either of
			// those names would replace it.
			paramsMap.putAll(phoneconfigParames.toMap());
		}
		if (!TextUtils.isEmpty(pushWay)) {
			paramsMap.put("pushWay", pushWay);
		}
		// An empty or null pushType falls back to the fixed list 1,2,3,4,5,8; otherwise the
		// caller's value is sent unchanged.
		if (TextUtils.isEmpty(pushType)) {
			paramsMap.put("pushType", "1,2,3,4,5,8");
		} else {
			paramsMap.put("pushType", pushType);
		}
		return paramsMap;
	}

	/**
	 * 获取广播消息详情
	 */
	public static void getBroadCastDetail(String companyId, String operatorId, String messageId, HttpCallback callback) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		addCommonParams(paramsMap);
		if (!TextUtils.isEmpty(companyId)) {
			paramsMap.put("companyId", companyId);
		}
		if (!TextUtils.isEmpty(operatorId)) {
			paramsMap.put("operatorId", operatorId);
		}
		paramsMap.put("messageId", messageId);
		// addCommonParams already set versionCode from the same source, so this put writes the
		// same value again.
		paramsMap.put("versionCode", AppConfig.getInstance().getVersionCode());
		HttpCallHelper.execute(getApiService().getBroadCastDetail(paramsMap), callback, BroadCastDetail.class);
	}

	/**
	 * 提交应用账号信息
	 *
	 * @param appAccountName 应用账号名
	 * @param companyId
	 * @param operatorId
	 * @param callback
	 */
	public static void submitAppAccount(String appAccountName, String companyId, String operatorId, HttpCallback callback) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		addCommonParams(paramsMap);
		// Each of the three fields is sent only when it is non-empty.
		if(!StringUtils2.isEmpty(appAccountName)){
			paramsMap.put("appAccountName", appAccountName);
		}
		if(!StringUtils2.isEmpty(companyId)){
			paramsMap.put("companyId", companyId);
		}
		if(!StringUtils2.isEmpty(operatorId)){
			paramsMap.put("operatorId", operatorId);
		}
		HttpCallHelper.execute(getApiService().submitAppAccount(paramsMap), callback, BaseResponse.class);
	}

	/**
	 * 设置开启通知，或者免打扰
	 * @param companyId
	 * @param operatorId
	 * @param pushType
	 * @param pushState
	 * @param callback
	 */
	public static void setPushState(String companyId, String operatorId, String pushType, String pushState, HttpCallback callback) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		addCommonParams(paramsMap);
		paramsMap.put("companyId", companyId);
		paramsMap.put("operatorId", operatorId);
		paramsMap.put("pushType", pushType);
		// All four values are put as given, with no empty check, unlike submitAppAccount.
		paramsMap.put("pushState", pushState);
		HttpCallHelper.execute(getApiService().setPushState(paramsMap), callback, BaseResponse.class);
	}

	/**
	 * 获取我的消息中某类推送消息的数据
	 */
	public static void getBroadCastList(String companyId, String operatorId, String pushInfo, String pushType, int pageIndex, int pageSize, HttpCallback callback) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		addCommonParams(paramsMap);
		paramsMap.put("companyId", companyId);
		paramsMap.put("operatorId", operatorId);
		paramsMap.put("pushInfo", pushInfo);
		paramsMap.put("pushType", pushType);
		// Paging values are sent as decimal strings; for example, pageIndex 2 and pageSize 50
		// become "2" and "50".
		paramsMap.put("pageIndex", String.valueOf(pageIndex));
		paramsMap.put("pageSize", String.valueOf(pageSize));

		HttpCallHelper.execute(getApiService().getBroadCastList(paramsMap), callback, BroadCast.class);
	}

	/**
	 * 获取服务端配置的时间
	 */
	public static void getServiceTime(HttpCallback callback) {
		// Takes no parameters, so none of the common parameters are sent.
		HttpCallHelper.execute(getApiService().getServiceTime(), callback, ServiceTime.class);
	}

	/**
	 * 检查更新
	 */
	public static void checkUpdate(HttpCallback callback) {
		// Passes product name, version name, channel, platform and version code as separate
		// arguments instead of a map; the platform is the literal android, the same text as
		// PLATFORM_ANDROID.
		HttpCallHelper.execute(getApiService().checkUpdate(AppConfig.getInstance().getProductName(),
				StringUtils2.getVersionName(AppConfig.getInstance().getContext()),
				AppConfig.getInstance().getChannel(),
				"android",
				AppConfig.getInstance().getVersionCode()), callback, Update.class);
	}

	/**
	 * 提交留言
	 *
	 * @param submitInfo
	 *            请求信息
	 *
	 */
	public static void submitMessage(String submitInfo, HttpCallback callback) {
		// Passes a null company id, which submitCompanyMessage drops, so the message is sent
		// without a companyId key.
		submitCompanyMessage(submitInfo, null, callback);
	}

	/**
	 * 提交留言
	 *
	 * @param submitInfo
	 *            请求信息
	 *
	 */
	public static void submitCompanyMessage(String submitInfo,String companyId, HttpCallback callback) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		addCommonParams(paramsMap);
		// Every message from this method is submitted with the text type from Msg.
		paramsMap.put("submitType", Msg.TYPE_TEXT);
		paramsMap.put("submitInfo", submitInfo);
		if(!TextUtils.isEmpty(companyId)){
			paramsMap.put("companyId", companyId);
		}
		HttpCallHelper.execute(getApiService().submitMessage(paramsMap), callback, BaseResponse.class);
	}

	/**
	 * 保存用户的消息免打扰设置
	 * @param companyId
	 * @param operatorId
	 * @param enable
	 * @param tmUserId
	 * @param alias
	 * @param callback
	 */
	public static void saveNotDisturbSetting(String companyId, String operatorId, String enable, String tmUserId, String alias, HttpCallback callback) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		addCommonParams(paramsMap);
		paramsMap.put("companyId", companyId);
		paramsMap.put("operatorId", operatorId);
		// The raw enable value is sent as notDisturbStatus and is also converted: "1" gives
		// enable=true, while "0", null or anything else gives false. The alias is sent under the
		// range key.
		paramsMap.put("notDisturbStatus", enable);
		paramsMap.put("range", alias);
		paramsMap.put("enable", AppConstants.ENABLED_VALUE.equals(enable) ? "true" : "false");
		paramsMap.put("tmUserId", tmUserId);
		HttpCallHelper.execute(getApiService().saveNotDisturbSetting(paramsMap), callback, BaseResponse.class);
	}

	public static void uploadCrashLog(String companyId, String operatorId){
		// Takes no callback, because CrashReportCallback decides whether the stored log is cleared
		// after the upload.
		String exceptionLogStr = CrashManager.getInstance().getLog();
		//没有日志时直接清除
		if(StringUtils2.isEmpty(exceptionLogStr)){
			CrashManager.getInstance().clearLog();
			return;
		}

		HashMap<String,String> paramsMap = new HashMap<>();
		addCommonParams(paramsMap);
		if(!StringUtils2.isEmpty(companyId)){
			paramsMap.put("companyId", companyId);
		}
		if(!StringUtils2.isEmpty(operatorId)){
			paramsMap.put("operatorId", operatorId);
		}
		paramsMap.put("content", exceptionLogStr);
		// The log is cleared only on success or when the server reports CRASH_LOG_LARGE; any other
		// failure keeps the log for a later upload.
		HttpCallHelper.execute(getApiService().uploadCrashLog(paramsMap), new CrashReportCallback(), BaseResponse.class);
	}
}
