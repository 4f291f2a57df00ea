/*
 * Base activity for searching an account and sending a friend request from the results. onCreate
 * inflates the layout, then finds the views, builds the adapter and bus subscription, and wires
 * the listeners, in that order, because each step uses fields the step before it set. A search
 * goes from startSearch to searchContact, which empties the shared results list, shows a loading
 * dialog and sends an HTTP GET whose response goes to a SearchContactFriendCallback that holds
 * this activity. An add tap is checked against the user id and then either stops with a toast,
 * treats the user as already added, or asks the core for that user's friend rule. handleFriendRule
 * turns a rule into a direct add, a verification screen or a denial toast, and subclasses decide
 * what onFriendAdded does.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.TMValidateRule;
import com.zennoza.tm.tminner.util2.RxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.util.ContextWrapperUtils;
import com.britevik.common.log.NetworkUtils;
import com.prirator.android.lib.util.StringUtils2;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.base2.DialogHelper;
import com.tm.support.mic.tmsupmicsdk.bean.AddFriendInfoVM;
import com.tm.support.mic.tmsupmicsdk.bean.search.AddFriendInfo;
import com.tm.support.mic.tmsupmicsdk.ui.adapter.AddFriendAdapter;
import com.tm.support.mic.tmsupmicsdk.g.MessageEventHandler;
import com.tm.support.mic.tmsupmicsdk.listener.OnAddFriendClickListener;
import com.tm.support.mic.tmsupmicsdk.g.ViewController;
import com.tm.support.mic.tmsupmicsdk.f.HttpHelper2;
import com.tm.support.mic.tmsupmicsdk.f.QueryParam;
import com.tm.support.mic.tmsupmicsdk.util.DataWatcher;
import com.tm.support.mic.tmsupmicsdk.util.DisplaySettings;
import com.tm.support.mic.tmsupmicsdk.util.ListenerHolder;
import com.tm.support.mic.tmsupmicsdk.util.MtCoreFacade;
import com.tm.support.mic.tmsupmicsdk.util.SystemUtil;
import com.tm.support.mic.tmsupmicsdk.util.UrlHelper;
import com.tm.support.mic.tmsupmicsdk.view.chatView.EmptyDataView;
import com.tm.support.mic.tmsupmicsdk.view.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Abstract only because onFriendAdded is left to subclasses; the activity itself is the click,
 * focus, touch, item-click and add-friend listener for its own views.
 */
public abstract class SearchContactActivity extends AppCompatActivity implements View.OnClickListener,
		View.OnFocusChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener , OnAddFriendClickListener {

	public String TAG = SearchContactActivity.class.getSimpleName();
	/**
	 * Created when the field is initialised, but attached to the search field only in
	 * bindListeners.
	 */
	private TextWatcher textWatcher = new SearchContactTextWatcher(this);
	private LinearLayout headLayout;
	private TextView cancelView;
	private ListView listView;
	private EmptyDataView emptyView;
	EditText searchInput;
	ImageView clearView;
	AddFriendAdapter adapter;
	int pageIndex;
	/**
	 * Created in initComponents, then disposed and set to null in onDestroy.
	 */
	public io.reactivex.disposables.Disposable subscription;
	public DialogHelper uiHelper;
	private ViewController tracker;
	private MessageEventHandler sessionManager;

	/**
	 * Set from the "isGroup" intent extra; startSearch and onItemClick act only when it is false.
	 */
	private boolean isGroup = false;
	/**
	 * The adapter gets this same list, so searchContact clears it in place and then calls
	 * notifyDataSetChanged instead of swapping in a new list.
	 */
	List<AddFriendInfoVM> results = new ArrayList<>();

	/**
	 * Wraps the base context in the locale from the shared display settings, or in the context's
	 * own locale when no settings are registered, so resources resolve in that language.
	 */
	@Override
	protected void attachBaseContext(Context newBase) {
		DisplaySettings settings = ListenerHolder.getInstance().getSettings();
		if (settings != null) {
            Locale targetLocale = settings.getLocale();
            super.attachBaseContext(ContextWrapperUtils.wrap(newBase, targetLocale));
		} else {
			super.attachBaseContext(ContextWrapperUtils.wrap(newBase, ContextWrapperUtils.getLocale(newBase)));
		}
	}

	public int getLayoutId() {
		return R.layout.tm_search_and_add_activity;
	}

	protected abstract void onFriendAdded(AddFriendInfo addFriendInfo);

	public void initComponents() {
		uiHelper = new DialogHelper(this);
		// Needs initViews to have run first, because emptyView and listView are passed in here.
		adapter = new AddFriendAdapter(this, results, emptyView, listView, this);
		listView.setAdapter(adapter);
		isGroup = getIntent().getBooleanExtra("isGroup", false);
		if (isGroup) {
			// Group mode replaces the default hint that initViews set.
			searchInput.setHint("\u8bf7\u8f93\u5165\u7fa4\u53f7\u3001\u7fa4\u540d\u79f0");
		}
		searchInput.requestFocus();
		// Every MessageModel posted on the bus goes to a SearchContactMessageConsumer holding this
		// activity until onDestroy disposes the subscription.
		subscription = RxBus.getInstance().toObservable(MessageModel.class).subscribe(new SearchContactMessageConsumer(this));
	}

	public void initViews() {
		headLayout = (LinearLayout) findViewById(R.id.ll_serach_head);
		cancelView = (TextView) findViewById(R.id.cancel_query);
		listView = (ListView) findViewById(R.id.list_view);
		searchInput = (EditText) findViewById(R.id.et_search_input);
		clearView = (ImageView) findViewById(R.id.iv_clear);
		emptyView = (EmptyDataView) findViewById(R.id.view_data_empty);
		emptyView.setEmptyDataText(R.string.tm_no_search_data);
		emptyView.setVisibility(View.GONE);
		searchInput.setHint(getResources().getString(R.string.tm_search_add_hint));
		searchInput.getViewTreeObserver().addOnGlobalLayoutListener(new SearchContactLayoutListener(this));
	}

	public void bindListeners() {
		searchInput.addTextChangedListener(textWatcher);
		searchInput.setOnTouchListener(this);
		searchInput.setOnFocusChangeListener(this);
		searchInput.setOnClickListener(this);
		headLayout.setOnTouchListener(this);
		cancelView.setOnClickListener(this);
		clearView.setOnClickListener(this);
		listView.setOnTouchListener(SearchContactActivity.this);
		listView.setOnItemClickListener(this);
		searchInput.setOnEditorActionListener(new SearchContactEditorActionListener(this));
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: views must exist before initComponents uses them, and both steps must
		// finish before bindListeners attaches listeners to those views.
		setContentView(getLayoutId());
		initViews();
		initComponents();
		bindListeners();
		DisplaySettings settings = ListenerHolder.getInstance().getSettings();
		// Fetched after the listeners are bound, so tracker can still be null when a callback
		// runs; every use checks for null first.
		this.tracker = ListenerHolder.getInstance().getTertiaryListener();
		this.sessionManager = ListenerHolder.getInstance().getSecondaryListener();
		// Only a China locale in the settings gets the dedicated status-bar colour; missing
		// settings fall back to black.
		if (settings != null && Locale.CHINA.equals(settings.getLocale())) {
			SystemUtil.setKitKatStatusBarColor(this, getResources().getColor(R.color.tm_cn_status_bar));
		} else {
			SystemUtil.setKitKatStatusBarColor(this, getResources().getColor(R.color.tm_black));
		}
	}

	public void openKeyBoard(View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			// Toggles the soft input and then asks for it to be shown on the given view.
			inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	public void searchContact(String searchType) {
		// Stops the field from taking focus while the query runs; a touch on the field makes it
		// focusable again in onTouch.
		searchInput.setFocusable(false);
		results.clear();
		adapter.notifyDataSetChanged();
		showLoading(R.string.tm_query_ing);
		// searchType is sent as given (startSearch passes "0"), the account is the trimmed input,
		// and the page is always "1".
		HttpHelper2.get(UrlHelper.getBaseUrl() + "/im/search/contact.json",
				this.TAG, new SearchContactFriendCallback(this), AddFriendInfo.class,
				new QueryParam("search_account_type", "britevik"),
				new QueryParam("domain", "britevik"),
				new QueryParam("lang", "zh_CN"),
				new QueryParam("searchType", searchType),
				new QueryParam("account", searchInput.getText().toString().trim()),
				new QueryParam("page", "1"));
	}

    public void showProgress() {
		// Uses the shared non-cancelable LoadingDialogManager dialog, which hideProgress
		// dismisses, not the uiHelper loading view that showLoading uses.
		LoadingDialogManager.getInstance().showNonCancelable(this, getResources().getString(R.string.tm_setting_progressing));
	}


	public void showToast(int resId) {
		// Messages go through uiHelper.showDelayed rather than a plain Toast.
		uiHelper.showDelayed(resId);
	}

	public void dismissMessage() {
		uiHelper.dismiss();
	}

	public void showLoading(int resId) {
		uiHelper.showLoading(getString(resId));
	}

	/**
	 * 开始查询好友
	 */
	public void startSearch() {
		// The network check runs first, so an offline tap never reaches the input checks or the
		// tracker.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(R.string.tm_network_not_available);
			return;
		}
		String inputText = searchInput.getText().toString().trim();
		// In group mode everything below is skipped, so no request is sent.
		if (!isGroup) {
			if (StringUtils2.isEmpty(inputText)) {
				showToast(R.string.tm_query_content);
				return;
			}
			if (tracker != null) {
				// Reports the trimmed input to the tracker before the request goes out.
				tracker.showToastArgs("19009", "T0004", inputText);
			}
			searchContact("0");
		}
	}

	public void hideProgress() {
		LoadingDialogManager.getInstance().dismiss();
	}

	/**
	 * Checks run in a fixed order: network, unknown user ("0"), the current user, then an existing
	 * friendship; only another user who is not yet a friend reaches requestFriendRule.
	 */
	@Override
	public void onAddFriendClick(int position) {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(R.string.tm_network_not_available);
			return;
		}
		AddFriendInfoVM addFriendInfoVM = adapter.getItem(position);
		if (addFriendInfoVM != null) {
			AddFriendInfo addFriendInfo = addFriendInfoVM.getAddFriendInfo();
			if (StringUtils2.isNotNull(addFriendInfo)) {
				if (addFriendInfo.getUserId().equals("0")) {//if the user does not exist
					showToast(R.string.tm_user_no_exit);
					return;
				}
				if (addFriendInfo.getUserId().equals(MTCoreData.getDefault().getCurrentUserId())) {
					// can't add self
					showToast(R.string.tm_addmyselftip);
					return;
				}
				// An existing friend counts as a success: the success toast shows and
				// onFriendAdded runs with no request sent.
				if (MTCoreData.getDefault()
						.getIsFriend(MTCoreData.getDefault().getCurrentUserId(), addFriendInfo.getUserId())) {
					showToast(R.string.tm_add_friend_success);
					onFriendAdded(addFriendInfo);
					if (tracker != null) {
						tracker.showToastArgs("20500");
					}
					return;
				}
				requestFriendRule(addFriendInfo.getUserId());
			}
		}
	}

	/**
	 * A row tap hands the user to onFriendAdded only outside group mode and only for a user other
	 * than DataWatcher's current user; the tap on the current user does nothing but the tracking
	 * call.
	 */
	@Override
	@Instrumented
	@SensorsDataInstrumented
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reports the tap to the analytics agent before any handling.
		VdsAgent.onItemClick(this, parent, view, position, id);
		AddFriendInfoVM addFriendInfoVM = adapter.getItem(position);
		// group results and the current user are not opened
		if (addFriendInfoVM != null && !isGroup) {
			AddFriendInfo addFriendInfo = addFriendInfoVM.getAddFriendInfo();
			if (StringUtils2.isNotNull(addFriendInfo)) {
				if (addFriendInfo.getUserId().equals("0")) {//if the user does not exist
					showToast(R.string.tm_user_no_exit);
					// The early return skips the final line, so the list tap is tracked here
					// instead.
					SensorsDataAutoTrackHelper.trackListView(parent, view, position);
					return;
				} else if (!addFriendInfo.getUserId().equals(DataWatcher.getInstance().getCurrentUserId())) {
					if (tracker != null) {
						tracker.showToastArgs("20500");
					}
					onFriendAdded(addFriendInfo);
				}
			}
		}
		SensorsDataAutoTrackHelper.trackListView(parent, view, position);
	}

	/**
	 * Returns false so the touch still goes on to normal handling, such as cursor placement and
	 * focus.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int id = v.getId();
		if (id == R.id.et_search_input) {//query edit text view
			if (tracker != null) {
				tracker.showToastArgs("19008");
			}
			// Turns focus back on after searchContact turned it off.
			searchInput.setFocusable(true);
			searchInput.setFocusableInTouchMode(true);
			searchInput.requestFocus();
		} else if (id == R.id.line_click) {
			openKeyBoard(v);
			searchInput.setFocusable(true);
			searchInput.setFocusableInTouchMode(true);
			searchInput.requestFocus();
		}
		return false;
	}

	/**
	 * The clear button hides on focus loss; on focus gain it appears only if there is text, and
	 * otherwise keeps its earlier visibility.
	 */
	@Override
	@Instrumented
	public void onFocusChange(View v, boolean hasFocus) {
		VdsAgent.onFocusChange(this, v, hasFocus);
		if (v.getId() == R.id.et_search_input) {
			if (!hasFocus) {//false to hide
				clearView.setVisibility(View.GONE);
			} else {
				if (searchInput.getText().toString().length() > 0) {
					clearView.setVisibility(View.VISIBLE);//true to show
				}
			}
		}
	}

	@Override
	@Instrumented
	@SensorsDataInstrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		int id = v.getId();
		if (id == R.id.cancel_query) {
			if (tracker != null) {
				tracker.showToastArgs("19012");
			}
			// The keyboard is hidden before finish so it does not stay open over the previous
			// screen.
			hideKeyboard();
			finish();
		} else if (id == R.id.iv_clear) {//clear search view
			if (tracker != null) {
				tracker.showToastArgs("19011");
			}
			// Clearing the text also fires the attached text watcher.
			searchInput.setText("");
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Uses the decor view's window token, so the keyboard closes whichever view holds
			// focus.
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		}
	}

	@Override
	protected void onDestroy() {
		// Disposed before super.onDestroy so the consumer gets no more bus events for a destroyed
		// activity.
		if (subscription != null) {
			subscription.dispose();
			subscription = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}

	/**
	 * Starts true, is set true in onResume and is cleared in onPause.
	 */
	boolean resumed = true;

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		if (tracker != null) {
			tracker.showLoadingArgs("P0119");
		}
	}

	/***
	 * 请求添加好友规则
	 *
	 * @param uid uid
	 */
	private void requestFriendRule(String uid) {
		// Shows the non-cancelable progress dialog before the asynchronous rule request; this
		// method does not dismiss it, hideProgress does.
		if (tracker != null) {
			tracker.showToastArgs("20508", "T0010", uid);
		}
        showProgress();
		MTSDKCore.getDefault().asyncGetFriendRule(uid);
	}

	/***
	 * 打开添加好友验证窗口
	 *
	 * @param uid uid
	 */
	public void openAddFriendValid(String uid) {
		// The target user id travels in the "friendUid" extra.
		Intent intent = new Intent(this, AddFriendValidActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("friendUid", uid);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * handle friend rule
	 *
	 * @param rule rule
	 */
	public void handleFriendRule(TMValidateRule rule) {
		// Any rule value other than 0, 1 or 2 falls through the switch and does nothing.
		int ruleType = rule.getFriendRule();
		String friendUid = rule.getFriendUserId();
		switch (ruleType) {
			case 0://添加好友可直接添加好友
				// Sends the request with an empty message.
				MtCoreFacade.addFriendByRequest(friendUid, "");
				break;
			case 1://需要验证
				openAddFriendValid(friendUid);
				break;
			case 2://禁止所有
                try {
                    // Waits 100 ms on the calling thread before the toast; if interrupted, the
                    // toast is skipped and the stack trace is printed.
                    Thread.sleep(100L);
                    showToast(R.string.tm_denyall);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
				break;
		}
	}

}
