/*
 * Shows recent search keywords as tappable chips in a flow layout, and hides the history section
 * entirely when there are none. The presenter is created in the constructor but asked for records
 * only in onViewCreated; it then calls back showRecords. Each chip carries its SearchRecord as a
 * tag, so one shared click listener and one shared long-click listener serve all chips.
 * showClearAllDialog and showDeleteDialog set up yes/no dialogs whose confirm listeners receive
 * this fragment, and for delete also the record.
 */
package com.britevik.buyers.activity.search.history;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.components.module.db.SearchRecord;
import com.britevik.widget.common.view.flowlayout.FlowLayout;
import com.britevik.widget.dialog.TwoBtnDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

@Instrumented
public class SearchHistoryFragment2 extends Fragment implements LegacyHistoryContract.LegacyHistoryView {
    LegacyHistoryContract.LegacyHistoryPresenter presenter;
    LinearLayout historyLayout;
    private FlowLayout flowLayout;
    private TextView clearAllButton;
    private View.OnClickListener keywordClickListener;
    private View.OnLongClickListener keywordLongClickListener;

    public static SearchHistoryFragment2 newInstance() {
        return new SearchHistoryFragment2();
    }

    /**
     * Wiring happens before any view exists, so the presenter must not call showRecords until
     * onViewCreated has looked the views up.
     */
    public SearchHistoryFragment2() {
        presenter = new SearchHistoryPresenter(this);
        keywordClickListener = new CompanyHistoryClickListener(this);
        keywordLongClickListener = new CompanyHistoryLongClickListener(this);
    }

    /**
     * An empty list only hides the section; the old chips stay but are not visible. Otherwise all
     * chips are rebuilt, one per record and in list order, so repeated loads do not pile up
     * duplicates.
     */
    @Override public void showRecords(List<SearchRecord> records) {
        if (records.size() == 0) {
            historyLayout.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            flowLayout.removeAllViews();
            for (SearchRecord record : records) {
                // Inflated with the flow layout as parent but not attached, so its layout params
                // fit that layout before addView.
                TextView chip = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.button_search_history_in_flow_layout, flowLayout, false);
                chip.setText(record.recentKeywords);
                chip.setTag(record);
                chip.setOnClickListener(keywordClickListener);
                chip.setOnLongClickListener(keywordLongClickListener);
                flowLayout.addView(chip);
            }
        }
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_entry, container, false);
    }

    @Override @SensorsDataInstrumented public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be found before loadRecords, because showRecords uses historyLayout and
        // flowLayout.
        historyLayout = (LinearLayout) view.findViewById(R.id.search_entry_history_linearLayout);
        flowLayout = (FlowLayout) view.findViewById(R.id.search_recent_prodcut_keyword_flowLayout);
        clearAllButton = (TextView) view.findViewById(R.id.clear_all_history);
        clearAllButton.setOnClickListener(new CompanyClearAllClickListener(this));
        presenter.loadRecords();
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Sets up a 278-wide confirmation with no/yes buttons; its confirm listener holds this
     * fragment.
     */
    final void showClearAllDialog() {
        (new TwoBtnDialog(this.getContext())).setCancelText(this.getString(R.string.no)).setConfirmText(this.getString(R.string.yes))
                .setWidth(278)
                .setConfirmListener(new CompanyClearAllConfirmListener(this)).setContentMessage(this.getString(R.string.delete_all));
    }

    /**
     * Same dialog setup as clear-all, but the confirm listener also holds the record to delete.
     */
    final void showDeleteDialog(SearchRecord record) {
        (new TwoBtnDialog(this.getContext())).setCancelText(this.getString(R.string.no)).setConfirmText(this.getString(R.string.yes))
                .setWidth(278)
                .setConfirmListener(new CompanyDeleteConfirmListener(this, record)).setContentMessage(this.getString(R.string.mic_delete));
    }

    /**
     * This and the following lifecycle hooks only forward state to the two analytics SDKs after
     * the framework call.
     */
    @Override @SensorsDataInstrumented public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override @SensorsDataInstrumented public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override @SensorsDataInstrumented public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
