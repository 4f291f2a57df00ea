package com.britevik.widget.common.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.britevik.business.base.ActivityStack;

/**
 * The base of the app's screens; each open screen stays on ActivityStack until it is destroyed.
 */
public class BaseCompatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.INSTANCE.push(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.INSTANCE.remove(this);
        super.onDestroy();
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }
}
