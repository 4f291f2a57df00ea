package com.britevik.components.view.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.britevik.common.CommonConfig;
import com.britevik.common.log.Logger2;
import com.britevik.router.Router;
import com.britevik.widget.common.analytics.AnalyticsTracker;

public class JavaJsPipe {
    /**
     * Used to open screens and to end the host screen; the sign-in callbacks need it to be an
     * Activity.
     */
    private Context mContext;

    public JavaJsPipe(Context context) {
        this.mContext = context;
    }

    @JavascriptInterface
    public void linkedInAuthorizeFailed() {
        Logger2.debug("linkedInAuthorizeFailed", "=======");
        // A cancelled result lets the caller tell a failed sign-in apart from a successful one.
        if (mContext instanceof Activity) {
            ((Activity) mContext).setResult(Activity.RESULT_CANCELED);
            ((Activity) mContext).finish();
        }
    }

    @JavascriptInterface
    public void linkedInAuthorizeSuccess(String param) {
        Logger2.debug("linkedInAuthorizeSucess", "===" + param + "====");
        if (mContext instanceof Activity) {
            // finish sits in the finally block, so the screen closes whether parsing succeeds,
            // throws JSONException or yields null. Only a parsed object sets RESULT_OK; otherwise
            // the caller gets the activity's default cancelled result.
            try {
                JSONObject jsonObject = JSON.parseObject(param);
                if (jsonObject != null) {
                    Intent intent = new Intent();
                    intent.putExtra("key", jsonObject.getString("key"));
                    intent.putExtra("email", jsonObject.getString("email"));
                    intent.putExtra("socialWebsite", jsonObject.getString("socialWebsite"));
                    // The JSON field "userName" is handed back under the extra key "name".
                    intent.putExtra("name", jsonObject.getString("userName"));
                    ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                ((Activity) mContext).finish();
            }
        }
    }

    @JavascriptInterface
    public String micJsOpen(String param) {
        // Null or empty input returns at once; every other path also returns "", so the page gets
        // no status back.
        if (TextUtils.isEmpty(param))
            return "";
        // Each link is matched after trimming whitespace, and every branch except FAQ needs an
        // exact match.
        if ("BRITEVIK://NewUserZone/LowMOQ".equals(param.trim())) {
            Router.Companion.getInstance().build("LowMoqSpecialActivity").open(mContext);
            AnalyticsTracker.instance.buildRequestFromPairs("10016");
        } else if ("BRITEVIK://NewUserZone/MostPopular".equals(param.trim())) {
            Router.Companion.getInstance().build("MostPopularProductsActivity").open(mContext);
            AnalyticsTracker.instance.buildRequestFromPairs("10015");
        } else if (param.trim().contains("BRITEVIK://NewUserZone/FAQ?paramId=")) {
            String url = buildFaqUrl(param.trim());
            WebViewActivity.start(mContext, url);
            AnalyticsTracker.instance.buildRequestFromPairs("10017");
        } else if ("BRITEVIK://NewUserZone/SearchByKeywords".equals(param.trim())) {
            Router.Companion.getInstance().build("SearchEntryActivity").open(mContext);
            AnalyticsTracker.instance.buildRequestFromPairs("10001", "T0001", "");
        } else if ("BRITEVIK://NewUserZone/SearchByCategory".equals(param.trim())) {
            Router.Companion.getInstance().build("CategoryEntryIndicateActivity").open(mContext);
            AnalyticsTracker.instance.buildRequestFromPairs("10002", "T0002", "", "T0003", "");
        } else if ("BRITEVIK://HelpCenter/RFQGuide".equals(param.trim())) {
            Router.Companion.getInstance().build("LeafletsActivity").open(mContext);
        } else if ("BRITEVIK://HelpCenter/PostRFQ".equals(param.trim())) {
            Router.Companion.getInstance().build("PostSourcingRequestActivity").open(mContext);
        } else if ("BRITEVIK://HelpCenter/ContactUs".equals(param.trim())) {
            Router.Companion.getInstance().build("ContactUsDetailActivity").open(mContext);
        }
        // A link that matches no branch opens nothing and logs nothing.
        return "";
    }

    @JavascriptInterface
    public void pageEvent(String param) {
        // Only these two page ids are passed on; any other value, including null, is ignored.
        if ("P0122".equals(param) || "P0123".equals(param)) {
            AnalyticsTracker.instance.trackPageEvent(param);
        }
    }

    /**
     * Builds the FAQ page address from a BRITEVIK://NewUserZone/FAQ?paramId=... link.
     */
    private String buildFaqUrl(String url) {
        String faqName = url.substring(url.lastIndexOf("=") + 1);
        int langEnd = url.indexOf("&") < 0 ? url.length() : url.indexOf("&");
        String lang = url.substring(url.indexOf("?") + 9, langEnd);
        return CommonConfig.getInstance().getProperty("faqBaseUrl") + faqName + "/" + "qa_" + lang + ".html";
    }
}
