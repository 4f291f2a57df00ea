/*
 * Shows the options passed in the launching intent as a single-choice list. As soon as the user
 * taps one, it sends that option's value and name back to the caller with RESULT_OK and closes.
 * onCreate reads the extras before building the views, because initViews needs the filter type for
 * the title, the current value for the check mark and the option list for the adapter. Leaving
 * through the back button finishes without setting a result.
 */
package com.britevik.buyers.widget.rfq.other.filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.widget.rfq.R;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQBuyerRequestOption;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * Lets the user pick one category or country option and returns it as the result.
 */
public class SourcingRequestFilterActivity extends BaseCompatActivity implements AdapterView.OnItemClickListener {

    private ImageView backButton;

    private TextView titleView;

    private ListView listView;

    private FilterOptionAdapter adapter;

    private ArrayList<RFQBuyerRequestOption> options;

    /**
     * When the "name" extra is "category" the categories title is used; any other value, null
     * included, gets the countries title.
     */
    private String filterType;

    /**
     * the value of selected item
     */
    private String filterValue;

    /**
     * Read intent extra, which should include <br>
     * data, a List of RFQBuyerRequestOption <br>
     * value, the value of selected item <br>
     * name, category or country <br>
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            filterType = intent.getStringExtra("name");
            filterValue = intent.getStringExtra("value");
            options = intent.getParcelableArrayListExtra("data");
        }
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.common_title_back_button);
        backButton.setImageResource(R.drawable.ic_title_back);
        // The activity itself is the click listener, and onClick finishes only for the back button
        // id.
        backButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.common_title_name);
        if ("category".equals(filterType)) {
            titleView.setText(R.string.widget_rfq_categories);
        } else {
            titleView.setText(R.string.widget_rfq_countries);
        }

        listView = (ListView) findViewById(R.id.rfq_buyerrequest_filter_ListView);
        adapter = new FilterOptionAdapter(this);
        adapter.setSelectedValue(filterValue);
        // Without a "data" extra the list stays empty.
        if (options != null) {
            adapter.addOptions(options);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Analytics hook that runs before the click is handled; the tracking helper call at the
        // end records the click.
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.common_title_back_button) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_rfq_fragment_buyerrequest_filter);
        // Must run before initViews, which reads the fields set here.
        readIntentExtras();
        initViews();
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        RFQBuyerRequestOption item = adapter.getItem(position);
        // Moves the check mark to the tapped row; the result and finish follow in the same call.
        adapter.setSelectedValue(item.value);
        adapter.notifyDataSetChanged();

        // Uses the "value" and "name" keys that the list screen reads in onActivityResult. For the
        // All entry at the top of the list, the value is an empty string.
        Intent intent = new Intent();
        intent.putExtra("value", item.value);
        intent.putExtra("name", item.name);
        setResult(RESULT_OK, intent);
        finish();
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
}
