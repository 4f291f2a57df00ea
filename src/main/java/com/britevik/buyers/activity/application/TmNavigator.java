/*
 * Turns navigation requests from the tm chat module into Android Intents for the buyer app's
 * screens: the mail composer, product detail, contact info and an in-app web page. Each method
 * builds an Intent on the supplied context, adds string or boolean extras, and starts it. Three of
 * the methods then send an analytics event keyed by a company, product or user id. sendInquiry
 * also writes flags to SharedPrefs, which are shared state outside the Intent and outlive the
 * screen it opens.
 */
package com.britevik.buyers.activity.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.britevik.buyers.activity.login.TmLoginUtils;
import com.britevik.buyers.activity.mail.send.MailSendActivity;
import com.britevik.buyers.activity.module.MailSendTarget;
import com.britevik.buyers.activity.tm.activity.ContactInfoActivity;
import com.britevik.buyers.activity.tm.module.WebViewType;
import com.britevik.buyers.widget.product.detail.ProductDetailActivity;
import com.britevik.common.SharedPrefs;
import com.britevik.common.log.StringUtils2;
import com.britevik.components.view.webview.WebViewActivity;
import com.britevik.tm.ChatNavigator;
import com.britevik.widget.common.analytics.AnalyticsTracker;

import org.jetbrains.annotations.NotNull;

/**
 * tm模块 导航到产品详情页，联系人详情页，邮件发送页面及网页。ChatNavigator names them sendInquiry, openProductDetail,
 * startChat (the contact page) and openCompany (a link the chat page does not load itself).
 */
class TmNavigator implements ChatNavigator {
    @NotNull
    final BuyerApplication application;

    TmNavigator(@NotNull BuyerApplication application) {
        this.application = application;
    }

    @Override
    public void sendInquiry(@NotNull Context context, @NotNull String mailSendTarget, @NotNull String subject, @NotNull String companyId, @NotNull String companyName, @NotNull String productId, @NotNull String catCode) {
        Intent intent = new Intent(context, MailSendActivity.class);
        if (TextUtils.isEmpty(mailSendTarget)) {
            intent.putExtra("mailSendTarget", MailSendTarget.getValue(MailSendTarget.SendByCompanyId));
            intent.putExtra("subject", companyName);
            SharedPrefs.getInstance().putBoolean("isAddProductName", false);
            SharedPrefs.getInstance().putBoolean("isCompanyMail", true);
        } else {
            intent.putExtra("mailSendTarget", mailSendTarget);
            intent.putExtra("subject", subject);
            intent.putExtra("quiry_flag", "1");// 发送询盘标志
            intent.putExtra("catCode", catCode);
            intent.putExtra("productId", productId);
        }
        intent.putExtra("fromTM", true);
        intent.putExtra("companyName", companyName);
        intent.putExtra("companyId", companyId);
        // Runs after the branch, so a non-empty productId sets isAddProductName back to true even
        // on the company path, replacing the false written there; isAddThumb is only ever set to
        // true here.
        if (!StringUtils2.isEmpty(productId)) {
            SharedPrefs.getInstance().putBoolean("isAddProductName", true);
            SharedPrefs.getInstance().putBoolean("isAddThumb", true);
        }
        context.startActivity(intent);
        AnalyticsTracker.instance.sendEvent("130002", "T0006", companyId);
    }

    @Override
    public void openProductDetail(@NotNull Context context, @NotNull String productId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("productId", productId);
        context.startActivity(intent);
        AnalyticsTracker.instance.sendEvent("160002", "T0017", productId);
    }

    @Override
    public void startChat(@NotNull Activity activity, @NotNull String imChatUserId, @NotNull String tmChatUserId) {
        Intent intent = new Intent(activity, ContactInfoActivity.class);
        intent.putExtra("domainUserId", tmChatUserId);
        intent.putExtra("region", "1");
        intent.putExtra("tmUserId", imChatUserId);
        activity.startActivity(intent);
        AnalyticsTracker.instance.sendEvent("200007", "T0006", imChatUserId);
    }

    @Override
    public void openCompany(@NotNull Context context, @NotNull String url) {
        // 未被外部处理时，使用内置网页打开
        if (!TmLoginUtils.openExternalUrl(context, url)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("targetUri", url);
            // WebViewActivity receives the url under targetUri and the UnKnow page type, since
            // only a url is available here.
            intent.putExtra("targetType", WebViewType.getValue(WebViewType.UnKnow));
            context.startActivity(intent);
        }
    }
}
