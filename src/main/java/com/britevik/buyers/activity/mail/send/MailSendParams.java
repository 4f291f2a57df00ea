package com.britevik.buyers.activity.mail.send;

import com.britevik.buyers.activity.module.MailSendTarget;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContentFiles;

import java.util.List;

/**
 * One inquiry to send, as the send screen prepares it for the presenter.
 */
public class MailSendParams {
    public List<RFQContentFiles> files;
    public String mailContent;
    public String companyId;
    public MailSendTarget sendTarget;
    public String catCode;
    public String subject;
    public String productId;
    public String sendProductIds;
    public String content;
    public String quotationId;
    public String receiverOperatorId;
    public boolean isReplyQuotation;
    public boolean fromTradeManager;
    public boolean fromBasket;
    public boolean isCopyToSelf;
    public boolean isPreview;
    public boolean useReferrer;
    public boolean isAgentMode;
    public String visitorGender;
    public String visitorFullName;
    public String visitorEmail;
    public String visitorCompanyName;
}
