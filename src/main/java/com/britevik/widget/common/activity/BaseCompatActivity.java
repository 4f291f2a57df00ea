package com.britevik.widget.common.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.britevik.business.base.ActivityStack;

/**
 * The base of the app's screens; each open screen stays on ActivityStack until it is destroyed.
 * Screens that listen to their own views' clicks override onClick.
 */
public class BaseCompatActivity extends AppCompatActivity implements View.OnClickListener {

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

    @Override
    public void onClick(View v) {
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }
}
