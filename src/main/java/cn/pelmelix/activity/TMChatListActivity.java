/*
 * Runs the customer-service chat screen. It fills a list adapter from the shared message cache,
 * follows the service connection state, and lets the user send text, emoji, album pictures, camera
 * photos, voice recordings and custom items. Input from the edit boxes, the bottom panels and
 * activity results goes through ChatUtils message builders into TMMessageCacheData and
 * ChatMessageAdapter, and refreshList then asks the adapter's handler to scroll to the bottom.
 * Connection and session changes arrive as event bus events on the main thread and switch between
 * the robot bar and the manual bar, enable or disable input, or prompt for an evaluation. initData
 * and initListeners use the views that onViewCreated binds, and onDestroy unregisters the receiver
 * that initListeners registers.
 */
package cn.pelmelix.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.pelmelix.R;
import cn.pelmelix.TMCustomerAPI;
import cn.pelmelix.PELMELIXCore;
import cn.pelmelix.activity.base.BaseActivity2;
import cn.pelmelix.adapter.ChatMessageAdapter;
import cn.pelmelix.listener.CompletionListener;
import cn.pelmelix.listener.TimedEventListener;
import cn.pelmelix.listener.ToggleListener;
import cn.pelmelix.listener.UrlOpenListener;
import cn.pelmelix.model.TMConstants;
import cn.pelmelix.model.TMEventBusBean;
import cn.pelmelix.model.TMExpressions;
import cn.pelmelix.model.TMFootprintItemInfo;
import cn.pelmelix.model.TMIMXYZData;
import cn.pelmelix.model.TMMessageCacheData;
import cn.pelmelix.model.TMOperation;
import cn.pelmelix.model.TMXyzMessage;
import cn.pelmelix.presenter.EvaluatePresenter;
import cn.pelmelix.tm.TMEvent;
import cn.pelmelix.tm.TMExtensionItemCallback;
import cn.pelmelix.tm.PELMELIXCallback;
import cn.pelmelix.tm.TMViewAddCallback;
import cn.pelmelix.utils.AppFileUtils;
import cn.pelmelix.utils.AlterDialogUtils;
import cn.pelmelix.utils.AudioState;
import cn.pelmelix.utils.ChatTimer;
import cn.pelmelix.utils.ChatUtils;
import cn.pelmelix.utils.DensityUtils;
import cn.pelmelix.utils.FileTimeComparator;
import cn.pelmelix.utils.ImageUtils;
import cn.pelmelix.utils.ToastUtils;
import cn.pelmelix.view.PopupMenu2;
import cn.pelmelix.view.TMBottomExpressionPageView;
import cn.pelmelix.view.TMBottomOperatePageView;
import cn.pelmelix.view.TMResizeLayout;
import cn.pelmelix.view.TravelFootprintDialog;
import cn.pelmelix.view.pulltorefreshlistview.internal.TMPullToRefreshBase;
import cn.pelmelix.view.pulltorefreshlistview.internal.TMPullToRefreshListView;

import app.session.AppHolder;
import app.bizcallback.AppConfig;
import app.ui.helper.ViewAlphaUtils;

import com.prirator.tm.android.db.gen.Message;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is itself the listener for pull-to-refresh, touches, text changes, reconnect
 * completion, long clicks, layout resizes, both bottom panels and finished recordings. The two
 * onItemClick overloads come from two panels: the two-argument one from the expression panel and
 * the three-argument one from the operate panel.
 */
public class TMChatListActivity extends BaseActivity2 implements TMPullToRefreshBase.OnRefreshListener<ListView>, View.OnTouchListener, TextWatcher, CompletionListener, View.OnLongClickListener, TMResizeLayout.OnResizeListener, TMBottomExpressionPageView.ExpressionItemClickListener, TMBottomOperatePageView.OperateItemClickListener, TimedEventListener {

    private static final String TAG = "TMChatListActivity";
    public static final String PAGER_KEY = "pager";
    /**
     * Built again on each long click on a text bubble, so it holds only the most recent copy menu.
     */
    private PopupMenu2 popupMenu;
    private LinearLayout actionBar; //编辑和输入区
    private LinearLayout rotbotActionBar; //rotbot聊天中编辑和输入区
    /**
     * Wraps listView, which is its refreshable view; pull mode and adapter are set on this wrapper
     * in initData.
     */
    private TMPullToRefreshListView pullRefreshList;
    private EditText messageEdit; //聊天框
    private Button rotbotTurnButton, rotbotSendButton;
    EditText rotbotEditText;
    private ListView listView;
    private Button recordButton;
    private Button keyboardAudioButton;
    /**
     * The process-wide TMMessageCacheData instance, so messages and service state outlive this
     * activity; onDestroy deletes it only when no service was found or the session is closed.
     */
    TMMessageCacheData messageCache;
    /**
     * Static, so it is shared by every instance and must be set before the screen is opened for
     * the host's extra buttons to be notified.
     */
    public static TMExtensionItemCallback extensionCallback;       //添加自定义按钮的回调
    public static TMViewAddCallback viewAddCallback;           //添加自定义消息
    private EvaluatePresenter evaluatePresenter;

    /**
     * Taken from PELMELIXCallback in onCreate and told onToggle(true) when the activity is
     * destroyed.
     */
    public ToggleListener windowCloseCallback;

    private float windowAlpha = 0;
    /**
     * Starts at 600 px, is replaced in onCreate by 220 dp in pixels, and is raised by onResize to
     * the measured keyboard height; both bottom panels are sized with it.
     */
    int keyboardHeight = 600;
    /**
     * Written only by onResize; read by onBackPressed, hidePanels and onStop to decide whether a
     * keyboard must be hidden first.
     */
    private boolean keyboardShown = false;

    private TMIMXYZData.User user;
    /**
     * Expression entries built in initData from the parallel TMExpressions image and name arrays.
     */
    private ArrayList<TMOperation> operations;
    TMBottomExpressionPageView expressionPager;
    TMBottomOperatePageView operatePager;
    /**
     * Trimmed copy of the manual edit box kept by afterTextChanged; the send branch of onClick
     * reads this, not the edit box.
     */
    String inputText = "";
    private AudioState audioState;
    /**
     * Pixel size of the display, filled by initScreenSize; stays 0 until then, so panel sizing
     * must come after it.
     */
    private int screenHeight = 0;
    private int screenWidth = 0;
    private float disabledAlpha = 0.3f;
    /**
     * Created at the end of initData; every outgoing-message path calls onPause on it.
     */
    ChatTimer chatTimer;
    Button emotionButton;
    /**
     * Doubles as the send button; its tag is "add" or "send", and onClick picks the action from
     * that tag.
     */
    Button addButton;
    ChatMessageAdapter chatAdapter;
    public static UrlOpenListener urlOpenListener;
    private TMResizeLayout resizeLayout;
    /**
     * Read from the intent extra PAGER_KEY and passed on when connecting and when asking for a
     * transfer by pager.
     */
    String pagerName;
    /**
     * Set only by the NO_SERVICE event; when true, onDestroy deletes the cached session.
     */
    public boolean noService = false;
    /**
     * True only after a ROBOT_TO_MANUAL request; the click and no-match transfers clear it because
     * they already post a turning notice, and TURN_TO_MANUAL_SUCCESS reads it to decide whether to
     * add the turned notice.
     */
    private boolean showTurnedTip;
    /**
     * Target file the camera writes into; onActivityResult checks it exists and is non-empty
     * before using it.
     */
    private File tempPhotoFile;
    /**
     * Created with the activity, registered in initListeners for the two message-update actions,
     * and unregistered in onDestroy.
     */
    private BroadcastReceiver messageStatusReceiver = new MessageStatusReceiver(this);
    /**
     * Dismissed and set to null when the chat leaves robot mode or the session closes.
     */
    TravelFootprintDialog footprintDialog;
    /** The session data a reopened screen restored from; cleared with the cache. */
    public static Object sSessionData;
    public static Object sSessionExtra;
    /** What the app's viewAddCallback is given for its own items. */
    Object customViewData;
    private Handler mHandler;

    /**
     * Resize mode makes the keyboard shrink the layout, which is what makes onResize report
     * keyboardShown. HideAllPanelsRunnable is posted on actionBar so it runs on the UI thread 50
     * ms after the mode change.
     */
    private void setSoftInputAdjust() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        actionBar.postDelayed(new HideAllPanelsRunnable(this), 50);
    }

    /**
     * With no session id the cached chat is wiped from memory and file before leaving, so the next
     * screen starts empty. With the evaluate-on-back option set and no evaluation yet, the dialog
     * is shown and the screen stays open; every other case closes it. super.onBackPressed is
     * called directly so the panel and keyboard checks in this class's onBackPressed are not run
     * again.
     */
    private void handleBack() {

        if (StringUtils.isEmpty(messageCache.sessionId)) {
            TMMessageCacheData.getInstance().deleteMemoryAndFile();
            super.onBackPressed();
            return;
        }

        if (messageCache.isNoticeEvluateWhenBack && !messageCache.mHasEvaluated) {
            evaluatePresenter.showEvaluateDialog(true, true);
        } else if (noService) {
            super.onBackPressed();
        } else if (!messageCache.mServiceState.equals(TMConstants.SerState.CONNECTED)) {
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The keyboard is hidden at once and ResetChatBarRunnable runs 200 ms later on actionBar's
     * queue; both activity-result branches call this before looking at the result, so the bar is
     * reset even on a cancelled pick.
     */
    private void resetChatBar() {
        AppFileUtils.hideKeyboard(messageEdit);
        actionBar.postDelayed(new ResetChatBarRunnable(this), 200);
    }

    private void hideInputBarDelayed() {
        actionBar.postDelayed(new HideInputBarRunnable(this), 200);
    }

    /**
     * Passes the expression list with the current keyboardHeight and screen size and the fixed
     * values 4 and 6; call it after initScreenSize, or both screen sizes are 0.
     */
    final void updateExpressionPanel() {
        expressionPager.setOperations(operations, 4, 6, keyboardHeight, screenHeight, screenWidth);
    }

    /**
     * Rebuilds the adapter from the whole cached list and selects position count so the newest
     * message is in view; mChatActExist tells the rest of the code a chat page is open and is
     * reset in onDestroy.
     */
    private void refreshMessageList() {
        chatAdapter.clearMessages();
        chatAdapter.appendMessageList(messageCache.getAllMsgList());
        listView.setSelection(chatAdapter.getCount());
        messageCache.mChatActExist = true;
    }

    /**
     * The filter action strings must match the ones the senders broadcast exactly, or
     * MessageStatusReceiver is never called.
     */
    private void registerMessageReceiver() {
        IntentFilter filter = new IntentFilter("cn.xyz.model.TMConstants.Action.SEND_MSG_UPDATE");
        filter.addAction("cn.xyz.model.TMConstants.Action.EVALUATE_MSG_UPDATE");
        registerReceiver(messageStatusReceiver, filter);
    }

    /**
     * AppHolder.initialized selects which edit box owns the keyboard: the robot box when true, the
     * manual box when false. The expression and operate panels are closed only in manual mode, and
     * their buttons get their normal icons back so a later tap opens them again.
     */
    final void hidePanels() {

        if (keyboardShown) {

            //hide Keyboard
            if (!AppHolder.initialized)
                AppFileUtils.hideKeyboard(messageEdit);
            else
                AppFileUtils.hideKeyboard(rotbotEditText);

        }

        if (!AppHolder.initialized) {
            //hide Expression
            if (expressionPager.getVisibility() == View.VISIBLE) {
                expressionPager.setVisibility(View.GONE);
                emotionButton.setBackgroundResource(R.drawable.tm_activity_chat_emotion_n_icon);
            }

            //hide Operate
            if (operatePager.getVisibility() == View.VISIBLE) {
                operatePager.setVisibility(View.GONE);
                addButton.setBackgroundResource(R.drawable.tm_activity_chat_add_n_icon);
            }
        }

    }

    /**
     * The keyboard is hidden first and ToggleEmotionPanelRunnable is posted 50 ms later on
     * actionBar's queue, after the hide request has been made.
     */
    private void toggleEmotionPanel() {
        AppFileUtils.hideKeyboard(messageEdit);
        actionBar.postDelayed(new ToggleEmotionPanelRunnable(this), 50);
    }

    /**
     * Acts only on the manual edit box, never on the robot box.
     */
    void hideKeyboard() {
        AppFileUtils.hideKeyboard(messageEdit);
    }

    /**
     * A tip (type 71) in the chat, such as the agent's welcome; a new history load removes tips.
     */
    void showTipMessage(String tip) {
        // An empty or null tip adds nothing.
        if (StringUtils.isEmpty(tip)) {
            return;
        }
        // Unlike the send paths, this does not append to chatAdapter itself; it uses the cache's
        // Observer variant.
        messageCache.addXyzMsgToMemoryObserver(new TMXyzMessage(TMXyzMessage.MSG_TYPE_TIP_MSG, tip));
    }

    /**
     * The "+" panel shows the customer's operations and the ones the app added.
     */
    private void prepareExtensionPanel() {
        // ChatUtils.operations, the shared list of app-added items, is passed as the extra list
        // that refreshOperations appends after the user's own operations.
        refreshOperations(ChatUtils.operations);
    }

    /**
     * Same ordering as toggleEmotionPanel: keyboard hidden now, ToggleAddPanelRunnable 50 ms
     * later.
     */
    private void toggleAddPanel() {
        AppFileUtils.hideKeyboard(messageEdit);
        actionBar.postDelayed(new ToggleAddPanelRunnable(this), 50);
    }

    /**
     * Reconnects only from DEFAULT or TIME_OUT: a system notice is stored in the cache and
     * appended to the adapter, the list is scrolled, and a new connection is started for the same
     * user and pager. Any other state leaves everything unchanged.
     */
    @Override
    public void onComplete() {

        switch (messageCache.mServiceState) {
            case DEFAULT:
            case TIME_OUT:
                TMXyzMessage connectedMsg = new TMXyzMessage(TMXyzMessage.MSG_TYPE_SYSTEM_NOTICE, PELMELIXCore.getInstance().getContext().getString(R.string.tm_applying_to_get_new_service));
                messageCache.addXyzMsgToMemory(connectedMsg);
                chatAdapter.appendMessage(connectedMsg);
                refreshList();
                ChatUtils.startConnect(user, null ,pagerName);
                break;
            default:
                break;
        }
    }

    /**
     * All click handling goes to this activity's onClick, and the record button's touches reach
     * onRecordTouch through onTouch. The receiver registered last here is unregistered in
     * onDestroy.
     */
    @Override
    public void initListeners() {
        addButton.setOnClickListener(this);
        emotionButton.setOnClickListener(this);
        pullRefreshList.setOnRefreshListener(this);
        listView.setOnTouchListener(new ChatListTouchListener(this));
        messageEdit.addTextChangedListener(this);
        messageEdit.setOnTouchListener(this);
        resizeLayout.setOnResizeListener(this);
        expressionPager.setOnItemClickListener(this);
        operatePager.setOnItemClickListener(this);
        rotbotTurnButton.setOnClickListener(this);
        rotbotSendButton.setOnClickListener(this);
        recordButton.setOnTouchListener(this);
        registerMessageReceiver();
    }

    /**
     * The tag written here is the string onClick compares. For example "  hi " becomes inputText
     * "hi" and the button turns into send; text of only spaces trims to "" and the button goes
     * back to add.
     */
    @Override
    public void afterTextChanged(Editable s) {
        inputText = s.toString().trim();
        if (inputText.length() > 0) {
            addButton.setTag("send");
            addButton.setBackgroundResource(R.drawable.tm_activity_chat_send_msg_icon);
        } else {
            addButton.setTag("add");
            addButton.setBackgroundResource(R.drawable.tm_activity_chat_add_n_icon);
        }
    }


    /**
     * Reads the default display's full pixel size into the two screen fields used for panel
     * sizing.
     */
    public void initScreenSize() {
        WindowManager windowManager = getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /**
     * Asynchronous: the adapter's handler processes WHAT_LV_SCROLL_TO_BOTTOM later on its looper,
     * so the list is not yet redrawn when this returns.
     */
    public void refreshList() {
        chatAdapter.handler.sendEmptyMessage(TMConstants.WHAT_LV_SCROLL_TO_BOTTOM);
    }

    /**
     * 相机
     */
    public void openCamera() {
        // Makes sure the pictures directory exists and names the photo after the current time in
        // milliseconds with a .jpg suffix. Above API 23 the output must be a FileProvider content
        // URI, because file URIs passed to another app throw there; the authority is either the
        // configured one or the package name plus ".fileprovider", which must match a provider in
        // the manifest. Any exception, such as no camera app being found, shows the
        // camera-permission alert instead.
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String picPath = AppFileUtils.getPictureDir(this);
            File imgDir = new File(picPath);
            if (!imgDir.exists())
                imgDir.mkdirs();
            tempPhotoFile = null;
            tempPhotoFile = new File(picPath, System.currentTimeMillis() + ".jpg");
            Uri uri;
            if (Build.VERSION.SDK_INT > 23) {
                if ("britevik".equals(AppConfig.getSupport()) && AppConfig.isInternationalStart()) {
                    uri = FileProvider.getUriForFile(this, AppConfig.getFileProviderAuthName(), tempPhotoFile);
                } else {
                    uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", tempPhotoFile);
                }
            } else {
                uri = Uri.fromFile(tempPhotoFile);
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, TMConstants.REQUEST_FOR_CAMERA);
        } catch (Exception e) {
            AlterDialogUtils.showAlterDialog(this, R.string.tm_take_camera_permission, 0, R.string.tm_sure);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.kefu_tm_activity_chat_list;
    }

    @Override
    public void setupTitleBar() {
        super.setupTitleBar();
        titleView.setText(getString(R.string.tm_online_custom_service));
    }

    /**
     * Order matters: the cache singleton and presenter come before the adapter, the adapter before
     * refreshMessageList, and initScreenSize before any panel is sized.
     */
    @Override
    public void initData() {
        //开启下拉功能
        pullRefreshList.setMode(TMPullToRefreshBase.Mode.PULL_FROM_START);
        //重置未读消息数量
        PELMELIXCallback.getInstance().setUnReadMsgCount(0);

        audioState = AudioState.getInstance();
        //全局变量的数据信息缓存
        messageCache = TMMessageCacheData.getInstance();
        //是否是重新获取新的用户
        messageCache.addApplyToGetService();
        // The presenter shares the same cache, so evaluation and history results land in the list
        // this screen shows.
        evaluatePresenter = new EvaluatePresenter(this, messageCache);

        chatAdapter = new ChatMessageAdapter(this, this, this, this);
        refreshList();
        chatAdapter.setMessageCallback(new ChatMessageCallback(this));

        Bundle bundle = getIntent().getExtras();
        // getExtras is dereferenced directly, so the intent must carry extras; PAGER_KEY may be
        // absent and then pagerName is null.
        pagerName = bundle.getString(PAGER_KEY);

        // A robot session that is already connected is asked to move to a human agent; the
        // ROBOT_TO_MANUAL case in onEventMainThread makes the transfer-by-pager call.
        if (TMMessageCacheData.getInstance().mServiceState == TMConstants.SerState.CONNECTED && AppHolder.initialized)
            EventBus.getDefault().post(new TMEventBusBean(TMEvent.ROBOT_TO_MANUAL));

        // Without a "userBean" extra a sample user is built, so user is never null after this.
        user = (TMIMXYZData.User) bundle.getSerializable("userBean");
        if (user == null)
            user = new SampleUserFactory().createSampleUser();

        // Pairs each image with the name at the same index, so expressionImgNames must be at least
        // as long as expressionImgs.
        operations = new ArrayList<TMOperation>();
        for (int i = 0; i < TMExpressions.expressionImgs.length; i++)
            operations.add(new TMOperation(TMExpressions.expressionImgs[i], TMExpressions.expressionImgNames[i], ""));

        // The adapter gets the ListView before it is set on the pull wrapper, and initScreenSize
        // runs before refreshMessageList and any panel sizing.
        chatAdapter.setListView(listView);
        if (user != null)
            chatAdapter.setVisitorName(user.getHeadPicUrl());
        initScreenSize();
        pullRefreshList.setAdapter(chatAdapter);
        listView.setDivider(null);
        refreshMessageList();

        // Input stays disabled until the service is connected. DEFAULT, TIME_OUT, NOSERVICE and
        // CLOSED (a session that ended while no chat page was open) also start a connection;
        // CONNECTING only disables.
        switch (messageCache.mServiceState) {
            case DEFAULT:
            case TIME_OUT:
            case NOSERVICE:
            case CLOSED:
                ChatUtils.startConnect(user, null ,pagerName);
                applyChatState(0, false);
                break;
            case CONNECTING:
                applyChatState(0, false);
                break;
            case CONNECTED:
                applyChatState(0, true);
                break;
            default:
                break;
        }

        // Created last, so all the send paths that call chatTimer.onPause rely on initData having
        // run.
        chatTimer = ChatTimer.create();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera request is started by openCamera; the photo picker is started from the
        // operate panel or after the storage permission.
        switch (requestCode) {
            case TMConstants.REQUEST_FOR_CAMERA:
                // The bar is reset before the result is checked, so a cancelled capture also
                // restores it.
                resetChatBar();
                if (resultCode == Activity.RESULT_OK) {
                    String tempPath = "";
                    if (tempPhotoFile != null && tempPhotoFile.exists() && tempPhotoFile.length() > 0) {//获取文件，如果tempPhotoFile不存在或文件大小<=0说明取文件失败
                        tempPath = tempPhotoFile.getAbsolutePath();
                    } else {
                        // When the expected file is missing or empty, the pictures directory is
                        // listed and the first file after sorting with FileTimeComparator is taken
                        // instead; an empty or unreadable directory ends the case without sending.
                        File dirFile = new File(AppFileUtils.getPictureDir(this));//所有的图片文件的路径
                        File[] files = dirFile.listFiles();
                        if (files == null || files.length == 0) {
                            break;
                        }
                        List<File> fileList = new ArrayList<>();
                        for (int i = 0; i < files.length; i++) {
                            fileList.add(files[i]);
                        }
                        Collections.sort(fileList, new FileTimeComparator());
                        tempPath = fileList.get(0).getAbsolutePath();
                    }
                    File tempFile = new File(tempPath);
                    {
                        try {
                            // Files larger than 100 KB (102400 bytes) are compressed before
                            // sending: a 250000-byte photo is compressed, an 80000-byte one is
                            // sent as taken.
                            String destFile = tempFile.length() > 100 * 1024 ? ImageUtils.compressPictureBeforeSend(this, tempFile) : tempPath;
                            // Checked after compression; when chat cannot be used nothing is sent,
                            // and the return ends the method just as the break would.
                            if (!ChatUtils.canUseChat(this)) {
                                return;
                            }
                            // A null from sendPicMessage means nothing is shown; otherwise the
                            // bubble keeps the local path so it can display the picture while its
                            // state is SENDING. An exception while compressing or sending ends
                            // this case without a message.
                            Message xyzMessage = ChatUtils.sendPicMessage(destFile);
                            if (xyzMessage != null) {
                                TMXyzMessage chatMessage = new TMXyzMessage(xyzMessage);
                                chatMessage.setLocalFilePath(destFile);
                                chatMessage.setSendState(TMXyzMessage.SENDING);
                                messageCache.addXyzMsgToMemory(chatMessage);
                                chatAdapter.appendMessage(chatMessage);
                                chatTimer.onPause();
                                refreshList();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                break;
            case TMConstants.REQUEST_FOR_PHOTO:
                resetChatBar();
                List<String> selectedList = new ArrayList<>();
                // A successful pick delivers paths in the "imagePathList" extra; any other result
                // falls back to the paths the cache holds as selected and then clears them so they
                // are not sent twice.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getExtras() != null) {
                        selectedList.addAll(data.getExtras().getStringArrayList(
                                "imagePathList"));
                    }
                } else {
                    selectedList.addAll(messageCache.getSelectedList());
                    messageCache.clearSelectedPathList();
                }
                if (selectedList.isEmpty())
                    break;
                if (!ChatUtils.canUseChat(this)) {
                    break;
                }
                // Each path becomes its own picture message; a path whose send throws is skipped
                // and the rest still go out. The timer pause and the scroll happen once after the
                // loop.
                for (int i = 0; i < selectedList.size(); i++) {
                    String path = selectedList.get(i);
                    try {
                        Message xyzMessage = ChatUtils.sendPicMessage(path);
                        if (xyzMessage != null) {
                            TMXyzMessage chatMessage = new TMXyzMessage(xyzMessage);
                            chatMessage.setLocalFilePath(path);
                            chatMessage.setSendState(TMXyzMessage.SENDING);
                            messageCache.addXyzMsgToMemory(chatMessage);
                            chatAdapter.appendMessage(chatMessage);
                        }
                    } catch (Exception e) {
                    }
                }
                chatTimer.onPause();
                refreshList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes one layer at a time: the keyboard first, then the expression panel, then the
        // operate panel, and only when none is open does handleBack run.
        if (keyboardShown) {
            if (!AppHolder.initialized)
                AppFileUtils.hideKeyboard(messageEdit);
            else
                AppFileUtils.hideKeyboard(rotbotEditText);

        } else if (expressionPager.getVisibility() == View.VISIBLE) {
            expressionPager.setVisibility(View.GONE);
            emotionButton.setBackgroundResource(R.drawable.tm_activity_chat_emotion_n_icon);
        } else if (operatePager.getVisibility() == View.VISIBLE) {
            operatePager.setVisibility(View.GONE);
            addButton.setBackgroundResource(R.drawable.tm_activity_chat_add_n_icon);
        } else {
            handleBack();

        }
    }

    @Instrumented
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // The analytics hook runs at the start, and every early return below calls
        // trackViewOnClick before returning, as the end of the method does; keep that pairing when
        // adding a new exit.
        VdsAgent.onClick(this, view);
        int viewId = view.getId();
        if (viewId == R.id.comm_header_leftbtn) {
            handleBack();
        } else if (viewId == R.id.comm_header_rightlin) {

        } else if (viewId == R.id.activity_chat_send_add_switch_btn) {
            // The tag is set by afterTextChanged and applyChatState; an untagged button would make
            // equals throw here.
            if (view.getTag().equals("send")) {
                if (!TextUtils.isEmpty(inputText)) {

                    if (!ChatUtils.canUseChat(this)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }

                    // Each part returned by splitText becomes its own text message; a null or
                    // empty result sends nothing.
                    List<String> splitText = ChatUtils.splitText(inputText);

                    if (splitText == null || splitText.isEmpty()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }

                    for (String part : splitText) {

                        Message xyzMessage = ChatUtils.createTextMessage(part);
                        if (xyzMessage == null) {
                            continue;
                        }
                        TMXyzMessage chatMessage = new TMXyzMessage(xyzMessage);
                        chatMessage.setSendState(TMXyzMessage.SENDING);
                        messageCache.addXyzMsgToMemory(chatMessage);
                        chatAdapter.appendMessage(chatMessage);
                    }

                    chatTimer.onPause();
                    refreshList();
                    // Clearing the box fires afterTextChanged, which turns the button back into
                    // add.
                    messageEdit.setText("");
                }
            } else if (view.getTag().equals("add")) {
                // The operate list is rebuilt before the panel opens, so items the app added since
                // the last open appear; the host callback is told before the toggle.
                refreshList();
                prepareExtensionPanel();
                if (extensionCallback != null)
                    extensionCallback.openExtension();
                toggleAddPanel();
            }
        } else if (viewId == R.id.activity_chat_emotion_btn) {
            refreshList();
            toggleEmotionPanel();
        } else if (viewId == R.id.kefu_receive_picture_iv) {
            // The bubble's tag holds a file id, which opens TMDownloadImgActivity as a one-item
            // list starting at that id; sent and received pictures use the same code.
            String file = (String) view.getTag();
            if (StringUtils.isNotEmpty(file)) {
                ArrayList<String> fileIds = new ArrayList<>();
                fileIds.add(file);
                Bundle extras = new Bundle();
                extras.putString("firstFileId", file);
                extras.putStringArrayList("fileIds", fileIds);
                openActivity(TMDownloadImgActivity.class, extras);
            }
        } else if (viewId == R.id.kefu_send_picture_iv) {
            String file = (String) view.getTag();
            if (StringUtils.isNotEmpty(file)) {
                ArrayList<String> fileIds = new ArrayList<>();
                fileIds.add(file);
                Bundle extras = new Bundle();
                extras.putString("firstFileId", file);
                extras.putStringArrayList("fileIds", fileIds);
                openActivity(TMDownloadImgActivity.class, extras);
            }
        } else if (viewId == R.id.send_text_state_ibtn) {

            if (!ChatUtils.canUseChat(this)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            // The retry button's tag is the failed message. The new message replaces the old one
            // in both the cache and the adapter, so the list keeps one entry instead of adding
            // another.
            TMXyzMessage chatMessage = (TMXyzMessage) view.getTag();
            if (chatMessage == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // In robot mode a travel card is rebuilt as an intent text titled with its one-line
            // name, or the product name when that is null, and keeps its card data and type. The
            // client id is parsed as a long, so a non-numeric id throws.
            if (AppHolder.initialized) {
                if (chatMessage.getMsgType() == TMXyzMessage.MSG_TYPE_TRAVEL_CARD) {

                    TMFootprintItemInfo footprintData = chatMessage.getTravelCard();
                    String showTitle = footprintData.getOneLineName() == null ? footprintData.getProdName() :
                            footprintData.getOneLineName();

                    Message xyzMessage = ChatUtils.createIntentTextMessage(showTitle, footprintData.getIntentJson());
                    TMXyzMessage oldMessage = new TMXyzMessage(xyzMessage);
                    oldMessage.setEnableRotbot(true);
                    oldMessage.setmClientMsgId(Long.parseLong(xyzMessage.getClientId()));
                    oldMessage.setTravelCard(footprintData);
                    oldMessage.setMsgType(TMXyzMessage.MSG_TYPE_TRAVEL_CARD);
                    messageCache.updateResendXyzMsgToMemoryAction(chatMessage, oldMessage);
                    chatAdapter.replaceMessage(chatMessage, oldMessage);
                } else {
                    Message xyzMessage = ChatUtils.createRecTextMessage(chatMessage.getTxtMsg());
                    if (xyzMessage == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    TMXyzMessage oldMessage = new TMXyzMessage(xyzMessage);
                    oldMessage.setSendState(TMXyzMessage.SENDING);
                    messageCache.updateResendXyzMsgToMemoryAction(chatMessage, oldMessage);
                    chatAdapter.replaceMessage(chatMessage, oldMessage);
                }

            } else {
                // In manual mode the old message is converted back into a sendable one and cloned
                // with the new timestamp; a failed clone leaves the old entry in place.
                Message xyzMessage = ChatUtils.convertXyzMessage(chatMessage);
                if (xyzMessage == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                try {
                    TMXyzMessage oldMessage = chatMessage.clone();
                    oldMessage.setSendState(TMXyzMessage.SENDING);
                    oldMessage.setTimeStamp(xyzMessage.getTimestamp());//更新时间戳
                    messageCache.updateResendXyzMsgToMemoryAction(chatMessage, oldMessage);
                    chatAdapter.replaceMessage(chatMessage, oldMessage);
                } catch (Exception e) {
                }
            }

            refreshList();
        } else if (viewId == R.id.evaluate_submit_tv) {
            // The tag must be an Integer level; anything below 10 only shows a toast asking for a
            // choice, so a tag of 8 is rejected and 10 is submitted.
            int level = (Integer) view.getTag();
            if (level < 10) {
                ToastUtils.showShortResToast(this, R.string.tm_notice_choose_evaluate);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            evaluatePresenter.submitEvaluate(level);
        } else if (viewId == R.id.rotbot_chat_turn_btn) {                                           //机器人界面的发送按钮和转人工按钮
            // Only posts CLICK_TO_MANUAL; the notice and the transfer call happen in
            // onEventMainThread.
            EventBus.getDefault().post(new TMEventBusBean(TMEvent.CLICK_TO_MANUAL));
        } else if (viewId == R.id.rotbot_chat_send_btn) {
            // The robot bar builds its parts with createRecTextMessage and clears its own box
            // afterwards; it does not use inputText.
            if (!TextUtils.isEmpty(rotbotEditText.getText().toString())) {

                if (!ChatUtils.canUseChat(this)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                List<String> splitText = ChatUtils.splitText(rotbotEditText.getText().toString());

                if (splitText == null || splitText.isEmpty()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                for (String part : splitText) {

                    Message xyzMessage = ChatUtils.createRecTextMessage(part);
                    if (xyzMessage == null) {
                        continue;
                    }
                    TMXyzMessage chatMessage = new TMXyzMessage(xyzMessage);
                    chatMessage.setSendState(TMXyzMessage.SENDING);
                    messageCache.addXyzMsgToMemory(chatMessage);
                    chatAdapter.appendMessage(chatMessage);
                }
                chatTimer.onPause();
                refreshList();
                rotbotEditText.setText("");
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 220 dp converted to pixels, for example 660 px at a density of 3; onResize can later
        // raise it.
        keyboardHeight = DensityUtils.toPx(this, 220);
        windowCloseCallback = PELMELIXCallback.getInstance().getWindowCloseCallBack();
    }

    @Override
    protected void onDestroy() {
        // The adapter's observer and handler are released here, so refreshList must not be called
        // after destruction.
        super.onDestroy();
        if (messageStatusReceiver != null)
            unregisterReceiver(messageStatusReceiver);
        chatAdapter.unregisterObserver();
        chatAdapter.releaseHandler();

        messageCache.mChatActExist = false;
        PELMELIXCallback.getInstance().setUnReadMsgCount(0);
        // The cache survives the activity while a session may still go on, so reopening the screen
        // shows the same messages; it is deleted only when no service was found or the session
        // closed.
        if (noService || messageCache.mServiceState == TMConstants.SerState.CLOSED) {
            messageCache.deleteMemoryAndFile();
        }

        if (windowCloseCallback != null)
            windowCloseCallback.onToggle(true);
    }

    /**
     * Runs on the main thread, so each case may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(TMEventBusBean event) {
        switch (event.getEvent()) {
            case CLICK_TO_MANUAL:

                // The transfer call is wrapped so a failure only prints its stack trace; the
                // notice and the scroll happen either way. showTurnedTip is cleared because this
                // notice already tells the user.
                showSystemMessage(getString(R.string.tm_turning_manual));
                showTurnedTip = false;

                try {

                    TMCustomerAPI.getService().transferToManual(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                refreshList();
                listView.setSelection(chatAdapter.getCount());

                break;

            case TWO_NO_MATCH:

                // Same steps as CLICK_TO_MANUAL but sends transfer code 3 instead of 1.
                showSystemMessage(getString(R.string.tm_turning_manual));
                showTurnedTip = false;

                try {

                    TMCustomerAPI.getService().transferToManual(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                refreshList();
                listView.setSelection(chatAdapter.getCount());
                break;

            case ROBOT_TO_MANUAL:
                try {
                    // The flag is set before the call so the later TURN_TO_MANUAL_SUCCESS adds the
                    // turned notice; no turning notice is shown for this path.
                    showTurnedTip = true;
                    TMCustomerAPI.getService().transferToManualByPager(pagerName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                refreshList();
                listView.setSelection(chatAdapter.getCount());
                break;

            case ROTBOT_CONNET:

                // The global flag is set first because hidePanels, onBackPressed and onStop read
                // it to pick the robot box; then the robot bar is enabled and shown.
                AppHolder.initialized = true;
                setInputEnabled(true, true);
                setRotbotMode(true);

                new Handler().postDelayed(new ItemAddedNotifierRunnable(this), 100);

                break;

            case TURN_TO_MANUAL_SUCCESS:

                // Switches to the manual bar and closes any open footprint dialog; the turned
                // notice appears only when showTurnedTip was set by ROBOT_TO_MANUAL.
                setInputEnabled(true, false);
                setRotbotMode(false);


                if (footprintDialog != null) {
                    footprintDialog.dismiss();
                    footprintDialog = null;
                }

                if (showTurnedTip)
                    showSystemMessage(getString(R.string.tm_manual_turned));

                new Handler().postDelayed(new WelcomeTipRunnable(this), 100);

                break;

            case SERVICER_REQUIRED_TURN:

                // Unlike TURN_TO_MANUAL_SUCCESS, the turned notice is always added here.
                showSystemMessage(getString(R.string.tm_manual_turned));
                setInputEnabled(true, false);
                setRotbotMode(false);

                if (footprintDialog != null) {
                    footprintDialog.dismiss();
                    footprintDialog = null;
                }

                new Handler().postDelayed(new DelayedWelcomeTipRunnable(this), 100);

                break;


            case NEW_SERVICE_MSG:

                // Clearing the global flag makes later keyboard handling use the manual edit box.
                AppHolder.initialized = false;
                setInputEnabled(true, false);
                setRotbotMode(false);

                chatAdapter.handler.sendEmptyMessage(TMConstants.WHAT_LV_SCROLL_TO_BOTTOM);

                new Handler().postDelayed(new ViewCreateNotifierRunnable(this), 100);
                break;

            case NO_SERVICE:

                this.noService = true;
                break;

            // Success and failure both stop the pull indicator that onRefresh started.
            case GET_HISTORY_MSG_FAIL:
            case GET_HISTORY_MSG_SUCCESS:
                pullRefreshList.onRefreshComplete();
                break;
            case SESSION_CLOSE:

                if (footprintDialog != null) {
                    footprintDialog.dismiss();
                    footprintDialog = null;
                }

                // Disables whichever bar the current robot flag selects, which also collapses open
                // panels. The evaluation prompt appears only when none was given and none is
                // already showing.
                setInputEnabled(false, AppHolder.initialized);

                if (!messageCache.mHasEvaluated && !evaluatePresenter.isEvaluateShowing()) {//如果没有评价过且没有人工评价的请求被发出过，则弹出请求框。
                    evaluatePresenter.showEvaluateDialog(false, false);
                }
                break;
            case KICKOUT:
                // Only disables input; no evaluation is offered.
                setInputEnabled(false, AppHolder.initialized);
                break;

            case ADD_CUSTOM_ITEM:

                sendCustomMessage(event.getXyzMessage());
                break;

            case ADD_BOTTOM_ITEM:

                // Rebuilds the "+" panel with the shared app items appended.
                refreshOperations(ChatUtils.operations);
                break;

            case SEND_CUSTOM_MSG:
                // The event's raw message is wrapped, stored as SENDING and appended like any
                // typed message.
                TMXyzMessage xyzMessage = new TMXyzMessage(event.getMessage());
                xyzMessage.setSendState(TMXyzMessage.SENDING);
                messageCache.addXyzMsgToMemory(xyzMessage);
                chatAdapter.appendMessage(xyzMessage);
                refreshList();
                break;

            case RSP_FOOT_PRINT:
                // The robot keyboard is hidden before ShowBottomDialogRunnable runs 150 ms later.
                AppFileUtils.hideKeyboard(rotbotEditText);
                new Handler().postDelayed(new ShowBottomDialogRunnable(this), 150);
                break;

            case UPDATE_GOODS_VIEW:

                TMXyzMessage shopMessage = event.getXyzMessage();

                // Every cached message with the same non-null server id gets the new view and type
                // and loses its robot flag; the adapter then replaces the item identified by the
                // event code.
                for (int i = 0; i < messageCache.getAllMsgList().size(); i++) {

                    if (messageCache.getAllMsgList().get(i).getSvrMsgId() != null &&
                            messageCache.getAllMsgList().get(i).getSvrMsgId().equals(shopMessage.getSvrMsgId())) {

                        messageCache.getAllMsgList().get(i).setView(shopMessage.getView());
                        messageCache.getAllMsgList().get(i).setMsgType(shopMessage.getMsgType());
                        messageCache.getAllMsgList().get(i).setEnableRotbot(false);
                    }

                }

                chatAdapter.replaceWithView(event.getCode(), shopMessage);

                break;
            case DELETE_TIP_XYZMESSAGE:

                // Removes all messages of that type from the adapter and redraws. There is no
                // break, so execution falls into default, which only breaks.
                chatAdapter.removeMessagesByType(71);
                chatAdapter.notifyDataSetChanged();

            default:
                break;
        }
    }

    /**
     * Both text bubbles get a one-item copy menu, each with its own listener class. Returning
     * false reports the long click as not consumed.
     */
    @Override
    public boolean onLongClick(View view) {
        int rId = view.getId();
        if (rId == R.id.kefu_send_text_msg_ll) {
            List<String> operationList = new ArrayList<String>();
            operationList.add(getString(R.string.tm_xyz_copy));
            popupMenu = new PopupMenu2(this);
            popupMenu.show(view, operationList, new CopyTextClickListener(this, view));

        } else if (rId == R.id.kefu_receive_text_rl) {
            List<String> operationList = new ArrayList<String>();
            operationList.add(getString(R.string.tm_xyz_copy));
            popupMenu = new PopupMenu2(this);
            popupMenu.show(view, operationList, new CopyMenuListener(this, view));
        }
        return false;
    }

    @Instrumented
    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case TMConstants.REQUEST_WRITE_EXTERNAL_STORAGE_CODE:
                // Storage granted from the album path opens the picker for at most 6 pictures,
                // counting TMConstants.mPhotoCount already chosen; denied shows the
                // album-permission alert.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent pickIntent = new Intent(this, TMNewPhotosActivity.class);
                    pickIntent.putExtra("pic_selector_type", -1);
                    pickIntent.putExtra("pic_selector_max_count", 6);
                    pickIntent.putExtra("pic_selector_current_count", TMConstants.mPhotoCount);
                    startActivityForResult(pickIntent, TMConstants.REQUEST_FOR_PHOTO);
                } else {
                    AlterDialogUtils.showAlterDialog(this, R.string.tm_album_permission, 0, R.string.tm_sure);
                }
                break;
            case TMConstants.REQUEST_CAMERA_CODE:

                // Camera and storage share this request code. When the camera is granted but
                // storage is not, storage is requested under it, so its grant comes back here
                // and then opens the camera.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ChatUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        openCamera();
                    } else {
                        ChatUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, TMConstants.REQUEST_CAMERA_CODE);
                    }
                } else {
                    AlterDialogUtils.showAlterDialog(this, R.string.tm_take_camera_permission, 0, R.string.tm_sure);
                }

                break;
            // A granted microphone permission does nothing more here; the user has to press the
            // record button again.
            case TMConstants.REQUEST_AUDIO_RECORD_CODE:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    AlterDialogUtils.showAlterDialog(this, R.string.tm_record_audio_permission, 0, R.string.tm_sure);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Stores the measured keyboard height under the key "mKeyBoardHeight".
        outState.putInt("mKeyBoardHeight", keyboardHeight);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard of whichever bar is active when the screen stops, matching
        // onBackPressed.
        if (keyboardShown) {
            if (!AppHolder.initialized)
                AppFileUtils.hideKeyboard(messageEdit);
            else
                AppFileUtils.hideKeyboard(rotbotEditText);
        }
    }


    /**
     * Touching the manual edit box scrolls to the bottom and switches to resize mode; returning
     * false lets the EditText still take focus and place the cursor. Touches on the record button
     * go to onRecordTouch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int viewId = v.getId();
        if (viewId == R.id.activity_chat_msg_edt) {
            refreshList();
            setSoftInputAdjust();
        } else if (viewId == R.id.activity_chat_record_btn) {
            return onRecordTouch(event);
        }
        return false;
    }

    /**
     * Hold to talk: pressing starts a recording (asking for the microphone first),
     * releasing ends it and sends it as a voice message (onTimedEvent) unless AudioState found it
     * too short; a cancelled touch drops it.
     */
    private boolean onRecordTouch(MotionEvent event) {
        try {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (!ChatUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
                        ChatUtils.requestPermission(this, Manifest.permission.RECORD_AUDIO, TMConstants.REQUEST_AUDIO_RECORD_CODE);
                        break;
                    }
                    audioState.setListener(this);
                    audioState.startRecording(this);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Only when AudioState reports record state 1 is a recording ended, so an UP
                    // after a down that only asked for permission does nothing.
                    if (audioState.getRecordState() != 1) {
                        break;
                    }
                    audioState.endRecording();
                    // A cancelled touch still ends the recording but never sends it.
                    if (audioState.isValid() && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        onTimedEvent(audioState.getRecordPath(), audioState.getRecordTime());
                    }
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            ToastUtils.showShortResToast(this, R.string.tm_record_audio_permission);
        }
        // Always true, because a view that does not consume ACTION_DOWN receives no later UP or
        // CANCEL, and those end the recording.
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The pull indicator stays visible until a GET_HISTORY_MSG_SUCCESS or GET_HISTORY_MSG_FAIL
     * event reaches onEventMainThread.
     */
    @Override
    public void onRefresh(TMPullToRefreshBase<ListView> refreshView) {
        //拉取历史信息
        evaluatePresenter.loadHistory();
    }

    @Override
    public void onViewCreated(Context context, View view) {
        // Binds every view the other methods use; initData and initListeners dereference these
        // fields without null checks.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#EEEEEE")));
        resizeLayout = (TMResizeLayout) findViewById(R.id.root_layout);
        actionBar = (LinearLayout) findViewById(R.id.activity_chat_action_bar_rl);
        addButton = (Button) findViewById(R.id.activity_chat_send_add_switch_btn);
        emotionButton = (Button) findViewById(R.id.activity_chat_emotion_btn);
        recordButton = (Button) findViewById(R.id.activity_chat_record_btn);
        keyboardAudioButton = (Button) findViewById(R.id.activity_chat_keyboard_audio_switch_btn);
        expressionPager = (TMBottomExpressionPageView) findViewById(R.id.expression_pager);
        messageEdit = (EditText) findViewById(R.id.activity_chat_msg_edt);
        pullRefreshList = (TMPullToRefreshListView) findViewById(R.id.pull_refresh_list);
        listView = pullRefreshList.getRefreshableView();
        listView.setSelector(R.color.kefu_tm_transparent);
        listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        // The operate panel is found with the base class's findView helper rather than
        // findViewById.
        operatePager = (TMBottomOperatePageView) findView(R.id.operate_viewpager);

        rotbotActionBar = (LinearLayout) findViewById(R.id.rotbot_chat_action_bar_rl);
        rotbotTurnButton = (Button) findViewById(R.id.rotbot_chat_turn_btn);
        rotbotEditText = (EditText) findViewById(R.id.rotbot_chat_msg_edt);
        rotbotSendButton = (Button) findViewById(R.id.rotbot_chat_send_btn);

    }


    /**
     * Starts from the operations TMExpressions gives for this user and appends only the first
     * varargs list; further lists are ignored. The panel is sized with the fixed values 2 and 4
     * plus keyboard and screen sizes.
     */
    private void refreshOperations(List<TMOperation>... preOperations) {
        ArrayList<TMOperation> userOperation = TMExpressions.getOpeByUser(user);
        if (preOperations.length > 0) {
            userOperation.addAll(preOperations[0]);
        }
        operatePager.setOperations(userOperation, 2, 4, keyboardHeight, screenHeight, screenWidth);
    }

    /**
     * keyboardShown is reset on every call and set only when the layout shrinks by at least
     * keyboardHeight, so keyboardHeight never decreases. For example with 660, a drop from 2000 to
     * 1200 gives 800, shown is true and the height becomes 800; a 300 px drop or any growth leaves
     * shown false.
     */
    @Override
    public void onResize(int width, int height, int oldWidth, int oldHeight) {
        keyboardShown = false;
        int dh = Math.abs(oldHeight - height);
        if (height < oldHeight && dh >= keyboardHeight) {
            keyboardHeight = dh;
            keyboardShown = true;
        }

    }

    @Override
    public void onItemClick(int resId, String unicode) {
        // Empty names are ignored.
        if (!StringUtils.isNotEmpty(unicode)) {
            return;
        }
        // "del" removes the character before the cursor, or a whole bracketed token when that
        // character is "]". For example "hi[smile]" with the cursor at 9 finds "[" at 2 and
        // deletes 2 to 9, leaving "hi"; without any "[" only the "]" goes.
        if (unicode.equals("del")) {//删除
            int index = messageEdit.getSelectionStart();
            if (index > 0) {
                String msgTxt = messageEdit.getText().toString().substring(0, index);
                if (!TextUtils.isEmpty(msgTxt)) {
                    String selectStr = msgTxt.substring(index - 1, index);
                    if ("]".equals(selectStr)) {
                        int preIndx = msgTxt.lastIndexOf("[");
                        messageEdit.getText().delete(preIndx >= 0 ? preIndx : index - 1, index);
                    } else {
                        messageEdit.getText().delete(index - 1, index);
                    }
                }
            }
        } else {
            // The token is "[" + name + "]" with a 24 dp image span covering all of it, inserted
            // at the cursor, so the text sent stays the bracketed name.
            Drawable d = ContextCompat.getDrawable(this, resId);
            d.setBounds(0, 0, DensityUtils.toPx(this, 24), DensityUtils.toPx(this, 24));
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
            String unicodeStr = "[" + unicode + "]";
            SpannableString spannableString = new SpannableString(unicodeStr);
            spannableString.setSpan(span, 0, unicodeStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            int start = messageEdit.getSelectionStart();
            messageEdit.getText().insert(start, spannableString);
        }
    }

    /**
     * Shows either the robot bar or the manual edit box with its emotion and add buttons, never
     * both.
     */
    private void setRotbotMode(boolean rotbot) {

        if (rotbot) {
            rotbotActionBar.setVisibility(View.VISIBLE);
            emotionButton.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
            messageEdit.setVisibility(View.GONE);
        } else {
            rotbotActionBar.setVisibility(View.GONE);
            emotionButton.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.VISIBLE);
            messageEdit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(int resId, String unicode, int position) {
        // With storage granted the album picker opens at once; otherwise the request uses the
        // storage code, and its grant opens the picker from onRequestPermissionsResult.
        if (resId == R.drawable.tm_activity_chat_picture_icon) {
            if (ChatUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                Intent intent = new Intent(this, TMNewPhotosActivity.class);
                intent.putExtra("pic_selector_type", -1);
                intent.putExtra("pic_selector_max_count", 6);
                intent.putExtra("pic_selector_current_count", TMConstants.mPhotoCount);
                startActivityForResult(intent, TMConstants.REQUEST_FOR_PHOTO);

            } else {
                ChatUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, TMConstants.REQUEST_WRITE_EXTERNAL_STORAGE_CODE);
            }
        } else if (resId == R.drawable.tm_activity_chat_camera_icon) {
            // Camera chain: storage mounted, then camera permission, then storage permission, then
            // openCamera. Both permission requests use REQUEST_CAMERA_CODE. Nothing happens when storage is not
            // mounted.
            if (AppFileUtils.isExternalStorageMounted()) {
                if (ChatUtils.hasPermission(this, Manifest.permission.CAMERA)) {
                    if (ChatUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        openCamera();
                    } else {
                        ChatUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, TMConstants.REQUEST_CAMERA_CODE);
                    }
                } else {
                    ChatUtils.requestPermission(this, Manifest.permission.CAMERA, TMConstants.REQUEST_CAMERA_CODE);
                }
            }

        } else if (resId == R.drawable.tm_activity_chat_rate_icon) {
            // A finished evaluation or a missing session id only shows an alert; otherwise an
            // evaluate card with text "50" is added locally to the cache and the list.
            if (messageCache.mHasEvaluated) {
                AlterDialogUtils.showAlterDialog(this, R.string.tm_toast_has_evaluated, 0, R.string.tm_sure);
            } else if (StringUtils.isEmpty(messageCache.sessionId)) {
                AlterDialogUtils.showAlterDialog(this, R.string.tm_evaluate_after_moment, 0, R.string.tm_sure);
            } else {
                TMXyzMessage evaluateMessage = new TMXyzMessage(TMXyzMessage.MSG_TYPE_EVALUATE, 50 + "");
                messageCache.addXyzMsgToMemory(evaluateMessage);
                chatAdapter.appendMessage(evaluateMessage);
                refreshList();
            }

        } else {
            // Any other item belongs to the host app and is forwarded with the same arguments when
            // a callback is set.
            if (extensionCallback != null)
                extensionCallback.extensionClick(this, resId, unicode, position);
        }

    }

    /**
     * Called by onRecordTouch with the recorder's path and duration; the bubble keeps the local
     * path so it can play the recording while its state is SENDING.
     */
    @Override
    public void onTimedEvent(String path, long duration) {

        if (!ChatUtils.canUseChat(TMChatListActivity.this))
            return;

        Message xyzMessage = ChatUtils.createVoiceMessage(path, duration);
        if (xyzMessage != null) {
            TMXyzMessage chatMessage = new TMXyzMessage(xyzMessage);
            chatMessage.setLocalFilePath(path);
            chatMessage.setSendState(TMXyzMessage.SENDING);
            messageCache.addXyzMsgToMemory(chatMessage);
            chatAdapter.appendMessage(chatMessage);
            chatTimer.onPause();
            refreshList();
        }
    }

    /**
     * initData only ever passes flag 0, which resets the add button and shows the robot bar for a
     * robot session. This method only disables controls: with legal true it switches to resize
     * mode and scrolls, and enabling is left to setInputEnabled.
     */
    private void applyChatState(int flag, boolean legal) {

        if (flag == 0) {
            messageEdit.setVisibility(View.VISIBLE);
            addButton.setBackgroundResource(R.drawable.tm_activity_chat_add_n_icon);
            addButton.setTag("add");

            if (AppHolder.initialized)
                setRotbotMode(true);

            if (!legal)
                messageEdit.setEnabled(legal);
            else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                chatAdapter.handler.sendEmptyMessage(TMConstants.WHAT_LV_SCROLL_TO_BOTTOM);
            }
        }

        if (!legal) {
            emotionButton.setEnabled(legal);
            addButton.setEnabled(legal);
            ViewAlphaUtils.setAlpha(emotionButton, disabledAlpha);
            ViewAlphaUtils.setAlpha(addButton, disabledAlpha);
            messageEdit.setBackgroundResource(R.drawable.tm_activity_chat_edt_disable_bg);
        }
    }

    /**
     * The item is cached before any send. With text it becomes an outgoing goods message that
     * takes the timestamp and numeric client id of a new text message; without text it is only
     * shown in the list.
     */
    private void sendCustomMessage(TMXyzMessage customXyzMessage) {
        messageCache.addXyzMsgToMemory(customXyzMessage);
        if (!TextUtils.isEmpty(customXyzMessage.getTxtMsg())) {
            Message xyzMessage = ChatUtils.createTextMessage(customXyzMessage.getTxtMsg());
            if (xyzMessage != null) {
                customXyzMessage.setMsgType(TMXyzMessage.MSG_TYPE_GOODS);
                customXyzMessage.setTimeStamp(xyzMessage.getTimestamp());
                customXyzMessage.setmClientMsgId(Long.parseLong(xyzMessage.getClientId()));
                customXyzMessage.setMsgSendFlag(TMXyzMessage.FALG_SEND);
                customXyzMessage.setSendState(TMXyzMessage.SENDING);
                chatTimer.onPause();
            }
        }
        chatAdapter.appendMessage(customXyzMessage);
        refreshList();
    }


    /**
     * Goes through the cache's Observer variant and is not appended to the adapter here.
     */
    public void showSystemMessage(String text) {
        TMXyzMessage msg = new TMXyzMessage(TMXyzMessage.MSG_TYPE_SYSTEM_NOTICE, text);
        messageCache.addXyzMsgToMemoryObserver(msg);
    }

    /**
     * The initialized argument, not the global flag, chooses between the robot bar and the manual
     * controls. Disabling fades controls to disabledAlpha and calls hidePanels, which itself reads
     * the global flag.
     */
    public void setInputEnabled(boolean flag, boolean initialized) {

        if (initialized) {
            rotbotActionBar.setEnabled(flag);
            rotbotTurnButton.setEnabled(flag);
            rotbotEditText.setEnabled(flag);
            rotbotSendButton.setEnabled(flag);

            if (flag) {
                ViewAlphaUtils.setAlpha(rotbotTurnButton, 1.0f);
                ViewAlphaUtils.setAlpha(rotbotEditText, 1.0f);
                ViewAlphaUtils.setAlpha(rotbotSendButton, 1.0f);
                rotbotEditText.setBackgroundResource(R.drawable.tm_activity_chat_edt_bg);
            } else {
                ViewAlphaUtils.setAlpha(rotbotTurnButton, disabledAlpha);
                ViewAlphaUtils.setAlpha(rotbotEditText, disabledAlpha);
                ViewAlphaUtils.setAlpha(rotbotSendButton, disabledAlpha);
                rotbotEditText.setBackgroundResource(R.drawable.tm_activity_chat_edt_disable_bg);

                //收起Rotbot请求时，已经打开的方式：表情、加号收敛起来
                hidePanels();
            }
        } else {
            emotionButton.setEnabled(flag);
            addButton.setEnabled(flag);
            messageEdit.setEnabled(flag);

            if (flag) {
                ViewAlphaUtils.setAlpha(emotionButton, 1.0f);
                ViewAlphaUtils.setAlpha(addButton, 1.0f);
                messageEdit.setBackgroundResource(R.drawable.tm_activity_chat_edt_bg);
            } else {
                ViewAlphaUtils.setAlpha(emotionButton, disabledAlpha);
                ViewAlphaUtils.setAlpha(addButton, disabledAlpha);
                messageEdit.setBackgroundResource(R.drawable.tm_activity_chat_edt_disable_bg);

                //设置聊天框不可用时，收起表情、加号界面
                hidePanels();
            }

        }

    }

    /**
     * Static, so one listener is shared by every instance of this screen.
     */
    public static void setUrlOpenListener(UrlOpenListener listener) {
        urlOpenListener = listener;
    }
}
