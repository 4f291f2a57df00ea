package com.britevik.buyers.activity.notification;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.britevik.business.BusinessApi;
import com.britevik.business.modle.response.BroadCast;
import com.britevik.business.modle.response.BroadCastContent;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.httpclient.HttpCallback;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import static com.britevik.buyers.testing.BuyerSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9, job 9: a broadcast tapped in the list opens its detail, which the server then keeps as read. */
@RunWith(RobolectricTestRunner.class)
public class NotificationDetailTest {

    private ActivityController<NotificationListActivity> list;
    private ActivityController<NotificationDetailActivity> detail;

    @After
    public void close() {
        for (ActivityController<?> controller : new ActivityController<?>[]{detail, list}) {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Map<String, String> readStates() throws Exception {
        final Map<String, String> states = new HashMap<>();
        BusinessApi.getBroadCastList(UserSession.INSTANCE.getCompanyId(), UserSession.INSTANCE.getOperatorId(), "", "1", 1, 20,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        for (BroadCastContent item : ((BroadCast) data).content) {
                            states.put(item.messageId, item.readState);
                        }
                    }
                });
        idleUntil(() -> !states.isEmpty());
        return states;
    }

    @Test
    public void aTappedBroadcastShowsItsDetailAndIsReadOnTheServer() throws Exception {
        BuyerSession.signIn();
        list = Robolectric.buildActivity(NotificationListActivity.class).setup();
        RecyclerView rows = ((PullToRefreshRecyclerView) list.get().findViewById(R.id.ptrlv_notification)).getRefreshableView();
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent open = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(NotificationDetailActivity.class.getName(), open.getComponent().getClassName());
        detail = Robolectric.buildActivity(NotificationDetailActivity.class, open).setup();
        TextView title = detail.get().findViewById(R.id.tv_notification_title);
        idleUntil(() -> title.getText().length() > 0);
        assertEquals("Holiday notice", title.getText().toString());
        assertEquals("Suppliers may answer late in the holidays.",
                ((TextView) detail.get().findViewById(R.id.tv_content)).getText().toString());

        idleUntil(() -> "1".equals(readStates().get("b2")));
        assertEquals("0", readStates().get("b1"));
    }
}
