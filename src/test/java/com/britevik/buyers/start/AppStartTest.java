package com.britevik.buyers.start;

import android.content.Context;

import com.britevik.buyers.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The start: Robolectric loads the app from its manifest with the resources that aapt made. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void loadsTheAppFromItsManifest() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.britevik.buyers.activity", context.getPackageName());
        assertEquals("Buyers", context.getString(R.string.app_name));
    }
}
