/*
 * Opens the leaflets screen the way the home navigator does, then follows its first slide's post
 * button and the title bar's back. A second test rebuilds the screen from saved state and counts
 * the children of its content frame. Every screen opened through OpenedScreens is closed after
 * each test.
 */
package com.britevik.buyers.widget.rfq.leaflets;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Tap;
import com.britevik.buyers.widget.rfq.R;
import com.britevik.buyers.widget.rfq.post.PostSourcingRequestActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.britevik.buyers.testing.BuyerSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sourcing-request leaflets, whose post button opens the request form. */
@RunWith(RobolectricTestRunner.class)
public class LeafletsTest {

    /**
     * Keeps the activities a test opens, so close() can shut them even when an assertion failed
     * first.
     */
    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        screens.closeAll();
    }

    @Test
    public void aLeafletsPostButtonOpensTheRequestForm() throws Exception {
        // The home navigator's way in (HomeExpandImpl.backToHome).
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // startFromContext only records an intent on the home activity; the test reads it back and
        // opens the screen itself.
        LeafletsActivity.Companion.startFromContext(home);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(LeafletsActivity.class.getName(), opened.getComponent().getClassName());
        LeafletsActivity screen = screens.open(LeafletsActivity.class, opened);
        ViewGroup pages = screen.findViewById(R.id.vp_leaflets_picture);
        // The pager fills its slides only after the screen is set up, so the test waits for a
        // first child before looking inside.
        idleUntil(() -> pages.getChildCount() > 0);

        // The first slide's post button.
        View post = pages.getChildAt(0).findViewById(R.id.tv_leaflets_post);
        Tap.on(post);
        assertEquals(PostSourcingRequestActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The title bar's back closes the leaflets.
        Tap.on(screen.findViewById(R.id.common_title_back_button));
        assertTrue(screen.isFinishing());
    }

    /** Turned, the screen is made anew from its saved state and shows its leaflets once, not two pages stacked. */
    @Test
    public void aTurnedScreenShowsItsLeafletsOnce() throws Exception {
        ActivityController<LeafletsActivity> controller = Robolectric.buildActivity(LeafletsActivity.class, new Intent());
        screens.open(controller);
        // recreate destroys the activity and builds a new one from its saved state; the screen is
        // then read again through controller.get().
        controller.recreate();
        ViewGroup content = controller.get().findViewById(R.id.fl_content);
        idleUntil(() -> content.getChildCount() > 0);
        // Exactly one child: a second would mean the restored leaflets page and a freshly added
        // one lying on top of each other.
        assertEquals(1, content.getChildCount());
    }
}
