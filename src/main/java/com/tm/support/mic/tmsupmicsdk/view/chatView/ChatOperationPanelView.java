/*
 * Runs the chat input bar: a text field whose trailing button switches between picture and send,
 * an emoji/keyboard toggle, and a collapsible function area that shows picture and camera actions,
 * an emoji pager, a translation switch, or a pair of language pickers. Clicks reach onClick, which
 * routes them to toggle methods that hide the soft keyboard, post a delayed runnable, then set
 * sub-panel visibility and notify the page listener. Translation state lives in preferences
 * (TransSetting and two badge flags) and in per-chat language codes kept by LanguageStore. The
 * host context must be a ChatListActivity, setListener must come before clicks that notify the
 * listener, and setmChatUid must come before any language method, since it creates the lists they
 * read.
 */
package com.tm.support.mic.tmsupmicsdk.view.chatView;

import android.text.style.ImageSpan;
import com.zennoza.tm.tminner.emoji.CenteredImageSpan;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zennoza.tm.tminner.AppFlags;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.util.PreferenceUtil;
import com.zennoza.tm.tminner.emoji.EmojiRegistry;
import com.zennoza.tm.tminner.emoji.EmojiTableSelector;
import com.prirator.android.lib.util.StringUtils2;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.activity.ChatListActivity;
import com.tm.support.mic.tmsupmicsdk.bean.LanguageType;
import com.tm.support.mic.tmsupmicsdk.bean.OperationModel;
import com.tm.support.mic.tmsupmicsdk.g.TextListener;
import com.bumptech.glide.Glide;
import com.tm.support.mic.tmsupmicsdk.util.LanguageLists;
import com.tm.support.mic.tmsupmicsdk.util.DisplayUtil;
import com.tm.support.mic.tmsupmicsdk.util.LanguageStore;
import com.tm.support.mic.tmsupmicsdk.util.MtCoreFacade;
import com.tm.support.mic.tmsupmicsdk.util.TranslateHelper;
import com.tm.support.mic.tmsupmicsdk.util.SystemUtil;
import com.tm.support.mic.tmsupmicsdk.view.scrollChoice.wheelPicker.NewWheelPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Also receives paste events from TMEditText through onPaste, so pasted emoji tags are turned into
 * images.
 */
public class ChatOperationPanelView extends LinearLayout implements View.OnClickListener,
		TMEditText.PasteCallBack {

	RelativeLayout emojiOnView;
	RelativeLayout keyboardButton;
	RelativeLayout pictureButton;
	RelativeLayout sendButton;
	private ImageView languageNewTagImage;
	public TMEditText contentEditText;
	/**
	 * Shows the translated text; sendMessage sends it alongside the original when translation is
	 * on and this is not empty.
	 */
	public TextView transContentView;
	private TextView newTagText;
	private RelativeLayout languageSettingButton;

	private TextView languageSuccessView;
	private TextView languageStatusView;

	private NewWheelPicker fromPicker;
	private NewWheelPicker toPicker;
	private LinearLayout fromToLayout;
	private ImageView transWaitImage;
	private ImageView transTipImage;

	private LinearLayout picLayout;
	private LinearLayout cameraLayout;
	private LinearLayout languageLayout;
	private LinearLayout transSettingLayout;
	private LinearLayout bottomLayout;
	private LinearLayout functionLayout;
	private View picPanelView;
	private ViewPager bottomViewPager;
	LinearLayout transLayout;
	private LinearLayout transButton;
	private ArrayList<OperationModel> operationModels;
	private com.tm.support.mic.tmsupmicsdk.g.PageListener panelListener;
	TextListener textCallBack;
	private BottomExpressionPageView expressionPager;

	private ToggleButton transToggle;

	/**
	 * Current picker selection, written by initToLanguage and restoreLanguageSelection; it is
	 * persisted only when confirmLanguageSetting runs.
	 */
	public String fromLanguageCode = "";
	public String toLanguageCode = "";
	/**
	 * Per-chat storage key built in setmChatUid; it stays null while translation is disabled.
	 */
	private String chatUidKey;
	/**
	 * The only list getLanguageName searches; it is filled by setmChatUid.
	 */
	private List<LanguageType> allLanguageTypes;
	/**
	 * Cleared by setTranslating(true), which makes sendMessage's translation path send nothing
	 * until setTranslating(false).
	 */
	private boolean canSend = true;


	/**
	 * Setup order matters: initView inflates the layout and finds views, init builds the emoji
	 * models, and bindListeners runs last because it attaches to both.
	 */
	public ChatOperationPanelView(Context context) {
		super(context);
		initView(context);
		init();
		bindListeners();
	}

	/**
	 * Assigned in initView before inflation; every cast to ChatListActivity below goes through
	 * this value, so another host type throws ClassCastException.
	 */
	Context context;

	public ChatOperationPanelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		init();
		bindListeners();
	}

	public ChatOperationPanelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
		init();
		bindListeners();
	}

	/**
	 * Pairs the emoji code and name at the same index into one model each, so the names array must
	 * be at least as long as the codes array.
	 */
	private void initOperationModels() {
		int[] keyArray = EmojiTableSelector.getEmojiCodes();
		String[] valueArray = EmojiTableSelector.getEmojiNames();

		operationModels = new ArrayList<>();

		for (int i = 0; i < keyArray.length; i++) {

			OperationModel operationModel = new OperationModel(keyArray[i],valueArray[i],"");
			operationModels.add(operationModel);
		}
	}

	/**
	 * Fills the pager with all emoji models, a height of 220 dp converted to pixels and the host
	 * activity's width; it runs each time the emoji panel opens.
	 */
	private void showExpressionPage() {

		expressionPager.populate(operationModels,4,7,DisplayUtil.dpToPx(220.0F),
				DisplayUtil.getActivityWidth((ChatListActivity)context));
	}

	/**
	 * Replaces the list with the extended language set, giving getLanguageName its lookup table.
	 */
	private void loadLanguageTypes() {
		allLanguageTypes = new ArrayList<>();

		allLanguageTypes = LanguageLists.getExtendedLanguages();
	}

	/**
	 * The edit text also reports focus, text changes and pastes back here, and emoji taps arrive
	 * through ExpressionInputListener.
	 */
	private void bindListeners() {
		keyboardButton.setOnClickListener(this);
		emojiOnView.setOnClickListener(this);
		pictureButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		picLayout.setOnClickListener(this);
		cameraLayout.setOnClickListener(this);
		transButton.setOnClickListener(this);

		transToggle.setOnClickListener(this);
		languageSettingButton.setOnClickListener(this);
		languageSuccessView.setOnClickListener(this);
		transTipImage.setOnClickListener(this);

		contentEditText.setOnFocusChangeListener(focusChangeListener);
		contentEditText.addTextChangedListener(textWatcher);
		contentEditText.setCallBack(this);

		expressionPager.setOnItemClickListener(new ExpressionInputListener(this));
	}

	/**
	 * Builds the source list, selects its first entry, then derives the target list from the
	 * stored source code and reapplies any saved pair.
	 */
	private void initLanguagePickers() {

		// Must be non-null before initToLanguage, because getLanguageToDataForZh and
		// getLanguageToDataForEn call clear() on it before replacing it.
		toLanguageTypes = new ArrayList<>();
		fromLanguageTypes = LanguageLists.getBilingualLanguages();
		fromPicker.setData(fromLanguageTypes);
		fromPicker.setSelectedItemPosition(0);
		fromPicker.setOnItemSelectedListener(new SourceLanguagePickerListener(this));

		toPicker.setOnItemSelectedListener(new TargetLanguagePickerListener(this));

		//进入后的显示
		String language_from = LanguageStore.getLanguage(context, chatUidKey, "Language_from");
		// An empty stored code falls back to the Chinese-source target list inside initToLanguage.
		initToLanguage(language_from);

		restoreLanguageSelection();
	}


	/**
	 * Whitespace-only input counts as empty, so "   " keeps the picture button showing and the
	 * send button hidden.
	 */
	final void updateSendButton() {
		String textStr = getInputContent().toString().trim();
		if (TextUtils.isEmpty(textStr)) {
			sendButton.setVisibility(View.GONE);
			pictureButton.setVisibility(View.VISIBLE);
		} else {
			sendButton.setVisibility(View.VISIBLE);
			pictureButton.setVisibility(View.GONE);
		}
	}


	/**
	 * Runs for the picture-button click: it closes the function area when the picture panel is
	 * already open, otherwise it hides the keyboard and opens the panel after a delay.
	 */
	private void toggleTransPanel() {

		if (!AppFlags.isTranslationDisabled()){
			// Records that the feature was seen, so refreshNewTag hides the new badge from now on.
			PreferenceUtil.putBoolean(context,"isShowNewTag",true);
			refreshNewTag();
			refreshTransNewTag();
		}

		// Both must be visible to count as open, so an open emoji or language panel leads to the
		// opening branch instead.
		if (functionLayout.getVisibility() == View.VISIBLE && picPanelView.getVisibility() == View.VISIBLE) {
			hideAllPanels();
			panelListener.onEnabledChanged(false);
		} else {
			panelListener.onEnabledChanged(true);
			SystemUtil.hideSoftInput((ChatListActivity)context);
			contentEditText.clearFocus();
			// Focus is cleared and the keyboard hide is requested first; the panel change then
			// runs 100 ms later.
			contentEditText.postDelayed(new ResetPanelRunnable(this), 100);
		}
	}



	/**
	 * Pops a tip bubble centred above the tapped view; with focusable true it takes focus while
	 * shown.
	 */
	private void showTransTip(View view){
		View vPopWindow = LayoutInflater.from(context).inflate(R.layout.tm_show_trans_tip, null);
		PopupWindow window = new PopupWindow(vPopWindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT ,true);
		window.setTouchable(true);
		window.setBackgroundDrawable(new ColorDrawable());
		vPopWindow.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int height = vPopWindow.getMeasuredHeight();
		int width = vPopWindow.getMeasuredWidth();
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// Centres horizontally on the anchor: an anchor at x 100, 40 px wide, with a 200 px tip
		// gives 100 + 20 - 100 = 20; y sits the tip's height plus 20 px above the anchor's top.
		int x = location[0] + view.getWidth() / 2 - width / 2;
		int y = location[1] - height - 20;
		window.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
		if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V",
				"android/widget/PopupWindow")) {
			VdsAgent.showAtLocation(window, view, Gravity.NO_GRAVITY, x, y);
		}
		// Hands the window to the handler as message 2 after 3000 ms; cancelHandlerMessages drops
		// this message if it is still pending.
		Message message = new Message();
		message.obj = window;
		message.what = 2;
		handler.sendMessageDelayed(message, 3000);
	}

	/**
	 * Opens the function area and, when show is true, shows only the translation switch; with show
	 * false it only makes the area visible.
	 */
	private void showTransPanel(boolean show) {

		if (!AppFlags.isTranslationDisabled()){
			PreferenceUtil.putBoolean(context,"isTransSettingShowNewTag",true);
			refreshTransNewTag();

			functionLayout.setVisibility(View.VISIBLE);

			if (show) {
				picPanelView.setVisibility(View.GONE);
				expressionPager.setVisibility(View.GONE);
				languageLayout.setVisibility(View.GONE);
				transSettingLayout.setVisibility(VISIBLE);
				// The switch is checked only for the stored value "isOpen"; "isClose", a missing
				// value or anything else leaves it unchecked.
				String transSetting = PreferenceUtil.getString(context, "TransSetting");
				if ("isClose".equals(transSetting)) {
					transToggle.setChecked(false);
				} else if ("isOpen".equals(transSetting)) {
					transToggle.setChecked(true);
				} else {
					transToggle.setChecked(false);
				}

			}
		}

	}

	/**
	 * Dispatches by view id; ids that match no branch do nothing apart from the two analytics
	 * calls.
	 */
	@Override
	@Instrumented
	@SensorsDataInstrumented
	public void onClick(View v) {
		// Analytics hooks from the GrowingIO and Sensors Data libraries wrap click handling at
		// entry and exit.
		VdsAgent.onClick(this, v);
		if(R.id.trans_tip_image==v.getId()){
			showTransTip(v);
		}else if(R.id.language_setting_success==v.getId()){
			confirmLanguageSetting();
		}else if(R.id.tm_trans_toggle_button_setting==v.getId()){
			// The toggle has already changed state when the click arrives, so isChecked is the new
			// choice being saved.
			if (transToggle.isChecked()){
				//true 开始翻译
				PreferenceUtil.putString(context, "TransSetting", "isOpen");
			}else {
				//false 关闭翻译
				PreferenceUtil.putString(context, "TransSetting", "isClose");
			}
			refreshTransPanel();
			refreshHint();

		}else if(R.id.chatting_bottom_function_ll_emojion==v.getId()){
			//展示emoji
			toggleEmojiKeyboard(false);
		}else if(R.id.chatting_bottom_function_ll_picture==v.getId()){
			toggleTransPanel();
		}else if(R.id.chatting_bottom_function_ll_trans==v.getId()){
			//翻译设置
			showTransPanel(true);
		}else if(R.id.language_setting==v.getId()){
			//语言设置 语言对展示
			showLanguageSettings(true);
		}else if(R.id.chatting_bottom_function_ll_keyboard==v.getId()){
			//展示键盘
			toggleEmojiKeyboard(true);
		}else if(R.id.chatting_bottom_function_ll_send==v.getId()){
			//发消息
			sendMessage();
		}else if(R.id.chatting_bottom_function_ll_pic==v.getId()){
			// Request code 103 is passed to the activity's permission callbacks; onPageLoaded runs
			// only once storage access is already granted.
			if (((ChatListActivity)context).lacksPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				// Runtime permission requests exist only from API 23, so older platforms report a
				// rejection directly.
				if (Build.VERSION.SDK_INT < 23) {
					((ChatListActivity)context).onPermissionRejected(Manifest.permission.WRITE_EXTERNAL_STORAGE, 103);
				} else {
					((ChatListActivity)context).requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 103);
				}
			} else {
				panelListener.onPageLoaded();
			}
		}else if(R.id.chatting_bottom_function_ll_camera==v.getId()){
			if (((ChatListActivity)context).lacksPermission(
					Manifest.permission.CAMERA)) {
				if (Build.VERSION.SDK_INT < 23) {
					((ChatListActivity)context).onPermissionRejected(Manifest.permission.CAMERA, 100);
				} else {
					((ChatListActivity)context).requestPermission(Manifest.permission.CAMERA, 100);
				}
			} else {
				// The camera path needs camera access and storage access; the two checks use
				// request codes 100 and 106, and onPageReset runs only once both are granted.
				if (((ChatListActivity)context).lacksPermission(
						Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					if (Build.VERSION.SDK_INT < 23) {
						((ChatListActivity)context).onPermissionRejected(Manifest.permission.WRITE_EXTERNAL_STORAGE, 106);
					} else {
						((ChatListActivity)context).requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 106);
					}
				} else {
					panelListener.onPageReset();
				}
			}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Returns the field's live Editable, so edits made to it change the text field.
	 */
	public Editable getInputContent() {
		return contentEditText.getText();
	}

	public void setListener(com.tm.support.mic.tmsupmicsdk.g.PageListener panelListener) {
		this.panelListener = panelListener;
	}

	public void setTextCallBack(TextListener listener) {
		this.textCallBack = listener;
	}

	/**
	 * With translation disabled only the translate button is hidden, and chatUidKey and the
	 * language lists stay unset.
	 */
	public void setmChatUid(String chatUid) {

		if (AppFlags.isTranslationDisabled()){
			transButton.setVisibility(View.GONE);
		}else {
			// A chat id of "42" gives the key "Personal_LanguageType42", so each chat keeps its
			// own language pair.
			this.chatUidKey = "Personal_LanguageType" + chatUid;
			initLanguagePickers();
			loadLanguageTypes();
			refreshHint();
		}

	}

	/**
	 * Acts as a toggle: if the language panel is open, everything closes; otherwise the function
	 * area opens and, when isSetting is true, the pickers are shown.
	 */
	private void showLanguageSettings(boolean isSetting) {

		if (!AppFlags.isTranslationDisabled()){
			if (languageLayout.getVisibility() == VISIBLE) {
				hideAllPanels();
			} else {
				functionLayout.setVisibility(View.VISIBLE);
				if (isSetting) {
					if (contentEditText.hasFocus()) {
						SystemUtil.hideSoftInput((ChatListActivity) context);
						contentEditText.clearFocus();
						// If the keyboard is up it is dismissed first, and the pickers are shown
						// 200 ms later through OperationPanelRunnable.
						contentEditText.postDelayed(new OperationPanelRunnable(this), 200);
					} else {
						showLanguageSetting();
					}
				}
			}
		}
	}

	/**
	 * Rebuilds the target list from the stored source code each time, so unsaved picker moves from
	 * earlier visits are dropped before the saved pair is restored.
	 */
	final void showLanguageSetting() {
		if (!AppFlags.isTranslationDisabled()){
			picPanelView.setVisibility(View.GONE);
			expressionPager.setVisibility(View.GONE);
			transSettingLayout.setVisibility(View.GONE);
			languageLayout.setVisibility(VISIBLE);
			String language_from = LanguageStore.getLanguage(context, chatUidKey, "Language_from");
			initToLanguage(language_from);
			restoreLanguageSelection();
			panelListener.onPageStart();
		}

	}

	/**
	 * A false argument opens the emoji pager and shows the keyboard button; a true argument closes
	 * all panels and refocuses the text field.
	 */
	private void toggleEmojiKeyboard(boolean showEmoji) {

		if (showEmoji) {
			keyboardButton.setVisibility(View.GONE);
			emojiOnView.setVisibility(View.VISIBLE);
			hideAllPanels();
			// The delay lets hideAllPanels take effect before FocusInputRunnable runs.
			contentEditText.postDelayed(new FocusInputRunnable(this), 100);
		} else {
			keyboardButton.setVisibility(View.VISIBLE);
			emojiOnView.setVisibility(View.GONE);


			panelListener.onEnabledChanged(true);

			if (contentEditText.hasFocus()) {
				SystemUtil.hideSoftInput((ChatListActivity) context);
				contentEditText.clearFocus();
				// Same keyboard-first sequence as the language panel: clear focus, then open the
				// emoji pager 200 ms later.
				contentEditText.postDelayed(new ShowPanelRunnable(this), 200);
			} else {
				showBottomPanel(true);
			}
		}

	}


	/**
	 * Field initializers run right after super() and before the constructor body, so both
	 * listeners exist when bindListeners attaches them.
	 */
	private View.OnFocusChangeListener focusChangeListener = new InputFocusChangeListener(this);

	private TextWatcher textWatcher = new InputTextWatcher(this);


	/**
	 * Looks up every child of the inflated layout; all later methods assume these references are
	 * non-null.
	 */
	private void findViews() {
		picPanelView = findViewById(R.id.chatting_bottom_function_view_pic);
		expressionPager = findViewById(R.id.expression_pager);
		emojiOnView = (RelativeLayout) findViewById(R.id.chatting_bottom_function_ll_emojion);
		keyboardButton = (RelativeLayout) findViewById(R.id.chatting_bottom_function_ll_keyboard);
		pictureButton = (RelativeLayout) findViewById(R.id.chatting_bottom_function_ll_picture);
		sendButton = (RelativeLayout) findViewById(R.id.chatting_bottom_function_ll_send);
		contentEditText = (TMEditText) findViewById(R.id.chatting_bottom_function_et_content);
		functionLayout = (LinearLayout) findViewById(R.id.chatting_bottom_function_ll_view);
		picLayout = (LinearLayout) findViewById(R.id.chatting_bottom_function_ll_pic);
		cameraLayout = (LinearLayout) findViewById(R.id.chatting_bottom_function_ll_camera);
		bottomViewPager = (ViewPager) findViewById(R.id.view_bottom_viewpager);
		transLayout = (LinearLayout) findViewById(R.id.tm_view_trans_chatting_bottom_lin);
		transSettingLayout = (LinearLayout) findViewById(R.id.tm_chatting_bottom_function_trans_lin);
		transButton = (LinearLayout)findViewById(R.id.chatting_bottom_function_ll_trans);
		transToggle = (ToggleButton)findViewById(R.id.tm_trans_toggle_button_setting);
		transContentView = (TextView)findViewById(R.id.chatting_bottom_trans_et_content);
		// Lets long translations scroll inside the fixed-size text view.
		transContentView.setMovementMethod(ScrollingMovementMethod.getInstance());

		languageStatusView = (TextView) findViewById(R.id.language_setting_status_show);
		languageLayout = (LinearLayout) findViewById(R.id.tm_chatting_bottom_function_language_lin);
		languageSettingButton = (RelativeLayout)findViewById(R.id.language_setting);
		fromPicker = (NewWheelPicker) findViewById(R.id.scroll_choice_from);
		fromToLayout = (LinearLayout) findViewById(R.id.from_to_image);
		toPicker = (NewWheelPicker) findViewById(R.id.scroll_choice_to);
		languageSuccessView = (TextView) findViewById(R.id.language_setting_success);
		transWaitImage = (ImageView) findViewById(R.id.trans_wait_image);
		transTipImage = (ImageView) findViewById(R.id.trans_tip_image);
		newTagText = findViewById(R.id.tv_new_tag);
		languageNewTagImage = findViewById(R.id.language_setting_new_tag);
		// Caps typed and pasted input at 3000 characters.
		contentEditText.setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(3000)
		});


		// Starts with the emoji button and picture button showing, and the keyboard and send
		// buttons hidden.
		initDefaultVisibility();


		refreshNewTag();
	}

	private void initDefaultVisibility() {
		keyboardButton.setVisibility(View.GONE);
		emojiOnView.setVisibility(View.VISIBLE);
		sendButton.setVisibility(View.GONE);
		pictureButton.setVisibility(View.VISIBLE);
	}

	private void init() {

		initOperationModels();

	}


	/**
	 * Persists whatever codes the fields currently hold under this chat's key and shows them as
	 * the pair label.
	 */
	public void confirmLanguageSetting() {

		if (!AppFlags.isTranslationDisabled()){
			if (languageLayout.getVisibility() == VISIBLE) {
				hideAllPanels();
			}
			LanguageStore.saveLanguage(context, chatUidKey, "Language_from", fromLanguageCode);
			LanguageStore.saveLanguage(context, chatUidKey, "Language_to", toLanguageCode);
			showLanguagePair(fromLanguageCode,toLanguageCode);
		}
	}

	/**
	 * Translation mode needs TransSetting "isOpen" with translation enabled; every other state
	 * sends the raw text.
	 */
	public void sendMessage() {
		String isOpen = PreferenceUtil.getString(context, "TransSetting");
		if ("isOpen".equals(isOpen) && !AppFlags.isTranslationDisabled()) {
			// While a translation is in progress nothing is sent; the text callback is only told
			// via onTextCleared.
			if (!canSend) {
				if (textCallBack != null) {
					textCallBack.onTextCleared();
				}
				return;
			} else {
				String textMsgContent = transContentView.getText().toString();
				String content = contentEditText.getText().toString();
				if (StringUtils2.isEmpty(textMsgContent)) {
					contentEditText.setText("");
					transContentView.setText("");
					// Without a translation the original is sent like plain text: emoji tags
					// unwrapped, then split into chunks for onItemsLoaded.
					panelListener.onItemsLoaded(MtCoreFacade.splitIntoChunks(EmojiRegistry.unwrapEmojiTags(content)));
				} else {
					contentEditText.setText("");
					transContentView.setText("");
					// Both fields are read into locals before they are cleared, so the listener
					// gets the original and translated text as one pair.
					panelListener.onItemChanged(EmojiRegistry.unwrapEmojiTags(content), EmojiRegistry.unwrapEmojiTags(textMsgContent));
				}
			}
		} else {
			String textMsgContent = contentEditText.getText().toString();
			// Empty input returns early; unlike the translation path, it does not notify the text
			// callback.
			if (StringUtils2.isEmpty(textMsgContent)) {
				return;
			}
			contentEditText.setText("");
			panelListener.onItemsLoaded(MtCoreFacade.splitIntoChunks(EmojiRegistry.unwrapEmojiTags(textMsgContent)));
		}
	}

	/**
	 * The hint appears only while translation is switched on; otherwise it is cleared.
	 */
	public void refreshHint() {
		if (!AppFlags.isTranslationDisabled()){
			String isOpen = PreferenceUtil.getString(context, "TransSetting");
			if ("isOpen".equals(isOpen)) {
				contentEditText.setHint(getResources().getString(R.string.tm_edit_text_hint));
			} else {
				contentEditText.setHint("");
			}
		}


	}

	/**
	 * The badge shows until toggleTransPanel stores "isShowNewTag" as true.
	 */
	public void refreshNewTag(){
		if (!AppFlags.isTranslationDisabled()){
			if (PreferenceUtil.getBoolean(context,"isShowNewTag")){
				newTagText.setVisibility(GONE);
			}else {
				newTagText.setVisibility(VISIBLE);
			}
		}
	}

	public void refreshTransNewTag(){
		if (!AppFlags.isTranslationDisabled()){
			if (PreferenceUtil.getBoolean(context,"isTransSettingShowNewTag")){
				languageNewTagImage.setVisibility(GONE);
			}else {
				languageNewTagImage.setVisibility(VISIBLE);
			}
		}
	}

	/**
	 * Hides the function area and every sub-panel, but leaves the emoji/keyboard buttons as they
	 * are.
	 */
	public void hideAllPanels() {
		functionLayout.setVisibility(View.GONE);
		picPanelView.setVisibility(View.GONE);
		expressionPager.setVisibility(View.GONE);
		transSettingLayout.setVisibility(View.GONE);
		languageLayout.setVisibility(View.GONE);
	}

	private void initView(Context context) {
		this.context = context;
		LayoutInflater.from(this.context).inflate(R.layout.tm_view_chat_operation_panel_layout, this, true);
		findViews();


	}

	List<LanguageType> toLanguageTypes;
	List<LanguageType> fromLanguageTypes;

	/**
	 * Receives the delayed tip-popup message sent by showTransTip.
	 */
	Handler handler = new OperationPanelHandler(this);


	/**
	 * Back first dismisses the keyboard if the input is focused; only a later back collapses the
	 * panels and resets the buttons.
	 */
	public void handleBackPress(Activity act) {
		if (contentEditText.hasFocus()) {
			SystemUtil.hideSoftInput(act);
			contentEditText.clearFocus();
		} else {
			hideAllPanels();
			keyboardButton.setVisibility(View.GONE);
			emojiOnView.setVisibility(View.VISIBLE);
			panelListener.onEnabledChanged(false);
		}
	}

	/**
	 * true shows the emoji pager and refills it; false shows the picture panel; both then notify
	 * onPageStart.
	 */
	void showBottomPanel(boolean showEmoji) {

		functionLayout.setVisibility(View.VISIBLE);

		if (showEmoji) {
			transSettingLayout.setVisibility(GONE);
			languageLayout.setVisibility(GONE);
			picPanelView.setVisibility(View.GONE);
			expressionPager.setVisibility(View.VISIBLE);
			showExpressionPage();

		} else {
			transSettingLayout.setVisibility(GONE);
			languageLayout.setVisibility(GONE);
			picPanelView.setVisibility(View.VISIBLE);
			expressionPager.setVisibility(View.GONE);
		}
		panelListener.onPageStart();
	}

	/**
	 * The translation preview row is visible only when TransSetting is "isOpen".
	 */
	public void refreshTransPanel() {
		if (!AppFlags.isTranslationDisabled()){
			String isOpen = PreferenceUtil.getString(context, "TransSetting");
			if ("isClose".equals(isOpen)) {
				transLayout.setVisibility(GONE);
			} else if ("isOpen".equals(isOpen)) {
				transLayout.setVisibility(VISIBLE);
			} else {
				transLayout.setVisibility(GONE);
			}
		}


	}

	/**
	 * Inserts the pasted text at the cursor, with emoji tags already turned into images.
	 */
	@Override
	public void onPaste(String inputContent) {

		int start = contentEditText.getSelectionStart();
		Editable mEditable = contentEditText.getText();
		SpannableString spannableString = buildEmojiSpans(inputContent);
		mEditable.insert(start, spannableString);
	}

	/**
	 * Restores the saved pair, or falls back to the first entry of each list when nothing is
	 * stored.
	 */
	public void restoreLanguageSelection() {
		if (!AppFlags.isTranslationDisabled()){
			String fromCode = LanguageStore.getLanguage(context, chatUidKey, "Language_from");
			String toCode = LanguageStore.getLanguage(context, chatUidKey, "Language_to");
			if (StringUtils2.isNotEmpty(fromCode)) {
				int position = TranslateHelper.getFromLanguagePosition(fromLanguageTypes, fromCode);
				fromPicker.setSelectedItemPosition(position);
				fromLanguageCode = fromCode;
			} else {
				fromPicker.setSelectedItemPosition(0);
				fromLanguageCode = fromLanguageTypes.get(0).getLanguageCode();

			}

			if (StringUtils2.isNotEmpty(toCode)) {
				int position = TranslateHelper.getToLanguagePosition(toLanguageTypes, toCode);
				// A stored target missing from the current list, such as one saved under a
				// different source language, gives -1 and falls back to index 0 and its code.
				if (position == -1) {
					toPicker.setSelectedItemPosition(0);
					toLanguageCode = toLanguageTypes.get(0).getLanguageCode();
				} else {
					toPicker.setSelectedItemPosition(position);
					toLanguageCode = toCode;
				}

			} else {
				toPicker.setSelectedItemPosition(0);
				toLanguageCode = toLanguageTypes.get(0).getLanguageCode();
			}


			showLanguagePair(fromLanguageCode, toLanguageCode);
		}

	}

	/**
	 * Scans for each non-empty alias in square brackets and covers every occurrence with an image
	 * span, leaving the underlying text unchanged.
	 */
	private SpannableString buildEmojiSpans(String inputText) {
		final String[] aliases = EmojiTableSelector.getEmojiAliases();
		SpannableString spannableString = new SpannableString(inputText);
		for (int i = 0; i < aliases.length; i++) {
			if (!StringUtils2.isEmpty(aliases[i])) {
				String s = "[" + aliases[i] + "]";
				Pattern pattern = Pattern.compile("\\[" + aliases[i] + "\\]");
				Matcher matcher = pattern.matcher(inputText);
				// The plain contains check skips the regex scan for aliases that are not in the
				// text.
				if (inputText.contains(s)) {
					while (matcher.find()) {
						// The alias must be a key in the lookup, or unboxing the null result
						// throws.
						int emojiResId = (Integer) EmojiTableSelector.getEmojiLookup().get(aliases[i]);
						Drawable drawable = ContextCompat.getDrawable(MTSDKCore.getDefault().getAppContext(), emojiResId);
						// The span covers the brackets too: in "hi[smile]" an alias "smile" spans
						// indices 2 to 9.
						spannableString.setSpan(new CenteredImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}
		}
		return spannableString;
	}

	/**
	 * The Chinese-source case uses the foreign language list as targets.
	 */
	public void getLanguageToDataForZh() {
		if (!AppFlags.isTranslationDisabled()){
			toLanguageTypes.clear();
			toLanguageTypes = LanguageLists.getForeignLanguages();
		}


	}

	/**
	 * The English-source case uses the multilingual list as targets.
	 */
	public void getLanguageToDataForEn() {
		if (!AppFlags.isTranslationDisabled()){
			toLanguageTypes.clear();
			toLanguageTypes = LanguageLists.getMultilingualLanguages();
		}

	}

	/**
	 * Removes every pending message and callback, including the tip-popup message, so the handler
	 * does not act on this view later.
	 */
	public void cancelHandlerMessages() {

		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * Shows the pair as "zh > en" for source "zh" and target "en".
	 */
	public void showLanguagePair(String fromLangCode, String toLangCode) {
		if (!AppFlags.isTranslationDisabled()){
			languageStatusView.setText(fromLangCode + " > " + toLangCode);
		}

	}


	/**
	 * Only "zh", "en" or an empty code swap the target list; any other code keeps the current
	 * list. In every case the target picker resets to its first entry.
	 */
	public void initToLanguage(String language_from) {

		if (!AppFlags.isTranslationDisabled()){
			if (StringUtils2.isNotEmpty(language_from)) {
				if (language_from.equals("zh")) {
					getLanguageToDataForZh();
				} else if (language_from.equals("en")) {
					getLanguageToDataForEn();
				}
			} else {
				getLanguageToDataForZh();
			}

			toPicker.setData(toLanguageTypes);
			toPicker.setSelectedItemPosition(0);
			// The target list must not be empty here, or get(0) throws.
			toLanguageCode = toLanguageTypes.get(0).getLanguageCode();
		}

	}

	/**
	 * Linear search by code; returns "" when the list is missing or empty, or when no entry
	 * matches.
	 */
	public String getLanguageName(String code) {

		if (StringUtils2.isNotNull(allLanguageTypes) && allLanguageTypes.size() > 0) {
			for (LanguageType languageType : allLanguageTypes) {
				if (languageType.getLanguageCode().equals(code)) {
					return languageType.getLanguageName();
				}
			}

		}
		return "";
	}

	/**
	 * Starts the loading GIF and blocks sending while true; false unblocks sending.
	 */
	public void setTranslating(boolean isTranslating) {
		if (!AppFlags.isTranslationDisabled()){
			if (isTranslating) {
				canSend = false;
				Glide.with(context).asGif().load(Integer.valueOf(R.drawable.tm_trans_loading)).into(transWaitImage);
			} else {
				canSend = true;
				// Replacing the GIF target with the plain resource stops the animation.
				transWaitImage.setImageResource(R.drawable.tm_trans_loading);
			}
		}

	}
}
