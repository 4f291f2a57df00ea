/*
 * Fetches the leave-message form using the current login token, parses responses into
 * TMLeaveMsgData, and submits a filled form as a POST. The outcomes of parsing and submitting
 * reach the caller only as messages on its Handler, and isValidEmail checks an address with a
 * regular expression.
 */
package cn.pelmelix.presenter;

import app.bizcallback.util.Logger2;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.pelmelix.R;
import cn.pelmelix.TMCustomerLoginManager;
import cn.pelmelix.activity.base.BaseActivity2;
import cn.pelmelix.http.HttpClient2;
import cn.pelmelix.http.HttpRequests;
import cn.pelmelix.model.TMConstants;
import cn.pelmelix.model.TMLeaveMsgData;
import cn.pelmelix.tm.TMAPPConfiguration;
import cn.pelmelix.utils.ChatUtils;
import cn.pelmelix.utils.LoadingOverlay;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Loads and submits the leave-message form. Results go to the caller's handler as the
 * TMConstants leave-message codes (the parsed form's bean under "leaveMsgBean"). context must be
 * a BaseActivity2.
 */
public class LeaveMsgPresenter {
	/**
	 * Log tag, also used by LeaveMsgCallback.
	 */
	static String TAG = "j";
	private Context context;
	private Gson gson;
	/**
	 * Package-private so LeaveMsgCallback can post submit results to it.
	 */
	Handler handler;

	public LeaveMsgPresenter(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		gson = new Gson();
	}

	public void loadLeaveMsgForm() {

		// The current login token is read at each call and built into the URL. No query parameters
		// are added.
		String url = TMAPPConfiguration.getLeaveMsgForm(TMCustomerLoginManager.getInstance()
				.getToken());
		HttpRequests.getWithParams(url, null, new LeaveMsgFormCallback(this));
	}

	/**
	 * An empty response or any parse exception posts the form failure. A null parse result is
	 * still delivered as a success.
	 */
	final void parseLeaveMsg(String responseJson) {
		if (StringUtils.isEmpty(responseJson)) {
			handler.sendEmptyMessage(TMConstants.WHAT_GET_LEAVE_MSG_FORM_FAIL);
			return;
		}
		// LeaveMsgTypeToken supplies TMLeaveMsgData as the Type for Gson.
		Type type = new LeaveMsgTypeToken(this).getType();

		try {

			TMLeaveMsgData basevo = gson.fromJson(responseJson, type);
			Message msg = handler.obtainMessage();
			msg.what = TMConstants.WHAT_GET_LEAVE_MSG_FORM_SUCCESS;
			Bundle data = new Bundle();
			// The bean travels in the Message's data Bundle, so TMLeaveMsgData must be
			// Serializable.
			data.putSerializable("leaveMsgBean", basevo);
			msg.setData(data);
			handler.sendMessage(msg);

		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(TMConstants.WHAT_GET_LEAVE_MSG_FORM_FAIL);
		}

	}

	public void submitLeaveMsg(String realName, String memberName, String mobilePhone,
			String countryCode, String areaCode, String fixedTelephone, String email, String company,
			String qq, String content, int reason, String businessType, String domain) {

		// Without network, the submit failure is posted at once and no loading overlay is shown.
		if (!ChatUtils.isNetworkAvailable(context)) {
			handler.sendEmptyMessage(TMConstants.WHAT_SUBMIT_LEAVE_MSG_FAIL);
			return;
		}
		// Logs the domain at error level before each submit.
		Logger2.error("submitLeaveMsg：",domain);
		// The overlay needs context to be a BaseActivity2. Nothing in this class dismisses it.
		LoadingOverlay.showLoadingResId(R.string.tm_submiting, ((BaseActivity2) context));
		// Each argument is sent as given, along with fixed fields: showTypes=0, an empty referer
		// and equipment=android. reason is sent as decimal text, so 3 becomes "3".
		HttpClient2.getInstance().postForm(TMAPPConfiguration.getLeaveMsgSubmit(),
				new LeaveMsgCallback(this), new HttpClient2.Param("realName", realName),
				new HttpClient2.Param("memberName", memberName), new HttpClient2.Param(
				"mobilePhone", mobilePhone), new HttpClient2.Param("countryCode", countryCode),
				new HttpClient2.Param("areaCode", areaCode), new HttpClient2.Param(
				"fixedTelephone", fixedTelephone), new HttpClient2.Param("email", email),
				new HttpClient2.Param("company", company), new HttpClient2.Param("qq", qq),
				new HttpClient2.Param("content", content), new HttpClient2.Param("showTypes", "0"),
				new HttpClient2.Param("reason", "" + reason), new HttpClient2.Param(
				"businessType", businessType), new HttpClient2.Param("referer", ""),
				new HttpClient2.Param("equipment", "android"), new HttpClient2.Param(
				"domain", domain));

	}

	public boolean isValidEmail(String email) {
		Pattern p;
		Matcher m;

		String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		p = Pattern.compile(regex);
		m = p.matcher(email);
		return m.matches();
	}

}
