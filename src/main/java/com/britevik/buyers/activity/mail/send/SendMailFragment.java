/*
 * Drives the inquiry-mail compose screen. initExtraViews copies the launching intent into fields,
 * and initViews then injects the views, fills the recipient, subject and body, and shows the
 * visitor name, email and company fields when no user is signed in. The body comes from preset
 * text or a template picked from the clock, and getInitialContent also works out where the cursor
 * should start. Shortcut chips add or remove phrases in selectedShortCutTypes, and sendWithAction
 * validates the input, logs analytics, packs a MailSendParams and hands it to the presenter.
 * onMailSent and onSendFailed report the outcome through the ActionAnalysis stored at send time.
 */
package com.britevik.buyers.activity.mail.send;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayout;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.customerservice.KeyboardHeightObserver;
import com.britevik.buyers.activity.event.IntentKeys;
import com.britevik.buyers.activity.mail.profile.VisitorRegisterActivity;
import com.britevik.buyers.activity.mail.shortcut.MailShortCutActivity;
import com.britevik.buyers.activity.message.SessionManager;
import com.britevik.buyers.activity.module.MailSendTarget;
import com.britevik.business.inject.InjectView;
import com.britevik.business.inject.ViewInjector;
import com.britevik.common.SharedPrefs;
import com.britevik.components.action.SensorsTracker;
import com.britevik.components.voice.VoiceInput;
import com.britevik.widget.associatemail.MailTokenizer;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.module.ActionAnalysis;
import com.britevik.widget.common.module.UserGenderType;
import com.britevik.widget.common.module.user.TempUserInfo;
import com.britevik.widget.dialog.TwoBtnDialog;

/**
 * 邮件发送页面
 */
public class SendMailFragment extends BaseMailSendFragment {

  @InjectView(R.id.mail_send_short_cut_expand)
  protected ImageView shortCutExpand;

  @InjectView(R.id.mail_send_short_cut_gridlayout)
  protected GridLayout shortCutGrid;

  @InjectView(R.id.ll_inquiry_tag)
  protected LinearLayout inquiryTagLayout;

  @InjectView(R.id.mail_send_scrollview)
  protected MailScrollView scrollView;

  @InjectView(R.id.rl_mail_send_content)
  protected LinearLayout contentLayout;

  @InjectView(R.id.mail_send_shortcut_price)
  protected TextView priceShortCutView;

  @InjectView(R.id.mail_send_shortcut_sample)
  protected TextView sampleShortCutView;

  @InjectView(R.id.mail_send_shortcut_quantity)
  protected TextView quantityShortCutView;

  @InjectView(R.id.mail_send_shortcut_catalog)
  protected TextView catalogShortCutView;

  @InjectView(R.id.mail_send_fullname_edittext)
  protected EditText fullNameEdit;

  @InjectView(R.id.mail_send_email_multiauto)
  protected MultiAutoCompleteTextView emailEdit;

  @InjectView(R.id.mail_send_company_edittext)
  protected EditText companyEdit;

  @InjectView(R.id.mail_send_gender_spinner)
  protected Spinner genderSpinner;

  @InjectView(R.id.mail_send_visitor_relativelayout)
  protected RelativeLayout visitorLayout;

  /**
   * Suggestion entries for the email autocomplete, loaded from a string array in initViews.
   */
  protected String[] recommendMailboxes;

  @InjectView(R.id.tv_full_name_error)
  private TextView fullNameErrorView;

  @InjectView(R.id.tv_mail_from_error)
  TextView emailErrorView;

  @InjectView(R.id.tv_from_company_error)
  private TextView companyErrorView;

  @InjectView(R.id.tv_content_error)
  private TextView contentErrorView;

  @InjectView(R.id.vi_input)
  protected VoiceInput voiceInput;

  /**
   * Parsed from the "mailSendTarget" extra; product targets get product templates, any other value
   * gets a company template, and only SendByProductId lets isExistMatch return true.
   */
  private MailSendTarget sendTarget;
  private String companyName;
  private String memberType;
  private String catCode;
  private String receiverOperatorId;
  protected View rootView;
  private String quotationId;
  private String pendingText;
  private String pendingResult;
  private boolean isQuickInquiry;
  private boolean isReplyInquiry;
  private boolean fromTradeManager;
  /**
   * Stays null when initViews skips the body, which happens for a batch fragment while batch mail
   * is disabled.
   */
  private String initialContent;

  /**
   * Set only after validation passes in sendWithAction; onMailSent and onSendFailed track nothing
   * while it is null.
   */
  private ActionAnalysis actionAnalysis;
  private static final int DEFAULT_FLAG = 1;

  /**
   * Checks the body first and then, for visitors only, name, email and company. It stops at the
   * first failure and leaves that error view visible with its message. Each group's view is hidden
   * once its checks pass, and getFirstError relies on this order.
   */
  private boolean validateInput() {
    contentErrorView.setVisibility(View.VISIBLE);
    if (isContentEmpty()) {
      contentErrorView.setText(R.string.mail_send_content_empty);
      return false;
    }
    if (InputUtils.containsInvalidChars(contentInput.getText().toString().trim())) {
      contentErrorView.setText(R.string.mail_send_content_error);
      return false;
    }
    // getContent() is measured here rather than the trimmed input, so a 9-character body fails and
    // a 10-character one passes.
    if (getContent().length() < 10) {
      contentErrorView.setText(R.string.mail_send_content_less_than_10);
      return false;
    }
    // The limit covers the body plus the shortcut text, because sendWithAction sends both joined
    // together.
    if (getContent().length() + buildShortCutText().length() > IntentKeys.MAX_MAIL_CONTENT_LENGTH) {
      contentErrorView.setText(R.string.mail_send_content_more_than_4000);
      return false;
    }
    contentErrorView.setVisibility(View.GONE);
    // A signed-in user skips the visitor checks, so their error views keep whatever visibility
    // they had before.
    if (UserSession.INSTANCE.getCurrentUser() != null) {
      return true;
    }
    String fullName = fullNameEdit.getText().toString().trim();
    String email = emailEdit.getText().toString().trim();
    String company = companyEdit.getText().toString().trim();
    fullNameErrorView.setVisibility(View.VISIBLE);
    if (TextUtils.isEmpty(fullName)) {
      fullNameErrorView.setText(R.string.full_name_input);
      return false;
    }
    if (InputUtils.containsInvalidChars(fullName)) {
      fullNameErrorView.setText(R.string.full_name_in_english);
      return false;
    }
    if (fullName.length() > 160) {
      fullNameErrorView.setText(R.string.mail_send_company_more_than_160);
      return false;
    }
    fullNameErrorView.setVisibility(View.GONE);
    emailErrorView.setVisibility(View.VISIBLE);
    if (TextUtils.isEmpty(email)) {
      emailErrorView.setText(R.string.mail_send_email_empty);
      return false;
    }
    // Length is checked before characters and format, so a 61-character address always gets the
    // too-long message.
    if (email.length() > 60) {
      emailErrorView.setText(R.string.mail_send_email_more_than_60);
      return false;
    }
    if (!InputUtils.isValidEmailChars(email)) {
      emailErrorView.setText(R.string.mail_send_email_invalid_char);
      return false;
    }
    if (!InputUtils.isValidEmailFormat(email)) {
      emailErrorView.setText(R.string.mail_send_email_invalid_email);
      return false;
    }
    emailErrorView.setVisibility(View.GONE);
    companyErrorView.setVisibility(View.VISIBLE);
    if (TextUtils.isEmpty(company)) {
      companyErrorView.setText(R.string.mail_send_company_empty);
      return false;
    }
    if (InputUtils.containsInvalidChars(company)) {
      companyErrorView.setText(R.string.mail_send_company_invalid_char);
      return false;
    }
    if (company.length() > 160) {
      companyErrorView.setText(R.string.mail_send_company_more_than_160);
      return false;
    }
    companyErrorView.setVisibility(View.GONE);
    return true;

  }

  /**
   * Compares the top of the cursor's line (baseline plus ascent, where ascent is negative) with
   * the bottom of the scroll view less the voice input's height. For example, baseline 500 and
   * ascent -40 give 460, against y 100 + height 600 - voice 200 = 500, so the result is false. It
   * needs contentInput to be laid out, since getLayout() is null before that.
   */
  final Boolean isCursorNearBottom() {
    int cursorPos = contentInput.getSelectionStart();
    Layout layout = contentInput.getLayout();
    int line = layout.getLineForOffset(cursorPos);
    int baseline = layout.getLineBaseline(line);
    int ascent = layout.getLineAscent(line);
    layout.getPrimaryHorizontal(cursorPos);
    //光标是否已接近可见区域底部
    return (baseline + ascent) > (scrollView.getY() + scrollView.getHeight() - voiceInput.getHeight());
  }

  /**
   * Reads the error views in the same order validateInput checks them, and returns "" when none is
   * shown; the result is the failure reason sent to SensorsTracker.
   */
  private String getFirstError() {
    if (contentErrorView.getVisibility() == View.VISIBLE) {
      return contentErrorView.getText().toString();
    }
    if (fullNameErrorView.getVisibility() == View.VISIBLE) {
      return fullNameErrorView.getText().toString();
    }
    if (emailErrorView.getVisibility() == View.VISIBLE) {
      return emailErrorView.getText().toString();
    }
    if (companyErrorView.getVisibility() == View.VISIBLE) {
      return companyErrorView.getText().toString();
    }
    return "";
  }

  /**
   * The prefix is chosen with reply first, then quick, then plain. If the whole subject is over
   * 127 characters, the product name is cut by the overflow. For example, a 12-character prefix
   * plus a 130-character name gives 142, which is 15 over, so the name is cut to 115 and the
   * subject is 127.
   */
  private String buildSubject() {
    //防止产品名过长
    String prefix;
    if (this.isReplyInquiry) {
      prefix = getString(R.string.replay_inquire);
    } else if (this.isQuickInquiry) {
      prefix = getString(R.string.price_inquire);
    } else {
      prefix = getString(R.string.inquire_about);
    }
    String subject = prefix + productName;
    if (!TextUtils.isEmpty(subject) && subject.length() > 127) {
      int overLength = subject.length() - 127;
      subject = prefix + productName.substring(0, productName.length() - overLength);
    }
    return subject;
  }

  /**
   * Replaces the shared static IntentKeys.tempUserInfo with the trimmed visitor fields;
   * sendWithAction calls it only in visitor mode.
   */
  private void saveTempUserInfo() {
    IntentKeys.tempUserInfo = new TempUserInfo();
    IntentKeys.tempUserInfo.tempCompanyname = companyEdit.getText().toString().trim();
    IntentKeys.tempUserInfo.tempEmail = emailEdit.getText().toString().trim();
    IntentKeys.tempUserInfo.tempFullname = fullNameEdit.getText().toString().trim();
  }


  private void addShortCut(String tag) {
    selectedShortCutTypes.add(tag);
  }

  private void removeShortCut(String tag) {
    selectedShortCutTypes.remove(tag);
  }

  /**
   * Does nothing once onSendConfirmed has run, because sendWithAction(null) clears actionAnalysis.
   */
  @Override
  public void onSendFailed() {
    if (actionAnalysis != null) {
      actionAnalysis.setPage("i_fail");
      actionAnalysis.setTarget(productId);
      actionAnalysis.setResult(mailId);
      AnalyticsTracker.instance.trackAction(actionAnalysis);
    }
  }

  /**
   * With body text and an attachment added, it sets up a TwoBtnDialog with the change-tip message.
   * Otherwise it logs event 130018 and finishes the activity. It does nothing while contentInput
   * is null.
   */
  @Override
  public void onBackClick() {
    if (contentInput != null) {
      if (!isContentEmpty() && attachmentAdded) {
        confirmDialog = new TwoBtnDialog(getActivity());
        confirmDialog.setCancelText(getString(R.string.no))
            .setConfirmText(getString(R.string.yes))
            .setWidth(285)
            .setCancelListener(new SendDiscardListener(this))
            .setConfirmListener(new FinishListener(this))
            .setContentMessage(getString(R.string.mail_change_tip));
      } else {
        AnalyticsTracker.instance.buildRequestFromPairs("130018", "T0017", productId, "T0006", companyId);
        getActivity().finish();
      }
    }
  }

  @Override
  public MailSendTarget getMailSendTarget() {
    return sendTarget;
  }

  /**
   * Also sets cursorPosition as a side effect. Given preset
   * text, the cursor goes one past the start of the second "\n\n": for "Hi\n\nA\n\nB" it is 6.
   * With a single "\n\n" the second search gives -1, so the cursor is 0. With no "\n\n", it goes
   * one character before the last keyword, and stays unchanged if the keyword is absent.
   */
  @Override
  public String getInitialContent() {
    // Once the body is set up, the presenter's check after a send compares with that same text.
    if (initialContent != null) {
      return initialContent;
    }
    StringBuffer buffer;
    // Preset text from the "content" extra takes priority over any template and is returned
    // unchanged.
    if (!TextUtils.isEmpty(extraText)) {
      if (extraText.contains("\n\n")) {
        int index = extraText.indexOf("\n\n");
        // The search starts one past the first match, so overlapping runs count. For example,
        // "a\n\n\nb" has its first match at 1 and its second at 2, which puts the cursor at 3.
        index = extraText.indexOf("\n\n", index + 1);
        cursorPosition = index + 1;
      } else {
        if (extraText.contains(getString(R.string.mail_send_content_keyword))) {
          cursorPosition = extraText.lastIndexOf(getString(R.string.mail_send_content_keyword)) - 1;
        }
      }
      return extraText;
    }
    buffer = new StringBuffer();
    if (sendTarget == MailSendTarget.SendByProductId || sendTarget == MailSendTarget.SendByProductIds) {
      buffer.append(getProductTemplate(productName));
    } else {
      buffer.append(getCompanyTemplate());
    }
    // The cursor goes to the end of the template, so a 5-character template gives 5.
    cursorPosition = buffer.length();
    return buffer.toString();
  }


  /**
   * Never returns null, because a null or empty memberType becomes "".
   */
  @Override
  public String getSendTypeName() {
    if (TextUtils.isEmpty(memberType)) {
      return "";
    }
    return memberType;
  }

  /**
   * Absent string extras leave their fields null and absent booleans are false. Note the keys
   * "isReplayQuotation", "isQuick", "quotationid" and "fromTM", which differ from the field names.
   */
  @Override
  protected void initExtraViews() {
    Intent intent = getActivity().getIntent();
    sendTarget = MailSendTarget.getValueByTag(intent.getStringExtra("mailSendTarget"));
    companyId = intent.getStringExtra("companyId");
    productId = intent.getStringExtra("productId");
    productName = intent.getStringExtra("subject");
    companyName = intent.getStringExtra("companyName");
    memberType = intent.getStringExtra("memberType");
    catCode = intent.getStringExtra("catCode");
    isReplyInquiry = intent.getBooleanExtra("isReplayQuotation", false);
    isQuickInquiry = intent.getBooleanExtra("isQuick", false);
    extraText = intent.getStringExtra("content");
    receiverOperatorId = intent.getStringExtra("receiverOperatorId");
    quotationId = intent.getStringExtra("quotationid");
    fromTradeManager = intent.getBooleanExtra("fromTM", false);
    fromBasket = intent.getBooleanExtra("fromBasket", false);

  }

  @Override
  protected void initViews() {
    // Injection has to come first so the @InjectView fields are set before anything below touches
    // them.
    ViewInjector.inject(this, rootView);
    super.initViews();
    scrollView.setExtraScrollY(getResources().getDimensionPixelSize(R.dimen.dp_64));
    scrollView.setSizeChangeListener(new SendScrollChecker(this));
    shortCutExpand.setOnClickListener(this);
    priceShortCutView.setOnClickListener(this);
    sampleShortCutView.setOnClickListener(this);
    quantityShortCutView.setOnClickListener(this);
    catalogShortCutView.setOnClickListener(this);
    // A visitor's fields are restored from SharedPrefs. Gender defaults to "1" and the other
    // fields default to empty.
    if (UserSession.INSTANCE.getCurrentUser() != null) {
      visitorLayout.setVisibility(View.GONE);
    } else {
      String visitorGender = SharedPrefs.getInstance().getString("visitorGender", "1");
      String visitorFullName = SharedPrefs.getInstance().getString("visitorFullName", "");
      String visitorEmail = SharedPrefs.getInstance().getString("visitorEmail", "");
      String visitorCompanyName = SharedPrefs.getInstance().getString("visitorCompanyName", "");
      visitorLayout.setVisibility(View.VISIBLE);
      GenderAdapter adapter = new GenderAdapter(getContext(), UserGenderType.Companion.getNameList().toArray(new String[0]));
      genderSpinner.setAdapter(adapter);
      genderSpinner.setOnItemSelectedListener(new GenderSelectedListener(this));
      try {
        int pos = UserGenderType.Companion.getNameListIndex(visitorGender);
        genderSpinner.setSelection(pos);
      } catch (NumberFormatException e) {
        //拿到非int值时使用默认选项
        e.printStackTrace();
        genderSpinner.setSelection(1);
      }

      fullNameEdit.setText(visitorFullName);
      emailEdit.setText(visitorEmail);
      companyEdit.setText(visitorCompanyName);
    }

    contentLayout.addOnLayoutChangeListener(new ContentLayoutChangeListener(this));

    toValueView.setTextColor(getResources().getColor(R.color.color_333333));
    toValueView.setText(companyName);
    toValueView.setMaxLines(1);
    toValueView.setEllipsize(TextUtils.TruncateAt.END);
    subjectInput.setText(buildSubject());
    // The body is filled unless this is a batch fragment with batch mail disabled. In that case
    // initialContent stays null and the cursor keeps whatever cursorPosition already holds.
    if (UserSession.INSTANCE.isBatchMailEnabled() || !(this instanceof MailSendBatchFragment)) {
      initialContent = getInitialContent();
      contentInput.setText(initialContent);
    }
    // Uses the cursorPosition that getInitialContent just set as a side effect.
    setCursorPosition(cursorPosition);
    contentInput.requestFocus();
    SessionManager.getInstance().hideSoftInput(getActivity());

    // Reset here so that onBackClick asks for confirmation only after an attachment is added on
    // this screen.
    attachmentAdded = false;

    //初始化邮件推荐
    recommendMailboxes = getResources().getStringArray(R.array.recommend_mailbox);
    ArrayAdapter<String> emailAdapter = new ArrayAdapter<String>(getContext(), R.layout.associate_mail_list_item, R.id.tv_recommend_mail, recommendMailboxes);
    emailEdit.setAdapter(emailAdapter);
    emailEdit.setThreshold(0);
    emailEdit.setTokenizer(new MailTokenizer());
    emailEdit.enoughToFilter();
    emailEdit.setOnItemClickListener(new ListItemClickListener(this));
    emailEdit.addTextChangedListener(new EmailTextWatcher(this));
    //shortcut tag设定，用于内容生成
    priceShortCutView.setTag(R.id.mail_send_shortcut_price, getString(R.string.mail_send_shortcut_price));
    sampleShortCutView.setTag(R.id.mail_send_shortcut_sample, getString(R.string.mail_send_shortcut_sample));
    quantityShortCutView.setTag(R.id.mail_send_shortcut_quantity, getString(R.string.mail_send_shortcut_quantity));
    catalogShortCutView.setTag(R.id.mail_send_shortcut_catalog, getString(R.string.mail_send_shortcut_catalog));
    contentInput.setOnFocusChangeListener(new FocusChangeListener(this));
    voiceInput.setOnConvertListener(new VoiceResultListener(this));
    //监听键盘弹出与收起
    KeyboardHeightObserver.observe(getActivity(), new KeyboardVisibilityListener(this));
  }

  /**
   * Passes the draft to VisitorRegisterActivity: the subject, the trimmed body, the target, and
   * attachment ids built by the presenter. Shortcut selections are not among the extras.
   */
  @Override
  public void onLoginRequired() {
    Intent intent = new Intent(getActivity(), VisitorRegisterActivity.class);
    intent.putExtra("subject", subjectInput.getText().toString());
    intent.putExtra("companyName", companyName);
    intent.putExtra("companyId", companyId);
    intent.putExtra("productId", productId);
    intent.putExtra("catCode", catCode);
    intent.putExtra("content", contentInput.getText().toString().trim());
    intent.putExtra("mailSendTarget", MailSendTarget.getValue(sendTarget));
    intent.putExtra("attIds", presenter.buildFileIds(getAttachmentFiles()));
    intent.putExtra("fromBasket", fromBasket);
    startActivityForResult(intent, IntentKeys.REQUEST_VISITOR_REGISTER);
  }

  @Override
  protected void onAttachmentAdded() {
    AnalyticsTracker.instance.buildRequestFromPairs("130003", "T0017", productId, "T0006", companyId);
  }

  /**
   * Logs event 130004, the same id the shortcut chips use, then opens MailShortCutActivity for a
   * result under REQUEST_SHORT_CUT.
   */
  @Override
  protected void onResetDone() {
    AnalyticsTracker.instance.buildRequestFromPairs("130004", "T0017", productId, "T0006", companyId);
    //打开短语设置页面
    final Intent intent = new Intent(getActivity(), MailShortCutActivity.class);
    intent.putExtra("companyId", companyId);
    intent.putExtra("productId", productId);
    startActivityForResult(intent, REQUEST_SHORT_CUT);
  }

  /**
   * Sends with a null analysis, so neither the success nor the failure tracking fires afterwards.
   */
  @Override
  public void onSendConfirmed() {
    sendWithAction(null);

  }

  /**
   * salt is the clock in ms mod 100. Values 0–33 (34 of them) pick template 1, 34–66 pick template
   * 2, and 67–99 pick template 3. For example, a time ending in 67 gives template 3.
   */
  public String getCompanyTemplate() {
    long now = System.currentTimeMillis();
    int salt = (int) (now % 100);
    if (salt <= 33) {
      return getString(R.string.mail_company_template_1);
    } else if (salt <= 66) {
      return getString(R.string.mail_company_template_2);
    } else {
      return getString(R.string.mail_company_template_3);
    }

  }

  @Override
  protected boolean isExistMatch(boolean isExist) {
    // True only for a single-product target when the caller passes true.
    return getMailSendTarget() == MailSendTarget.SendByProductId && isExist;
  }

  @Override
  public void onMailSent(String mailId) {
    // Reports page "i_success" with the product id as target and the new mail id as result.
    if (actionAnalysis != null) {
      actionAnalysis.setPage("i_success");
      actionAnalysis.setTarget(productId);
      actionAnalysis.setResult(mailId);
      AnalyticsTracker.instance.trackAction(actionAnalysis);
    }
  }

  @Override
  public void onClick(View v) {
    // The base class handles its own views first, and only the ids below are handled here.
    super.onClick(v);
    switch (v.getId()) {
      case R.id.mail_send_short_cut_expand:
        // Toggles the shortcut grid and flips the arrow icon to match.
        if (shortCutGrid.getVisibility() == View.VISIBLE) {
          shortCutGrid.setVisibility(View.GONE);
          shortCutExpand.setImageResource(R.drawable.ic_mail_send_down);
        } else {
          shortCutGrid.setVisibility(View.VISIBLE);
          shortCutExpand.setImageResource(R.drawable.ic_mail_send_up);
        }
        break;
      case R.id.mail_send_shortcut_sample:
        // Each chip logs 130004 with its English label, then toggles its phrase.
        AnalyticsTracker.instance.buildRequestFromPairs("130004", "T0006", companyId, "T0017", productId, "T0010", "Request a sample");
        toggleShortCut(sampleShortCutView, (String) sampleShortCutView.getTag(R.id.mail_send_shortcut_sample));
        break;

      case R.id.mail_send_shortcut_price:
        AnalyticsTracker.instance.buildRequestFromPairs("130004", "T0006", companyId, "T0017", productId, "T0010", "Product Price");
        toggleShortCut(priceShortCutView, (String) priceShortCutView.getTag(R.id.mail_send_shortcut_price));
        break;
      case R.id.mail_send_shortcut_quantity:
        AnalyticsTracker.instance.buildRequestFromPairs("130004", "T0006", companyId, "T0017", productId, "T0010", "Min. Order Quantity");
        toggleShortCut(quantityShortCutView, (String) quantityShortCutView.getTag(R.id.mail_send_shortcut_quantity));
        break;
      case R.id.mail_send_shortcut_catalog:
        AnalyticsTracker.instance.buildRequestFromPairs("130004", "T0006", companyId, "T0017", productId, "T0010", "Product Catalogs");
        toggleShortCut(catalogShortCutView, (String) catalogShortCutView.getTag(R.id.mail_send_shortcut_catalog));
        break;
      default:
        break;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // rootView must be set before initViews, because injection searches it.
    rootView = inflater.inflate(R.layout.mail_send, null);
    initViews();
    return rootView;
  }

  @Override
  protected void onInquirySelected(String mailId) {
    // Opens SendMailToAnotherDialog for the chosen mail id, with true as its third argument.
    new SendMailToAnotherDialog(getActivity(), mailId, true).show();
  }

  /**
   * salt runs from 0 to 9, two values per template and 8–9 for template 5. For a batch fragment,
   * salts 0, 1, 4 and 5 are replaced by 2, 6 or 8, so only templates 2, 4 and 5 can come back.
   * These are the ones that take no product name.
   */
  public String getProductTemplate(String productName) {
    long now = System.currentTimeMillis();
    int salt = (int) (now % 10);
    if (this instanceof MailSendBatchFragment && (salt == 0 || salt == 1 || salt == 4 || salt == 5)) {
      // The replacement uses the tens digit mod 3. For example, a time ending in 1234 gives salt
      // 4, then 123 % 3 = 0, so salt becomes 2 and template 2 is used.
      salt = new int[]{2, 6, 8}[(int) (now / 10 % 3)];
    }
    switch (salt) {
      case 0:
      case 1:
        // Templates 1 and 3 take productName as a format argument.
        return getString(R.string.mail_product_template_1, productName);
      case 2:
      case 3:
        return getString(R.string.mail_product_template_2);
      case 4:
      case 5:
        return getString(R.string.mail_product_template_3, productName);
      case 6:
      case 7:
        return getString(R.string.mail_product_template_4);
      default:
        return getString(R.string.mail_product_template_5);
    }
  }


  @Override
  public void sendWithAction(ActionAnalysis analysis) {
    // On failure the reason is tracked and the method returns without touching actionAnalysis, so
    // a value stored by an earlier send stays in place.
    if (!validateInput()) {
      SensorsTracker.INSTANCE.trackSendInquiry(
          presenter.getSendTitle(), false, getFirstError(),
          presenter.getReferrer(), emailEdit.getText().toString().trim(),
          presenter.getProductListSize(), presenter.getProductIdCount(),
          getSelectedShortCuts(), getAttachmentFiles().size() > 0);
      return;
    }
    this.actionAnalysis = analysis;

    // Event 130007 is logged when the body equals what getInitialContent produced at setup, otherwise 130008.
    if (getContent().equals(initialContent)) {
      AnalyticsTracker.instance.buildRequestFromPairs("130007", "T0017", productId, "T0006", companyId);
    } else {
      AnalyticsTracker.instance.buildRequestFromPairs("130008", "T0017", productId, "T0006", companyId);
    }
    MailSendParams params = new MailSendParams();
    params.files = getAttachmentFiles();
    params.subject = getSubject();
    // The body is joined with the shortcut text, and validateInput's length limit covers that
    // whole string.
    params.content = getContent() + buildShortCutText();
    params.mailContent = params.content;
    params.companyId = companyId;
    params.sendTarget = sendTarget;
    params.catCode = catCode;
    params.productId = productId;
    //参数设置为报价回复
    params.isReplyQuotation = isReplyInquiry;
    params.receiverOperatorId = receiverOperatorId;
    params.quotationId = quotationId;
    params.fromTradeManager = fromTradeManager;
    //如果来自购物车
    params.fromBasket = fromBasket;
    //游客身份发送时附带游客信息
    if (visitorLayout.getVisibility() == View.VISIBLE) {
      params.isAgentMode = true;
      // Gender is read from the spinner's tag, not from its selected position.
      params.visitorGender = (String) genderSpinner.getTag();
      params.visitorFullName = fullNameEdit.getText().toString().trim();
      params.visitorEmail = emailEdit.getText().toString().trim();
      params.visitorCompanyName = companyEdit.getText().toString().trim();
      //生成游客信息缓存
      saveTempUserInfo();
    }
    // The params go to the presenter, and the result comes back through onMailSent or
    // onSendFailed.
    presenter.setSendParams(params);


  }

  /**
   * The view's plain tag holds the selected flag, and null counts as unselected, so the first
   * click selects. Each click swaps the background and adds or removes the phrase in
   * selectedShortCutTypes.
   */
  private void toggleShortCut(TextView view, String tag) {
    if (view.getTag() == null) {
      view.setTag(false);
    }
    if ((boolean) view.getTag()) {
      view.setTag(false);
      view.setBackgroundResource(R.drawable.bg_mail_shortcut_normal);
      removeShortCut(tag);
    } else {
      view.setTag(true);
      view.setBackgroundResource(R.drawable.bg_mail_shortcut_selected);
      addShortCut(tag);
    }
  }
}
