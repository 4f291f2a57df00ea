/*
 * Header row that shows recent category choices as single-line buttons in a flow layout, plus a
 * delete button. setHistory rebuilds the buttons and records whether the list was empty, which the
 * activity reads through hasNoHistory before attaching the header. The delete button only notifies
 * the registered HistoryListener, and each history button passes its own entry to a
 * HistoryItemClickListener.
 */
package com.britevik.buyers.activity.search.category;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.components.module.db.CategoryHistory;
import com.britevik.widget.common.view.flowlayout.FlowLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class CategoryHistoryHeaderView extends LinearLayout implements View.OnClickListener{
    RelativeLayout recentLayout;
    ImageView deleteButton;

    FlowLayout flowLayout;
    /**
     * False until setHistory is first called, so before that hasNoHistory reports history present.
     */
    private boolean isEmpty;
    private HistoryListener listener;

    public interface HistoryListener{
        void onHistoryClear();
    }

    public CategoryHistoryHeaderView(Context context) {
        this(context, null);
    }

    public CategoryHistoryHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryHistoryHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setOnCategoryHistoryListener(HistoryListener listener){
        this.listener = listener;
    }

    private void initView(Context context) {
        // Inflated without a parent, so the layout's root layout_ attributes are dropped and
        // addView applies default LinearLayout params.
        View root = LayoutInflater.from(context).inflate(R.layout.category_history_header, null);
        recentLayout = root.findViewById(R.id.recent_category_layout);
        deleteButton = root.findViewById(R.id.delete_category_btn);
        flowLayout = root.findViewById(R.id.recent_category_flow_layout);
        deleteButton.setOnClickListener(this);
        addView(root);
    }

    public void setHistory(ArrayList<CategoryHistory> history) {
        // Null and empty lists both count as empty. The old buttons are always removed first, so
        // an empty list leaves no buttons.
        isEmpty = history == null || history.isEmpty();
        flowLayout.removeAllViews();
        for (int i=0; !isEmpty && i<history.size(); i++) {
            flowLayout.addView(createHistoryView(history.get(i)));
        }
    }

    public boolean hasNoHistory() {
        return isEmpty;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private TextView createHistoryView(CategoryHistory history) {
        TextView historyBtn = new TextView(getContext());
        // Height comes from the flow_btn_height dimension. Margins are 10 dp on the left and 15 dp
        // on top, converted to pixels.
        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.flow_btn_height));
        lp.leftMargin = InputUtils.dpToPx(10);
        lp.topMargin = InputUtils.dpToPx(15);
        historyBtn.setLayoutParams(lp);
        historyBtn.setSingleLine(true);
        historyBtn.setEllipsize(TextUtils.TruncateAt.END);
        historyBtn.setGravity(Gravity.CENTER);
        historyBtn.setBackgroundResource(R.drawable.bg_recent_category_drawable);

        historyBtn.setTextColor(getResources().getColor(R.color.color_333333));
        historyBtn.setTextSize(14);
        historyBtn.setText(InputUtils.formatPath(history.sourceSubject, ">>"));
        historyBtn.setOnClickListener(new HistoryItemClickListener(this, history));
        return historyBtn;
    }

    @Instrumented
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int i = v.getId();
        // With no listener set, a tap on delete is only tracked and has no other effect.
        if (i == R.id.delete_category_btn && listener != null) {
            listener.onHistoryClear();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
