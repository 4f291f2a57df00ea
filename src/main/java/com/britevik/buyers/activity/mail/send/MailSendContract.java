package com.britevik.buyers.activity.mail.send;

import com.britevik.buyers.activity.base.MvpView;
import com.britevik.buyers.activity.base.Startable;
import com.britevik.buyers.activity.module.MailSendTarget;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContentFiles;

import java.util.List;

/**
 * Contract between the mail send screens and their presenter.
 */
public interface MailSendContract {
    /**
     * The presenter drives the screen through this: loading state, send results, empty-field tips
     * and hints.
     */
    interface MailSendView extends MvpView<MailSendPresenter> {
        void showMessage(String key, String msg);

        void showLoading();

        void hideLoading();

        void onEditCancelled();

        void onSendStart();

        void onSendSuccess();

        void onSendMailResult(String key, boolean result, String msg);

        void onTextSelected(String text);

        void showSubjectEmptyTip();

        String getContent3();

        void showBodyEmptyTip();

        String getBodyHint();

        String getSubjectHint();

        void onRateAppResult(String found, boolean b, String message);

        List<String> getSelectedShortCuts();
    }

    interface MailSendPresenter extends Startable {
        /**
         * Reply send. The original mail id and sender details go with the new subject and body.
         */
        void sendReply(List<RFQContentFiles> attachments,
               String subject,
               String content,
               String action,
               String company,
               String fullName,
               String mailId,
               String productId,
               String companyId);

        /**
         * New-mail send. It also carries the product details, the inquiry-match flag and the
         * contract status of the target company.
         */
        void sendMail(List<RFQContentFiles> attachments,
               String subject,
               String mailInput,
               String mailAction,
               MailSendTarget sendTarget,
               String productDetails,
               String companyId,
               boolean hasMatchedInquiry,
               String find,
               String productID,
               boolean isOffContractCompany);

        /**
         * Send path that takes all values in one prepared params object.
         */
        void send(MailSendParams params);

        String getBodyText();

        String buildAttachmentText(List<RFQContentFiles> attachments);

        String getRecipientName();

        int getContentLimit();

        int getAttachmentCount();
    }
}
