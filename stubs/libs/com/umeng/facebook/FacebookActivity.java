/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), a vendor jar no registry serves: a plain stand-in
 * that lets the code run. No share platform client is reachable here, so a share reports an error.
 */
package com.umeng.facebook;

import android.app.Activity;

/** The SDK's Facebook sign-in screen. */
public class FacebookActivity extends Activity {
}
