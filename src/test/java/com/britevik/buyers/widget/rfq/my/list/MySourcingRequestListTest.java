package com.britevik.buyers.widget.rfq.my.list;

import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContent;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContentValidateTimeEnd;
import com.britevik.buyers.widget.rfq.request.RfqRequests;
import com.britevik.httpclient.HttpCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Job 6: my sourcing requests, as the server keeps them. */
@RunWith(RobolectricTestRunner.class)
public class MySourcingRequestListTest {

    @Test
    public void listsTheRequestsTheBuyerPosted() throws Exception {
        BuyerSession.signIn();
        RFQContent rfq = new RFQContent();
        rfq.subject = "Cotton T-shirts";
        rfq.estimatedQuantity = "2000";
        rfq.estimatedQuantityType = "Pieces";
        rfq.detailDescription = "White crew neck, 180 gsm, sizes S to XL";
        rfq.validateTimeEnd = new RFQContentValidateTimeEnd();
        rfq.validateTimeEnd.time = "2030-01-01";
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
        assertEquals(1, screen.adapter.getCount());
        assertEquals("Cotton T-shirts", screen.adapter.getItem(0).subject);
    }
}
