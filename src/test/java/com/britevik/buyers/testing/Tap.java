package com.britevik.buyers.testing;

import android.view.View;
import android.widget.EditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Taps a control as a user would: its screen laid out at phone size, the control shown and with room. */
public final class Tap {

    private Tap() {
    }

    /** Lays out the window that holds the control at 1080×1920, fails when it or a parent is hidden or it is 0 px, then clicks it. */
    public static void on(View control) {
        Views.layOut(control.getRootView(), 1080, 1920);
        String name = control.getId() > 0 ? control.getResources().getResourceEntryName(control.getId()) : control.toString();
        for (View v = control; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            assertEquals(name + " is hidden", View.VISIBLE, v.getVisibility());
        }
        assertTrue(name + " has no room: " + control.getWidth() + "x" + control.getHeight(),
                control.getWidth() > 0 && control.getHeight() > 0);
        control.performClick();
    }

    /** Taps the field, as on(), and types the text into it. */
    public static void type(EditText field, String text) {
        on(field);
        field.setText(text);
    }
}
