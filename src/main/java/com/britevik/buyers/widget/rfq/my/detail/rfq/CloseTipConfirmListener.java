/*
 * Confirm handler for the close-request dialog: when pressed, it asks the owning activity's
 * presenter to close the request that getRfqId() returns.
 */
package com.britevik.buyers.widget.rfq.my.detail.rfq;

import com.britevik.widget.dialog.BaseDialog;

class CloseTipConfirmListener implements BaseDialog.OnButtonClickListener {

    final MyQuotationListActivity activity;

    CloseTipConfirmListener(MyQuotationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.presenter.closeRfq(activity.getRfqId());
    }
}
