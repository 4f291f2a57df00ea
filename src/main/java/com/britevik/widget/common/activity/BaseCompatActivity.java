package com.britevik.widget.common.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

/**
 * The base of the app's screens.
 */
public class BaseCompatActivity extends AppCompatActivity {

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }
}
