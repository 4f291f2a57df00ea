/*
 * Shows a vertical block with an optional title, a list of name/value rows and an optional "view
 * all" text. The constructor reads the XML attributes once and fixes the title's visibility. Each
 * `setProperties` call rebuilds the rows, capped by `defaultShownLength`, and decides whether the
 * view-all text appears. Clicks on that text go to the listener set through
 * `setOnViewProductDetailListener`, which is read at click time, so it can be set before or after
 * the data.
 */
package com.britevik.buyers.widget.product.detail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.widget.product.R;
import com.britevik.buyers.widget.product.detail.module.http.ProductProperty;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ProductPropertyListView extends LinearLayout {
    private boolean showTitle;
    private String title;
    private boolean showViewAll;
    /**
     * A value of -1 means no cap: every property gets a row. The constructor overwrites this with
     * the XML attribute, which also defaults to -1.
     */
    private int defaultShownLength = -1;
    private TextView titleView;
    private LinearLayout propertyListLayout;
    private TextView viewAllView;

    public ProductPropertyListView(Context context) {
        this(context, null);
    }

    public ProductPropertyListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductPropertyListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.widget_product_PropertyListView);
        showTitle = array.getBoolean(R.styleable.widget_product_PropertyListView_widget_product_showTitle, false);
        title = array.getString(R.styleable.widget_product_PropertyListView_widget_product_title);
        showViewAll = array.getBoolean(R.styleable.widget_product_PropertyListView_widget_product_showViewAll, false);
        defaultShownLength =
                array.getInteger(R.styleable.widget_product_PropertyListView_widget_product_defaultShownLength, -1);
        array.recycle();
        setOrientation(LinearLayout.VERTICAL);
        View rootView = LayoutInflater.from(context).inflate(R.layout.widget_product_detail_property_list_view, this,
                false);
        titleView = (TextView) rootView.findViewById(R.id.title);
        propertyListLayout = (LinearLayout) rootView.findViewById(R.id.property_list_layout);
        viewAllView = (TextView) rootView.findViewById(R.id.title_view_all);
        if (showTitle) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
            rootView.findViewById(R.id.title_inset).setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
            rootView.findViewById(R.id.title_inset).setVisibility(GONE);
        }
        // The rows stay hidden until `setProperties` receives a non-empty list.
        propertyListLayout.setVisibility(GONE);
        addView(rootView);
    }

    public void setProperties(List<ProductProperty> list) {
        // Clears the rows from any earlier call so repeated binds do not pile up rows.
        propertyListLayout.removeAllViews();
        if (list == null || list.isEmpty()) {
            propertyListLayout.setVisibility(GONE);
            return;
        }
        propertyListLayout.setVisibility(VISIBLE);
        int shownSize = list.size();
        // Example: with a cap of 3, a list of 5 shows 3 rows and a list of 2 shows 2 rows.
        if (defaultShownLength != -1) {
            shownSize = list.size() > defaultShownLength ? defaultShownLength : list.size();
        }
        for (int i = 0; i < shownSize; i++) {
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.widget_product_detail_property_view, propertyListLayout, false);
            TextView propertyName = (TextView) view.findViewById(R.id.property_name);
            TextView propertyValue = (TextView) view.findViewById(R.id.property_value);
            propertyName.setText(list.get(i).getPName());
            propertyValue.setText(list.get(i).getPValue());
            propertyListLayout.addView(view);
        }
        if (showViewAll) {
            // With a cap of 3, the link appears for 4 or more items and is hidden for 3 or fewer.
            // With no cap it appears whenever `showViewAll` is set.
            if (defaultShownLength == -1 || list.size() > defaultShownLength) {
                viewAllView.setVisibility(VISIBLE);
                // A fresh click listener is installed on every bind and replaces the previous one.
                viewAllView.setOnClickListener(new OnClickListener() {
                    @Override
                    @Instrumented
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The analytics hooks run around the click, whether or not a listener is
                        // set.
                        VdsAgent.onClick(this, v);
                        if (listener != null) {
                            listener.onViewAll();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                viewAllView.setVisibility(GONE);
            }
        } else {
            viewAllView.setVisibility(GONE);
        }
    }

    /**
     * When this is null, a click only reaches the analytics hooks.
     */
    ViewProductDetailListener listener;

    public void setOnViewProductDetailListener(ViewProductDetailListener listener) {
        this.listener = listener;
    }

    public interface ViewProductDetailListener {
        void onViewAll();
    }
}
