/*
 * Names the four supported login platforms, each paired with a display string returned by
 * getValue.
 */
package com.britevik.sociallogin.module;

public enum LoginPlatform {

	FACEBOOK("Facebook"),LINKEDIN("LinkedIn"),GOOGLE("Google"),TWITTER("Twitter");
	private String value;

	LoginPlatform(String value) {
		this.value = value;
	}
	public static String getValue(LoginPlatform platform){
		return platform.value;
	}

}
