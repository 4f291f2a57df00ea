/*
 * Collects the fields of a sourcing request, uploads its attachments in order and then posts the
 * request. The setters only store strings. showAttachments starts a chain on a FileUploadHandler:
 * each FileUploadCallback success posts the next index, and MSG_UPLOAD_DONE calls submitRequest,
 * which builds an RFQContent and sends it through MemberApi.postRfq. The search and submit
 * callbacks report back to the view. The view must be a PostCustomizedSourcingRequestActivity
 * because the constructor casts it.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import android.os.Handler;
import android.text.TextUtils;

import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContent;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContentFiles;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContentValidateTimeEnd;
import com.britevik.buyers.widget.rfq.module.http.rfq.UploadFile;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;
import com.britevik.widget.common.analytics.UserSession;

import java.util.ArrayList;

public class PostRequestPresenterImpl implements PostRequestContract.Presenter {
    /**
     * Message codes shared with FileUploadHandler; MSG_UPLOAD_FILE carries the attachment index in
     * arg1.
     */
    static final int MSG_UPLOAD_FILE = 0;
    static final int MSG_UPLOAD_DONE = 1;
    /**
     * Markers appended to an attachment's eFileId. A non-blank id that already contains either
     * marker is never suffixed again.
     */
    private static final String SUFFIX_SUCCESS = "_$_0";
    private static final String SUFFIX_FAILURE = "_$_1";

    private String paymentTerms;
    /**
     * Set by showAttachments and read by index during the upload chain. Its entries are updated in
     * place, and those same entry objects are sent with the request.
     */
    ArrayList<RFQContentFiles> attachments;
    private String supplierCertification;
    private String supplierLocation;
    private String subject;
    private String estimatedQuantity;
    private String estimatedQuantityType;
    private String validateTimeEnd;
    private String detailDescription;
    private String shipmentTerms;
    private String targetPrice;
    private String targetPriceUnit;
    private String destinationPort;
    private String supplierEmployeesType;
    private String allSupplierType;
    private String allExportMarket;
    PostRequestContract.View2 view;
    /**
     * In edit mode the request also carries rfqId, the operator id and the supplier and payment
     * fields, and SubmitCallback calls navigateToMyRfq instead of showSubmitSuccess.
     */
    protected boolean isEditMode;
    private boolean isCustomized;
    protected String customType;
    protected String targetProdId;
    protected String targetSupplierComId;
    protected String categoryId;
    private String rfqId;
    private boolean isPublic;
    Handler uploadHandler;

    private HttpCallback searchCallback;
    private HttpCallback submitCallback;

    /**
     * Registers itself with the view and builds the handler and both callbacks. It must run on a
     * thread with a Looper, because FileUploadHandler uses the no-argument Handler constructor.
     */
    public PostRequestPresenterImpl(
            PostRequestContract.View2 view, boolean isEditMode,
            boolean isCustomized, final String customType,
            String targetProdId, String targetSupplierComId,
            String rfqId, boolean isPublic, String categoryId) {
        this.view = view;
        this.view.setPresenter(this);
        this.isEditMode = isEditMode;
        this.isCustomized = isCustomized;
        this.customType = customType;
        //customType为空时，应该置0
        if (this.isCustomized && TextUtils.isEmpty(this.customType)) {
            this.customType = "0";
        }
        this.targetProdId = targetProdId;
        this.targetSupplierComId = targetSupplierComId;
        this.categoryId = categoryId;
        this.rfqId = rfqId;
        this.isPublic = isPublic;
        uploadHandler = new FileUploadHandler(this);

        // Both callbacks are created once and reused for every search and every submission.
        searchCallback = new CategorySearchCallback(this, (PostCustomizedSourcingRequestActivity) this.view);
        submitCallback = new SubmitCallback(this, (PostCustomizedSourcingRequestActivity) this.view);
    }

    @Override
    public void setPaymentTerms(String paymentTerms) {
        this.paymentTerms = paymentTerms;
    }

    @Override
    public void setAllSupplierType(String allSupplierType) {
        this.allSupplierType = allSupplierType;
    }

    @Override
    public void setDetailDescription(String detailDescription) {
        this.detailDescription = detailDescription;
    }

    @Override
    public void setSupplierLocation(String supplierLocation) {
        this.supplierLocation = supplierLocation;
    }

    @Override
    public void setEstimatedQuantityType(String estimatedQuantityType) {
        this.estimatedQuantityType = estimatedQuantityType;
    }

    @Override
    public void setTargetPrice(String targetPrice) {
        this.targetPrice = targetPrice;
    }

    @Override
    public void setTargetPriceUnit(String targetPriceUnit) {
        this.targetPriceUnit = targetPriceUnit;
    }

    @Override
    public void setShipmentTerms(String shipmentTerms) {
        this.shipmentTerms = shipmentTerms;
    }

    @Override
    public void setDestinationPort(String destinationPort) {
        this.destinationPort = destinationPort;
    }

    @Override
    public void setValidateTimeEnd(String validateTimeEnd) {
        this.validateTimeEnd = validateTimeEnd;
    }

    @Override
    public void setCustomType(String customType) {
        this.customType = customType;
    }

    @Override
    public void setSupplierEmployeesType(String supplierEmployeesType) {
        this.supplierEmployeesType = supplierEmployeesType;
    }

    @Override
    public void setEstimatedQuantity(String estimatedQuantity) {
        this.estimatedQuantity = estimatedQuantity;
    }

    @Override
    public void setSupplierCertification(String supplierCertification) {
        this.supplierCertification = supplierCertification;
    }

    /**
     * Null is ignored so an earlier id, such as the constructor's, survives; an empty string still
     * replaces it.
     */
    @Override
    public void setCategoryId(String categoryId) {
        if (categoryId != null) {
            this.categoryId = categoryId;
        }
    }

    /**
     * Starts a category search for the given name; CategorySearchCallback passes the first match
     * to view.showCategory.
     */
    @Override
    public void showDialog(String productName) {
        MemberApi.searchCategory(searchCallback, productName, false);
    }

    @Override
    public void setAllExportMarket(String allExportMarket) {
        this.allExportMarket = allExportMarket;
    }

    @Override
    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public void start() {

    }

    /**
     * Only null and "" count as blank; whitespace does not, so " " is not blank.
     */
    boolean isBlank(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Stores the caller's list, shows loading and starts the chain at index 0. A null or empty
     * list goes straight to MSG_UPLOAD_DONE. The work is posted, so submission happens only after
     * this call returns.
     */
    @Override
    public void showAttachments(ArrayList<RFQContentFiles> rfqFiles) {
        attachments = rfqFiles;
        view.showLoading();
        if (attachments == null || attachments.isEmpty()) {
            uploadHandler.sendMessage(uploadHandler.obtainMessage(MSG_UPLOAD_DONE));
        } else {
            uploadHandler.sendMessage(uploadHandler.obtainMessage(MSG_UPLOAD_FILE, 0, -1));
        }
    }

    /**
     * Runs when FileUploadHandler handles MSG_UPLOAD_DONE, after every attachment has an eFileId
     * or has been passed over.
     */
    final void submitRequest() {
        view.showUploadProgress();
        RFQContent content = new RFQContent();

        content.subject = subject;

        content.estimatedQuantity = estimatedQuantity;
        content.estimatedQuantityType = estimatedQuantityType;
        // The time wrapper is always created, even when no end time was set.
        content.validateTimeEnd = new RFQContentValidateTimeEnd();
        content.validateTimeEnd.time = validateTimeEnd;

        content.detailDescription = detailDescription;

        //附件
        if (attachments != null) {
            // rfqFiles stays null, not an empty list, when attachments is null or empty.
            for (RFQContentFiles file : attachments) {
                if (content.rfqFiles == null) {
                    content.rfqFiles = new ArrayList<>();
                }
                content.rfqFiles.add(file);
            }
        }

        //品类id
        content.categoryId = categoryId;

        // Price, unit and port are sent only with non-blank shipment terms; for example, a target
        // price without shipment terms is dropped.
        if (!isBlank(shipmentTerms)) {
            content.shipmentTerms = shipmentTerms;

            if (!isBlank(targetPrice)) {
                content.targetPrice = targetPrice;
            }

            if (!isBlank(targetPriceUnit)) {
                content.targetPriceUnit = targetPriceUnit;
            }

            if (!isBlank(destinationPort)) {
                content.destinationPort = destinationPort;
            }
        }

        if (isEditMode) {
            content.rfqId = rfqId;
            content.operatorNo = UserSession.INSTANCE.getOperatorId();

            if (!isBlank(supplierLocation)) {
                content.supplierLocation = supplierLocation;
            }

            if (!isBlank(supplierEmployeesType)) {
                content.supplierEmployeesType = supplierEmployeesType;
            }

            if (!isBlank(supplierCertification)) {
                content.supplierCertification = supplierCertification;
            }

            if (!isBlank(allSupplierType)) {
                content.allSupplierType = allSupplierType;
            }

            if (!isBlank(allExportMarket)) {
                content.allExportMarket = allExportMarket;
            }

            if (!isBlank(paymentTerms)) {
                content.paymentTerms = paymentTerms;
            }
        }

        // setCustomType can still replace the constructor's "0" default, including with an empty
        // value.
        if (isCustomized) {
            content.customType = customType;
            content.targetSupplierComId = targetSupplierComId;
            content.targetProdId = targetProdId;
            content.categoryId = categoryId;
        }

        // The first flag is the negation of isPublic.
        MemberApi.postRfq(submitCallback, !isPublic, content, isCustomized);
    }

    /**
     * Handles the upload of one attachment. index names the entry in attachments and is advanced
     * after success to post the next message. Unlike the other callbacks, it is built without the
     * activity.
     */
    class FileUploadCallback extends HttpCallback {
        private int index;

        public FileUploadCallback(int index) {
            this.index = index;
        }

        @Override
        public void onError(String apiCode, String errorMsg) {
            // An upload error ends the chain: no further message is posted, so the request is
            // never submitted.
            if (view.isDestroyed()) {
                return;
            }

            view.hideLoading();
            view.showError(apiCode, errorMsg);
        }

        @Override
        public void onFailure(String requestParams) {
            onError(HttpResponseCodeDefine.UNKNOWN.toString(), requestParams);
        }

        @Override
        public void onSuccess(Object o) {
            UploadFile file = (UploadFile) o;
            RFQContentFiles rfqContentFiles = attachments.get(index);
            // With a blank id, the entry gets the returned content plus the success marker. An id
            // with no marker is replaced by the content plus the failure marker, and an id that
            // already has a marker is kept. For example, a blank id with content "f1" becomes
            // "f1_$_0", "old" becomes "f1_$_1", and "old_$_0" stays.
            if (isBlank(attachments.get(index).eFileId)) {
                rfqContentFiles.eFileId = file.content + SUFFIX_SUCCESS;
            } else {
                if (!rfqContentFiles.eFileId.contains(SUFFIX_SUCCESS) && !rfqContentFiles.eFileId.contains(SUFFIX_FAILURE)) {
                    rfqContentFiles.eFileId = file.content + SUFFIX_FAILURE;
                }
            }

            index++;
            // With three attachments, success on index 2 makes index 3, which is not below the
            // size, so MSG_UPLOAD_DONE is posted.
            if (index < attachments.size()) {
                uploadHandler.sendMessage(uploadHandler.obtainMessage(MSG_UPLOAD_FILE, index, -1));
            } else {
                uploadHandler.sendEmptyMessage(MSG_UPLOAD_DONE);
            }
        }
    }
}
