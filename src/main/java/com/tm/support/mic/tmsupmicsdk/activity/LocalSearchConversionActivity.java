/*
 * Local search screen with a search box, a result list and an empty-data view. onCreate inflates
 * the layout, finds the views, and builds a ContactSearch helper and an adapter over
 * searchResults. It then attaches listeners and an RxBus subscription for TMessageEvent. The
 * watcher, layout, editor-action, delayed-task and bus helpers each get this activity, and so can
 * reach its package-visible fields. Touches and clicks move focus, show or hide the keyboard and
 * notify the optional ViewController presenter; a tapped result opens ChatListActivity.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;
import com.zennoza.tm.tminner.util2.RxBus;
import com.zennoza.tm.tminner.util.ContextWrapperUtils;
import com.prirator.android.lib.util.StringUtils2;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.g.MessageEventHandler;
import com.tm.support.mic.tmsupmicsdk.g.ViewController;
import com.tm.support.mic.tmsupmicsdk.search.adapter.SearchResultAdapter;
import com.tm.support.mic.tmsupmicsdk.bean.SearchResultInfo;
import com.tm.support.mic.tmsupmicsdk.util.DisplaySettings;
import com.tm.support.mic.tmsupmicsdk.util.ListenerHolder;
import com.tm.support.mic.tmsupmicsdk.util.SystemUtil;
import com.tm.support.mic.tmsupmicsdk.view.chatView.EmptyDataView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Locale;

public class LocalSearchConversionActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener, View.OnFocusChangeListener {

    ListView listView;
    private TextView cancelQueryView;
    ImageView clearView;
    private LinearLayout searchHeadLayout;
    SearchResultAdapter adapter;
    EmptyDataView emptyDataView;
    EditText searchInput;//搜索框
    public Disposable busSubscription;//事件总线
    /**
     * onItemClick looks results up here by clicked position, so this list must hold what the
     * adapter built over it in initData shows.
     */
    ArrayList<SearchResultInfo> searchResults = new ArrayList<>();//相关搜索结果集
    /**
     * Created when the activity object is constructed, before any view exists; it is attached to
     * searchInput only in bindListeners.
     */
    private TextWatcher textWatcher = new LocalSearchTextWatcher(this);//文本框监听
    com.tm.support.mic.tmsupmicsdk.util.ContactSearch helper;
    MessageEventHandler config;//二级接口监听器
    ViewController presenter;//三级接口监听器
    int searchMode;

    public int getLayoutId() {
        return R.layout.tm_activity_local_search;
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
     * msg : 隐藏键盘
     */
    public void hideKeyboard() {
        // Uses the decor view's window token, so the keyboard is hidden whichever view holds
        // focus; a missing input method manager is skipped.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if(null != inputMethodManager) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * msg : 显示键盘
     */
    public void showKeyboard() {
        InputMethodManager inputMgr = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        inputMgr.showSoftInput(searchInput, 0);
    }

    /**
     * msg : 初始化view
     */
    public void initViews() {
        searchHeadLayout = (LinearLayout) findViewById(R.id.ll_serach_head);
        cancelQueryView = (TextView) findViewById(R.id.cancel_query);
        listView = (ListView) findViewById(R.id.list_view);
        searchInput = (EditText) findViewById(R.id.et_search_input);
        clearView = (ImageView) findViewById(R.id.iv_clear);
        emptyDataView = (EmptyDataView) findViewById(R.id.view_data_empty);
        emptyDataView.setEmptyDataText(R.string.tm_no_search_data);
        emptyDataView.hideImage();
        searchInput.setHint(getResources().getString(R.string.tm_search_hint));
        // A global layout listener is called on every layout pass of the view tree, not only the
        // first, unless LocalSearchLayoutListener removes itself.
        searchInput.getViewTreeObserver().addOnGlobalLayoutListener(new LocalSearchLayoutListener(this));
    }

    /**
     * msg: 绑定监听器
     */
    public void bindListeners() {
        searchInput.addTextChangedListener(textWatcher);
        // This activity is the touch, focus and click listener for several views; onTouch and
        // onClick tell them apart by view id.
        searchInput.setOnTouchListener(this);
        searchInput.setOnFocusChangeListener(this);
        searchInput.setOnClickListener(this);
        searchHeadLayout.setOnTouchListener(this);
        cancelQueryView.setOnClickListener(this);
        clearView.setOnClickListener(this);
        listView.setOnTouchListener(this);
        // Both this listener and the bus consumer subscribed on the next line get this activity;
        // the subscription is kept so onDestroy can dispose it.
        searchInput.setOnEditorActionListener(new LocalSearchEditorActionListener(this));
        //接收通知回调
        busSubscription = RxBus.getInstance().toObservable(TMessageEvent.class).subscribe(new LocalSearchEventConsumer(this));
    }

    /**
     * msg: 初始化数据
     */
    public void initData() {
        helper = new com.tm.support.mic.tmsupmicsdk.util.ContactSearch();
        adapter = new SearchResultAdapter(this, searchResults);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        Handler handler = new Handler();
        // Handler() binds to this thread's looper, so LocalSearchDelayedTask runs on the UI thread
        // at least 100 ms later, after onCreate has returned.
        handler.postDelayed(new LocalSearchDelayedTask(this), 100);
        config = ListenerHolder.getInstance().getSecondaryListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // initViews must come first, because initData calls setAdapter on listView and
        // bindListeners attaches to the views found here.
        initViews();
        initData();
        bindListeners();
        DisplaySettings settings = ListenerHolder.getInstance().getSettings();
        // presenter may be null; every use of it in this class checks first.
        presenter = ListenerHolder.getInstance().getTertiaryListener();
        // Compared by value, so any zh_CN locale gets the Chinese status bar colour.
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
        super.onDestroy();
        searchResults = null;
        // helper is created in initData, so this assumes onCreate completed.
        helper.release();
        // Disposing stops LocalSearchEventConsumer from getting further bus events for a destroyed
        // activity; the null check skips a second dispose.
        if (busSubscription != null) {
            busSubscription.dispose();
            busSubscription = null;
        }
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The instrumentation call comes first and click tracking last, so every branch below is
        // reported.
        VdsAgent.onClick(this, v);
        int viewId = v.getId();
        if (viewId == R.id.ll_serach_head) {
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
        } else if (viewId == R.id.iv_clear) {
            if (presenter != null) {
                String text = searchInput.getText().toString();
                if (StringUtils2.isNotEmpty(text)) {
                    presenter.showRetryText(text);
                }
            }
            searchInput.setText("");
        } else if (viewId == R.id.cancel_query) {
            if (presenter != null) {
                presenter.refreshView();
            }
            hideKeyboard();
            finish();
        } else if (viewId == R.id.et_search_input) {
            if (presenter != null) {
                presenter.hideBadge();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @Instrumented
    public void onFocusChange(View v, boolean hasFocus) {
        VdsAgent.onFocusChange(this, v, hasFocus);
        // The clear button shows only while the box has both focus and text. Losing focus always
        // hides it, and gaining focus with an empty box leaves its visibility unchanged.
        if (v.getId() == R.id.et_search_input) {
            if (!hasFocus) {
                clearView.setVisibility(View.GONE);
            } else {
                if (searchInput.getText().toString().length() > 0) {
                    clearView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // position is used directly as an index into searchResults; no header views are added to
        // this list, so the two line up.
        SearchResultInfo info = searchResults.get(position);
        if (StringUtils2.isNotNull(info)) {
            if (StringUtils2.isNotNull(info)) {
                if (presenter != null) {
                    presenter.showSuccessText(info.getId());
                }
                // The chat screen gets the result's chat type and id, plus a flag naming this
                // search screen as the caller.
                Bundle bundle = new Bundle();
                bundle.putInt("chat_type_key", info.getType());
                bundle.putString("chat_id_key", info.getId());
                bundle.putString("flag", "isFromLocalSerachActivity");
                Intent mIntent = new Intent(this, ChatListActivity.class);
                mIntent.putExtras(bundle);
                startActivity(mIntent);
            }

        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, including the first one right after onCreate.
        if (presenter != null) {
            presenter.showError();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only moves focus and shows or hides the keyboard. Returning false lets each view still
        // handle the event itself, so click listeners keep firing.
        int viewId = v.getId();
        if (viewId == R.id.ll_serach_head) {
            openKeyBoard(v);
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
        } else if (viewId == R.id.iv_clear) {
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
        } else if (viewId == R.id.list_view) {
            hideKeyboard();
            searchInput.setFocusable(false);
        } else if (viewId == R.id.et_search_input) {
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
        }
        return false;
    }

    public void openKeyBoard(View mEditText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(null != imm) {
            // toggleSoftInput flips the keyboard's current state, then showSoftInput makes an
            // implicit request to show it for the given view, which the system may decline.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

}
