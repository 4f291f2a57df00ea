/*
 * Binds the views of the shortcut-adding screen onto the message base activity and gives callers a
 * typed intent builder for starting it. onCreate registers this activity with its own notifier
 * before the base onCreate runs. Each setContentView override then triggers onViewChanged, which
 * looks up the title bar, the register button and the shortcut text field and calls initViews.
 * Callers launch the screen through intentBuilder, and startForResult picks a fragment, activity
 * or plain-context launch.
 */
package com.britevik.buyers.activity.message;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddShortCutActivity_
    extends BaseMessageActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier is fired from every setContentView override, so it reaches onViewChanged on
     * this instance.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier around init_ makes sure the registration lands on this instance's
        // notifier. The old notifier is restored once the base onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification runs after the layout is attached, so the view lookups in onViewChanged
        // can succeed.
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

    /**
     * Each call returns a new builder whose intent targets this class, and builders share no state
     * with one another.
     */
    public static AddShortCutActivity_.AddShortCutIntentBuilder intentBuilder(Context context) {
        return new AddShortCutActivity_.AddShortCutIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields whose ids are missing from the current layout end up null. initViews is called
        // only after every assignment.
        titleName = ((TextView) hasViews.findViewById(R.id.common_title_name));
        titleRightButton1 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button1));
        titleRightButton3 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button3));
        titleBackButton = ((ImageView) hasViews.findViewById(R.id.common_title_back_button));
        titleRightButton2 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button2));
        titleRegisterButton = ((TextView) hasViews.findViewById(R.id.title_register_button));
        shortcutEditText = ((EditText) hasViews.findViewById(R.id.mail_et_shortup_add));
        initViews();
    }

    public static class AddShortCutIntentBuilder
        extends ActivityIntentBuilder<AddShortCutActivity_.AddShortCutIntentBuilder>
    {

        /**
         * When this is non-null, it takes priority over the context in startForResult.
         */
        private android.support.v4.app.Fragment fragment_;

        public AddShortCutIntentBuilder(Context context) {
            super(context, AddShortCutActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A held fragment receives the result itself. Otherwise, an Activity context starts
            // the screen for a result and passes the inherited lastOptions. Any other context
            // cannot receive results, so it falls back to startActivity and requestCode is
            // ignored.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
