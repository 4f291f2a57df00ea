/*
 * Adds view binding and intent-extra reading to the home base activity, using AndroidAnnotations'
 * notifier classes. During onCreate it installs its own OnViewChangedNotifier, registers itself
 * with it, and copies the message extras into inherited fields before the base onCreate runs. Any
 * later setContentView call fires the notifier, so onViewChanged looks up the title bar and
 * toolbar views and then calls initViews. setIntent reloads the extras so that a new intent
 * updates the same fields.
 */
package com.britevik.buyers.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevik.buyers.activity.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeActivity_
    extends BaseHomeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance owns its own notifier, and every setContentView override fires it, so a new
     * layout always rebinds this activity's view fields.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to wrap init_, because the static register call in init_ goes to whichever
        // notifier is current. The previous notifier is put back once the base onCreate returns,
        // so other code sees the notifier it had before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Extras are read before the base onCreate, so the base class can already use messageId,
        // messageLink and messageParam there.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification fires only after the layout is attached, so the findViewById calls in
        // onViewChanged can reach the new views.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, a first Back press (repeat count 0) is forwarded to onBackPressed
        // here, because those platforms do not do it themselves. Later presses and newer levels go
        // straight to super.onKeyDown, which also runs after the forward.
        if (SdkVersionHelper.getSdkInt()<5&&((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null when the current layout has no view with that id. initViews runs
        // last, so it sees every field already assigned.
        titleName = ((TextView) hasViews.findViewById(R.id.common_title_name));
        titleRightButton2 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button2));
        titleBackButton = ((ImageView) hasViews.findViewById(R.id.common_title_back_button));
        titleRightButton3 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button3));
        titleRightButton1 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button1));
        toolbarLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_common_toolbar_layout));
        toolbarVo = ((TextView) hasViews.findViewById(R.id.common_toolbar_vo));
        toolbarDiscover = ((TextView) hasViews.findViewById(R.id.common_toolbar_discover));
        toolbarHome = ((TextView) hasViews.findViewById(R.id.common_toolbar_home));
        toolbarEsourcing = ((TextView) hasViews.findViewById(R.id.common_toolbar_esourcing));
        initViews();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // getExtras is null when the intent carries no extras, and then all three fields keep
        // their current values.
        if (extras_!= null) {
            // A field is overwritten only when its key is present. For example, if a first intent
            // carries messageId and messageLink and setIntent later passes one with only
            // messageId, the old messageLink stays in place.
            if (extras_.containsKey("messageId")) {
                messageId = extras_.getString("messageId");
            }
            if (extras_.containsKey("messageLink")) {
                messageLink = extras_.getString("messageLink");
            }
            if (extras_.containsKey("messageParam")) {
                messageParam = extras_.getString("messageParam");
            }
        }
    }

    /**
     * Re-reads the extras whenever a new Intent is set to the Activity.
     */
    @Override
    public void setIntent(Intent intent) {
        // super.setIntent must run first, so that getIntent inside readIntentExtras returns the
        // new intent.
        super.setIntent(intent);
        readIntentExtras();
    }

}
