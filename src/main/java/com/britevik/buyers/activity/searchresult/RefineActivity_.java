/*
 * Sets up the refine (filter) screen for search results. init_ loads the selected and default text
 * colors and copies the company and category flags and four serializable filter collections from
 * the intent into RefineBaseActivity fields, all before the base onCreate runs. It also registers
 * this activity on its own OnViewChangedNotifier while that notifier is the current one. Each
 * setContentView fires the notifier, whose onViewChanged binds the title bar, the category,
 * location, attribute and supplier rows, and the reset and done buttons, then calls initViews. On
 * platforms below API level 5, onKeyDown also sends the first back key press to onBackPressed.
 */
package com.britevik.buyers.activity.searchresult;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevik.buyers.activity.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RefineActivity_ extends RefineBaseActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ land on this activity's notifier; the old one
        // is restored after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Colors are resolved before super.onCreate, so the base class can use selectedColor and
        // defaultColor as soon as it starts.
        Resources resources_ = this.getResources();
        selectedColor = resources_.getColor(R.color.color_e62e2e);
        defaultColor = resources_.getColor(R.color.color_333333);
        // Filters are copied before super.onCreate for the same reason: the base onCreate sees
        // them already set.
        readFilters();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notification follows super so that findViewById in onViewChanged finds the new layout's
        // views.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not route the back key to onBackPressed, so it is
        // called here.
        if (SdkVersionHelper.getSdkInt() < 5) {
            // A repeat count of 0 limits this to the first press; key auto-repeat events are
            // ignored.
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                this.onBackPressed();
            }
        }
        // The event is still passed on, and the base result is returned, whether or not
        // onBackPressed ran.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleRightButton3 = (ImageView) hasViews.findViewById(R.id.common_title_right_button3);
        rightButton1 = (ImageView) hasViews.findViewById(R.id.common_title_right_button1);
        backButton = (ImageView) hasViews.findViewById(R.id.common_title_back_button);
        rightButton2 = (ImageView) hasViews.findViewById(R.id.common_title_right_button2);
        titleName = (TextView) hasViews.findViewById(R.id.common_title_name);
        categoryTextLayout = (LinearLayout) hasViews.findViewById(R.id.category_text);
        supplierTextView = (TextView) hasViews.findViewById(R.id.tv_supplier);
        doneButton = (Button) hasViews.findViewById(R.id.done_btn);
        locationIcon = (ImageView) hasViews.findViewById(R.id.iv_location);
        attributeTextView = (TextView) hasViews.findViewById(R.id.tv_attribute);
        supplierIcon = (ImageView) hasViews.findViewById(R.id.iv_supplier);
        locationTextView = (TextView) hasViews.findViewById(R.id.tv_location);
        resetButton = (Button) hasViews.findViewById(R.id.reset_btn);
        centerLayout = (LinearLayout) hasViews.findViewById(R.id.center_layout);
        categoryTextView = (TextView) hasViews.findViewById(R.id.tv_category);
        locationLayout = (LinearLayout) hasViews.findViewById(R.id.location_text);
        categoryIcon = (ImageView) hasViews.findViewById(R.id.iv_category);
        attributeLayout = (LinearLayout) hasViews.findViewById(R.id.attribute_text);
        attributeIcon = (ImageView) hasViews.findViewById(R.id.iv_attribute);
        // Any id absent from the layout leaves its field null rather than throwing.
        supplierLayout = (LinearLayout) hasViews.findViewById(R.id.supplier_text);

        // initViews runs only after every row, icon and button field is assigned.
        initViews();
    }

    private void readFilters() {
        Bundle extras_ = getIntent().getExtras();
        // Each filter changes only when its key is present; missing extras or keys keep the
        // current values.
        if (extras_ != null) {
            if (extras_.containsKey("iscompany")) {
                this.isCompany = extras_.getBoolean("iscompany");
            }
            if (extras_.containsKey("isCategory")) {
                this.isCategory = extras_.getBoolean("isCategory");
            }
            if (extras_.containsKey("siftproperty")) {
                // The raw cast throws ClassCastException if the extra holds a Serializable of
                // another type; a null stored under the key yields a null field.
                this.siftProperty = (ArrayList) extras_.getSerializable("siftproperty");
            }
            if (extras_.containsKey("siftmap")) {
                // The extra must be stored as a HashMap, or this cast fails.
                this.siftMap = (HashMap) extras_.getSerializable("siftmap");
            }
            if (extras_.containsKey("siftlocations")) {
                this.siftLocations = (ArrayList) extras_.getSerializable("siftlocations");
            }
            if (extras_.containsKey("siftcategory")) {
                this.siftCategory = (ArrayList) extras_.getSerializable("siftcategory");
            }
        }

    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads all six filters from the replacement intent; filters whose keys are missing
        // keep their old values.
        super.setIntent(newIntent);
        readFilters();
    }
}
