/*
 * Abstract activity that lists verification requests in a ListView through VerificationAdapter,
 * with this activity as the adapter's verification listener. onCreate sets the layout and finds
 * the views, then setupData builds the adapter, starts a background load and subscribes to
 * MessageModel events for the activity's whole life. The TMessageEvent subscription exists only
 * between onResume and onPause. onVerified passes an accepted request's Verification to the
 * subclass, and onDestroy sets the verification conversation's unread count to zero and stores the
 * network time as its last time.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zennoza.tm.tminner.AppFlags;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.util.AppConfig;
import com.zennoza.tm.tminner.util.ContextWrapperUtils;
import com.zennoza.tm.tminner.util2.RxBus;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.android.lib.util.log.AppLogger;
import com.talvino.tm_mid_transform_lib.mapper.ModelToVmMapper;
import com.talvino.tm_mid_transform_lib.viewmodel.conversation.ConversationVm;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.bean.VerificationVm;
import com.tm.support.mic.tmsupmicsdk.g.MessageEventHandler;
import com.tm.support.mic.tmsupmicsdk.g.VerificationListener;
import com.tm.support.mic.tmsupmicsdk.g.ViewController;
import com.tm.support.mic.tmsupmicsdk.chat.adapter2.VerificationAdapter;
import com.tm.support.mic.tmsupmicsdk.util.DataWatcher;
import com.tm.support.mic.tmsupmicsdk.util.DisplaySettings;
import com.tm.support.mic.tmsupmicsdk.util.ListenerHolder;
import com.tm.support.mic.tmsupmicsdk.util.SystemUtil;
import com.tm.support.mic.tmsupmicsdk.util.TimeUtils;
import io.reactivex.disposables.Disposable;

import greendao.gen.Verification;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * desc:验证信息界面
 */
public abstract class VerificationActivity extends AppCompatActivity implements View.OnClickListener,VerificationListener {

    /**
     * Abstract screen listing verification requests. Subclasses act on an accepted request in
     * onStartActivity.
     */
    private ListView verificationList;
    private LinearLayout titleRootLayout;
    private LinearLayout titleBackLayout;
    private ImageView titleBackIcon;
    private TextView titleText;
    private final AppLogger logger = new AppLogger(VerificationActivity.class.getSimpleName());
    MessageEventHandler appConfig;
    VerificationAdapter adapter;
    /**
     * This list is given to the adapter in setupData.
     */
    List<VerificationVm> verificationItems = new ArrayList<>();
    List<Verification> verifications = new ArrayList<>();
    public Disposable midDataSubscription;

    public Disposable eventSubscription;
    private ConversationVm conversationVm;



    /**
     * Pending messages and callbacks are cleared in onDestroy.
     */
    Handler handler = new VerificationHandler(this);
    /**
     * Only the back area is bound here; onClick still checks the view id.
     */
    private void bindClickListeners() {
        titleBackLayout.setOnClickListener(this);
    }
    /**
     * Must run after setContentView. It also finds verificationList, which setupData needs for the
     * adapter.
     */
    private void initTitleViews() {
        titleRootLayout = (LinearLayout) findViewById(R.id.view_title_ll_root);
        titleBackLayout = (LinearLayout) findViewById(R.id.view_title_ll_back);
        titleBackIcon = (ImageView) findViewById(R.id.view_title_iv_back);
        titleText = (TextView) findViewById(R.id.view_title_tv_name);
        titleBackIcon.setImageResource(R.drawable.tm_ic_title_back);
        titleText.setTextColor(getResources().getColor(R.color.tm_white));
        titleText.setText(getResources().getString(R.string.tm_verification_titie));
        verificationList = (ListView) findViewById(R.id.friend_verification_list);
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
     * Called from onPause, and paired with subscribeMessages in onResume so that only one
     * TMessageEvent subscription is live at a time.
     */
    public void disposeMessages() {
        if (eventSubscription != null) {
            eventSubscription.dispose();
            eventSubscription = null;
        }
    }

    /**
     * 事件总线
     */
    public void subscribeMessages() {
        eventSubscription = RxBus.getInstance().toObservable(TMessageEvent.class)
                .subscribe(new VerificationEventConsumer(this));
    }

    public void loadVerifications() {
        // Every call starts a new plain thread that runs LoadVerificationsTask for this activity.
        new Thread(new LoadVerificationsTask(this)).start();
    }
    private ViewController tracker;
    /**
     * Needs verificationList from initTitleViews. tracker is still null here, because onCreate
     * assigns it after this call.
     */
    public void setupData() {//初始化数据
        appConfig = ListenerHolder.getInstance().getSecondaryListener();
        // The conversation is looked up by type AppConfig.VERIFICATION_CONTACT_TYPE. It may be null, which
        // onDestroy handles.
        conversationVm = ModelToVmMapper.toConversationVm(MTCoreData.getDefault().getAllConversationInfoModel().getConversionVmByType(Integer.valueOf(AppConfig.VERIFICATION_CONTACT_TYPE)));
        adapter = new VerificationAdapter(VerificationActivity.this, verificationItems,this);
        verificationList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        loadVerifications();
        // This subscription is disposed only in onDestroy, unlike eventSubscription, which is
        // dropped on every pause.
        midDataSubscription =  RxBus.getInstance()
                .toObservable(MessageModel.class)
                .subscribe(new VerificationMessageListener(this));
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // On the back area, event-code mode shows toast 200024 and other modes call disableInput;
        // the activity finishes even when tracker is null.
        if (R.id.view_title_ll_back == v.getId()) {
            if (StringUtils2.isNotNull(tracker)) {
                if (AppFlags.isEventCodeMode()) {
                    tracker.showToastArgs("200024", new String[0]);
                } else {
                    tracker.disableInput();
                }
            }
            VerificationActivity.this.finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: views must exist before setupData builds the adapter, and the back
        // area must exist before its listener is bound.
        setContentView(getLayoutId());
        initTitleViews();
        setupData();
        bindClickListeners();

        DisplaySettings displaySettings = ListenerHolder
                .getInstance().getSettings();
        tracker = ListenerHolder.getInstance().getTertiaryListener();
        // The status bar uses the CN color only when settings exist and their locale equals
        // Locale.CHINA, and black otherwise.
        if (displaySettings != null && Locale.CHINA.equals(displaySettings.getLocale())) {
            SystemUtil.setKitKatStatusBarColor(this, getResources().getColor(R.color.tm_cn_status_bar));
        } else {
            SystemUtil.setKitKatStatusBarColor(this, getResources().getColor(R.color.tm_black));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The network time is read before the null check, so it is fetched even when
        // conversationVm is null.
        long currentTime = TimeUtils.getNetworkTimeMillis();
        if (null != conversationVm) {
            //清空未读数量
            conversationVm.setUnread(0);
            // The stored conversation's unread count is cleared, and the time is saved under its
            // recent id with type VERIFICATION_CONTACT_TYPE.
            MTCoreData.getDefault().addOrUpdateLastTime(DataWatcher.getInstance().getCurrentUserId(), conversationVm.getConversation().getRecentId(), AppConfig.VERIFICATION_CONTACT_TYPE, currentTime);
        } else {
            logger.infoMessage("conversationVm为空");
        }
        if (midDataSubscription != null) {
            midDataSubscription.dispose();
            midDataSubscription = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        disposeMessages();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes on every resume; onPause disposes it, so each resume starts a fresh
        // subscription.
        subscribeMessages();
        if (StringUtils2.isNotNull(tracker)) {
            if(AppFlags.isEventCodeMode()){
                tracker.showLoadingArgs("P0114",new String[0]);
            }else{
                tracker.showRetry();
            }
        }
    }

    @Override
    public void onVerified(VerificationVm verificationItem) {
        // Requests with a null Verification are ignored. Otherwise the tracker feedback runs
        // first, with the source user id as the argument of toast 200007, and then onStartActivity
        // runs.
        final Verification verification = verificationItem.getVerification();
        if (StringUtils2.isNotNull(verification)) {
            if (StringUtils2.isNotNull(tracker)) {
                if (AppFlags.isEventCodeMode()) {
                    tracker.showToastArgs("200007", "T0006", verification.getSrcUserId());
                } else {
                    tracker.showDialog();
                }
            }
            onStartActivity(verification);
        }
    }

    protected abstract void onStartActivity(Verification verification);

    @Override
    public void onVerifyFailed(String failMsg) {
        // Event-code mode shows a fixed toast code and leaves failMsg unused; other modes show
        // failMsg as error text.
        if (StringUtils2.isNotNull(tracker)) {
            if (AppFlags.isEventCodeMode()) {
                tracker.showToastArgs("200025", new String[0]);
            } else {
                tracker.showErrorText(failMsg);
            }
        }
    }
    /**
     * onCreate inflates the layout returned here.
     */
    public int getLayoutId() {
        return R.layout.tm_activity_verification;
    }
}
