/*
 * Shows a leave-a-message form, loading the form's configuration through a presenter and then
 * checking and submitting what the user typed. initData reads the required "leaveMsgType" extra,
 * builds the handler and presenter, shows a loading view and asks the presenter to load the form.
 * Results come back as Handler messages, which switch between a retry view and the scrollable
 * form. Once the form arrives, applyHints marks required fields. The submit button runs submit,
 * which always checks email and detail, checks the other fields only when the loaded config flags
 * them, and then passes every field to the presenter, whose result comes back through the handler
 * as a dialog.
 */
package cn.pelmelix.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.pelmelix.R;
import cn.pelmelix.activity.base.BaseActivity2;
import cn.pelmelix.model.TMConstants;
import cn.pelmelix.model.TMLeaveMsgData;
import cn.pelmelix.presenter.LeaveMsgPresenter;
import cn.pelmelix.tm.TMAPPConfiguration;
import cn.pelmelix.utils.AlterDialogUtils;
import cn.pelmelix.utils.LoadingOverlay;
import cn.pelmelix.utils.ToastUtils;
import cn.pelmelix.view.CommonViews;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;

import org.apache.commons.lang3.StringUtils;

public class TMLeaveMessageActivity extends BaseActivity2 {
    private String areaCode;// 区号
    private String homePhone; // 家庭电话
    private String email;
    private String companyName;
    private String qq;
    private String detail;
    /**
     * Form config, set by the handler after a successful load; submit returns at once while this
     * or its show DTO is null, so pressing submit before the load completes does nothing.
     */
    private TMLeaveMsgData leaveMsgData;
    private LeaveMessageHandler handler;

    private ScrollView scrollView;
    private LinearLayout layout;

    /**
     * Created in initData with the handler; it loads the form, checks the email format and sends
     * the submission, reporting back through handler messages.
     */
    LeaveMsgPresenter leaveMsgManager;

    private EditText nameEdit;
    private EditText memberShipNameEdit;
    private EditText cellPhoneEdit;
    private EditText countryCodeEdit;
    private EditText areaCodeEdit;
    private EditText homePhoneEdit;
    private EditText emailEdit;
    private EditText companyNameEdit;
    private EditText qqEdit;
    private EditText detailEdit;
    /**
     * These and the strings above hold a snapshot of the edit texts, retaken on every submit call,
     * so they keep the values from the last attempt.
     */
    private String realName;
    private String memberName;
    private String cellPhone;
    private String countryCode;
    /**
     * -1 means the intent extra was missing, which makes initData finish the activity; any other
     * value is passed unchanged to submitLeaveMsg.
     */
    private int leaveMsgType = -1;

    /**
     * 静态的Handler，消息机制
     */
    static class LeaveMessageHandler extends Handler {
        /**
         * Held weakly so a queued message does not keep a closed activity alive; a message that
         * arrives after the activity is collected is dropped.
         */
        WeakReference<Activity> activityRef;

        LeaveMessageHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The cast relies on the handler having been built with this activity class, as
            // initData does.
            TMLeaveMessageActivity activity = (TMLeaveMessageActivity) activityRef.get();
            if (activity == null) {
                return;
            }

            // The loaded form comes under "leaveMsgBean"; a failed load shows the retry view. Both
            // submit results close any loading overlay, then show the success or failure dialog.
            switch (msg.what) {
                case TMConstants.WHAT_GET_LEAVE_MSG_FORM_SUCCESS:
                    Bundle data = msg.getData();
                    if (data != null) {
                        // A missing Bundle and a missing "leaveMsgBean" entry both lead to the
                        // retry view, so the form is shown only with a non-null config.
                        activity.leaveMsgData =
                                (TMLeaveMsgData) data.getSerializable("leaveMsgBean");
                        if (activity.leaveMsgData != null) {
                            activity.showScrollView();
                            activity.applyHints(activity.leaveMsgData);
                        } else {
                            activity.showRetryView();
                        }
                    } else {
                        activity.showRetryView();
                    }
                    break;
                case TMConstants.WHAT_GET_LEAVE_MSG_FORM_FAIL:
                    activity.showRetryView();
                    break;
                case TMConstants.WHAT_SUBMIT_LEAVE_MSG_SUCCESS:
                    // The loading overlay is a static utility, so dismissal is guarded by the
                    // showing check.
                    if (LoadingOverlay.isLoadingShowing()) {
                        LoadingOverlay.dismissLoading();
                    }
                    // Only the success dialog gets click and dismiss listeners, each built from
                    // this handler and the activity; the failure dialog below gets none.
                    AlterDialogUtils.showAlterDialogWithListeners(activity, R.string.tm_submit_leave_msg_success, 0, R.string.tm_sure, new LeaveMessageFinishClickListener(this, activity), new LeaveMessageDismissListener(this, activity));
                    break;
                case TMConstants.WHAT_SUBMIT_LEAVE_MSG_FAIL:
                    if (LoadingOverlay.isLoadingShowing()) {
                        LoadingOverlay.dismissLoading();
                    }
                    AlterDialogUtils.showAlterDialog(activity, R.string.tm_submit_leave_msg_fail, 0, R.string.tm_sure);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stops at the first failing check and shows a toast for that field: email present, email
     * format per the presenter, detail present, then each remaining field whose config entry
     * exists with notBlank == 1. Example: the qq entry has notBlank 1, the email is valid, detail
     * is filled and QQ is empty, so tm_please_input_qq is shown and nothing is sent.
     */
    private void submit() {
        if (leaveMsgData == null || leaveMsgData.getShowDto() == null) {
            return;
        }

        realName = nameEdit.getText().toString();
        memberName = memberShipNameEdit.getText().toString();
        cellPhone = cellPhoneEdit.getText().toString();
        countryCode = countryCodeEdit.getText().toString();
        areaCode = areaCodeEdit.getText().toString();
        homePhone = homePhoneEdit.getText().toString();
        email = emailEdit.getText().toString();
        companyName = companyNameEdit.getText().toString();
        qq = qqEdit.getText().toString();
        detail = detailEdit.getText().toString();

        // 不用去判断后台的数据，邮箱是肯定需要填写的
        if (StringUtils.isEmpty(email)) {
            showToast(R.string.tm_please_input_email);
            return;
        }

        if (!leaveMsgManager.isValidEmail(email)) {
            showToast(R.string.tm_email_format_wrong);
            return;
        }

        if (StringUtils.isEmpty(detail)) {
            showToast(R.string.tm_please_input_more_detail);
            return;
        }

        // 成员名称
        if (leaveMsgData.getShowDto().getMemberName() != null
                && leaveMsgData.getShowDto().getMemberName().getNotBlank() == 1 && StringUtils.isEmpty(memberName)) {
            showToast(R.string.tm_please_input_member_name);
            return;
        }
        // 手机
        if (leaveMsgData.getShowDto().getMobilePhone() != null
                && leaveMsgData.getShowDto().getMobilePhone().getNotBlank() == 1 && StringUtils.isEmpty(cellPhone)) {
            showToast(R.string.tm_please_input_cellphone);
            return;
        }

        // 座机电话
        if (leaveMsgData.getShowDto().getFixedTelephone() != null
                && leaveMsgData.getShowDto().getFixedTelephone().getNotBlank() == 1 && StringUtils.isEmpty(homePhone)) {
            showToast(R.string.tm_please_input_homephone);
            return;
        }

        // 公司名称
        if (leaveMsgData.getShowDto().getCompany() != null
                && leaveMsgData.getShowDto().getCompany().getNotBlank() == 1 && StringUtils.isEmpty(companyName)) {
            showToast(R.string.tm_please_input_company_name);
            return;
        }

        // QQ
        if (leaveMsgData.getShowDto().getQq() != null
                && leaveMsgData.getShowDto().getQq().getNotBlank() == 1 && StringUtils.isEmpty(qq)) {
            showToast(R.string.tm_please_input_qq);
            return;
        }

        // 客户姓名
        if (leaveMsgData.getShowDto().getRealName() != null
                && leaveMsgData.getShowDto().getRealName().getNotBlank() == 1 && StringUtils.isEmpty(realName)) {
            showToast(R.string.tm_please_input_name);
            return;
        }

        // The "".equals form runs safely before the null test; an empty or null type from the form
        // falls back to the configured type.
        String businessType = leaveMsgData.getBusinessType();
        if ("".equals(businessType) || businessType == null) {
            businessType = TMAPPConfiguration.getMtType();
        }

        // Read at submit time, so it reflects the configuration when the button is pressed rather
        // than when the form loaded.
        String mTSupport = TMAPPConfiguration.getMTSupport();
        leaveMsgManager.submitLeaveMsg(realName, memberName, cellPhone, countryCode, areaCode, homePhone, email,
                companyName, qq, detail, leaveMsgType, businessType, mTSupport);

    }

    /**
     * Clears the status view out of layout before hiding it; layout and scrollView are always
     * toggled in opposite directions, so only one of them is visible.
     */
    private void showScrollView() {
        layout.removeAllViews();
        layout.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * 网络请求失败，需要点击重新获取消息的时候显示的界面
     */
    private void showRetryView() {
        // removeAllViews runs before addView, so repeated failures replace the failure view
        // instead of stacking copies.
        layout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        layout.removeAllViews();
        layout.addView(CommonViews.createLoadFailView(this, layout, new LeaveMessageClickListener(this)));
    }

    /**
     * 进入请求数据的时候loading的界面
     */
    private void showLoadingView() {
        // Same toggle as the retry view, but the placeholder is a loading view with no listener.
        layout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        layout.removeAllViews();
        layout.addView(CommonViews.createLoadingView(this, layout));
    }

    /**
     * Prefixes the field's own hint with tm_not_blank, so any hint built here marks that field as
     * required.
     */
    private String buildHint(int strId) {
        return getString(R.string.tm_not_blank) + getString(strId);
    }

    private void showToast(int resId) {
        ToastUtils.showShortResToast(this, resId);
    }

    @Override
    public void initData() {
        // With no extra the default -1 finishes the activity, and the return skips creating the
        // handler and presenter and sending the request.
        leaveMsgType = getIntent().getIntExtra("leaveMsgType", -1);
        if (leaveMsgType == -1) {
            finish();
            return;
        }
        handler = new LeaveMessageHandler(this);
        leaveMsgManager = new LeaveMsgPresenter(this, handler);

        // The loading view goes up before the request, so the form stays hidden until the handler
        // reports a result.
        showLoadingView();
        leaveMsgManager.loadLeaveMsgForm();

        // homePhoneEdit must already be bound by bindViews when this runs, or this call fails on
        // null.
        homePhoneEdit.setKeyListener(new HomePhoneKeyListener(this));
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The tracking calls wrap the handling; only the submit button's id starts submit, and
        // every click is also passed to super.
        VdsAgent.onClick(this, v);
        super.onClick(v);
        if (v.getId() == R.id.leave_msg_submit_btn) {
            submit();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.kefu_tm_activity_leave_message;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // titleView comes from the base class, so super.initTitle runs first.
        titleView.setText(R.string.tm_leave_msg);
    }

    @Override
    public void bindViews(Context mContext, View mContentView) {
        // Each cast must match the view type declared in kefu_tm_activity_leave_message for its
        // id.
        scrollView = (ScrollView) findViewById(R.id.leave_msg_sv);
        layout = (LinearLayout) findViewById(R.id.layout_message);
        nameEdit = (EditText) findViewById(R.id.leave_msg_name_edt);
        memberShipNameEdit = (EditText) findViewById(R.id.leave_msg_member_ship_name_edt);
        cellPhoneEdit = (EditText) findViewById(R.id.leave_msg_cell_phone_edt);
        countryCodeEdit = (EditText) findViewById(R.id.leave_msg_counnty_code_edt);
        areaCodeEdit = (EditText) findViewById(R.id.leave_msg_area_code_edt);
        homePhoneEdit = (EditText) findViewById(R.id.leave_msg_home_phone_edt);
        emailEdit = (EditText) findViewById(R.id.leave_msg_email_edt);
        companyNameEdit = (EditText) findViewById(R.id.leave_msg_company_name_edt);
        qqEdit = (EditText) findViewById(R.id.leave_msg_qq_edt);
        detailEdit = (EditText) findViewById(R.id.leave_msg_detail_question);
    }

    /**
     * Email and detail always get the required prefix, and a non-empty prompt from the config
     * replaces the detail hint. Other fields get a required hint only when their entry has
     * notBlank == 1; otherwise they keep the layout's hint. An exception inside the try is printed
     * and skips the remaining field hints.
     */
    private void applyHints(TMLeaveMsgData bean) {
        if (bean == null) {
            return;
        }

        emailEdit.setHint(buildHint(R.string.tm_leave_msg_hint_email));
        detailEdit.setHint(buildHint(R.string.tm_leave_msg_hint_detail_question));
        if (StringUtils.isNotEmpty(bean.getShowDto().getPrompt())) {
            detailEdit.setHint(bean.getShowDto().getPrompt());
        }

        try {
            if (bean.getShowDto().getMemberName() != null
                    && bean.getShowDto().getMemberName().getNotBlank() == 1) {
                memberShipNameEdit.setHint(buildHint(R.string.tm_leave_msg_hint_member_ship_name));
            }

            if (bean.getShowDto().getMobilePhone() != null
                    && bean.getShowDto().getMobilePhone().getNotBlank() == 1) {
                cellPhoneEdit.setHint(buildHint(R.string.tm_leave_msg_hint_cell_phone));
            }

            if (bean.getShowDto().getFixedTelephone() != null
                    && bean.getShowDto().getFixedTelephone().getNotBlank() == 1) {
                homePhoneEdit.setHint(buildHint(R.string.tm_leave_msg_hint_home_phone));
            }

            if (bean.getShowDto().getCompany() != null
                    && bean.getShowDto().getCompany().getNotBlank() == 1) {
                companyNameEdit.setHint(buildHint(R.string.tm_leave_msg_hint_company_name));
            }

            if (bean.getShowDto().getQq() != null && bean.getShowDto().getQq().getNotBlank() == 1) {
                qqEdit.setHint(buildHint(R.string.tm_leave_msg_hint_qq));
            }

            if (bean.getShowDto().getRealName() != null
                    && bean.getShowDto().getRealName().getNotBlank() == 1) {
                nameEdit.setHint(buildHint(R.string.tm_leave_msg_hint_name));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        // Registers this activity as the submit button's listener, which sends the button's clicks
        // to onClick and from there to submit.
        findViewById(R.id.leave_msg_submit_btn).setOnClickListener(this);
    }
}
