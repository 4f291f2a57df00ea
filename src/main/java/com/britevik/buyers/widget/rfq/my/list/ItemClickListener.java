/*
 * Opens the quotation list for a tapped sourcing request. It logs the tap, and when the request is
 * processing with unread messages it refreshes the registered detail callback's view. It then
 * copies the row's fields into an RfqParcelable and starts MyQuotationListActivity for a result
 * under the list activity's quotation request code.
 */
package com.britevik.buyers.widget.rfq.my.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.widget.rfq.callback.RfqDetailCallback;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContent;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContentValidateTimeEnd;
import com.britevik.buyers.widget.rfq.module.http.rfq.RfqParcelable;
import com.britevik.buyers.widget.rfq.my.detail.rfq.MyQuotationListActivity;
import com.britevik.buyers.widget.rfq.status.RfqUtils;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.analytics.ExpandListenerRegistry;
import com.britevik.widget.common.util.CommonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final MySourcingRequestListActivity activity;

    ItemClickListener(MySourcingRequestListActivity activity) {
        this.activity = activity;
    }

    @Instrumented
    @SensorsDataInstrumented
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both analytics hooks run on every tap: VdsAgent first, and SensorsDataAutoTrackHelper at
        // the end, after the next screen is started.
        VdsAgent.onItemClick(this, parent, view, position, id);
        AnalyticsTracker.instance.track("140023");


        // The row comes from the activity's adapter by position. Its status must be non-null
        // because it is lowercased before the compare, so "Processing" and "PROCESSING" also
        // match.
        RFQContent rfqContent = activity.adapter.getItem(position);
        //当有新的消息时， 刷新Tip界面
        if ("processing".equals(rfqContent.status.toLowerCase()) && rfqContent.hasUnRead()) {
            // The lookup result is used without a null check, so this step assumes a
            // RfqDetailCallback is registered.
            ExpandListenerRegistry.instance.findListener(RfqDetailCallback.class).refreshView();
        }

        RfqParcelable rfqParcelable = new RfqParcelable();
        rfqParcelable.rfqId = rfqContent.rfqId;
        rfqParcelable.subject = rfqContent.subject;
        // Both dates are formatted from the raw time values of addTime and validateTimeEnd.
        rfqParcelable.postDate = CommonUtils.INSTANCE.formatDate(rfqContent.addTime.time);
        // productName is filled from subject as well, so both fields carry the same text.
        rfqParcelable.productName = rfqContent.subject;
        rfqParcelable.category = rfqContent.category;
        rfqParcelable.detailDescription = rfqContent.detailDescription;
        // Quantity and unit are joined with one space; for example, 500 and "Pieces" give "500
        // Pieces".
        rfqParcelable.purchaseQuantity = rfqContent.estimatedQuantity + " " + rfqContent.estimatedQuantityType;
        RFQContentValidateTimeEnd validateTimeEnd = rfqContent.validateTimeEnd;
        // Without an end date, expiredDate is left unset.
        if (validateTimeEnd != null) {
            rfqParcelable.expiredDate = CommonUtils.INSTANCE.formatDate(validateTimeEnd.time);
        }
        rfqParcelable.location = rfqContent.supplierLocation;
        // The activity builds this text by merging supplierType with supplierTypeOther.
        rfqParcelable.businessType = activity.buildSupplierTypeText(rfqContent);
        rfqParcelable.annualVolume = rfqContent.annualVolume;
        rfqParcelable.paymentTerms = rfqContent.paymentTerms;
        rfqParcelable.exportMarkets = RfqUtils.INSTANCE.joinWithCommas(rfqContent.exportMarket);
        rfqParcelable.status = rfqContent.status;

        // The return advice is passed under the name reason.
        rfqParcelable.reason = rfqContent.returnAdvise;

        rfqParcelable.supplierEmployeesType = rfqContent.supplierEmployeesType;
        rfqParcelable.supplierCertification = rfqContent.supplierCertification;

        rfqParcelable.shipmentTerms = rfqContent.shipmentTerms;
        rfqParcelable.targetPrice = rfqContent.targetPrice;
        rfqParcelable.targetPriceUnit = rfqContent.targetPriceUnit;
        rfqParcelable.destinationPort = rfqContent.destinationPort;
        rfqParcelable.customType = rfqContent.customType;
        rfqParcelable.targetProdId = rfqContent.targetProdId;
        rfqParcelable.targetSupplierComId = rfqContent.targetSupplierComId;

        Intent intent = new Intent(activity, MyQuotationListActivity.class);
        intent.putExtra("data", rfqParcelable);
        // Because of this request code, a RESULT_OK from the quotation list makes the list
        // activity reset paging and reload page 1.
        activity.startActivityForResult(intent, MySourcingRequestListActivity.REQUEST_CODE_QUOTATION);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
}
