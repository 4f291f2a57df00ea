/*
 * Handles the response to the profile request started by MailPersonalActivity. On success it
 * stores the User in the activity and fills the activity's views directly, hiding the spinner and
 * showing the content. Failures are funnelled into onError, which shows the message and always
 * closes the activity.
 */
package com.britevik.buyers.activity.mail.profile;

import android.app.Activity;
import android.view.View;

import com.britevik.buyers.activity.R;
import com.britevik.common.log.ToastUtil;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.module.user.User;

class MailPersonalCallback extends HttpCallback {

    final MailPersonalActivity activity;

    /**
     * Keeps the concrete activity for field access while the base class receives it as a plain
     * Activity; the activity passes itself for both.
     */
    MailPersonalCallback(MailPersonalActivity activity, Activity mActivity) {
        super(mActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        // Skips all view updates once the activity is closing.
        if (activity.isFinishing()) {
            return;
        }
        activity.user = (User) object;
        activity.progressBar.setVisibility(View.GONE);
        activity.scrollView.setVisibility(View.VISIBLE);
        // When content is null, the spinner is hidden and the content is shown, but the views keep
        // their layout defaults.
        if (activity.user.content != null){
            activity.nameText.setText(UserSession.INSTANCE.getLocalizedGender(activity) + " " + activity.user.content.userInfo.fullName);
            activity.companyText.setText(activity.user.content.companyInfo.companyName);
            // Member type 64 and 128 have their own badges; others show none
            if (64 == Integer.parseInt(activity.user.content.companyInfo.memberType)){
                activity.typeIcon.setImageResource(R.drawable.ic_member_global);
            }else if (128 == Integer.parseInt(activity.user.content.companyInfo.memberType)){
                activity.typeIcon.setImageResource(R.drawable.ic_member_pro);
            }else{
                activity.typeIcon.setVisibility(View.GONE);
            }
            // Email is only bound for the sender profile ("0"); for recipients the row is always
            // hidden.
            if ("0".equals(activity.action)){
                activity.bindOptionalField(activity.user.content.userInfo.email, activity.emailLayout, activity.emailText);
            }else{
                activity.emailLayout.setVisibility(View.GONE);
            }
            // The remaining rows come from the company info and are shown or hidden by whether
            // each value is empty.
            activity.bindOptionalField(activity.user.content.companyInfo.telephone, activity.telLayout, activity.telText);
            activity.bindOptionalField(activity.user.content.companyInfo.fax, activity.faxLayout, activity.faxText);
            activity.bindOptionalField(activity.user.content.companyInfo.country, activity.countryLayout, activity.countryText);
            activity.bindOptionalField(activity.user.content.companyInfo.homepage, activity.websiteLayout, activity.websiteText);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // Maps a transport failure to the UNKNOWN code so both failure paths share the toast and
        // close.
        onError(HttpResponseCodeDefine.UNKNOWN.toString(), errorMessage);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        // The toast is skipped while finishing, but finish() is still called in both cases.
        if (!activity.isFinishing()) {
            ToastUtil.showShortToast(activity, errorMessage);
        }
        activity.finish();
    }
}
