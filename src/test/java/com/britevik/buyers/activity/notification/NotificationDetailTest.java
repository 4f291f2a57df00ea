/*
 * Signs in, opens the notification list, taps the second of its two broadcasts and checks the
 * detail screen's title and text. It then asks the server for the broadcast list through
 * readStates until the tapped broadcast reads as read, while the other stays unread. readStates
 * calls BusinessApi.getBroadCastList directly and collects each messageId's readState into a map.
 */
package com.britevik.buyers.activity.notification;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.britevik.business.BusinessApi;
import com.britevik.business.modle.response.BroadCast;
import com.britevik.business.modle.response.BroadCastContent;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Views;
import com.britevik.httpclient.HttpCallback;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static com.britevik.buyers.testing.BuyerSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A broadcast tapped in the list opens its detail, which the server then keeps as read. */
@RunWith(RobolectricTestRunner.class)
public class NotificationDetailTest {

    /**
     * Tracks the list and detail screens so close() can shut them after the test.
     */
    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        screens.closeAll();
    }

    /**
     * Fetches the signed-in session's broadcasts and returns each messageId's readState; a later
     * item with the same id overwrites an earlier one.
     */
    private static Map<String, String> readStates() throws Exception {
        final Map<String, String> states = new HashMap<>();
        // Uses the company and operator ids of the current session, so it must run after sign-in.
        BusinessApi.getBroadCastList(UserSession.INSTANCE.getCompanyId(), UserSession.INSTANCE.getOperatorId(), "", "1", 1, 20,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // Only onSuccess fills the map.
                        for (BroadCastContent item : ((BroadCast) data).content) {
                            states.put(item.messageId, item.readState);
                        }
                    }
                });
        // Waits for the callback to fill the map; a reply without broadcasts never meets this
        // condition.
        idleUntil(() -> !states.isEmpty());
        return states;
    }

    @Test
    public void aTappedBroadcastShowsItsDetailAndIsReadOnTheServer() throws Exception {
        BuyerSession.signIn();
        NotificationListActivity list = screens.open(NotificationListActivity.class, null);
        RecyclerView rows = ((PullToRefreshRecyclerView) list.findViewById(R.id.ptrlv_notification)).getRefreshableView();
        // The list is ready when both broadcasts are shown.
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        // Laying out the list binds its view holders so a row can be clicked.
        Views.layOut(rows, 480, 1600);
        // Position 1 is the second row, which the checks below treat as "b2".
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent open = shadowOf(list).getNextStartedActivity();
        // The tap starts the detail screen.
        assertEquals(NotificationDetailActivity.class.getName(), open.getComponent().getClassName());
        NotificationDetailActivity detail = screens.open(NotificationDetailActivity.class, open);
        TextView title = detail.findViewById(R.id.tv_notification_title);
        // The title shows once the detail has loaded.
        idleUntil(() -> title.getText().length() > 0);
        assertEquals("Holiday notice", title.getText().toString());
        assertEquals("Suppliers may answer late in the holidays.",
                ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());

        // Marking a broadcast read on the server can finish after the detail shows, so the list is
        // requested again on each poll until "b2" reads "1".
        idleUntil(() -> "1".equals(readStates().get("b2")));
        // The broadcast that was not tapped, "b1", still reads "0".
        assertEquals("0", readStates().get("b1"));
    }
}
