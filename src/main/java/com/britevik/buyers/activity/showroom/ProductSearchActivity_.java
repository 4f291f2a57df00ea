/*
 * Prepares the product search screen: it takes the company id from the launching Intent into
 * ProductSearchBaseActivity and binds the search, suggestion and list views. onCreate registers
 * this activity with its own notifier and reads the extra before the superclass onCreate, restores
 * the previous notifier, then sets activity_product_search, which triggers onViewChanged.
 * onViewChanged assigns every field, with a fallback lookup for the back button, and then calls
 * initViews. setIntent reads the company id again from any new Intent.
 */
package com.britevik.buyers.activity.showroom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevik.buyers.activity.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductSearchActivity_
    extends ProductSearchBaseActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Because this runs before super.onCreate, companyId is already set, when the Intent
        // carries it, while the superclass creates the activity.
        registerListenerAndLoadExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The notification from this call is what runs onViewChanged, so the view fields are bound
        // only from this point on.
        setContentView(R.layout.activity_product_search);
    }

    private void registerListenerAndLoadExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadSearchExtras();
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
    public void onViewChanged(HasViews hasViews) {
        // The common title back button is looked up first. The fallback below relies on this field
        // being null when that id is absent from the layout.
        backButton = ((ImageView) hasViews.findViewById(R.id.common_title_back_button));
        titleRightButton1 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button1));
        titleRightButton2 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button2));
        titleRightButton3 = ((ImageView) hasViews.findViewById(R.id.common_title_right_button3));
        titleText = ((TextView) hasViews.findViewById(R.id.common_title_name));
        listModeButton = ((ImageView) hasViews.findViewById(R.id.iv_search_list_mode));
        clearKeywordButton = ((ImageView) hasViews.findViewById(R.id.clear_keyword));
        noMatchText = ((TextView) hasViews.findViewById(R.id.tv_search_noMatch));
        keywordEdit = ((EditText) hasViews.findViewById(R.id.keyword_edit));
        // This binds backButton only when the common title back button is absent, so initViews
        // receives the common one whenever the layout has it.
        if (backButton == null) {
            backButton = ((ImageView) hasViews.findViewById(R.id.title_back_button));
        }
        loadingBar = ((RelativeLayout) hasViews.findViewById(R.id.loading_bar));
        searchListLayout = ((RelativeLayout) hasViews.findViewById(R.id.search_list_layout));
        progressLayout = ((RelativeLayout) hasViews.findViewById(R.id.progressbar_layout));
        suggestLayout = ((LinearLayout) hasViews.findViewById(R.id.search_suggest_layout));
        scrollTopButton = ((ImageView) hasViews.findViewById(R.id.iv_scroll_top));
        // initViews runs once every field, including whichever back button was found, has been
        // assigned.
        initViews();
    }

    private void loadSearchExtras() {
        // If the Intent has no extras or no companyId key, companyId keeps its previous value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("companyId")) {
                companyId = extras_.getString("companyId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reading again after super.setIntent picks up the company id from the new Intent, because
        // getIntent now returns it.
        loadSearchExtras();
    }

}
