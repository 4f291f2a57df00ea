/*
 * Static helpers that turn a phone number, mail address, URL, operations-slot content or H5 scheme
 * object into navigation: system dial or mail intents, the in-app web view, or named screens
 * opened through Router. openSpecial passes tracking off to openSpecialWithAnalysis, which picks
 * the destination from the content's target type and reuses openWebPage for web targets.
 * handleH5Scheme acts only on product-search-result actions and stores the keyword locally before
 * opening search results. The methods share no state; each takes its Context per call.
 */
package com.britevik.components.action;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.britevik.common.SharedPrefs;
import com.britevik.common.log.StringUtils2;
import com.britevik.components.constants.SearchType;
import com.britevik.components.db.BuyerDBManager;
import com.britevik.components.module.SpecialTarget;
import com.britevik.components.module.h5.H5ActionType;
import com.britevik.components.module.h5.H5SchemeObj;
import com.britevik.components.module.specail.SpecialContent;
import com.britevik.components.view.webview.WebViewActivity;
import com.britevik.router.Router;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.module.ActionAnalysis;
import com.britevik.widget.common.module.CompanyBasicContent;

public class ActionLauncher {

    /**
     * 拨打电话
     *
     * @param context     上下文
     * @param phoneNumber 电话号码
     */
    public static void dial(Context context, String phoneNumber) {
        // TextUtils.isEmpty is true for both null and "", so either value returns without
        // launching anything.
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        try {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call is placed
            // and no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                    + phoneNumber));
            // NEW_TASK lets this start from a non-Activity context such as the application
            // context, where startActivity would otherwise throw.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no installed app handles the intent, the failure is only logged, so callers get
            // no signal that nothing opened.
            e.printStackTrace();
        }
    }

    /**
     * 发送邮件
     *
     * @param context 上下文
     * @param address 邮件地址
     */
    public static void sendMail(Context context, String address) {
        // ACTION_SENDTO with a mailto URI limits the choice of handlers to mail apps; unlike dial,
        // no NEW_TASK flag is set here.
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:" + address));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 在应用内网页中打开
     *
     * @param context 上下文
     * @param url     网页地址
     */
    public static void openWebPage(Context context, String url) {
        if (StringUtils2.isEmpty(url)) {
            return;
        }
        // The URL travels to the web view as the "targetUri" extra; a URL that
        // StringUtils2.isEmpty reports as empty returns before this point.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("targetUri", url);
        context.startActivity(intent);
    }

    /**
     * 运营位专区跳转公用方法
     *
     * @param context
     * @param specialContent
     */
    public static void openSpecial(Context context, SpecialContent specialContent) {
        // Same routing as openSpecialWithAnalysis, with the extra ActionAnalysis tracking turned
        // off.
        openSpecialWithAnalysis(context, specialContent, false);
    }

    /**
     * 运营位专区跳转公用方法
     *
     * @param context
     * @param specialContent
     * @param trackFlag      true:埋点 false:不埋点
     */
    public static void openSpecialWithAnalysis(Context context, SpecialContent specialContent, boolean trackFlag) {

        //context:不能为空
        //specialContent:不能为空
        if (context == null || specialContent == null) return;

        // The raw targetType tag is mapped to a SpecialTarget, and specialContent.target is read
        // differently per case: a product id, a company id, a URL or a special id.
        switch (SpecialTarget.getValueByTag(specialContent.targetType)) {
            case ProductDetail:
                Router.Companion.getInstance().build("ProductDetailActivity")
                        .put("productId", specialContent.target)
                        .open(context);
                break;
            case Showroom:
                // Only the company id is set, so the company screen receives a CompanyBasicContent
                // that carries just that id.
                CompanyBasicContent basicContent = new CompanyBasicContent();
                basicContent.setCompanyId(specialContent.target);
                Router.Companion.getInstance().build("CompanyDetailActivity")
                        .put("company", basicContent)
                        .open(context);
                break;
            case WebAddress:
                openWebPage(context, specialContent.target);
                break;
            case SpecialDetail:
                // This event fires on every special-detail navigation; trackFlag only decides
                // whether an ActionAnalysis is also recorded and handed on.
                AnalyticsTracker.Analytics.trackEvent("40001", "T0009", specialContent.adsContent.contentName);

                if (trackFlag) {
                    // The same analysis object is both sent to the tracker and passed to the
                    // special screen as the "actionAnalysis" extra.
                    ActionAnalysis analysis = new ActionAnalysis();
                    analysis.setPage("p_list");
                    analysis.setFrom("special");
                    analysis.setType(specialContent.adsType);

                    AnalyticsTracker.Analytics.trackAction(analysis);

                    Router.Companion.getInstance().build("HomeSpecialActivity")
                            .put("specialName", specialContent.adsContent.contentName)
                            .put("specialId", specialContent.target)
                            .put("specialType", "0")
                            .put("adsDiyId", specialContent.adsContent.adsDiyId)
                            .put("tagCategoryCode", specialContent.adsContent.tagCategoryCode)
                            .put("actionAnalysis", analysis)
                            .open(context);
                } else {
                    // Identical extras to the tracked branch apart from "actionAnalysis";
                    // specialType is always "0" in both branches.
                    Router.Companion.getInstance().build("HomeSpecialActivity")
                            .put("specialName", specialContent.adsContent.contentName)
                            .put("specialId", specialContent.target)
                            .put("specialType", "0")
                            .put("adsDiyId", specialContent.adsContent.adsDiyId)
                            .put("tagCategoryCode", specialContent.adsContent.tagCategoryCode)
                            .open(context);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 跳转h5的跳转指令
     **/
    public static void handleH5Scheme(Context context, H5SchemeObj schemeObj) {
        // Missing input returns silently rather than throwing.
        if (context == null || schemeObj == null) {
            return;
        }

        // Any other action value is ignored, so this method does nothing for it.
        if (H5ActionType.Companion.getValueByTag(schemeObj.getAction()) == H5ActionType.PRODUCT_SEARCH_RESULT) {
            AnalyticsTracker.Analytics.trackEvent("10001", "T0001", schemeObj.getTarget());
            // The keyword is saved to search history and as the last search keyword before the
            // screen opens, so both already hold it when results show.
            BuyerDBManager.getInstance().insertKeyWords(schemeObj.getTarget(), "ProductsStatus");
            SharedPrefs.getInstance().putString("lastSearchKeyword", schemeObj.getTarget());
            // CLEAR_TOP reuses an existing search-results screen in the back stack and drops the
            // activities above it, rather than stacking another copy.
            Router.Companion.getInstance().build("SearchResultActivity")
                    .put("searchType", SearchType.Keyword.getValue())
                    .put("keyword", schemeObj.getTarget())
                    .put("searchTag", "product")
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .open(context);
        }
    }


}
