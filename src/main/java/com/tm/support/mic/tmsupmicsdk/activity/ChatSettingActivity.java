/*
 * Chat settings screen for one contact, whose id comes from the friend_user_id extra. It shows the
 * notification and blacklist switches and a delete row, and turns taps into core calls through
 * confirmation dialogs. One TwoBtnDialog field is shared by the move-to-blacklist, leave-blacklist
 * and delete prompts; the shown confirm and cancel callbacks dismiss it and set it to null.
 * Results come back as MessageModel events on the bus, handled by MessageModelConsumer, which
 * redraws the switches or posts delayed messages to SettingHandler. Subclasses supply the two
 * abstract hooks.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.util.ContextWrapperUtils;
import com.zennoza.tm.tminner.util2.RxBus;
import com.britevik.common.log.NetworkUtils;
import com.prirator.android.lib.util.StringUtils2;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.g.MessageEventHandler;
import com.tm.support.mic.tmsupmicsdk.g.ViewController;
import com.tm.support.mic.tmsupmicsdk.util.DataWatcher;
import com.tm.support.mic.tmsupmicsdk.util.DisplaySettings;
import com.tm.support.mic.tmsupmicsdk.util.ListenerHolder;
import com.tm.support.mic.tmsupmicsdk.util.MtCoreFacade;
import com.tm.support.mic.tmsupmicsdk.util.SystemUtil;
import com.tm.support.mic.tmsupmicsdk.view.dialog.LoadingDialogManager;
import com.tm.support.mic.tmsupmicsdk.view.dialog.OneBtnDialog;
import com.tm.support.mic.tmsupmicsdk.view.dialog.TwoBtnDialog;

import io.reactivex.disposables.Disposable;

import greendao.gen.Friend;

import java.util.Locale;

public abstract class ChatSettingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Reused by each show method if still set, otherwise created anew; the shown callbacks null it
     * after dismissing, so the next prompt builds a fresh dialog.
     */
    TwoBtnDialog moveOutDialog;
    /**
     * Optional UI callback taken from ListenerHolder in onCreate; every use below checks it for
     * null first.
     */
    ViewController chatCallback;
    /**
     * Created on first need and kept, so later offline taps reuse the same dialog.
     */
    OneBtnDialog networkDialog;

    /**
     * Called after the user confirms deleting the friend.
     */
    protected abstract void onFriendDeleted();

    /**
     * Called when a friend deletion event arrives that was not started by leaving the blacklist,
     * right before the activity closes.
     */
    protected abstract void onBlacklistAdded();

    /**
     * inner view of activity
     */
    private LinearLayout titleRootLayout;
    private LinearLayout showDetailLayout;
    private LinearLayout titleBackLayout;
    private ImageView titleBackIcon;
    private TextView titleNameText;

    private RelativeLayout msgRemindLayout;

    private RelativeLayout searchRecordLayout;
    private RelativeLayout pullListLayout;

    private LinearLayout deleteLayout;
    /**
     * Package-private so that the dialog callbacks and MessageModelConsumer can flip the switches
     * directly.
     */
    CheckBox msgNotifyCheck;
    CheckBox pullBlacklistCheck;
    /**
     * Receives the 500 ms delayed messages posted by MessageModelConsumer. A Handler built with no
     * argument binds to the looper of the thread that constructs the activity.
     */
    public Handler handler = new SettingHandler(this);
    /**
     * chat id
     */
    String friendUserId = "";
    private boolean isFriend = false;
    /**
     * Set after confirming removal from the blacklist; a following deletion event then only refreshes the page.
     */
    boolean isDeleting = false;
    private Friend friend;
    /**
     * Compared with the friend's group id to decide whether the contact is blacklisted.
     */
    private String blackListGroupId;
    private Bundle extras;
    /**
     * Set in loadFriendInfo; TMessageEventConsumer forwards bus events to it while the screen is
     * resumed.
     */
    MessageEventHandler chatPresenter;

    /**
     * Subscriptions to the event bus
     */
    public Disposable friendSubscription;
    /**
     * Lives only from onResume to onPause, while friendSubscription lives from onCreate to
     * onDestroy.
     */
    public Disposable eventSubscription;


    /**
     * A subclass may supply another layout, but it needs every id that initViews looks up.
     * Otherwise the lookups return null and later calls on those views fail.
     */
    protected int getLayoutId() {
        return R.layout.tm_activity_chat_setting;
    }

    /**
     * Must run after initViews, because it dereferences the looked-up views. The MessageModel
     * subscription made here is disposed only in onDestroy.
     */
    private void bindListeners() {

        titleBackLayout.setOnClickListener(this);
        searchRecordLayout.setOnClickListener(this);
        msgNotifyCheck.setOnClickListener(this);
        pullBlacklistCheck.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        friendSubscription = RxBus.getInstance().toObservable(MessageModel.class).subscribe(new MessageModelConsumer(this));
    }

    /**
     * Must run after setContentView, because findViewById searches the layout set there.
     */
    private void initViews() {
        showDetailLayout = (LinearLayout) findViewById(R.id.show_detail_info);

        deleteLayout = (LinearLayout) findViewById(R.id.delete_lin);
        searchRecordLayout = (RelativeLayout) findViewById(R.id.search_chat_record);
        pullListLayout = (RelativeLayout) findViewById(R.id.pull_list_relativie);

        titleRootLayout = (LinearLayout) findViewById(R.id.view_title_ll_root);
        titleBackLayout = (LinearLayout) findViewById(R.id.view_title_ll_back);
        titleBackIcon = (ImageView) findViewById(R.id.view_title_iv_back);
        titleNameText = (TextView) findViewById(R.id.view_title_tv_name);

        msgNotifyCheck = (CheckBox) findViewById(R.id.msg_notify);
        pullBlacklistCheck = (CheckBox) findViewById(R.id.pull_blacklist);
        msgRemindLayout = (RelativeLayout) findViewById(R.id.msg_remind_layout);

        titleBackIcon.setImageResource(R.drawable.tm_ic_title_back);
        titleNameText.setTextColor(getResources().getColor(R.color.tm_white));
        titleNameText.setText(getResources().getString(R.string.tm_setting_title));
    }

    /**
     * Sets the starting state of the switches and the delete row from the core's stored data for
     * the contact in the intent. With no extras nothing changes and friendUserId stays empty.
     */
    private void loadFriendInfo() {
        chatPresenter = ListenerHolder.getInstance().getSecondaryListener();

        Intent intent = getIntent();
        extras = intent.getExtras();
        if (extras != null) {
            friendUserId = extras.getString("friend_user_id");
            // Queried before the id is checked for emptiness, so this runs with whatever id the
            // extra held.
            isFriend = MTCoreData.getDefault().getIsFriend(DataWatcher.getInstance().getCurrentUserId(), friendUserId);
            if (StringUtils2.isNotEmpty(friendUserId)) {
                showDetailLayout.setVisibility(View.VISIBLE);
                friend = MTCoreData.getDefault().getFriendByFriendUid(DataWatcher.getInstance().getCurrentUserId(), friendUserId);
                // A stored record exists, so blacklist state comes from comparing its group id
                // with the user's blacklist group.
                if (StringUtils2.isNotNull(friend)) {
                    blackListGroupId = MTCoreData.getDefault().findBlackListGroupId(DataWatcher.getInstance().getCurrentUserId());
                    if (isFriend) {
                        deleteLayout.setVisibility(View.VISIBLE);
                    } else {
                        // Not a friend: the core is asked for the stranger's details, and the
                        // delete row is hidden.
                        MtCoreFacade.requestStrangerDetail(friendUserId);
                        deleteLayout.setVisibility(View.GONE);
                    }
                    // Blacklisted: notifications are forced off and locked, and the blacklist
                    // switch shows checked. An empty group id never counts as blacklisted.
                    if (StringUtils2.isNotEmpty(friend.getFriendGroupId()) && friend.getFriendGroupId().equals(blackListGroupId)) {
                        msgRemindLayout.setVisibility(View.GONE);
                        msgNotifyCheck.setChecked(false);
                        msgNotifyCheck.setEnabled(false);
                        pullBlacklistCheck.setChecked(true);
                    } else {
                        msgRemindLayout.setVisibility(View.VISIBLE);
                        pullBlacklistCheck.setChecked(false);
                        // Repeats the friendship query made above. A non-friend gets the
                        // notification row hidden and the switch disabled.
                        if (!MTCoreData.getDefault().getIsFriend(DataWatcher.getInstance().getCurrentUserId(), friendUserId)) {
                            msgRemindLayout.setVisibility(View.GONE);
                            msgNotifyCheck.setEnabled(false);
                        } else {
                            msgNotifyCheck.setEnabled(true);
                        }
                        // A missing no-disturb value leaves the switch unchecked, the same as
                        // false.
                        if (StringUtils2.isNotNull(friend.getNoDisturb())) {
                            if (friend.getNoDisturb()) {
                                msgNotifyCheck.setChecked(true);
                            } else {
                                msgNotifyCheck.setChecked(false);
                            }
                        } else {
                            msgNotifyCheck.setChecked(false);
                        }
                    }
                } else {
                    // No stored record: every switch is reset and notifications locked, and
                    // stranger details are requested.
                    if (isFriend) {
                        deleteLayout.setVisibility(View.VISIBLE);
                    } else {
                        deleteLayout.setVisibility(View.GONE);
                    }
                    msgRemindLayout.setVisibility(View.GONE);
                    msgNotifyCheck.setChecked(false);
                    msgNotifyCheck.setEnabled(false);
                    pullBlacklistCheck.setChecked(false);
                    MtCoreFacade.requestStrangerDetail(friendUserId);
                }
            } else {
                // Empty id: the detail section is hidden and only the delete row's visibility is
                // set.
                showDetailLayout.setVisibility(View.GONE);
                if (isFriend) {
                    deleteLayout.setVisibility(View.VISIBLE);
                } else {
                    deleteLayout.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Re-reads the record and friendship for friendUserId and redraws the switches the way
     * loadFriendInfo does for a stored record. When no record exists, it only shows the detail
     * section and leaves the switches as they were. Unlike loadFriendInfo, it requests no stranger
     * details. It is called by type 121 and 3017 events at once and by type 3016 through
     * SettingHandler.
     */
    protected void refreshFriendState(String userId) {
        showDetailLayout.setVisibility(View.VISIBLE);
        friend = MTCoreData.getDefault().getFriendByFriendUid(DataWatcher.getInstance().getCurrentUserId(), friendUserId);
        isFriend = MTCoreData.getDefault().getIsFriend(DataWatcher.getInstance().getCurrentUserId(), friendUserId);
        if (StringUtils2.isNotNull(friend)) {
            blackListGroupId = MTCoreData.getDefault().findBlackListGroupId(DataWatcher.getInstance().getCurrentUserId());
            if (isFriend) {
                deleteLayout.setVisibility(View.VISIBLE);
            } else {
                deleteLayout.setVisibility(View.GONE);
            }
            if (StringUtils2.isNotEmpty(friend.getFriendGroupId()) && friend.getFriendGroupId().equals(blackListGroupId)) {
                msgRemindLayout.setVisibility(View.GONE);
                msgNotifyCheck.setChecked(false);
                msgNotifyCheck.setEnabled(false);
                pullBlacklistCheck.setChecked(true);
            } else {
                msgRemindLayout.setVisibility(View.VISIBLE);
                pullBlacklistCheck.setChecked(false);
                if (!MTCoreData.getDefault().getIsFriend(DataWatcher.getInstance().getCurrentUserId(), friendUserId)) {
                    msgRemindLayout.setVisibility(View.GONE);
                    msgNotifyCheck.setEnabled(false);
                } else {
                    msgNotifyCheck.setEnabled(true);
                }
                if (StringUtils2.isNotNull(friend.getNoDisturb())) {
                    if (friend.getNoDisturb()) {
                        msgNotifyCheck.setChecked(true);
                    } else {
                        msgNotifyCheck.setChecked(false);
                    }
                } else {
                    msgNotifyCheck.setChecked(false);
                }
            }
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        DisplaySettings displaySettings = ListenerHolder.getInstance().getSettings();
        if (displaySettings != null) {
            super.attachBaseContext(ContextWrapperUtils.wrap(newBase, displaySettings.getLocale()));
        } else {
            super.attachBaseContext(ContextWrapperUtils.wrap(newBase, ContextWrapperUtils.getLocale(newBase)));
        }
    }

    /**
     * Confirm sets isDeleting and asks the core to delete the contact. Cancel re-checks the switch
     * that the tap had just unchecked.
     */
    protected void showMoveOutBlacklistDialog() {
        if (moveOutDialog == null) {
            moveOutDialog = new TwoBtnDialog(ChatSettingActivity.this);
        }
        moveOutDialog.setMessage(getString(R.string.tm_move_out_blacklist))
                .setCancelListener(new RemoveBlacklistCancelCallback(this))
                .setConfirmListener(new RemoveBlacklistCallback(this))
                .setCancelableFlag(false)
                .setCancelText(getString(R.string.tm_dialog_cancel_chinese))
                .setConfirmText(getString(R.string.tm_dialog_confirm_chinese))
                .build();
    }

    /**
     * Called from onPause and disposes the TMessageEvent subscription made in onResume. Setting
     * the field to null makes a second call do nothing.
     */
    public void disposeFriendSubscription() {
        if (eventSubscription != null) {
            eventSubscription.dispose();
            eventSubscription = null;
        }
    }

    /**
     * Closes the loading dialog from showProgress; it runs on a matching type 4003 event and
     * before SettingHandler finishes the screen.
     */
    public void dismissProgress() {
        LoadingDialogManager.getInstance().dismiss();
    }

    public String getChatId() {
        return friendUserId;
    }

    /**
     * Runs on every onResume and overwrites the field, so onPause must have disposed the previous
     * subscription first.
     */
    public void subscribeMessageEvents() {
        eventSubscription = RxBus.getInstance().toObservable(TMessageEvent.class)
                .subscribe(new TMessageEventConsumer(this));
    }

    /**
     * Shown after an offline tap has been undone. Its single button is handled by
     * ChatSettingSecondDialogListener.
     */
    protected void showNetworkUnavailableDialog() {
        if (networkDialog == null) {
            networkDialog = new OneBtnDialog(ChatSettingActivity.this);
        }
        networkDialog.setMessage(getString(R.string.tm_network_not_available_tip))
                .setConfirmListener(new ChatSettingSecondDialogListener(this))
                .setCancelableFlag(false)
                .setConfirmText(getString(R.string.tm_dialog_confirm_chinese))
                .build();


    }

    /**
     * Confirm moves the contact into the blacklist group. Cancel unchecks the switch.
     */
    protected void showMoveToBlacklistDialog() {
        if (moveOutDialog == null) {
            moveOutDialog = new TwoBtnDialog(ChatSettingActivity.this);
        }
        moveOutDialog.setMessage(getString(R.string.tm_move_to_blacklist_tip))
                .setCancelListener(new AddBlacklistCancelCallback(this))
                .setConfirmListener(new AddBlacklistCallback(this))
                .setCancelableFlag(false)
                .setCancelText(getString(R.string.tm_dialog_cancel_chinese))
                .setConfirmText(getString(R.string.tm_dialog_confirm_chinese))
                .build();
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (R.id.view_title_ll_back == (view.getId())) {
            if (chatCallback != null) {
                chatCallback.clearContent();
            }
            finish();
        } else if (R.id.search_chat_record == (view.getId())) {
            if (chatCallback != null) {
                chatCallback.restorePage();
            }
            Intent intent = new Intent(ChatSettingActivity.this, RecordSearchActivity.class);
            intent.putExtra("chatId", friendUserId);
            startActivity(intent);

        } else if (R.id.msg_notify == (view.getId())) {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                if (msgNotifyCheck.isChecked()) {
                    msgNotifyCheck.setChecked(false);
                } else {
                    msgNotifyCheck.setChecked(true);
                }
                showNetworkUnavailableDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Online, the new state goes to the core. Only a type 3015 event flips the switch back
            // later.
            saveNoDisturb(msgNotifyCheck.isChecked());
            if (chatCallback != null) {
                chatCallback.setToastVisible(msgNotifyCheck.isChecked());
            }

        } else if (R.id.pull_blacklist == (view.getId())) {
            // Called with the post-click state before the network check, so it runs even when the
            // tap is then undone.
            if (chatCallback != null) {
                chatCallback.setLoadingVisible(pullBlacklistCheck.isChecked());
            }
            if (!NetworkUtils.isNetworkAvailable(this)) {
                if (pullBlacklistCheck.isChecked()) {
                    pullBlacklistCheck.setChecked(false);
                } else {
                    pullBlacklistCheck.setChecked(true);
                }
                showNetworkUnavailableDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Checked now means the user asked to blacklist the contact, and unchecked means
            // leaving the blacklist. The switch keeps its new state unless the prompt's cancel
            // puts it back.
            if (pullBlacklistCheck.isChecked()) {
                showMoveToBlacklistDialog();
            } else {
                showMoveOutBlacklistDialog();
            }

        } else if (R.id.delete_lin == (view.getId())) {

            // Deleting toggles no switch, so offline only the notice is shown.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showNetworkUnavailableDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // showEmptyText runs right after the prompt opens, before the user confirms or
            // cancels.
            showDeleteFriendDialog(friendUserId);
            if (chatCallback != null) {
                chatCallback.showEmptyText(friendUserId);
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        loadFriendInfo();
        bindListeners();
        DisplaySettings displaySettings = ListenerHolder.getInstance().getSettings();
        chatCallback = ListenerHolder.getInstance().getTertiaryListener();
        // Compares by value, so any zh_CN locale selects the CN status bar colour.
        if (displaySettings != null && Locale.CHINA.equals(displaySettings.getLocale())) {
            SystemUtil.setKitKatStatusBarColor(this, getResources().getColor(R.color.tm_cn_status_bar));
        } else {
            SystemUtil.setKitKatStatusBarColor(this, getResources().getColor(R.color.tm_black));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (friendSubscription != null) {
            friendSubscription.dispose();
            friendSubscription = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    protected void onPause() {

        super.onPause();
        disposeFriendSubscription();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (chatCallback != null) {
            chatCallback.showSuccess();
        }
        subscribeMessageEvents();
    }

    /**
     * The confirm callback keeps the userId passed at the time of the tap. Cancel is handled by
     * ChatSettingFirstDialogListener.
     */
    protected void showDeleteFriendDialog(final String userId) {
        if (moveOutDialog == null) {
            moveOutDialog = new TwoBtnDialog(ChatSettingActivity.this);
        }
        moveOutDialog.setMessage(getString(R.string.tm_del_friend_msg))
                .setCancelListener(new ChatSettingFirstDialogListener(this))
                .setConfirmListener(new DeleteFriendCallback(this, userId))
                .setCancelableFlag(false)
                .setCancelText(getString(R.string.tm_dialog_cancel_chinese))
                .setConfirmText(getString(R.string.tm_dialog_confirm_chinese))
                .build();

    }


    /**
     * Non-cancelable, so it stays up until dismissProgress runs.
     */
    public void showProgress() {
        LoadingDialogManager.getInstance().showNonCancelable(this,
                getResources().getString(R.string.tm_setting_progressing));
    }

    /**
     * Sends the no-disturb flag for the open contact. The switch already shows the new value.
     */
    protected void saveNoDisturb(boolean checked) {
        MtCoreFacade.updateFriendNoDisturb(friendUserId, checked);
    }


}
