/*
 * Shows product-type recent search keywords as chips in a flow layout. onViewCreated binds the
 * views and asks HistoryPresenterImpl to load records, and the presenter calls showRecords back
 * with the list. Each chip carries its SearchRecord as its tag, which the shared tap and
 * long-press listeners read to search again or to offer deletion; the clear-all button leads to a
 * confirmation dialog. The remaining lifecycle overrides forward to the VdsAgent and
 * SensorsDataAutoTrackHelper tracking hooks.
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
public class SearchHistoryFragment extends Fragment implements HistoryContract.HistoryView
{

    /**
     * Package-visible so the tap listener can hide the keyboard against it; it also hides or shows
     * the whole history section.
     */
    LinearLayout historyLayout;
    private FlowLayout keywordFlowLayout; // 搜索记录
    /**
     * One listener of each kind is shared by every chip, and each finds its record through the
     * view tag.
     */
    private View.OnClickListener itemClickListener = new ProductHistoryClickListener(this);
    private View.OnLongClickListener itemLongClickListener = new ProductHistoryLongClickListener(this);

    /**
     * Created with the fragment, before any view exists. loadRecords reaches showRecords, so it
     * can only run once the views below are bound.
     */
    HistoryContract.HistoryPresenter presenter = new HistoryPresenterImpl(this);

    private TextView clearAllButton;

    public static SearchHistoryFragment newInstance()
    {
        return new SearchHistoryFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_search_entry, container, false);
    }


    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // These views must be bound before loadRecords runs, because showRecords uses them at
        // once.
        historyLayout = (LinearLayout) view.findViewById(R.id.search_entry_history_linearLayout);
        keywordFlowLayout = (FlowLayout) view.findViewById(R.id.search_recent_prodcut_keyword_flowLayout);

        clearAllButton = (TextView) view.findViewById(R.id.clear_all_history);
        clearAllButton = (TextView) view.findViewById(R.id.clear_all_history);
        clearAllButton.setOnClickListener(new ClearAllClickListener(this));

        // 请求最近搜索
        presenter.loadRecords();
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }


    @Override
    public void showRecords(List<SearchRecord> searchRecords)
    {
        // An empty list hides the whole section, and a null list throws.
        if ( searchRecords.size() == 0 )
        {
            historyLayout.setVisibility(View.GONE);
        }
        else
        {
            historyLayout.setVisibility(View.VISIBLE);
            // Old chips are removed first, so reloading after a delete does not duplicate entries.
            keywordFlowLayout.removeAllViews();

            for ( SearchRecord record : searchRecords )
            {
                // Inflated with the flow layout as parent for its layout params, but attached only
                // by addView below.
                TextView recentTextView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.button_search_history_in_flow_layout,
                        keywordFlowLayout,
                        false);
                recentTextView.setText(record.recentKeywords);
                // The listeners use the tag to tell which record was touched.
                recentTextView.setTag(record);
                recentTextView.setOnClickListener(itemClickListener);

                recentTextView.setOnLongClickListener(itemLongClickListener);
                keywordFlowLayout.addView(recentTextView);
            }
        }
    }

    /**
     * Builds a two-button dialog whose confirm action is a DeleteRecordConfirmListener for this
     * record, with width 278.
     */
    final void showDeleteDialog(SearchRecord record)
    {
        new TwoBtnDialog(getContext())
                .setCancelText(getString(R.string.no))
                .setConfirmText(getString(R.string.yes))
                .setWidth(278)
                .setConfirmListener(new DeleteRecordConfirmListener(this, record))
                .setContentMessage(getString(R.string.mic_delete));
    }

    /**
     * Builds the same dialog as showDeleteDialog, but with the delete-all message and a
     * ClearAllConfirmListener as the confirm action.
     */
    final void showClearAllDialog()
    {
        new TwoBtnDialog(getContext())
                .setCancelText(getString(R.string.no))
                .setConfirmText(getString(R.string.yes))
                .setWidth(278)
                .setConfirmListener(new ClearAllConfirmListener(this))
                .setContentMessage(getString(R.string.delete_all));
    }

    /**
     * Forwards hidden-state changes to both tracking hooks after the superclass handles them.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume()
    {
        super.onResume();
        VdsAgent.onFragmentResume(this);
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    /**
     * Reports changes to the visibility hint to both tracking hooks.
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
