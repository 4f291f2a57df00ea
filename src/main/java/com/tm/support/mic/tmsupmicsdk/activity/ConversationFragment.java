/*
 * Abstract conversation-list fragment that binds an AllConversationAdapter to a list and keeps it
 * in step with event-bus traffic. onCreateView runs a fixed order: inflate the binding, build the
 * header, initView, initListeners, subscribeEvents and initData. It then fills the notify area
 * and, if the user is already logged in, starts a conversation detail refresh. The inline bus
 * consumer and initListeners post messages 3, 1 and 4 to uiHandler. Four subscriptions are
 * disposed in onDestroy, while the TMessageEvent subscription lives only from onResume to onPause.
 * Subclasses supply the header view and decide how conversations with a resolved domain user id
 * are shown.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennoza.tm.tminner.AppFlags;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;
import com.zennoza.tm.tminner.android.pojo.viewmodel.network.NetworkEvent;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.util.ContextWrapperUtils;
import com.zennoza.tm.tminner.util2.RxBus;
import com.prirator.android.lib.util.log.AppLogger;
import com.britevik.common.log.NetworkUtils;
import com.prirator.android.lib.util.StringUtils2;
import com.talvino.tm_mid_transform_lib.RxBusBiu.MidDataModel;
import com.talvino.tm_mid_transform_lib.mapper.ModelToVmMapper;
import com.talvino.tm_mid_transform_lib.viewmodel.conversation.AllConversationVm;
import com.talvino.tm_mid_transform_lib.viewmodel.conversation.ConversationVm;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tm.support.mic.tmsupmicsdk.FragmentConverationBinding;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.base2.BaseView;
import com.tm.support.mic.tmsupmicsdk.bean.ConversationInfoBean;
import com.tm.support.mic.tmsupmicsdk.chat.adapter2.AllConversationAdapter;
import com.tm.support.mic.tmsupmicsdk.event.ConnectStateEvent;
import com.tm.support.mic.tmsupmicsdk.g.MessageEventHandler;
import com.tm.support.mic.tmsupmicsdk.g.ViewController;
import com.tm.support.mic.tmsupmicsdk.util.AlarmReporter;
import com.tm.support.mic.tmsupmicsdk.util.DataWatcher;
import com.tm.support.mic.tmsupmicsdk.util.DisplaySettings;
import com.tm.support.mic.tmsupmicsdk.util.ListenerHolder;
import com.tm.support.mic.tmsupmicsdk.util.MtCoreFacade;
import com.tm.support.mic.tmsupmicsdk.util.RxEventHub;
import com.tm.support.mic.tmsupmicsdk.util.SystemUtil;
import com.tm.support.mic.tmsupmicsdk.view.chatView.SearchView;
import com.tm.support.mic.tmsupmicsdk.view.popupWindow.PopupPosition;
import com.tm.support.mic.tmsupmicsdk.view.popupWindow.PromptPopupWindow;

import greendao.gen.Conversation;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 会话列表页面基类
 */
@Instrumented
public abstract class ConversationFragment extends Fragment implements BaseView, PromptPopupWindow.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnClickListener {
  /**
   * Set in onCreateView. The list and empty views are reached through it, so every method using it
   * must run after inflation.
   */
  private FragmentConverationBinding binding = null;
  AppLogger logger = new AppLogger(ConversationFragment.class.getSimpleName());

  /**
   * True only when MTDtManager reports login status 2 during initListeners. In that case
   * onCreateView calls onRefreshComplete at its end.
   */
  private boolean loggedIn = false;

  /**
   * Both listeners are read from ListenerHolder in initListeners and may be null. onClick checks
   * searchController before calling enableInput.
   */
  MessageEventHandler chatConfig;
  ViewController searchController;

  /**
   * A new popup is created on each long click, with this fragment as its item listener, so a menu
   * choice arrives in onItemClick.
   */
  PromptPopupWindow popupWindow;

  AllConversationAdapter adapter;
  /**
   * onDestroy disposes each of these subscriptions and sets it to null, except eventDisposable,
   * which onPause releases.
   */
  private Disposable networkDisposable;
  public Disposable allConversationDisposable;
  private Disposable messageDisposable;
  public Disposable messageRefreshDisposable;
  private Disposable eventDisposable;


  /**
   * Built by the subclass in onCreateView before initView runs. refreshNotifyLayout moves it into
   * notifyLayout, and onDestroy drops the reference.
   */
  private View headerView;
  private LinearLayout networkLoseLayout;
  private TextView offlineMsgText;

  private SearchView searchView;
  private LinearLayout notifyLayout;

  /**
   * True between onResume and onPause, the same span in which the TMessageEvent subscription is
   * live.
   */
  boolean resumed = false;

  /**
   * Builds a list from the cached conversations. Only type-0 conversations whose friend resolves
   * to a non-empty domain user id are kept, and after 500 ms the list is handed to
   * ConversationListUpdateRunnable. It returns early when there is no cached list or it is empty.
   * Example: three type-0 conversations, one with no friend model, give two ConversationInfoBean
   * entries.
   */
  void onRefreshComplete() {
    AllConversationVm vm = DataWatcher.getInstance().getConversations();
    if (vm == null || vm.getConversations().size() <= 0) {
      return;
    }

    List<ConversationVm> conversationList = vm.getConversations();
    List<ConversationInfoBean> chatsInfo = new ArrayList<>();
    for (ConversationVm convVm : conversationList) {
      Conversation conv = convVm.getConversation();
      if (StringUtils2.isNotNull(conv) && conv.getRecentContactType() == 0) {
        String fid = conv.getRecentId();
        String domainUserId = getDomainUserIdByFid(fid);

        if (!StringUtils2.isNotEmpty(domainUserId)) {
          continue;
        }
        ConversationInfoBean info = new ConversationInfoBean();
        info.setChatUserId(fid);
        info.setDominUserId(domainUserId);
        chatsInfo.add(info);
      }
    }

    // new Handler() binds to the calling thread's Looper, so this method must run on a thread that
    // has one, such as the main thread.
    Handler delayHandler = new Handler();
    delayHandler.postDelayed(new ConversationListUpdateRunnable(this, chatsInfo), 500);
  }

  /**
   * Called from onResume. Each call replaces eventDisposable, and onPause disposes it, so paired
   * calls keep a single live subscription.
   */
  private void subscribeMessageEvents() {
    eventDisposable = RxBus.getInstance().toObservable(TMessageEvent.class).subscribe(new TMessageEventConsumer2(this));
  }


  /**
   * Wraps one friend id in a one-item list and passes it to the subclass's showConversations. An
   * id with no domain user id is ignored without notice.
   */
  final void addConversation(String fid) {
    List<ConversationInfoBean> chatsInfo = new ArrayList<>();

    String domainUserId = getDomainUserIdByFid(fid);
    if (!StringUtils2.isNotEmpty(domainUserId)) {
      return;
    }

    ConversationInfoBean info = new ConversationInfoBean();
    info.setDominUserId(domainUserId);
    info.setChatUserId(fid);
    chatsInfo.add(info);
    showConversations(chatsInfo);
  }

  /**
   * Returns an empty string instead of null when the friend model, its friend, or the mapped
   * domain user id is missing, so callers only have to test for emptiness.
   */
  private String getDomainUserIdByFid(String fid) {

    FriendModel friendModel = MTCoreData.getDefault().getFriendModelByfid(fid);
    if (!StringUtils2.isNotNull(friendModel) || !StringUtils2.isNotNull(friendModel.getFriend())) {
      return "";
    }

    String domainUserId = ModelToVmMapper.toFriendInfoVm(friendModel).getDomainUserId();

    if (!StringUtils2.isNotEmpty(domainUserId)) {
      return "";
    }
    return domainUserId;
  }

  /**
   * Registers four bus subscriptions. The two MessageModel consumers are independent, and each
   * receives every MessageModel posted.
   */
  protected void subscribeEvents() {
    allConversationDisposable = RxBus
        .getInstance()
        .toObservable(MidDataModel.class)
        .subscribe(new Consumer<MidDataModel>() {
          @Override
          public void accept(MidDataModel dataModel) throws Exception {
            if (dataModel == null) {
              return;
            }

            // Only type 103 is acted on. Its AllConversationVm is sent to uiHandler as message 3
            // in obj, so the list is handled by uiHandler rather than inside this callback.
            if (dataModel.getType() == 103) {
              logger.infoMessage("allConversationVm  size: " + dataModel.getAllConversationVm().getConversations().size() + "end");

              Message message = new Message();
              message.what = 3;
              message.obj = dataModel.getAllConversationVm();
              uiHandler.sendMessage(message);
            }
          }
        });

    messageDisposable = RxBus.getInstance().toObservable(MessageModel.class).subscribe(new ContactCommandConsumer(this));
    networkDisposable = RxBus.getInstance().toObservable(NetworkEvent.class).subscribe(new NetworkChangeConsumer(this));
    messageRefreshDisposable = RxBus.getInstance().toObservable(MessageModel.class).subscribe(new ConversationUpdateConsumer(this));
  }

  public void showEmptyView() {
    binding.emptyView.setVisibility(View.VISIBLE);
    binding.emptyView.setEmptyDataText(R.string.tm_chat_empty);
  }

  /**
   * Sends no login request itself. When there are no cached conversations, no login request has
   * been recorded and the network is available, it reports the device IP with a fixed text through
   * AlarmReporter. A cached conversation or a recorded request makes it return with nothing sent.
   */
  public void sendLoginRequestIfNeeded() {
    AllConversationVm vm = DataWatcher.getInstance().getConversations();
    boolean hasConv = vm != null && vm.getConversations().size() > 0;
    boolean sendLoginReq = MTCoreData.getDefault().isSendLoginReq();

    if (hasConv || sendLoginReq) {
      return;
    }

    boolean networkAvailable = NetworkUtils.isNetworkAvailable(MTSDKCore.getDefault().getAppContext());
    if (networkAvailable) {
      String ip = SystemUtil.getIpAddress(MTSDKCore.getDefault().getAppContext());
      AlarmReporter.getInstance().sendAlarm(ip, "\u6ca1\u6709\u53d1\u9001\u767b\u9646\u8bf7\u6c42");
    }
  }

  /**
   * set up the list listeners
   */
  @Override
  public void initData() {
    // Long clicks go to this fragment's onItemLongClick, while plain clicks and scrolls go to
    // separate helper classes that hold this fragment.
    binding.conversationList.setOnItemLongClickListener(this);
    binding.conversationList.setOnItemClickListener(new ConversationItemClickListener(this));
    binding.conversationList.setOnScrollListener(new ConversationScrollListener(this));
  }

  /**
   * Returns true as soon as any non-null entry has a non-empty company or full name, and false for
   * an empty list. Any exception, such as a null name, is caught and yields false unless an
   * earlier entry has already matched.
   */
  protected boolean hasValidName(List<ConversationInfoBean> conversations) {
    try {
      for (ConversationInfoBean conv : conversations) {
        if (StringUtils2.isNotNull(conv)) {
          if (!conv.getCompanyName().equals("")) {
            return true;
          }

          if (!conv.getFullName().equals("")) {
            return true;
          }
        }
      }
    } catch (Exception ex) {
    }
    return false;
  }

  /**
   * Reads the conversation snapshot before the name check. When no entry has a name nothing runs;
   * otherwise ConversationInfoUpdateRunnable gets the entries and the snapshot and runs through
   * CmdWorker.runAsync.
   */
  public void onRefreshOtherInfo(List<ConversationInfoBean> conversations) {
    logger.infoMessage("createFragment:onRefreshOtherInfo");
    AllConversationVm vm = DataWatcher.getInstance().getConversations();

    if (!hasValidName(conversations)) {
      logger.infoMessage("createFragment:isFreash is not");
      return;
    }
    CmdWorker.runAsync(new ConversationInfoUpdateRunnable(this, conversations, vm));
  }


  /**
   * initialize data sources
   */
  @Override
  public void initListeners() {
    logger.infoMessage("createFragment:initData");
    // Status 2 marks the fragment as logged in; any other status leaves loggedIn false.
    int loginStatus = MTDtManager.getDefault().getLoginStatus();
    if (loginStatus == 2) {
      this.loggedIn = true;
    }
    adapter = new AllConversationAdapter();
    binding.setAdapter(adapter);
    // Message 1 is sent only after the adapter has been created and bound to the layout.
    uiHandler.sendEmptyMessage(1);

    chatConfig = ListenerHolder.getInstance().getSecondaryListener();
    searchController = ListenerHolder.getInstance().getTertiaryListener();


    // Applies the last connection state held by RxEventHub at once, before any NetworkEvent
    // arrives. This needs networkLoseLayout, which initView creates.
    onNetworkStatus(new ConnectStateEvent(RxEventHub.getInstance().connectState));
    // Message 4 is queued for 35000 ms later. onDestroy removes it if the fragment is destroyed
    // first.
    uiHandler.sendEmptyMessageDelayed(4, 35000);
  }

  /**
   * apply the configured locale
   */
  @Override
  public void onAttach(Context context) {
    // Wraps the context in the locale from the held DisplaySettings, or in the context's own
    // locale when no settings exist, before passing it to the base class.
    Context cnt;
    DisplaySettings setting = ListenerHolder.getInstance().getSettings();
    if (setting != null) {
      cnt = ContextWrapperUtils.wrap(context, setting.getLocale());
    } else {
      cnt = ContextWrapperUtils.wrap(context, ContextWrapperUtils.getLocale(context));
    }

    super.onAttach(cnt);
  }

  @Override
  public void onAttachFragment(Fragment childFragment) {
    super.onAttachFragment(childFragment);
  }

  @Override
  @Instrumented
  @SensorsDataInstrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    // Only the search view reacts: it enables input on searchController when present and opens
    // LocalSearchConversionActivity. The analytics hooks run for every click.
    int would = v.getId();
    if (would == R.id.search_view) {
      if (searchController != null)
        searchController.enableInput();
      startActivity(new Intent(getActivity(), LocalSearchConversionActivity.class));
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  // 所有会话
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Order matters here. initView needs the binding and creates the header views that
    // initListeners uses for the offline tip. initListeners sets loggedIn, which is read at the
    // end of this method.
    binding =
        DataBindingUtil.inflate(inflater, getLayoutId(), container, false);

    headerView = createHeaderView();
    initView(getActivity(), binding.getRoot());
    initListeners();
    subscribeEvents();

    initData();


    // notifyLayout comes from initView, and headerView from the createHeaderView call above.
    refreshNotifyLayout(notifyLayout);
    if (loggedIn) {
      onRefreshComplete();
    }


    return binding.getRoot();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    if (networkDisposable != null) {
      networkDisposable.dispose();
      networkDisposable = null;
    }

    if (allConversationDisposable != null) {
      allConversationDisposable.dispose();
      allConversationDisposable = null;
    }

    if (messageDisposable != null) {
      messageDisposable.dispose();
      messageDisposable = null;
    }

    if (messageRefreshDisposable != null) {
      messageRefreshDisposable.dispose();
      messageRefreshDisposable = null;
    }
    if (headerView != null)
      headerView = null;
    // Passing null removes every pending message and callback, including the delayed message 4.
    if (uiHandler != null)
      uiHandler.removeCallbacksAndMessages(null);
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    Context context = getContext();
    popupWindow = new PromptPopupWindow(context, true);
    popupWindow.setItems(context.getResources().getStringArray(R.array.tm_chat_msg_action), PopupPosition.TOP_CENTER, position);
    popupWindow.show(view);
    popupWindow.setOnItemClickListener(this);
    return true;
  }

  @Override
  public void onPause() {
    VdsAgent.onFragmentPause(this);
    super.onPause();
    // While the fragment is paused no TMessageEvent reaches it; onResume subscribes again.
    if (eventDisposable != null) {
      eventDisposable.dispose();
      eventDisposable = null;
    }
    resumed = false;

  }

  @Override
  @SensorsDataInstrumented
  public void onResume() {
    VdsAgent.onFragmentResume(this);
    super.onResume();
    subscribeMessageEvents();
    resumed = true;
    SensorsDataAutoTrackHelper.trackFragmentResume(this);
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public int getLayoutId() {
    return R.layout.tm_fragment_converation;
  }


  /**
   * 删除选中的会话
   *
   * @param position 列表中的位置（含头部）
   * @param type     菜单项，0 为删除
   */
  public void onConversationDelete(int position, int type) {
    // Example: a choice at position 3 removes adapter item 2, because position 0 is the search
    // header. The item is read before it is removed, so its type and id can still be passed to
    // MtCoreFacade.
    if (type == 0) {
      ConversationVm conversationVm = (ConversationVm) adapter.getItem(position - 1);
      // A missing item or conversation stops here, and nothing is removed.
      if (conversationVm == null || conversationVm.getConversation() == null) return;
      adapter.removeConversation(position - 1);
      int recentType = conversationVm.getConversation().getRecentContactType();
      String recentId = conversationVm.getConversation().getRecentId();
      MtCoreFacade.deleteConversation(recentType, recentId);
    }
  }


  @Override
  public void initView(Context context, View contentView) {

    // The search layout is inflated with no parent and added as a non-selectable list header,
    // which shifts every adapter position by one.
    View searchLayout = LayoutInflater.from(context).inflate(R.layout.tm_search_view_conversion, null);
    searchView = (SearchView) searchLayout.findViewById(R.id.search_view);
    notifyLayout = (LinearLayout) searchLayout.findViewById(R.id.linear_notify);
    networkLoseLayout = (LinearLayout) searchLayout.findViewById(R.id.con_ll_network_lose);
    offlineMsgText = (TextView) searchLayout.findViewById(R.id.off_line_msg_tv);
    searchView.setOnClickListener(this);
    binding.conversationList.addHeaderView(searchLayout, null, false);
    // AppFlags only controls whether the search box is shown. The header row stays in either case
    // and still holds the notify and offline areas.
    if (AppFlags.isSearchHidden()) {
      searchView.setVisibility(View.GONE);
    } else {
      searchView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Fills the adapter with the given list, or shows the empty view when the list is null or has no
   * entries.
   */
  void doFillData(AllConversationVm vm) {
    logger.infoMessage("createFragment:doFillData");
    if (vm != null && vm.getConversations().size() > 0) {
      binding.emptyView.setVisibility(View.GONE);
      adapter.setAllConversations(vm);
    } else {
      showEmptyView();
    }
  }

  @Override
  public void onItemClick(int type, String key, int position) {
    onConversationDelete(position, type);
  }

  /**
   * Only CONNECT_FETCH_END hides the offline tip. The other four listed states show it, and any
   * unlisted state changes nothing.
   */
  void onNetworkChanged(NetworkEvent.EVENTTYPE status) {
    logger.infoMessage("ConversionFragment" + "中接收到的网络状态" + status);
    if (status == NetworkEvent.EVENTTYPE.CONNECT_START) {
      showOfflineTip(false);
    } else if (status == NetworkEvent.EVENTTYPE.CONNECT_FETCH_BEGIN) {
      showOfflineTip(false);
    } else if (status == NetworkEvent.EVENTTYPE.CONNECT_FETCH_END) {
      showOfflineTip(true);
    } else if (status == NetworkEvent.EVENTTYPE.LOST_CONNECT) {
      showOfflineTip(false);
    } else if (status == NetworkEvent.EVENTTYPE.CONNECT_FETCH_TIMEOUT) {
      showOfflineTip(false);
    }
  }

  /**
   * Uses the same mapping as onNetworkChanged, applied to the stored connection state passed in
   * from initListeners.
   */
  private void onNetworkStatus(ConnectStateEvent tmppEvent) {
    logger.infoMessage("ConversionFragment" + "中接收到的网络状态" + tmppEvent);
    if (tmppEvent.getState() == ConnectStateEvent.State.CONNECT_START) {
      showOfflineTip(false);
    } else if (tmppEvent.getState() == ConnectStateEvent.State.CONNECT_FETCH_BEGIN) {
      showOfflineTip(false);
    } else if (tmppEvent.getState() == ConnectStateEvent.State.CONNECT_FETCH_END) {
      showOfflineTip(true);
    } else if (tmppEvent.getState() == ConnectStateEvent.State.LOST_CONNECT) {
      showOfflineTip(false);
    } else if (tmppEvent.getState() == ConnectStateEvent.State.CONNECT_FETCH_TIMEOUT) {
      showOfflineTip(false);
    }
  }

  /**
   * When offline, the tip text depends on the locale. A China locale in the held settings gets one
   * string; any other locale, or no settings at all, gets the other.
   */
  private void showOfflineTip(Boolean isOnline) {
    if (isOnline) {
      networkLoseLayout.setVisibility(View.GONE);
    } else {
      networkLoseLayout.setVisibility(View.VISIBLE);
      if (ListenerHolder.getInstance().getSettings() != null && Locale.CHINA.equals(ListenerHolder.getInstance().getSettings().getLocale())) {
        offlineMsgText.setText(getString(R.string.tm_support_conversion_off_line));
      } else {
        offlineMsgText.setText(getString(R.string.tm_support_conversion_off_line_for_buyer));
      }
    }
  }

  /**
   * An existing header is removed from its old parent before it is added, because a view can have
   * only one parent. Note that removeAllViewsInLayout clears every child of that parent. With no
   * header, the subclass is asked again, and notifyLayout is left untouched if that call also
   * returns null.
   */
  private void refreshNotifyLayout(LinearLayout notifyLayout) {
    if (headerView != null) {
      notifyLayout.removeAllViews();
      ViewGroup parent = (ViewGroup) headerView.getParent();
      if (parent != null) {
        parent.removeAllViewsInLayout();
      }
      notifyLayout.addView(headerView);
    } else {
      View newCreateNotifyView = createHeaderView();
      if (newCreateNotifyView != null) {
        notifyLayout.removeAllViews();

        notifyLayout.addView(newCreateNotifyView);
      }
    }
  }

  protected abstract void setupContent();

  /**
   * Called in onCreateView and again from refreshNotifyLayout when the first result was null, so
   * it may return null.
   */
  protected abstract View createHeaderView();

  @Override
  public boolean isInterceptingBack() {
    return false;
  }

  @Override
  public String getName() {
    return "";
  }

  /**
   * Receives only entries whose friend resolved to a non-empty domain user id.
   */
  protected abstract void showConversations(List<ConversationInfoBean> conversationForShow);

  /**
   * Each of these overrides calls the base class and reports the change to the analytics hooks.
   */
  @Override
  @SensorsDataInstrumented
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    VdsAgent.onFragmentHiddenChanged(this, hidden);
    SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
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

  /**
   * Created by a field initializer, so it exists before onCreateView posts to it. Every message
   * this class sends (1, 3 and 4) goes to this handler, which holds the fragment.
   */
  @SuppressLint("HandlerLeak")
  Handler uiHandler = new ContactHostHandler(this);
}
