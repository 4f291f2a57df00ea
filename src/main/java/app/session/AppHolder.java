package app.session;

import android.content.Context;

import com.prirator.tm.android.service.ChatService;
import com.prirator.tm.android.service.pojo.bean.SessionInfo;

import com.google.gson.Gson;

public class AppHolder {
	private static Context appContext;
	private static ChatService service;
	public static Gson gson;
	public static boolean initialized;
	/** The chat screen may not send (the add button shows send and stays disabled). */
	public static boolean sendDisabled;
	/** The chat runs inside the host app (this app embeds it), so a robot answer's agent link asks for one. */
	public static boolean embedded = true;
	public static String[] promoUrls = {
			"https://m.shop.example/product/detail?planId=3009300",
			"https://m.shop.example/special/topic/list",
			"https://m.shop.example/special/hotsale"
	};
	public static int urlIndex = 0;
	public static SessionInfo sessionInfo = new SessionInfo("", "", "", "", "", 0L);

	private AppHolder() {
		// empty
	}

	/**
	 * Each call replaces gson with a new instance.
	 */
	public static void init(ChatService service) {
		AppHolder.service = service;
		gson = new Gson();
	}

	public static Context getAppContext() {
		return appContext;
	}

	public static Gson getGson() {
		// falls back to a fresh, unshared instance before init has run
		if (gson == null) {
			// Not stored, so each call before init gets a different instance.
			return new Gson();
		}
		return gson;
	}

	public static ChatService getService() {
		return service;
	}

	public static void setAppContext(Context context) {
		appContext = context;
	}

	/**
	 * Leaves gson, initialized, sessionInfo and urlIndex untouched.
	 */
	public static void reset() {
		appContext = null;
		service = null;
	}

}
