/*
 * Shows the stored mail shortcuts as a tickable list with an add-new header row, seeding five
 * default entries into the table the first time it runs. The in-memory list shortCuts is the
 * working copy. Taps toggle its selected flags without touching the table, MailShortCutActivity
 * reads the selected and unselected IDs from it on confirm, and DeleteConfirmCallback removes rows
 * from both the table and the list. The list is re-read from the table on every resume, so entries
 * saved in AddShortCutActivity appear on return.
 */
package com.britevik.buyers.activity.mail.shortcut;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.adapter.ShortCutAdapter;
import com.britevik.business.inject.InjectView;
import com.britevik.business.inject.ViewInjector;
import com.britevik.common.SharedPrefs;
import com.britevik.common.log.ToastUtil;
import com.britevik.components.db.BuyerDBManager;
import com.britevik.components.module.db.MailShortCut;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.dialog.BaseDialog;
import com.britevik.widget.dialog.TwoBtnDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * The main class about add Short cut
 *
 */
@Instrumented
public class MailShortCutFragment extends Fragment implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Package-visible so DeleteConfirmCallback can remove entries; replaced by a fresh table read
     * in each reloadShortCuts call.
     */
    ArrayList<MailShortCut> shortCuts;
    private View rootView;
    @InjectView(R.id.mail_short_cut_lv)
    protected ListView listView;
    private View addButton;
    private View headerView;
    private ShortCutAdapter adapter;
    private String companyId;
    private String productId;
    /**
     * Holds the seeded flag as last read from preferences; only insertDefaultShortCuts uses it.
     */
    private boolean inserted;
    protected BaseDialog dialog;
    /**
     * Index into shortCuts, header already subtracted, of the row last long-pressed;
     * DeleteConfirmCallback reads it when delete is confirmed.
     */
    int pendingPosition;
    /**
     * Preference key marking that the default shortcuts were inserted; once it is true, the
     * defaults are not inserted again, even if they were deleted.
     */
    private static final String INSERT_DB_KEY = "isInsertDB";
    private static final String VALUE_FALSE = "false";
    private static final String VALUE_TRUE = "true";

    /**
     * hidden addView if item's count > 9
     */
    private void updateHeaderVisibility() {
        // Nine rows keep the header so a tenth can be added; at ten it is removed. The header
        // count check stops the same header from being added twice across reloads.
        if (shortCuts.size() < 10) {
            if (listView.getHeaderViewsCount() <= 0) {
                listView.addHeaderView(headerView, null, false);
            }
        } else {
            if(listView.getHeaderViewsCount() > 0) {
                listView.removeHeaderView(headerView);
            }
        }
    }


    /**
     * Reads the flag, inserts the five defaults unselected, then stores true; the flag is written
     * after all five inserts whatever their results.
     */
    private void insertDefaultShortCuts() {
        inserted = SharedPrefs.getInstance().getBoolean(INSERT_DB_KEY, false);
        if(!inserted) {
            MailShortCut mailShortCut1 = new MailShortCut();
            mailShortCut1.mailsShortCutContent = getString(R.string.mail_short_cut_product_specifications);
            mailShortCut1.mailsShortCutSelected = VALUE_FALSE;
            // The five default IDs are fixed, distinct strings, so each seeded row has its own key
            // for updates and deletes.
            mailShortCut1.mailsShortCutID = "1434014044000";
            BuyerDBManager.getInstance().insertInToMailShortCutTable("mailsShortCutTable",
                    mailShortCut1);

            MailShortCut mailShortCut2 = new MailShortCut();
            mailShortCut2.mailsShortCutContent = getString(R.string.mail_short_cut_price_list);
            mailShortCut2.mailsShortCutSelected = VALUE_FALSE;
            mailShortCut2.mailsShortCutID = "1434014044001";
            BuyerDBManager.getInstance().insertInToMailShortCutTable("mailsShortCutTable",
                    mailShortCut2);

            MailShortCut mailShortCut3 = new MailShortCut();
            mailShortCut3.mailsShortCutContent = getString(R.string.mail_short_cut_minimum_order_quantity);
            mailShortCut3.mailsShortCutSelected = VALUE_FALSE;
            mailShortCut3.mailsShortCutID = "1434014044002";
            BuyerDBManager.getInstance().insertInToMailShortCutTable("mailsShortCutTable",
                    mailShortCut3);

            MailShortCut mailShortCut4 = new MailShortCut();
            mailShortCut4.mailsShortCutContent = getString(R.string.mail_short_cut_more_information);
            mailShortCut4.mailsShortCutSelected = VALUE_FALSE;
            mailShortCut4.mailsShortCutID = "1434014044003";
            BuyerDBManager.getInstance().insertInToMailShortCutTable("mailsShortCutTable",
                    mailShortCut4);

            MailShortCut mailShortCut5 = new MailShortCut();
            mailShortCut5.mailsShortCutContent = getString(R.string.mail_short_cut_samples_price_list);
            mailShortCut5.mailsShortCutSelected = VALUE_FALSE;
            mailShortCut5.mailsShortCutID = "1434014044004";
            BuyerDBManager.getInstance().insertInToMailShortCutTable("mailsShortCutTable",
                    mailShortCut5);

            SharedPrefs.getInstance().putBoolean(INSERT_DB_KEY, true);
        }
    }

    /**
     * Package-visible so DeleteConfirmCallback can call it. A null or empty table read leaves the
     * list view's previous adapter in place. Otherwise a new adapter is built, and the header is
     * adjusted before setAdapter because ListView before Android 4.4 rejects addHeaderView once an
     * adapter is set.
     */
    final void reloadShortCuts() {
        shortCuts = BuyerDBManager.getInstance().selectMailShortCutTable("mailsShortCutTable",
                null, null);
        if(shortCuts != null && shortCuts.size() != 0) {
            adapter = new ShortCutAdapter(shortCuts, getActivity());
            updateHeaderVisibility();
            listView.setAdapter(adapter);
        }
    }

    /**
     * enter add short cut view
     */
    public void openAddShortCut() {
        // Counts only shortcut rows, since it asks the ShortCutAdapter itself rather than the list
        // view: with 10 rows the limit toast shows, while with 9 rows or no adapter yet the add
        // screen opens.
        if(adapter != null && adapter.getCount() > 9) {
            ToastUtil.showShortToast(getActivity(), getString(R.string.mail_short_cut_add_limit));
        } else {
            startActivity(new Intent(getActivity(), AddShortCutActivity.class).putExtra("isAdd", true));
        }
    }

    /**
     * Never returns null: a null list gives an empty result. Together with getSelectedIds it
     * splits every entry by isShortCutSelected.
     */
    public ArrayList<String> getUnselectedIds() {
        ArrayList<String> unselectedIds = new ArrayList<String>();
        if (shortCuts == null) {
            return unselectedIds;
        }
        for (MailShortCut shortCut : shortCuts) {
            if(!shortCut.isShortCutSelected()) {
                unselectedIds.add(shortCut.mailsShortCutID);
            }
        }
        return unselectedIds;
    }

    /**
     * Mirror of getUnselectedIds; the activity writes "true" to the table for each ID returned
     * here.
     */
    public ArrayList<String> getSelectedIds() {
        ArrayList<String> selectedIds = new ArrayList<String>();
        if (shortCuts == null) {
            return selectedIds;
        }
        for (MailShortCut shortCut : shortCuts) {
            if(shortCut.isShortCutSelected()) {
                selectedIds.add(shortCut.mailsShortCutID);
            }
        }
        return selectedIds;
    }

    /**
     * Order matters: defaults go in before the first reload so a first run lists them, and the
     * header must exist before reloadShortCuts, which may add it to the list.
     */
    protected void initView() {
        ViewInjector.inject(this, rootView);
        insertDefaultShortCuts();

        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.add_new_shortcut_layout, null);
        addButton = headerView.findViewById(R.id.ll_add_new);//Add new shortcut
        addButton.setOnClickListener(this);

        reloadShortCuts();

        listView.setOnItemLongClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ll_add_new:
                // Same target as openAddShortCut but without its limit check; the header row is
                // removed at ten rows, so it cannot be tapped then.
                AnalyticsTracker.instance.buildRequestFromPairs("130005",
                        "T0017", productId, "T0006", companyId);
                Intent intent = new Intent(getActivity(), AddShortCutActivity.class);
                intent.putExtra("isAdd", true);
                getActivity().startActivity(intent);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
	@Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read before initView; they are used later by the add-row analytics event.
        rootView = inflater.inflate(R.layout.mail_shortcut_layout, null);
        Bundle arguments = getArguments();
        if(arguments != null) {
            productId = arguments.getString("productId");
            companyId = arguments.getString("companyId");
        }

        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Toggles the selection of the clicked short cut.
     */
    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // List positions include the header: with the header present, a tap at position 1 is
        // shortCuts index 0.
        position -= listView.getHeaderViewsCount();

        // Only the in-memory flag flips; the table is updated when the activity's confirm writes
        // all flags back. Event 130020 is sent only when ticking.
        if(shortCuts.get(position).isShortCutSelected()) {
            shortCuts.get(position).mailsShortCutSelected = VALUE_FALSE;
            adapter.notifyDataSetChanged();
        } else {
            AnalyticsTracker.instance.buildRequestFromPairs("130020");
            shortCuts.get(position).mailsShortCutSelected = VALUE_TRUE;
            adapter.notifyDataSetChanged();
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        pendingPosition = position - listView.getHeaderViewsCount();
        // The dialog is built once and kept; its confirm callback reads pendingPosition at click
        // time, so reuse acts on the current row.
        if(dialog != null) {
            Dialog shownDialog = dialog;
            shownDialog.show();
            // The tracked flag lets at most one of the VdsAgent show hooks below run for the shown
            // dialog.
            boolean tracked = false;
            if (VdsAgent.isRightClass("com/britevik/widget/dialog/CommonDialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog(shownDialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/britevik/widget/dialog/CommonDialog", "show", "()V",
                    "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) shownDialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/britevik/widget/dialog/CommonDialog", "show", "()V",
                    "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) shownDialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/britevik/widget/dialog/CommonDialog", "show", "()V",
                    "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) shownDialog);
            }
        } else {
            dialog = new TwoBtnDialog(getActivity());
            dialog.setCancelText(getString(R.string.no)).setConfirmText(getString(R.string.yes)).setConfirmListener(
                    new DeleteConfirmCallback(this)).setContentMessage(getString(R.string.mail_short_cut_delect));
        }
        // Returning true consumes the long press, so onItemClick does not also toggle the row.
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        Log.i("MailShortCutFragment", "----- onResume -----");
        // Re-reading here picks up rows added or flags written while another screen was in front.
        reloadShortCuts();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
