/*
 * Shared string and numeric constants for the business layer; BusinessApi sends PLATFORM_ANDROID
 * as platformName in its common request parameters.
 */
package com.britevik.business;

public class AppConstants {



	public static final String DATABASE_NAME_SMALL="smallDatabase";

	/**
	 * saveNotDisturbSetting maps exactly this value to enable=true, and any other value to false.
	 */
	public static final String ENABLED_VALUE = "1";


	public static final String PLATFORM_ANDROID = "android";


	/** 1 表示 开启 */
	public static final String FLAG_ON = "1";

	/**
	 * 表示自己
	 */
	public static final String TARGET_SELF = "self";
	public static final int DEFAULT_PORT = 56874;
	public static final int PAGE_SIZE = 50;



    public static final String ACTION_SHOW_NOTIFICATION = "org.focuscommon.client.SHOW_NOTIFICATION";


    /**
     * 请求超时时间
     */
    public static final long REQUEST_TIMEOUT_MS = 180000;

}
