package com.britevik.buyers.widget.rfq.post;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.widget.rfq.R;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQList;
import com.britevik.buyers.widget.rfq.post.result.PostSourcingRequestResultActivity;
import com.britevik.buyers.widget.rfq.request.RfqRequests;
import com.britevik.httpclient.HttpCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: post a sourcing request, then the result screen; an empty field is refused. */
@RunWith(RobolectricTestRunner.class)
public class PostSourcingRequestTest {

    @Before
    public void signIn() throws Exception {
        BuyerSession.signIn();
    }

    @Test
    public void postsTheRequestAndOpensTheResult() throws Exception {
        PostSourcingRequestActivity screen = Robolectric.buildActivity(PostSourcingRequestActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.widget_rfq_post_product)).setText("LED bulb");
        ((EditText) screen.findViewById(R.id.widget_rfq_post_quantity_required)).setText("500");
        ((TextView) screen.findViewById(R.id.widget_rfq_post_unit)).setText("Pieces");
        ((EditText) screen.findViewById(R.id.widget_rfq_post_description_required)).setText("20W warm white bulbs, E27 base");
        screen.findViewById(R.id.common_complete_btn).performClick();

        BuyerSession.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PostSourcingRequestResultActivity.class.getName(), next.getComponent().getClassName());

        // The server keeps it among the buyer's requests.
        final RFQList[] mine = new RFQList[1];
        RfqRequests.queryRfqListByStatus(new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                mine[0] = (RFQList) data;
            }
        }, "all", 1);
        BuyerSession.idleUntil(() -> mine[0] != null);
        assertEquals("LED bulb", mine[0].content.dataList.get(0).subject);
        assertEquals("500", mine[0].content.dataList.get(0).estimatedQuantity);
    }

    @Test
    public void anEmptyQuantityIsRefused() throws Exception {
        PostSourcingRequestActivity screen = Robolectric.buildActivity(PostSourcingRequestActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.widget_rfq_post_product)).setText("LED bulb");
        ((EditText) screen.findViewById(R.id.widget_rfq_post_description_required)).setText("20W warm white bulbs, E27 base");
        screen.findViewById(R.id.common_complete_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.widget_rfq_post_quantity_error).getVisibility());
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }
}
