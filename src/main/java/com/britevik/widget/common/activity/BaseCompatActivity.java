package com.britevik.widget.common.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.britevik.business.base.ActivityStack;
import com.britevik.widget.common.util.LanguageUtil;

/**
 * The base of the app's screens; each open screen stays on ActivityStack until it is destroyed.
 * Screens that listen to their own views' clicks override onClick.
 */
public class BaseCompatActivity extends AppCompatActivity implements View.OnClickListener {

    /** A screen runs in the language chosen in the settings. */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtil.wrapContext(newBase, LanguageUtil.getLocale()));
    }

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

    /**
     * The page's own keys of a saved bundle, for merging back into the intent: framework view and
     * fragment state ("android:" keys) stays out, so it is never copied back over fresh saved state.
     */
    protected static Bundle pageExtras(Bundle savedInstanceState) {
        Bundle savedExtras = new Bundle(savedInstanceState);
        for (String key : savedInstanceState.keySet()) {
            if (key.startsWith("android:")) {
                savedExtras.remove(key);
            }
        }
        return savedExtras;
    }
}
