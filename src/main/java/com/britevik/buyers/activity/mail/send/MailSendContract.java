/*
 * MVP contract for composing and sending mail. The view reports send outcomes, shows tips and
 * loading state, and supplies hints, initial text and chosen shortcuts. The presenter takes send
 * parameters through one of three setters and exposes the title, referrer and counts.
 */
package com.britevik.buyers.activity.mail.send;

import com.britevik.buyers.activity.base.MvpView;
import com.britevik.buyers.activity.base.Startable;
import com.britevik.buyers.activity.module.MailSendTarget;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContentFiles;

import java.util.List;

public interface MailSendContract {
    interface MailSendView extends MvpView<MailSendPresenter> {
        void showMessage(String code, String msg);

        void showLoading();

        void hideLoading();

        void onLoginRequired();

        void onSendFailed();

        void onSendSuccess();

        /**
         * Send result with a status string, a match flag and the sent mail's id.
         */
        void onSendMailResult(String status, boolean isExistMatch, String mailId);

        void onMailSent(String mailId);

        void showSubjectEmptyTip();

        /**
         * ReplyFragment returns its quoted original-message text here.
         */
        String getInitialContent();

        void showBodyEmptyTip();

        String getBodyHint();

        String getSubjectHint();

        void onRateAppResult(String rateApp, boolean isExistMatch, String mailId);

        List<String> getSelectedShortCuts();
    }

    interface MailSendPresenter extends Startable {
        /**
         * Reply send (ReplyFragment), in reply mode.
         */
        void setInquirySendParams(List<RFQContentFiles> files,
               String subject,
               String content,
               String actionType,
               String senderCompany,
               String senderFullName,
               String mailId,
               String productId,
               String companyId);

        /**
         * New-mail send with every value given one by one; it requires a logged-in user.
         */
        void setProductSendParams(List<RFQContentFiles> files,
               String subject,
               String content,
               String companyId,
               MailSendTarget sendTarget,
               String sendProductIds,
               String productId,
               boolean isCopyToSelf,
               String mailContent,
               String quotationId,
               boolean isPreview);

        /**
         * Third way to supply parameters, as one MailSendParams object instead of separate values.
         */
        void setSendParams(MailSendParams params);

        String getSendTitle();

        /**
         * Turns the uploaded file records into one id string for the send request.
         */
        String buildFileIds(List<RFQContentFiles> files);

        String getReferrer();

        int getProductListSize();

        int getProductIdCount();
    }
}
