/*
 * Robolectric tests drive the notification list as a signed-in buyer reaches it from the account
 * tab, and wait on BuyerSession.idleUntil for the stubbed server's data before asserting. Every
 * screen opens through the shared OpenedScreens, and close() shuts them after each test. The first
 * test follows a row tap into the detail screen and then rechecks the list's read markers. The
 * second feeds raw touch events to the pull-to-refresh wrapper and checks that a short pull never
 * reaches its release state. row lays a list out before reading a row from it.
 */
package com.britevik.buyers.activity.notification;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.home.HomeActivity;
import com.britevik.buyers.activity.home.MyAccountTest;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Views;
import com.britevik.widget.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The broadcast notifications, from the account tab, are listed from the server; a tap opens one and marks it read. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {

    private final OpenedScreens screens = new OpenedScreens();

    /**
     * JUnit runs this after every test, failed ones too, so no opened activity carries over into
     * the next test.
     */
    @After
    public void close() {
        screens.closeAll();
    }

    /** The list laid out on a phone's width, and its row at position (SettingsTest's lists use it too). */
    public static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that was never laid out, so the
        // list is laid out first; a position below the 1600-pixel height would still be null and
        // throw on itemView.
        Views.layOut(list, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theBroadcastsAreListedAndATapOpensOneAndMarksItRead() throws Exception {
        BuyerSession.signIn();
        View tab = MyAccountTest.openTheTab(screens, Robolectric.buildActivity(HomeActivity.class));
        tab.findViewById(R.id.my_account_notifications).performClick();
        NotificationListActivity screen = screens.openStarted((Activity) tab.getContext(), NotificationListActivity.class);
        RecyclerView list = ((PullToRefreshRecyclerView) screen.findViewById(R.id.ptrlv_notification)).getRefreshableView();
        // The list fills asynchronously from the server stub; waiting for exactly two rows keeps
        // the lookups of rows 0 and 1 in range.
        BuyerSession.idleUntil(() -> list.getAdapter().getItemCount() == 2);

        View first = row(list, 0);
        assertEquals("New buyer guide", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // A visible tv_read marks the first broadcast as not yet read.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_read).getVisibility());

        first.performClick();
        NotificationDetailActivity detail = screens.openStarted(screen, NotificationDetailActivity.class);
        TextView content = detail.findViewById(R.id.tv_content);
        // The detail's body arrives asynchronously, and the read-state checks below depend on that
        // load having finished.
        BuyerSession.idleUntil(() -> "How to post a sourcing request.".contentEquals(content.getText()));
        assertEquals("New buyer guide", ((TextView) detail.findViewById(R.id.tv_notification_title)).getText().toString());
        // row is called again so the list rebinds. Only the opened broadcast's marker turns
        // INVISIBLE, not GONE, and the second row stays marked.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.tv_read).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_read).getVisibility());
    }

    /** A short pull on the list, well short of its header's height, never says "Release to refresh", and letting go reloads nothing. */
    @Test
    public void aShortPullDoesNotRefreshTheList() throws Exception {
        BuyerSession.signIn();
        View tab = MyAccountTest.openTheTab(screens, Robolectric.buildActivity(HomeActivity.class));
        tab.findViewById(R.id.my_account_notifications).performClick();
        NotificationListActivity screen = screens.openStarted((Activity) tab.getContext(), NotificationListActivity.class);
        PullToRefreshRecyclerView pull = screen.findViewById(R.id.ptrlv_notification);
        BuyerSession.idleUntil(() -> pull.getRefreshableView().getAdapter().getItemCount() == 2);

        // Pull distances are given in dp and scaled to pixels; at density 1.5 the moves go to 30,
        // 45 and 60 pixels below the start.
        float dp = screen.getResources().getDisplayMetrics().density;
        long down = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The pull grows in three steps to 40 dp. Laying out after each move lets the header
        // update its label before the check.
        for (int pulled : new int[] {20, 30, 40}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 100, 100 + pulled * dp, 0));
            Views.layOut(pull, 480, 1600);
        }
        // A null lookup means no view in the wrapper shows the release label at the deepest point
        // of the pull.
        assertNull(Views.withText(pull, screen.getString(R.string.pull_to_refresh_release_label)));
        // The finger lifts where the last move ended, 40 dp down, so the gesture ends without
        // moving further.
        pull.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 100 + 40 * dp, 0));
        Views.layOut(pull, 480, 1600);
        assertNull(Views.withText(pull, screen.getString(R.string.pull_to_refresh_refreshing_label)));
    }
}
