/*
 * Searches one chat's message history by keyword. TMSearchAndDelView reports searches, clears,
 * cancels and input taps back through the TMSearchListener methods here. onSearch asks MTCoreData
 * for matches in the current user's chat. It keeps messages whose emoji-converted text contains
 * the keyword, ignoring case, and hands them to RecordSearchAdapter. Tapping a match opens
 * ChatListActivity at that message. The RxBus subscription is opened in onResume and disposed in
 * onPause, so events are consumed only while the screen is in the foreground.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;
import com.zennoza.tm.tminner.util2.RxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.util.ContextWrapperUtils;
import com.zennoza.tm.tminner.util.emoji.EmojiConverter;
import com.prirator.android.lib.util.StringUtils2;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.base2.DialogHelper;
import com.tm.support.mic.tmsupmicsdk.bean.RecordSearchInfoVm;
import com.tm.support.mic.tmsupmicsdk.g.MessageEventHandler;
import com.tm.support.mic.tmsupmicsdk.g.ViewController;
import com.tm.support.mic.tmsupmicsdk.search.adapter.RecordSearchAdapter;
import com.tm.support.mic.tmsupmicsdk.util.DisplaySettings;
import com.tm.support.mic.tmsupmicsdk.util.ListenerHolder;
import com.tm.support.mic.tmsupmicsdk.util.MicSdkUtils;
import com.tm.support.mic.tmsupmicsdk.util.SystemUtil;
import com.tm.support.mic.tmsupmicsdk.util.ToastUtils;
import com.tm.support.mic.tmsupmicsdk.view.chatView.EmptyDataView;
import com.tm.support.mic.tmsupmicsdk.view.conversion.TMSearchAndDelView;

import greendao.gen.PersonMessage;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecordSearchActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, TMSearchAndDelView.TMSearchListener  {
    /**
     * Read from the launching intent's "chatId" extra, and null if that extra is missing; it
     * limits the search and picks the chat opened on tap.
     */
    private String chatId;
    private ListView listView;
    private EmptyDataView emptyDataView;
    private ImageView clearView;
    TMSearchAndDelView searchView;
    /**
     * Reused across searches: onSearch clears it, refills it and hands it to the adapter, and
     * onItemClick reads it by position.
     */
    private List<RecordSearchInfoVm> recordList = new ArrayList<>();
    private ViewController presenter;
    private RecordSearchAdapter adapter;
    public DialogHelper loadingDialog;//加载对话框
    /**
     * Replaced on each resume; disposeSubscription nulls it, so a repeat dispose does nothing.
     */
    public Disposable busSubscription;//事件总线
    MessageEventHandler config;//二级接口监听器

    public int getLayoutId() {
        return R.layout.tm_activity_record_search;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        DisplaySettings settings = ListenerHolder.getInstance().getSettings();
        if (settings != null) {
            super.attachBaseContext(ContextWrapperUtils.wrap(newBase,settings.getLocale()));
        } else {
            super.attachBaseContext(ContextWrapperUtils.wrap(newBase,ContextWrapperUtils.getLocale(newBase)));
        }
    }

    /**
     * msg : 绑定监听器
     */
    private void bindListener() {
        // Must follow initViews, which looks up searchView.
        searchView.setSearchRecordListener(this);
    }

    /**
     * msg : 取消事件
     */
    @Override
    public void onCancel() {
        if (presenter != null) {
            presenter.showLoading();
        }
        finish();
    }

    /**
     * msg: 取消事件绑定
     */
    public void disposeSubscription() {
        if (busSubscription != null) {
            busSubscription.dispose();
            busSubscription = null;
        }
    }

    /**
     * msg: 隐藏键盘
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if(null != inputMethodManager) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * msg : 为View显示软键盘
     */
    public static void showSoftInput(Context context, EditText editText) {
        // showSoftInput acts only for a view that currently has focus, so editText should be
        // focused first.
        InputMethodManager inputMgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.showSoftInput(editText, 0);
    }

    /**
     * msg: 绑定接收通知回调监听器
     */
    public void subscribeBus() {
        //接收事件总线
        busSubscription = RxBus.getInstance().toObservable(TMessageEvent.class).subscribe(new RecordSearchEventConsumer(this));
    }

    /**
     * msg: 初始化View
     */
    public void initViews() {
        searchView = (TMSearchAndDelView) findViewById(R.id.tm_title_serach);
        listView = (ListView) findViewById(R.id.list_view);
        emptyDataView = (EmptyDataView) findViewById(R.id.view_data_empty);
    }

    /**
     * msg : 初始化数据
     */
    public void initData() {
        loadingDialog = new DialogHelper(this);
        Intent intent = getIntent();
        chatId = intent.getStringExtra("chatId");
        emptyDataView.setEmptyDataText(R.string.tm_no_record_search);
        // The adapter also gets the list view and empty view; it receives records only through
        // setRecords in onSearch.
        adapter = new RecordSearchAdapter(this, listView, emptyDataView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        Handler handler = new Handler();
        // RecordSearchShowKeyboardTask runs on the UI thread at least 200 ms later, after onCreate
        // has returned.
        handler.postDelayed(new RecordSearchShowKeyboardTask(this), 200);
        config = ListenerHolder.getInstance().getSecondaryListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // initViews must run first, because initData uses listView and emptyDataView and
        // bindListener uses searchView.
        initViews();
        initData();
        bindListener();
        DisplaySettings settings = ListenerHolder.getInstance().getSettings();
        presenter = ListenerHolder.getInstance().getTertiaryListener();
        // The locale is compared by value, so any zh_CN setting gets the Chinese status bar
        // colour; everything else, including no settings, gets black.
        if (settings != null && Locale.CHINA.equals(settings.getLocale()))
        {
            //调整状态栏颜色
            SystemUtil.setKitKatStatusBarColor(this, getResources().getColor(R.color.tm_cn_status_bar));
        }
        else
        {
            SystemUtil.setKitKatStatusBarColor(this, getResources().getColor(R.color.tm_black));
        }
    }

    @Override
    protected void onDestroy() {
        // The bus subscription is already disposed in onPause, which runs before onDestroy for a
        // resumed activity.
        super.onDestroy();
    }

    /**
     * msg: 监听搜索变化情况
     */
    @Override
    public void onSearchInputClick() {
        if (presenter != null) {
            presenter.showKeyboard();
        }
    }

    @Override
    public void onClear(String searchText) {
        // Clearing the box only passes the old text to the presenter; recordList and the adapter
        // keep the previous results.
        if (presenter != null) {
            presenter.showLoadingText(searchText);
        }
    }

    /**
     * msg : 搜索的方法
     */
    @Override
    public void onSearch(String searchText) {
        // An empty query shows a toast and returns before recordList is cleared, so the last
        // results stay shown.
        if (searchText.equals("") || searchText == null) {
            ToastUtils.showOkToastResId(this, R.string.tm_record_empty);
            return;
        }
        if (presenter != null) {
            presenter.showNetworkErrorText(searchText);
        }
        recordList.clear();
        // A null result from MTCoreData leaves the list empty.
        List<PersonMessage> messages = MTCoreData.getDefault().searchPersonMsgByKeyWord(MTCoreData.getDefault().getUserid(), chatId, searchText);
        if (messages != null) {
            for (PersonMessage message : messages) {
                // Each hit is checked again against its emoji-converted text, with both sides
                // lowercased. For example, keyword "Hi" keeps a message that converts to "oh hi
                // there", and searchMessage receives "hi".
                String msg = EmojiConverter.convert(message.getMsg(), false);
                if (msg.toLowerCase().contains(searchText.toLowerCase())) {
                    RecordSearchInfoVm vm = MicSdkUtils.searchMessage(new RecordSearchInfoVm(message), searchText.toLowerCase());
                    if (StringUtils2.isNotNull(vm)) {
                        recordList.add(vm);
                    }
                }
            }
        }
        // Every accepted search, even one with no matches, clears the box's focus and hides the
        // keyboard before the list is refreshed.
        searchView.getEditText().clearFocus();
        hideKeyboard();
        adapter.setRecords(recordList);
        adapter.notifyDataSetChanged();
    }

    /**
     * msg: Item点击事件
     */
    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // position indexes recordList, the list last given to the adapter.
        PersonMessage message = recordList.get(position).getPersonMessage();
        if (presenter != null) {
            presenter.showSuccessText(message.getSvrMsgId());
        }
        loadingDialog.showMessage(R.string.tm_searching);
        Bundle bundle = new Bundle();
        // ChatListActivity gets this chat's id, the tapped message's server id, chat type 0 and a
        // flag naming this screen as the caller.
        bundle.putString("chat_id_key", chatId);
        bundle.putString("chat_msg_id", message.getSvrMsgId());
        bundle.putInt("chat_type_key", 0);
        Intent intent = new Intent(this, ChatListActivity.class);
        bundle.putString("flag", "isFromRecordSerachActivity");
        intent.putExtras(bundle);
        startActivity(intent);
        Handler handler = new Handler();
        // The refresh task runs on the UI thread at least 500 ms after startActivity was called.
        handler.postDelayed(new RecordSearchRefreshTask(this), 500);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    /**
     * msg: 生命周期方法
     */
    @Override
    protected void onPause() {
        super.onPause();
        // This pairs with subscribeBus in onResume, so at most one subscription is live and none
        // while the screen is paused.
        disposeSubscription();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new subscription is opened on every resume, including the first one after onCreate.
        subscribeBus();
        if (presenter != null) {
            presenter.hideKeyboard();
        }
    }
}
