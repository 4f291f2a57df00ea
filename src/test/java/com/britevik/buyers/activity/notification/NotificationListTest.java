package com.britevik.buyers.activity.notification;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.Views;
import com.britevik.widget.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Issue 9, job 9: the broadcast notifications are listed from the server, and a tap marks one read. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {

    /** The list laid out on a phone's width, and its row at position (SettingsTest's lists use it too). */
    public static View row(RecyclerView list, int position) {
        Views.layOut(list, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theBroadcastsAreListedAndATapMarksOneRead() throws Exception {
        BuyerSession.signIn();
        NotificationListActivity screen = Robolectric.setupActivity(NotificationListActivity.class);
        RecyclerView list = ((PullToRefreshRecyclerView) screen.findViewById(R.id.ptrlv_notification)).getRefreshableView();
        BuyerSession.idleUntil(() -> list.getAdapter().getItemCount() == 2);

        View first = row(list, 0);
        assertEquals("New buyer guide", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_read).getVisibility());

        first.performClick();
        assertEquals("1", screen.adapter.getItem(0).readState);
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.tv_read).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_read).getVisibility());
    }
}
