/*
 * Sets up the product refine screen. It reads company, member type and product group data from the
 * launching Intent into ProductRefineBaseActivity fields, then binds the views. onCreate registers
 * this activity on its own notifier and loads the extras before the superclass onCreate, restores
 * the previous notifier and sets activity_product_refine; that notification runs onViewChanged and
 * then initViews. setIntent reloads the extras whenever a new Intent is set, and onKeyDown adds an
 * onBackPressed call on old SDK levels.
 */
package com.britevik.buyers.activity.showroom;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.model.showroom.ProductGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductRefineActivity_
    extends ProductRefineBaseActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Reading the extras before super.onCreate means any supplied values are already in the
        // fields while the superclass creates the activity.
        registerListenerAndLoadExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_product_refine);
    }

    private void registerListenerAndLoadExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5, and only for a non-repeated event with key code 4, does this
        // call onBackPressed. The event is passed on to the superclass handler in every case.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == 4)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBackButton = (ImageView) hasViews.findViewById(R.id.common_title_back_button);
        titleRightButton1 = (ImageView) hasViews.findViewById(R.id.common_title_right_button1);
        commonRightButton3 = (ImageView) hasViews.findViewById(R.id.common_title_right_button3);
        titleText = ((TextView) hasViews.findViewById(R.id.common_title_name));
        titleRightButton2 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button2));
        headerLayout = ((LinearLayout) hasViews.findViewById(R.id.header));
        productGroupListView = ((ExpandableListView) hasViews.findViewById(R.id.product_group_list));
        emptyView = ((ImageView) hasViews.findViewById(R.id.empty_view));
        initViews();
    }

    private void loadIntentExtras() {
        // getExtras returns null when the Intent carries no extras; in that case every field keeps
        // its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("companyId")) {
                companyId = extras_.getString("companyId");
            }
            // Each key is checked first, so a missing key leaves its field unchanged instead of
            // setting it to null.
            if (extras_.containsKey("productGroup")) {
                productGroups = extras_.getParcelableArrayList("productGroup");
            }
            if (extras_.containsKey("memberType")) {
                memberType = extras_.getString("memberType");
            }
            if (extras_.containsKey("selectedGroup")) {
                selectedGroup = (ProductGroup) extras_.getParcelable("selectedGroup");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // After super.setIntent, getIntent returns the new Intent, so only the keys it contains
        // overwrite the fields.
        loadIntentExtras();
    }

}
