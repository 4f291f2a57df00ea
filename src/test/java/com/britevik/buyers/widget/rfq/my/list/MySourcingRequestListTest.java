package com.britevik.buyers.widget.rfq.my.list;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.widget.rfq.R;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContent;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContentValidateTimeEnd;
import com.britevik.buyers.widget.rfq.my.detail.rfq.MyQuotationListActivity;
import com.britevik.buyers.widget.rfq.request.RfqRequests;
import com.britevik.httpclient.HttpCallback;
import com.britevik.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: my sourcing requests, as the server keeps them. */
@RunWith(RobolectricTestRunner.class)
public class MySourcingRequestListTest {

    @Test
    public void listsTheRequestsTheBuyerPosted() throws Exception {
        MySourcingRequestListActivity screen = postAndList();
        assertEquals(1, screen.adapter.getCount());
        assertEquals("Cotton T-shirts", screen.adapter.getItem(0).subject);
    }

    @Test
    public void closesARequestFromItsPage() throws Exception {
        MySourcingRequestListActivity screen = postAndList();
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.rfq_listView)).getRefreshableView();
        list.performItemClick(list, 0, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        MyQuotationListActivity request = Robolectric.buildActivity(MyQuotationListActivity.class, opened).setup().get();
        View close = request.findViewById(R.id.rfq_detail_left_btn_TextView);
        BuyerSession.idleUntil(() -> close.getVisibility() == View.VISIBLE);

        close.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.britevik.widget.R.id.common_dialog_btn_confirm).performClick();
        BuyerSession.idleUntil(request::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(request).getResultCode());

        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, null);
        BuyerSession.idleUntil(() -> "closed".equals(screen.adapter.getItem(0).status));
    }

    /** A new buyer posts one request and opens the list of theirs. */
    private static MySourcingRequestListActivity postAndList() throws Exception {
        BuyerSession.signIn();
        RFQContent rfq = new RFQContent();
        rfq.subject = "Cotton T-shirts";
        rfq.estimatedQuantity = "2000";
        rfq.estimatedQuantityType = "Pieces";
        rfq.detailDescription = "White crew neck, 180 gsm, sizes S to XL";
        rfq.validateTimeEnd = new RFQContentValidateTimeEnd();
        rfq.validateTimeEnd.time = "Jan 01, 2030";
        final boolean[] posted = new boolean[1];
        RfqRequests.saveRfq(new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                posted[0] = true;
            }
        }, true, rfq);
        BuyerSession.idleUntil(() -> posted[0]);

        MySourcingRequestListActivity screen = Robolectric.buildActivity(MySourcingRequestListActivity.class).setup().get();
        BuyerSession.idleUntil(() -> screen.adapter.getCount() > 0);
        return screen;
    }
}
