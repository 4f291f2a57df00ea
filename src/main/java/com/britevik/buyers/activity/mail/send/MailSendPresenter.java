/*
 * Collects the fields of an outgoing mail from the view, checks them, uploads any attachments and
 * then sends through one of four MemberApi requests. Each of the three setters copies its
 * arguments into shared fields and runs checkSendParams. It then shows loading and posts a message
 * to handler: MSG_SEND_MAIL when there are no files, or MSG_UPLOAD_FILE at index 0, after which
 * UploadFilesCallback walks the list one upload at a time. sendMailWithFiles reads those fields,
 * so a setter must have run first. It picks the batch, agent, reply or plain inquiry request from
 * the view type, isAgentMode and isAnotherSend. SendMailCallback then passes the result to the
 * view and records tracking events.
 */
package com.britevik.buyers.activity.mail.send;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.britevik.buyers.activity.module.MailSendTarget;
import com.britevik.buyers.activity.module.mail.OperateMail;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContentFiles;
import com.britevik.buyers.widget.rfq.module.http.rfq.UploadFile;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.message.MessageTracker;
import com.britevik.common.SharedPrefs;
import com.britevik.components.action.SensorsTracker;
import com.britevik.components.launcher.CompareConfig;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.module.UserGenderType;

import java.util.ArrayList;
import java.util.List;

public class MailSendPresenter implements MailSendContract.MailSendPresenter {

    private MailSendContract.MailSendView view;
    private Handler handler;
    private String subject;
    private String content;
    /**
     * True only after setInquirySendParams. sendMailWithFiles then takes the sendAnotherInquiry
     * path unless the view is the batch fragment or agent mode is on.
     */
    private boolean isAnotherSend;
    private String companyId = "";
    private String actionType;
    private String senderCompany;
    private String senderFullName;
    private String mailId;
    private MailSendTarget sendTarget;
    private String sendProductIds;
    private String productId = "";
    private String visitorEmail = "";
    private boolean isCopyToSelf;
    private String mailContent;
    /**
     * Starts true and is overwritten on each send. SendMailCallback passes it as the last argument
     * to trackSendInquiry and trackSendInquiryDetail.
     */
    private boolean canDismiss = true;
    /**
     * One callback instance serves every send, so its isReplyMode flag has to be set before each
     * request.
     */
    private SendMailCallback sendMailCallback;
    /**
     * Set by setSendParams and setProductSendParams, but only after validation passes. It is null
     * until one of them succeeds.
     */
    private String targetKind;
    // 询盘目标
    private String targetValue;
    private boolean isPreview;
    /**
     * Only setSendParams sets this, useReferrer and the visitor fields. The other two setters
     * leave whatever values an earlier call stored.
     */
    private boolean isAgentMode;
    private String visitorGender;
    private String visitorFullName;
    private String visitorCompanyName;
    private boolean useReferrer;

    /**
     * Handler message codes. MSG_UPLOAD_FILE carries the file index in arg1 and the list in obj.
     * MSG_SEND_MAIL carries only the list, ready for sending.
     */
    private static final int MSG_UPLOAD_FILE = 0;
    private static final int MSG_SEND_MAIL = 1;
    /**
     * Fixed literals passed in several argument positions of the sendAgentInquiry request.
     */
    private static final String ZERO_VALUE = "0";
    private static final String DOUBLE_ZERO_VALUE = "00";

    /**
     * view must be assigned before SendMailCallback is built, because that constructor reads view
     * to reach the hosting activity.
     */
    public MailSendPresenter(MailSendContract.MailSendView view) {
        this.view = view;
        view.setPresenter(this);
        handler = new MailSendHandler(this);
        sendMailCallback = new SendMailCallback();
    }

    private boolean isSendByProductId() {
        return sendTarget == MailSendTarget.SendByProductId;
    }

    /**
     * 获取用户等级
     */
    private String getMemberLevel() {
        return UserSession.INSTANCE.getMemberLevel();
    }

    /**
     * 获取用户Id
     *
     * @return
     */
    private String getOperatorId() {
        return UserSession.INSTANCE.getOperatorId();
    }

    private String getUserCompanyId() {
        return UserSession.INSTANCE.getCompanyId();
    }

    private String getCountryKey() {
        return UserSession.INSTANCE.getCountryKey();
    }

    /**
     * 获取公司名称
     *
     * @return
     */

    private String getUserCompanyName() {
        return UserSession.INSTANCE.getCompanyName();
    }

    /**
     * 获取用户首页标识
     */
    private String getHomepage() {
        return UserSession.INSTANCE.getHomepage();
    }

    /**
     * 获取用户姓名
     *
     * @return
     */
    private String getUserFullName() {
        return UserSession.INSTANCE.getFullName();
    }


    private String getTargetValue() {
        return targetValue;
    }

    /**
     * @return "prod":产品询盘,"shrom":公司询盘，"rfq":询盘筐，回复询盘
     */
    private String getTargetKind() {
        return targetKind;
    }

    /**
     * 拆分为三段，不足三段时全部为"0"
     */
    private String[] getTelephoneParts() {
        // The limit of 3 keeps extra dashes in the last part. For example, "1-22-333-4444" gives
        // "1", "22", "333-4444", while "12345" gives one part and so three zeros.
        String[] values = UserSession.INSTANCE.getTelephone().split("-", 3);
        if (values.length == 3) {
            return values;
        } else {
            return new String[]{"0", "0", "0"};
        }
    }

    private Boolean isUserVerified() {
        // Calling equals on the literal gives false for a null value. The result is later sent as
        // the text "true" or "false".
        return "1".equals(UserSession.INSTANCE.getIsBeforePremium());
    }

    @Override
    public int getProductIdCount() {
        if(view instanceof MailSendBatchFragment){
            // Counts the comma-separated entries of the batch view's getCompanyIds() value. An
            // empty string still counts as 1, because split returns one empty element. Non-batch
            // views give -1.
            return ((MailSendBatchFragment)view).getCompanyIds().split(",").length;
        } else {
            return -1;
        }
    }

    private String getSendProductIdsOrEmpty() {
        // Only a SendByProductId target sends sendProductIds. Every other target sends "".
        return isSendByProductId() ? sendProductIds : "";
    }

    /**
     * Uploads attachments one at a time. Each success stores the returned id and posts MSG_UPLOAD_FILE
     * with the next index, or MSG_SEND_MAIL with the whole list after the last file. With three files
     * the indexes run 0, 1, 2 before the send message.
     */
    class UploadFilesCallback extends HttpCallback {
        /**
         * Index of the file this response belongs to. The next index goes out in the posted
         * message.
         */
        private int index;
        private List<RFQContentFiles> files;

        public UploadFilesCallback(int index, List<RFQContentFiles> files) {
            this.index = index;
            this.files = files;
        }

        @Override
        public void onSuccess(Object object) {
            UploadFile uploadFile = (UploadFile) object;
            // An eFileId that is already set is kept, and the returned id is then dropped.
            if (TextUtils.isEmpty(files.get(index).eFileId)) {
                files.get(index).eFileId = uploadFile.content;
            }
            // The index is incremented before the comparison. With two files, the response for
            // index 0 posts index 1, and the response for index 1 makes index 2, which equals size
            // and posts MSG_SEND_MAIL.
            if (++index < files.size()) {
                handler.sendMessage(handler.obtainMessage(MSG_UPLOAD_FILE, index, -1, files));
            } else {
                // 附件全部上传完成
                handler.sendMessage(handler.obtainMessage(MSG_SEND_MAIL, files));
            }
        }

        @Override
        public void onDataReqError(String error, String errorMsg) {
            // An upload error ends the chain: no further message is posted, so no mail is sent.
            view.hideLoading();
            view.showMessage(error, errorMsg);
            // The last argument is true because the setters only start uploads for a non-empty
            // file list.
            SensorsTracker.INSTANCE.trackSendInquiry(
                    getSendTitle(),
                    false,
                    errorMsg,
                    getReferrer(),
                    visitorEmail,
                    getProductListSize(),
                    getProductIdCount(),
                    view.getSelectedShortCuts(),
                    true);
        }

        @Override
        public void onFailure(String message) {
            // Transport failures are reported like a server error, with the UNKNOWN code.
            onDataReqError(HttpResponseCodeDefine.UNKNOWN.toString(), message);
        }
    }

    private class SendMailCallback extends HttpCallback {

        /**
         * True for sendAnotherInquiry replies. sendMailWithFiles sets it on the agent, reply and
         * inquiry paths, while the batch path leaves the previous value in place.
         */
        boolean isReplyMode = false;

        public SendMailCallback() {
            // Requires view to be a BaseMailSendFragment. Any other view makes this cast fail, and
            // with it the presenter constructor.
            super(((BaseMailSendFragment) view).getActivity());
        }

        @Override
        public void onFailure(String message) {
            onDataReqError(HttpResponseCodeDefine.UNKNOWN.toString(), message);
        }

        @Override
        public void onSuccess(Object object) {
            OperateMail operateMail = (OperateMail) object;
            // onMailSent is called even when the view is already destroyed. Only the UI updates
            // and tracking after the check are skipped.
            view.onMailSent(operateMail.mailId);
            if (view.isDestroyed()) {
                return;
            }
            view.hideLoading();
            // Replies always pass false as the match flag. Agent sends report userIdentity through
            // onSendMailResult instead of the rate-app result.
            if (isReplyMode) {
                view.onRateAppResult(operateMail.showInvitation, false, operateMail.mailId);
            } else {
                if (isAgentMode) {
                    view.onSendMailResult(operateMail.userIdentity, operateMail.canMatchAdvancerFlag(), operateMail.mailId);
                } else {
                    view.onRateAppResult(operateMail.showInvitation, operateMail.canMatchAdvancerFlag(), operateMail.mailId);
                }
            }

            // Replies log only event 130041 and skip all the inquiry tracking below.
            if (isReplyMode) {
                AnalyticsTracker.Companion.buildRequestFromPairs(
                        "130041",
                        "T0017", productId,
                        "T0006", companyId,
                        "T0023", operateMail.mailId,
                        "T0039", isAgentMode ? visitorEmail : UserSession.INSTANCE.getEmail());
            } else {
                // Success is tracked with an empty reason and with canDismiss, that is, whether
                // files were attached.
                SensorsTracker.INSTANCE.trackSendInquiry(
                        getSendTitle(),
                        true,
                        "",
                        getReferrer(),
                        visitorEmail,
                        getProductListSize(),
                        getProductIdCount(),
                        view.getSelectedShortCuts(),
                        canDismiss);

                SensorsTracker.INSTANCE.trackSendInquiryDetail(
                        getSendTitle(),
                        getReferrer(),
                        visitorEmail,
                        getProductListSize(),
                        getProductIdCount(),
                        canDismiss,
                        getAttachedProductId(),
                        getCompanyIdOrEmpty(),
                        view.getSelectedShortCuts());

                // Batch sends record every selected product id. Single sends record productId
                // only when useReferrer is set and it is non-empty; otherwise an empty list is
                // added.
                List<String> products;
                if (view instanceof MailSendBatchFragment) {
                    products = new ArrayList<>(((MailSendBatchFragment) view).getProductIdList());
                } else {
                    products = new ArrayList<>();
                    if (useReferrer && !TextUtils.isEmpty(productId)) {
                        products.add(productId);
                    }
                }
                // The collected ids go to CompareConfig even when the list is empty.
                CompareConfig.INSTANCE.addProducts(products);
                MessageTracker.instance.track("SendInquery");

                String initialContent = view.getInitialContent();

                // The event depends on whether the initial content equals the content sent, ignoring case. A null
                // initial content always takes 130038.
                if (initialContent != null && initialContent.equalsIgnoreCase(content)) {
                    AnalyticsTracker.Companion.buildRequestFromPairs("130037",
                            "T0017", productId,
                            "T0006", companyId,
                            "T0023", operateMail.mailId,
                            "T0039", isAgentMode ? visitorEmail : UserSession.INSTANCE.getEmail());
                } else {
                    AnalyticsTracker.Companion.buildRequestFromPairs("130038",
                            "T0017", productId,
                            "T0006", companyId,
                            "T0023", operateMail.mailId,
                            "T0039", isAgentMode ? visitorEmail : UserSession.INSTANCE.getEmail());
                }

            }
        }

        @Override
        public void onDataReqError(String error, String errorMsg) {
            // onSendFailed and the failure tracking both run before the destroyed check. Only
            // hiding loading and showing the message need a live view.
            view.onSendFailed();
            if (!isReplyMode) {
                SensorsTracker.INSTANCE.trackSendInquiry(
                        getSendTitle(),
                        false,
                        errorMsg,
                        getReferrer(),
                        visitorEmail,
                        getProductListSize(),
                        getProductIdCount(),
                        view.getSelectedShortCuts(),
                        canDismiss);
            }
            if (view.isDestroyed()) {
                return;
            }
            view.hideLoading();
            view.showMessage(error, errorMsg);
        }
    }

    private String getStrategyTag() {
        // Strategy tag, tracker tag and tracker session are all sent as "" for "rfq" targets and
        // for previews.
        return ("rfq".equals(getTargetKind()) || isPreview)? "" : InputUtils.getStrategyTag();
    }

    private String getSalutation() {
        String str = UserSession.INSTANCE.getGender();
        // A missing gender falls back to the text of UserGenderType.Mr.
        return TextUtils.isEmpty(str) ? UserGenderType.Mr.toString() : str;
    }

    private String getTrackerSession() {
        return ("rfq".equals(getTargetKind()) || isPreview)? "" : InputUtils.getTrackerSession();
    }

    private String getTrackerTag() {
        return ("rfq".equals(getTargetKind()) || isPreview)? "" : InputUtils.getTrackerTag();
    }

    private String getCompanyIdOrEmpty(){
        // Batch views take the id from getCompanyIds(); other views use companyId. A null id
        // becomes "".
        String id = view instanceof MailSendBatchFragment ? ((MailSendBatchFragment) view).getCompanyIds() : companyId;
        return id == null ? "" : id;
    }

    private String getAttachedProductId() {
        // Batch views take the id from getProductIds(). A null id becomes "".
        String attachedId = view instanceof MailSendBatchFragment ?
                ((MailSendBatchFragment) view).getProductIds() :
                productId;
        return attachedId == null ? "" : attachedId;
    }

    private String getUserIdentityCode(){
        return UserSession.INSTANCE.getCompanyIdentity();
    }

    private String getSourceCode(){
        return "7";
    }

    /**
     * 根据电话号码进行判断
     * 三段则直接取对应值
     * 两段则中间段为空
     * 含有其它情况则为空
     *
     * @return 手机
     */
    private String[] getFaxParts() {
        // split without a limit drops trailing empty strings. So "010-" gives one part and three
        // blanks, "010-1234" gives "010", "", "1234", and four or more parts also give blanks.
        String[] values = UserSession.INSTANCE.getFax().split("-");
        if (values.length == 3) {
            return values;
        } else if (values.length == 2) {
            return new String[]{values[0], "", values[1]};
        } else {
            return new String[]{"", "", ""};
        }
    }

    @Override
    public String getReferrer() {
        // Batch views and useReferrer sends report the fixed basket label. Otherwise the launching
        // Intent's "referrer" extra is used, or "" when there is no such extra or the fragment has
        // no activity.
        if (view instanceof MailSendBatchFragment || useReferrer) {
            return "询盘篮";
        }
        if (view instanceof BaseMailSendFragment && ((BaseMailSendFragment) view).getActivity() != null) {
            Intent intent = ((BaseMailSendFragment) view).getActivity().getIntent();
            if (intent != null && intent.hasExtra("referrer")) {
                return intent.getStringExtra("referrer");
            }
        }
        return "";
    }

    @Override
    public int getProductListSize() {
        // -1 marks a non-batch view, the same as getProductIdCount.
        if (view instanceof MailSendBatchFragment) {
            return ((MailSendBatchFragment) view).getProductIdList().size();
        } else {
            return -1;
        }
    }

    @Override
    public void start() {
    }

    @Override
    public String getSendTitle() {
        // Only "prod" counts as a product inquiry. "shrom", "rfq" and a null kind all give the
        // company title.
        if ("prod".equals(getTargetKind())) {
            return "产品询盘";
        } else {
            return "公司询盘";
        }
    }

    /**
     * Non-batch sends need subject, and every send needs content. On failure it shows the
     * matching tip, hides loading, and records a failed result with the field hint as the reason
     * plus whether files were attached. Returns true only when both checks pass.
     */
    private boolean checkSendParams(List<RFQContentFiles> files) {
        if (!(view instanceof MailSendBatchFragment) && TextUtils.isEmpty(subject)) {
            view.showSubjectEmptyTip();
            view.hideLoading();
            SensorsTracker.INSTANCE.trackSendInquiry(
                    getSendTitle(),
                    false,
                    view.getSubjectHint(),
                    getReferrer(),
                    visitorEmail,
                    getProductListSize(),
                    getProductIdCount(),
                    view.getSelectedShortCuts(),
                    files != null && !files.isEmpty());
            return false;
        }
        if (!TextUtils.isEmpty(content)) {
            return true;
        } else {
            view.showBodyEmptyTip();
            view.hideLoading();
            SensorsTracker.INSTANCE.trackSendInquiry(
                    getSendTitle(),
                    false,
                    view.getBodyHint(),
                    getReferrer(),
                    visitorEmail,
                    getProductListSize(),
                    getProductIdCount(),
                    view.getSelectedShortCuts(),
                    files != null && !files.isEmpty());
            return false;
        }
    }

    private boolean isLoggedIn() {
        return UserSession.INSTANCE.getCurrentUser() != null;
    }

    @Override
    public void setSendParams(MailSendParams params) {

        // Fields are stored before validation, because checkSendParams and its tracking read
        // subject, content, visitorEmail and useReferrer.
        subject = params.subject;
        content = params.content;
        isAnotherSend = false;
        companyId = params.companyId;
        sendTarget = params.sendTarget;
        sendProductIds = params.sendProductIds;
        productId = params.productId;
        isCopyToSelf = params.isCopyToSelf;
        mailContent = params.mailContent;
        isPreview = params.isPreview;
        useReferrer = params.useReferrer;
        isAgentMode = params.isAgentMode;
        visitorGender = params.visitorGender;
        visitorFullName = params.visitorFullName;
        visitorEmail = params.visitorEmail;
        // A null email becomes "" before tracking or any request reads it.
        if (visitorEmail == null) {
            visitorEmail = "";
        }
        visitorCompanyName = params.visitorCompanyName;

        // A failed check returns here, so targetKind and targetValue keep the values from any
        // earlier send.
        if (!checkSendParams(params.files)) {
            return;
        }

        // Defaults to a product target with productId when sendTarget matches none of the
        // branches.
        targetKind = "prod";
        targetValue = params.productId;
        if (params.sendTarget == MailSendTarget.SendByProductId) {
            targetKind = "prod";
            targetValue = params.productId;
        } else if (params.sendTarget == MailSendTarget.SendByCompanyId) {
            targetKind = "shrom";
            targetValue = params.companyId;
        } else if (params.sendTarget == MailSendTarget.ReplyToQuotation) {
            targetKind = "rfq";
            targetValue = params.quotationId;
        }

        view.showLoading();

        // A null or empty file list goes straight to sending. Otherwise uploads start at index 0,
        // with arg2 set to -1.
        if (params.files == null || params.files.isEmpty()) {
            handler.sendMessage(handler.obtainMessage(MSG_SEND_MAIL, params.files));
        } else {
            handler.sendMessage(handler.obtainMessage(MSG_UPLOAD_FILE, 0, -1, params.files));
        }
    }

    @Override
    public String buildFileIds(List<RFQContentFiles> files) {
        String fileIds = "";
        // A null or empty list gives "". Otherwise the eFileIds are joined with commas in list
        // order, so ids a and b give "a,b".
        if (files == null || files.isEmpty()) {
            return fileIds;
        }
        StringBuffer buffer = new StringBuffer();
        boolean isFirst = true;
        for (RFQContentFiles file : files) {
            if (isFirst) {
                isFirst = false;
            } else {
                buffer.append(",");
            }
            buffer.append(file.eFileId);
        }
        fileIds = buffer.toString();
        return fileIds;
    }

    @Override
    public void setProductSendParams(List<RFQContentFiles> files,
                                     String subject, String content, String companyId,
                                     MailSendTarget sendTarget, String sendProductIds,
                                     String productId, boolean isCopyToSelf,
                                     String mailContent, String quotationId, boolean isPreview) {
        this.subject = subject;
        this.content = content;
        this.isAnotherSend = false;
        this.companyId = companyId;
        this.sendTarget = sendTarget;
        this.sendProductIds = sendProductIds;
        this.productId = productId;
        this.isCopyToSelf = isCopyToSelf;
        this.mailContent = mailContent;
        this.isPreview = isPreview;

        // Login is checked after the fields are stored and before validation. A logged-out user
        // therefore gets onLoginRequired and never sees the empty-field tips.
        if (!isLoggedIn()) {
            view.onLoginRequired();
            return;
        }

        if (!checkSendParams(files)) {
            return;
        }

        // Same target mapping as setSendParams. A ReplyToQuotation target sends quotationId as the
        // value.
        targetKind = "prod";
        targetValue = productId;
        if (sendTarget == MailSendTarget.SendByProductId) {
            targetKind = "prod";
            targetValue = productId;
        } else if (sendTarget == MailSendTarget.SendByCompanyId) {
            targetKind = "shrom";
            targetValue = companyId;
        } else if (sendTarget == MailSendTarget.ReplyToQuotation) {
            targetKind = "rfq";
            targetValue = quotationId;
        }

        view.showLoading();

        if (files == null || files.isEmpty()) {
            handler.sendMessage(handler.obtainMessage(MSG_SEND_MAIL, files));
        } else {
            handler.sendMessage(handler.obtainMessage(MSG_UPLOAD_FILE, 0, -1, files));
        }
    }

    @Override
    public void setInquirySendParams(List<RFQContentFiles> files,
                                     String subject, String content, String actionType, String senderCompany,
                                     String senderFullName, String mailId, String productId,
                                     String companyId) {
        this.subject = subject;
        this.content = content;
        // Marks the send as a reply so sendMailWithFiles uses sendAnotherInquiry. targetKind and
        // targetValue are left unchanged.
        this.isAnotherSend = true;
        this.actionType = actionType;
        this.senderCompany = senderCompany;
        this.senderFullName = senderFullName;
        this.mailId = mailId;
        this.productId = productId;
        this.companyId = companyId;

        if (!isLoggedIn()) {
            view.onLoginRequired();
            return;
        }

        if (!checkSendParams(files)) {
            return;
        }

        view.showLoading();

        if (files == null || files.isEmpty()) {
            handler.sendMessage(handler.obtainMessage(MSG_SEND_MAIL, files));
        } else {
            handler.sendMessage(handler.obtainMessage(MSG_UPLOAD_FILE, 0, -1, files));
        }
    }

    /**
     * fileList may be null. buildFileIds then gives "" and canDismiss becomes false.
     */
    final void sendMailWithFiles(List<RFQContentFiles> fileList) {
        // canDismiss records whether this send carries files.
        canDismiss = fileList != null && !fileList.isEmpty();
        // Batch views ignore isAgentMode and isAnotherSend. They send one request for all selected
        // products, carrying the visitor fields and the session user's details.
        if(view instanceof MailSendBatchFragment) {
            String[] telephoneParts = getTelephoneParts();
            // productIds and companyIds come from the batch view and are passed unchanged to
            // sendBatchInquiry and saveSendRecord.
            String productIds = ((MailSendBatchFragment) view).getProductIds();
            String companyIds = ((MailSendBatchFragment) view).getCompanyIds();

            MemberApi.sendBatchInquiry(
                    sendMailCallback,
                    visitorEmail,
                    visitorFullName,
                    visitorGender,
                    visitorCompanyName,
                    content,
                    telephoneParts[0],
                    telephoneParts[1],
                    telephoneParts[2],
                    getUserIdentityCode(),
                    getUserFullName(),
                    getHomepage(),
                    getUserCompanyName(),
                    getMemberLevel(),
                    isUserVerified().toString(),
                    buildFileIds(fileList),
                    getStrategyTag(),
                    getTrackerTag(),
                    getTrackerSession(),
                    productIds);
            MemberApi.saveSendRecord(companyIds, productIds);
            // 当前用户不存在，将合法的内容保存起来
            if (UserSession.INSTANCE.getCurrentUser() == null) {
                SharedPrefs.getInstance().putString("visitorGender", visitorGender);
                SharedPrefs.getInstance().putString("visitorFullName", visitorFullName);
                SharedPrefs.getInstance().putString("visitorEmail", visitorEmail);
                SharedPrefs.getInstance().putString("visitorCompanyName", visitorCompanyName);
            }
        } else {
            // Agent mode sends the visitor's details instead of the session user's, with fixed
            // literals in the contact positions.
            if (isAgentMode) {
                sendMailCallback.isReplyMode = false;
                MemberApi.sendAgentInquiry(sendMailCallback, subject, content,
                        companyId, visitorEmail, visitorFullName,
                        visitorGender, ZERO_VALUE, visitorCompanyName, getSendProductIdsOrEmpty(),
                        getTargetKind(), getTargetValue(), ZERO_VALUE,
                        "", "", "", "",
                        ZERO_VALUE, "false", DOUBLE_ZERO_VALUE,
                        false, buildFileIds(fileList), "", getStrategyTag(),
                        getTrackerTag(), getTrackerSession(),
                        useReferrer);
                // Unlike the batch path, this path saves the visitor fields whether or not a user
                // is logged in.
                SharedPrefs.getInstance().putString("visitorGender", visitorGender);
                SharedPrefs.getInstance().putString("visitorFullName", visitorFullName);
                SharedPrefs.getInstance().putString("visitorEmail", visitorEmail);
                SharedPrefs.getInstance().putString("visitorCompanyName", visitorCompanyName);
                // The send record carries the product id only for "prod" targets. Other targets
                // record "".
                String targetId = "prod".equals(getTargetKind()) ? getTargetValue() : "";
                MemberApi.saveSendRecord(companyId, targetId);
            } else {
                String[] telephoneParts = getTelephoneParts();
                String[] faxParts = getFaxParts();
                // The reply path sends the session user's phone and fax parts and saves no send
                // record.
                if (isAnotherSend) {
                    sendMailCallback.isReplyMode = true;
                    MemberApi.sendAnotherInquiry(sendMailCallback, subject, content,
                            getSalutation(), actionType, senderCompany,
                            senderFullName, mailId, telephoneParts[0],
                            telephoneParts[1], telephoneParts[2],
                            faxParts[0], faxParts[1], faxParts[2], buildFileIds(fileList));
                } else {
                    // A plain inquiry uses the session user's details and is followed by a send
                    // record, built the same way as in agent mode.
                    sendMailCallback.isReplyMode = false;
                    MemberApi.sendInquiry(sendMailCallback, subject, content,
                            companyId, UserSession.INSTANCE.getEmail(),
                            UserSession.INSTANCE.getFullName(),
                            getSalutation(), getUserCompanyId(),
                            getCountryKey(), telephoneParts[0], telephoneParts[1], telephoneParts[2],
                            getSendProductIdsOrEmpty(), getTargetKind(), getTargetValue(),
                            getSourceCode(), getUserIdentityCode(), getUserFullName(),
                            getHomepage(), getUserCompanyName(), getMemberLevel(), isUserVerified().toString(),
                            getOperatorId(), isCopyToSelf, buildFileIds(fileList),
                            mailContent, getStrategyTag(), getTrackerTag(),
                            getTrackerSession(), useReferrer);
                    String targetId = "prod".equals(getTargetKind()) ? getTargetValue() : "";
                    MemberApi.saveSendRecord(companyId, targetId);
                }
            }
        }
    }
}
