/*
 * Declares the two sides of the sourcing request screen. The view shows loading, upload progress,
 * errors, submission results and a looked-up category. The presenter collects form values through
 * setters, searches categories and starts the upload and submission.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import com.britevik.buyers.activity.base.MvpView;
import com.britevik.buyers.activity.base.Startable;
import com.britevik.buyers.activity.module.category.SearchCategoryContent;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContentFiles;

import java.util.ArrayList;

public interface PostRequestContract {

    interface View2 extends MvpView<Presenter> {

        void navigateToMyRfq();

        void showSubmitSuccess();

        void hideLoading();

        void showUploadProgress();

        void showLoading();

        /**
         * The API code comes first and the human-readable message second; failures without a code
         * pass the UNKNOWN code.
         */
        void showError(String code, String message);

        void showCategory(SearchCategoryContent categoryContent);
    }

    interface Presenter extends Startable {

        /**
         * In PostRequestPresenterImpl this call uploads the given files and then submits the whole
         * request, so every setter must be called before it.
         */
        void showAttachments(ArrayList<RFQContentFiles> rfqFiles);

        void setPaymentTerms(String paymentTerms);

        void setAllSupplierType(String allSupplierType);

        void setDetailDescription(String detailDescription);

        void setSupplierLocation(String supplierLocation);

        void setEstimatedQuantityType(String quantityType);

        void setTargetPriceUnit(String targetPriceUnit);

        void setTargetPrice(String targetPrice);

        void setShipmentTerms(String shipmentTerms);

        void setDestinationPort(String destinationPort);

        void setValidateTimeEnd(String dateInfo);

        void setCustomType(String customType);

        void setSupplierEmployeesType(String supplierEmployeesType);

        void setEstimatedQuantity(String estimatedQuantity);

        void setSupplierCertification(String supplierCertification);

        /**
         * PostRequestPresenterImpl ignores null here and keeps the earlier id.
         */
        void setCategoryId(String categoryId);

        /**
         * In PostRequestPresenterImpl this starts a category search for the given text, and the
         * first match arrives through View2.showCategory.
         */
        void showDialog(String tip);

        void setAllExportMarket(String maskMarket);

        void setSubject(String subject);
    }
}
