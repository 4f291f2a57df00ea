package com.britevik.buyers.testing;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The screens a test opens, each set up as the system starts it; the test's @After closes them all. */
public final class OpenedScreens {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    public <T extends Activity> T open(ActivityController<T> controller) {
        opened.add(0, controller);
        return controller.setup().get();
    }

    /** The screen started with the intent (null: as the launcher starts it). */
    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        return open(Robolectric.buildActivity(screen, intent));
    }

    /** Opens the screen the given one started, with the intent it gave. */
    public <T extends Activity> T openStarted(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return open(screen, started);
    }

    /** Closes the screens opened, last first, and lets the answers of their calls arrive within this test. */
    public void closeAll() {
        // what the screens posted for themselves runs first (the home feed places its picture-search tag)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            LockSupport.parkNanos(10_000_000);
        }
    }
}
