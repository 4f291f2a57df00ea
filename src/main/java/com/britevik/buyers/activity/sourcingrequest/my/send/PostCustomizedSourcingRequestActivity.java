/*
 * Runs the screen where a buyer writes and posts a sourcing request: product name, quantity and
 * unit, description, up to three attachments, an expiry date, a category, and optional supplier
 * and trading requirements. Each field's FieldTextWatcher pushes the new value into the presenter,
 * refreshes the post button and marks the form dirty. Posting checks the numbers, then hands the
 * collected attachments to the presenter, or sends the user to log in first and retries when login
 * returns. Pickers and menus are built in code as masked overlays. Tiles in the attachment strip
 * carry their position and chosen file as view tags, and the selected business types and export
 * markets live in shared IntentKeys lists that onDestroy clears.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.account.login.LoginActivity;
import com.britevik.buyers.activity.event.IntentKeys;
import com.britevik.buyers.activity.message.NumericKeyListener;
import com.britevik.buyers.activity.message.PopupHelper;
import com.britevik.buyers.activity.message.SessionManager;
import com.britevik.buyers.activity.module.category.SearchCategoryContent;
import com.britevik.buyers.activity.popup.adapter.CheckboxPopupAdapter;
import com.britevik.buyers.activity.popup.adapter.ExportMarketAdapter;
import com.britevik.buyers.activity.popup.adapter.UnitPopupAdapter;
import com.britevik.buyers.activity.search.category.CategoryEntryIndicateActivity;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.customerservice.KeyboardHeightObserver;
import com.britevik.buyers.activity.view.CustomListView;
import com.britevik.buyers.view.ScrollEditText;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContent;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContentFiles;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQResponseCode;
import com.britevik.buyers.widget.rfq.my.send.portname.PortNameSearchActivity;
import com.britevik.buyers.widget.rfq.post.result.PostSourcingRequestResultActivity;
import com.britevik.business.inject.InjectView;
import com.britevik.business.inject.IntentExtra;
import com.britevik.business.inject.ViewInjector;
import com.britevik.common.log.StringUtils2;
import com.britevik.common.log.ToastUtil;
import com.britevik.common.permisson.easypermissions.EasyPermissions;
import com.britevik.components.voice.VoiceInput;
import com.britevik.takephoto.AlbumPicker;
import com.britevik.takephoto.CameraPicker;
import com.britevik.takephoto.PhotoPicker;
import com.britevik.takephoto.TakePhotoCallback;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.module.LoginTarget;
import com.britevik.widget.common.util.CommonUtils;
import com.britevik.widget.common.util.ImageLoaderUtil;
import com.britevik.widget.dialog.TwoBtnDialog;
import com.britevik.widget.dialog.LoadingDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Implements PostRequestContract.View2, so the presenter can call back into showLoading,
 * hideLoading, showError, showSubmitSuccess, navigateToMyRfq and showCategory. Also implements
 * EasyPermissions.PermissionCallbacks, which receives the results that onRequestPermissionsResult
 * forwards.
 */
public class PostCustomizedSourcingRequestActivity extends BaseCompatActivity implements PostRequestContract.View2, EasyPermissions.PermissionCallbacks {

    /**
     * Activity request codes checked in onActivityResult. A result with any other code, or with
     * one of these codes but not RESULT_OK, goes to onTakePhotoResult. Permission requests use
     * their own codes (102 to 107), which come back through onRequestPermissionsResult and not
     * through onActivityResult, so the 102 used there does not collide with REQUEST_PORT.
     */
    private static final int REQUEST_CATEGORY = 100;
    private static final int REQUEST_LOGIN = 101;
    private static final int REQUEST_PORT = 102;

    private static final String TAKE_PHOTO_TAG = "_$_0";
    @InjectView(R.id.common_title_back_button)
    protected ImageView backButton;
    @InjectView(R.id.common_title_name)
    protected TextView titleView;
    @InjectView(R.id.common_title_right_button3)
    protected ImageView rightButton;
    @InjectView(R.id.mic_rfq_layout)
    protected RelativeLayout rootLayout;
    @InjectView(R.id.mic_rfq_scrollView)
    protected ScrollView scrollView;
    @InjectView(R.id.mic_rfq_customized_checkBox)
    protected CheckBox customizedCheckBox;
    @InjectView(R.id.mic_rfq_edit_productName)
    protected EditText productNameEdit;
    /**
     * Holds the most recent business-type overlay, which onClick attaches straight to rootLayout
     * instead of showing it through PopupHelper.
     */
    RelativeLayout popupLayout;
    @InjectView(R.id.mic_rfq_purchaseQuantity)
    protected EditText quantityEdit;
    @InjectView(R.id.mic_rfq_pieces)
    protected EditText quantityUnitEdit;
    @InjectView(R.id.mic_rfq_edit_description)
    protected ScrollEditText descriptionEdit;
    @InjectView(R.id.mic_rfq_capture_layout)
    protected LinearLayout attachmentLayout;
    @InjectView(R.id.mic_rfq_camera_LinearLayout)
    protected LinearLayout cameraLayout;
    @InjectView(R.id.mic_rfq_gallery_LinearLayout)
    protected LinearLayout galleryLayout;
    @InjectView(R.id.mic_rfq_optional_top_layout)
    protected View optionalTopLayout;
    @InjectView(R.id.mic_rfq_optional_layout)
    protected LinearLayout optionalLayout;
    /**
     * Not injected. showOptionalSection sets it to the first child of optionalLayout, so it stays
     * null on a fresh form, and setDrawableRight returns early for a null view.
     */
    protected TextView optionalTitleView;
    @InjectView(R.id.mic_rfq_more_layout)
    protected LinearLayout moreLayout;
    @InjectView(R.id.mic_rfq_expiredDate)
    protected TextView expiredDateView;
    @InjectView(R.id.mic_rfq_category)
    protected TextView categoryView;
    @InjectView(R.id.mic_rfq_requirementsToSupplier_layout)
    protected LinearLayout requirementsToSupplierLayout;
    @InjectView(R.id.mic_rfq_supplier_layout)
    protected LinearLayout supplierLayout;
    @InjectView(R.id.mic_rfq_requirementsForTrading_layout)
    protected LinearLayout tradingRequirementsLayout;
    @InjectView(R.id.mic_rfq_trading_layout)
    protected LinearLayout tradingLayout;
    @InjectView(R.id.mic_rfq_shipmentTerms_paddingView)
    protected View shipmentPaddingView;
    @InjectView(R.id.mic_rfq_shipmentTerms)
    protected TextView shipmentTermsView;
    @InjectView(R.id.mic_rfq_termsDetailed_layout)
    protected LinearLayout termsDetailedLayout;
    @InjectView(R.id.mic_rfq_fob)
    protected TextView fobView;
    @InjectView(R.id.mic_rfq_edit_targetPrice)
    protected EditText targetPriceEdit;
    @InjectView(R.id.mic_rfq_usd)
    protected EditText priceUnitEdit;
    @InjectView(R.id.mic_rfq_edit_destinationPort)
    protected TextView destinationPortView;
    @InjectView(R.id.mic_rfq_paymentTerms)
    protected EditText paymentTermsEdit;
    @InjectView(R.id.mic_rfq_requirementsToSupplier_text)
    protected TextView requirementsToSupplierText;
    @InjectView(R.id.mic_rfq_requirementsForTrading_text)
    protected TextView requirementsForTradingText;
    @InjectView(R.id.mic_rfq_location)
    protected TextView locationView;
    @InjectView(R.id.mic_rfq_numbersOfEmployees)
    protected TextView employeesView;
    @InjectView(R.id.mic_rfq_edit_companyCertification)
    protected EditText certificationEdit;
    @InjectView(R.id.mic_rfq_businessType)
    protected TextView businessTypeView;
    @InjectView(R.id.mic_rfq_exportMarkets)
    protected TextView exportMarketsView;

    /**
     * Shared focus listener attached to the quantity unit, price unit and payment terms fields.
     * The product name field gets privateFocusListener instead.
     */
    protected View.OnFocusChangeListener focusChangeListener = new FocusLossListener(this);
    /**
     * Item listeners for the list overlays opened from the payment terms, price unit, quantity
     * unit and shipment terms fields, in that order. popupCloseListener is put on the dark mask
     * behind those overlays.
     */
    protected AdapterView.OnItemClickListener paymentTermsItemListener = new OtherOptionItemClickListener(this);
    protected AdapterView.OnItemClickListener priceUnitItemListener = new OtherOptionItemClickListenerU(this);
    protected AdapterView.OnItemClickListener quantityUnitItemListener = new OtherOptionItemClickListenerA(this);
    protected AdapterView.OnItemClickListener shipmentTermsItemListener = new CategoryItemClickListener(this);
    protected View.OnClickListener popupCloseListener = new ActivityClickListener(this);


    /**
     * Receives a VoiceInputCallback in initContent.
     */
    @InjectView(R.id.vi_input)
    protected VoiceInput voiceInput;


    /**
     * Intent extras are filled by ViewInjector.inject at the start of initContent. isReedit
     * decides whether the form is filled from rfqContent and starts dirty, or starts fresh and
     * clean.
     */
    @IntentExtra("reedit")
    protected boolean isReedit;

    /**
     * When true, initContent hides the optional sections and shows the customized check box, which
     * starts checked only when customType is exactly "1".
     */
    @IntentExtra("customized")
    protected boolean isCustomized;

    /**
     * categoryId, customType, targetProdId and targetSupplierComId are only passed on to the
     * presenter constructor.
     */
    @IntentExtra("categoryid")
    protected String categoryId;

    /**
     * On a fresh form, productName takes priority over rfqName as the initial product name.
     */
    @IntentExtra("productName")
    protected String productName;

    @IntentExtra("rfqname")
    protected String rfqName;

    @IntentExtra("rfqdescription")
    protected String rfqDescription;

    @IntentExtra("customType")
    protected String customType;

    @IntentExtra("targetProdId")
    protected String targetProdId;

    /**
     * When empty, setupTitleBar shows the default post title.
     */
    @IntentExtra("activitytitle")
    protected String activityTitle;

    @IntentExtra("targetSupplierComId")
    protected String targetSupplierComId;

    /**
     * Read from the "rfqDetail" extra and may be null. Its rfqId goes to the presenter, or "" when
     * it is null.
     */
    protected RFQContent rfqContent;
    /**
     * Set by markDirty from every FieldTextWatcher and from most pickers in onClick. confirmExit
     * asks before leaving only while it is true. A fresh form clears it after prefilling, while a
     * re-edited form forces it on.
     */
    private boolean isDirty;

    /**
     * Created in initContent, and setPresenter can replace it. Watchers call it on every text
     * change, so it must exist before any watcher is attached.
     */
    PostRequestContract.Presenter presenter;
    /**
     * Built on first use in confirmExit and reused after that.
     */
    private TwoBtnDialog commonDialog;
    /**
     * Rebuilt each time showDatePicker runs.
     */
    private DatePickerDialog datePicker;
    /**
     * Position tag of the attachment tile being filled. onClick sets it from a tapped tile, and
     * pickAttachment sets it from the last tile. It is saved and restored across recreation.
     */
    int imageIndex;

    /**
     * Created in onPermissionsGranted once the needed permissions are held. Activity results are
     * forwarded to it, and its file Uri is saved with the instance state.
     */
    private PhotoPicker takePhotoHelper;
    /**
     * 1 means camera, 2 means gallery, and 0 means no source chosen. restoreState uses it to ask
     * again for permission and rebuild the picker.
     */
    private int chooseImageIndex;

    /**
     * True for null or a zero-length string. Whitespace counts as text.
     */
    final boolean isTextEmpty(String string) {
        return TextUtils.isEmpty(string);
    }

    /**
     * True only when both the camera and the external storage write permission are held.
     */
    private boolean hasCameraPermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        return EasyPermissions.hasPermissions(this, perms);
    }

    //拼接不在预设列表中的自定义业务类型
    private String buildBusinessTypeText() {
        // Reloads the shared list from the view's comma-separated text, replacing its old
        // contents. When the view is empty the list is left as it was. It then gathers every entry
        // missing from the preset array mic_rfq_business_type. For example, text "A,Foo" with "A"
        // as a preset makes the list [A, Foo], and the method returns "Foo".
        if (!"".equals(businessTypeView.getText().toString())) {
            String str = businessTypeView.getText().toString();
            String[] splits = str.split(",");
            IntentKeys.SELECTED_BUSINESS_TYPES.clear();
            for (int i = 0; i < splits.length; i++) {
                IntentKeys.SELECTED_BUSINESS_TYPES.add(splits[i]);
            }
        }

        String[] businessType = getResources().getStringArray(R.array.mic_rfq_business_type);
        String result = "";
        for (int i = 0; i < IntentKeys.SELECTED_BUSINESS_TYPES.size(); i++) {
            boolean isExist = false;
            for (int j = 0; j < businessType.length; j++) {
                if (IntentKeys.SELECTED_BUSINESS_TYPES.get(i).equals(businessType[j])) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                result = result + IntentKeys.SELECTED_BUSINESS_TYPES.get(i) + ",";
            }
        }
        // When any custom entry was found, the trailing comma is cut off and the localized "other"
        // label is appended to the shared list. In the example above the list becomes [A, Foo,
        // other]. When every entry is a preset, "" comes back and nothing is appended.
        if (!"".equals(result)) {
            result = result.substring(0, result.lastIndexOf(","));
            IntentKeys.SELECTED_BUSINESS_TYPES.add(getString(R.string.mic_rfq_other));
        }
        return result;
    }

    //重新设置所有附件的索引标签
    private void refreshAttachmentTags() {
        // Each tile's tag becomes its current index. Placeholders start with tag 0, so this must
        // run after every add or remove before imageIndex is read from a tag.
        for (int i = 0; i < attachmentLayout.getChildCount(); i++) {
            attachmentLayout.getChildAt(i).setTag(i);
        }

    }

    //绑定基础字段监听器
    private void bindEditListeners() {
        // The key listener limits typing to the characters in IntentKeys.ACCEPTED_CHARS. The same
        // limit is used on the description, price unit, port, payment terms, certification and
        // custom business-type fields.
        productNameEdit.setKeyListener(NumericKeyListener.ofChars(IntentKeys.ACCEPTED_CHARS));
        productNameEdit.addTextChangedListener(new FieldTextWatcher(FieldTextWatcher.FIELD_PRODUCT_NAME));
        productNameEdit.setOnFocusChangeListener(privateFocusListener);


        quantityEdit.addTextChangedListener(new FieldTextWatcher(FieldTextWatcher.FIELD_QUANTITY));
        quantityUnitEdit.setOnClickListener(this);
        quantityUnitEdit.addTextChangedListener(new FieldTextWatcher(FieldTextWatcher.FIELD_QUANTITY_UNIT));
        quantityUnitEdit.setOnFocusChangeListener(focusChangeListener);


        // Setting the default unit fires the quantity-unit watcher. That watcher calls the
        // presenter and marks the form dirty, which is why initContent creates the presenter first
        // and a fresh form clears the dirty flag afterwards.
        quantityUnitEdit.setText(R.string.mic_rfq_quantity_unit_item1);
        descriptionEdit.setParentScrollView(scrollView);
        descriptionEdit.setKeyListener(NumericKeyListener.ofChars(IntentKeys.ACCEPTED_CHARS));
        descriptionEdit.addTextChangedListener(new FieldTextWatcher(FieldTextWatcher.FIELD_DESCRIPTION));

        cameraLayout.setOnClickListener(this);
        galleryLayout.setOnClickListener(this);
    }

    /**
     * Puts the cursor after the last character. It does nothing if the text is not Spannable.
     */
    protected void moveCursorToEnd(EditText editText) {
        Editable text = editText.getText();
        if (text instanceof Spannable) {
            Selection.setSelection(text, text.length());
        }
    }

    //重新编辑内容填充
    private void fillFromRfqContent() {
        // Does nothing when no "rfqDetail" extra was given. Watchers are already attached here, so
        // each setText below also pushes the value to the presenter.
        if (rfqContent != null) {
            productNameEdit.setText(rfqContent.subject);

            // The tag is set before the text because the category watcher, fired by setText, reads
            // the code from the tag.
            categoryView.setTag(rfqContent.categoryId);
            categoryView.setText(rfqContent.category);

            quantityEdit.setText(rfqContent.estimatedQuantity);
            quantityUnitEdit.setText(rfqContent.estimatedQuantityType);
            descriptionEdit.setText(rfqContent.detailDescription);
            // Puts the cursor after the filled description so typing continues at the end.
            moveCursorToEnd(descriptionEdit);

            // At most three tiles are shown. The empty add slot is appended only while fewer than
            // three tiles exist, so a full set leaves no way to add more until one is deleted.
            // After a turn the intent holds the saved "imageCount" and restoreState has already put
            // back the tiles kept before it, so the request's files are not added again.
            if (!getIntent().hasExtra("imageCount")
                    && rfqContent.rfqFiles != null && !rfqContent.rfqFiles.isEmpty()) {
                for (int i = 0; i < rfqContent.rfqFiles.size(); i++) {
                    attachmentLayout.addView(createAttachmentView(rfqContent.rfqFiles.get(i)));
                }
                if (rfqContent.rfqFiles.size() < 3) {
                    attachmentLayout.addView(createAttachmentPlaceholder());
                }
                attachmentLayout.setVisibility(View.VISIBLE);
            } else if (attachmentLayout.getChildCount() < 3) {
                // Runs after recreation or when the request has no files. The add slot is appended
                // only when the strip still has room. For example, two restored tiles get a third,
                // empty slot.
                attachmentLayout.addView(createAttachmentPlaceholder());
            }
            // The supplier section stays collapsed, with a down arrow, only when all six supplier
            // fields are empty. Null and empty lists count the same.
            if (isTextEmpty(rfqContent.supplierLocation)
                    && isTextEmpty(rfqContent.supplierEmployeesType)
                    && isTextEmpty(rfqContent.supplierCertification)
                    && (rfqContent.supplierType == null || rfqContent.supplierType.isEmpty())
                    && StringUtils2.isEmpty(rfqContent.supplierTypeOther)
                    && (rfqContent.exportMarket == null || rfqContent.exportMarket.isEmpty())) {

                setDrawableRight(R.drawable.mic_rfq_optional_arrow, requirementsToSupplierText);
                supplierLayout.setVisibility(View.GONE);
            } else {
                supplierLayout.setVisibility(View.VISIBLE);
                locationView.setText(rfqContent.supplierLocation);
                employeesView.setText(rfqContent.supplierEmployeesType);
                certificationEdit.setText(rfqContent.supplierCertification);

                // Builds the business type text from the preset types and the free-text "other"
                // value, with a comma between them only when both exist. For example, ["A","B"]
                // and "X" give "A,B,X", [] and "X" give "X", and ["A"] with no other value gives
                // "A".
                String businessType = joinWithCommas(rfqContent.supplierType);

                if (!isTextEmpty(businessType) && !isTextEmpty(rfqContent.supplierTypeOther)) {
                    businessType += ",";
                }

                businessType += isTextEmpty(rfqContent.supplierTypeOther) ? "" : rfqContent.supplierTypeOther;
                businessTypeView.setText(businessType);

                exportMarketsView.setText(joinWithCommas(rfqContent.exportMarket));
                // Each market is appended to the shared IntentKeys.SELECTED_EXPORT_MARKETS list.
                // onDestroy clears that list.
                if (rfqContent.exportMarket != null && !rfqContent.exportMarket.isEmpty()) {
                    for (int i = 0; i < rfqContent.exportMarket.size(); i++) {
                        String temp = rfqContent.exportMarket.get(i);
                        IntentKeys.SELECTED_EXPORT_MARKETS.add(temp);
                    }
                }
            }

            // The trading section stays collapsed only when both shipment and payment terms are
            // empty. Target price, price unit and port alone do not open it.
            if (isTextEmpty(rfqContent.shipmentTerms) && isTextEmpty(rfqContent.paymentTerms)) {
                setDrawableRight(R.drawable.mic_rfq_optional_arrow, requirementsForTradingText);
                tradingLayout.setVisibility(View.GONE);
            } else {
                tradingLayout.setVisibility(View.VISIBLE);
                shipmentTermsView.setText(rfqContent.shipmentTerms);
                // The shipment term appears both in the picker field and in the detailed terms
                // row.
                termsDetailedLayout.setVisibility(View.VISIBLE);
                fobView.setText(rfqContent.shipmentTerms);
                targetPriceEdit.setText(rfqContent.targetPrice);
                priceUnitEdit.setText(rfqContent.targetPriceUnit);
                destinationPortView.setText(rfqContent.destinationPort);
                // The port field's visibility follows the needsDestinationPort hook, which shows
                // it by default.
                if (needsDestinationPort(rfqContent.shipmentTerms)) {
                    destinationPortView.setVisibility(View.VISIBLE);
                } else {
                    destinationPortView.setVisibility(View.GONE);
                }
                paymentTermsEdit.setText(rfqContent.paymentTerms);
            }
        }
    }

    //绑定具体字段
    private void bindPriceListeners() {
        // Fields that open pickers get this activity as their click listener, and each field gets
        // a FieldTextWatcher that forwards it to the presenter.
        expiredDateView.setOnClickListener(this);
        expiredDateView.addTextChangedListener(new FieldTextWatcher(FieldTextWatcher.FIELD_EXPIRED_DATE));

        categoryView.setOnClickListener(this);
        categoryView.addTextChangedListener(new FieldTextWatcher(FieldTextWatcher.FIELD_CATEGORY));

        shipmentTermsView.setOnClickListener(this);
        shipmentTermsView.addTextChangedListener(new FieldTextWatcher(FieldTextWatcher.FIELD_SHIPMENT_TERMS));
        priceUnitEdit.setOnClickListener(this);
        priceUnitEdit.setOnFocusChangeListener(focusChangeListener);
        priceUnitEdit.setKeyListener(NumericKeyListener.ofChars(IntentKeys.ACCEPTED_CHARS));
        priceUnitEdit.setText(R.string.mic_rfq_price_unit_item1);
        destinationPortView.setKeyListener(NumericKeyListener.ofChars(IntentKeys.ACCEPTED_CHARS));
        destinationPortView.addTextChangedListener(new FieldTextWatcher(FieldTextWatcher.FIELD_DESTINATION_PORT));
        destinationPortView.setOnClickListener(this);

        paymentTermsEdit.setOnClickListener(this);
        paymentTermsEdit.setOnFocusChangeListener(focusChangeListener);
        paymentTermsEdit.setKeyListener(NumericKeyListener.ofChars(IntentKeys.ACCEPTED_CHARS));
        paymentTermsEdit.addTextChangedListener(new FieldTextWatcher(FieldTextWatcher.FIELD_PAYMENT_TERMS));
        // The employees watcher is attached here, while the employees click listener is attached
        // only in setupSupplierSection.
        employeesView.addTextChangedListener(new FieldTextWatcher(FieldTextWatcher.FIELD_EMPLOYEES));
        targetPriceEdit.addTextChangedListener(new FieldTextWatcher(FieldTextWatcher.FIELD_TARGET_PRICE));
        priceUnitEdit.addTextChangedListener(new FieldTextWatcher(FieldTextWatcher.FIELD_PRICE_UNIT));
        priceUnitEdit.setText(R.string.mic_rfq_price_unit_item1);
    }

    /**
     * Called only on the re-edit path. It expects the first child of optionalLayout to be a
     * TextView, and that view becomes optionalTitleView.
     */
    private void showOptionalSection() {
        optionalTopLayout.setVisibility(View.VISIBLE);
        optionalLayout.setVisibility(View.VISIBLE);
        optionalLayout.setBackgroundDrawable(
                StringUtils2.getStateDrawable(R.color.mic_rfq_expand_bg, R.color.mic_rfq_title_bg, this));
        optionalTitleView = (TextView) optionalLayout.getChildAt(0);
        optionalTitleView.setText(R.string.mic_rfq_optional);
        setDrawableRight(R.drawable.mic_rfq_optional_arrow_up, optionalTitleView);
    }

    /**
     * Called only on the re-edit path, so on a fresh form the location, employees, business type
     * and export market fields never get click listeners or watchers.
     */
    private void setupSupplierSection() {
        requirementsToSupplierLayout.setBackgroundDrawable(
                StringUtils2.getStateDrawable(R.color.mic_rfq_expand_bg, R.color.mic_rfq_title_bg, this));
        setDrawableRight(R.drawable.mic_rfq_optional_arrow_up, requirementsToSupplierText);
        requirementsToSupplierText.setText(R.string.mic_rfq_edit_supplier);
        locationView.setOnClickListener(this);
        locationView.addTextChangedListener(new FieldTextWatcher(FieldTextWatcher.FIELD_LOCATION));
        employeesView.setOnClickListener(this);
        certificationEdit.setKeyListener(NumericKeyListener.ofChars(IntentKeys.ACCEPTED_CHARS));
        businessTypeView.setOnClickListener(this);
        businessTypeView.addTextChangedListener(new FieldTextWatcher(FieldTextWatcher.FIELD_BUSINESS_TYPE));
        exportMarketsView.setOnClickListener(this);
        exportMarketsView.addTextChangedListener(new FieldTextWatcher(FieldTextWatcher.FIELD_EXPORT_MARKETS));
        requirementsToSupplierLayout.setOnClickListener(this);
        certificationEdit.addTextChangedListener(new FieldTextWatcher(FieldTextWatcher.FIELD_CERTIFICATION));
    }


    /**
     * Makes the trading header a toggle with an up arrow. Its fields were already wired in
     * bindPriceListeners.
     */
    private void setupTradingSection() {
        tradingRequirementsLayout.setBackgroundDrawable(
                StringUtils2.getStateDrawable(R.color.mic_rfq_expand_bg, R.color.mic_rfq_title_bg, this));
        setDrawableRight(R.drawable.mic_rfq_optional_arrow_up, requirementsForTradingText);
        requirementsForTradingText.setText(R.string.mic_rfq_requirementsForTrading);
        tradingRequirementsLayout.setOnClickListener(this);
    }

    /**
     * The right button is the post button. updateSubmitButton later enables or disables it and
     * swaps its icon.
     */
    private void setupTitleBar() {
        backButton.setImageResource(R.drawable.ic_title_back);
        backButton.setOnClickListener(this);
        if (StringUtils2.isEmpty(activityTitle)) {
            titleView.setText(R.string.mic_postRFQ);
        } else {
            titleView.setText(activityTitle);
        }
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.ic_post);
        rightButton.setOnClickListener(this);
    }

    private boolean isDirty() {
        return isDirty;
    }

    /**
     * A clean form logs an event and finishes at once. A dirty form shows a yes/no dialog whose
     * confirm action is ExitConfirmListener.
     */
    private void confirmExit() {
        if (!isDirty()) {
            AnalyticsTracker.Analytics.logEvent("140003");
            finish();
            return;
        }
        // The dialog is built once, 285 wide, and reused on later back presses.
        if (commonDialog == null) {
            commonDialog = new TwoBtnDialog(this);
            commonDialog.setCancelText(getString(R.string.no)).setConfirmText(getString(R.string.yes))
                    .setWidth(285).setConfirmListener(new ExitConfirmListener(this))
                    .setContentMessage(getString(R.string.exit_tips));
        }
        // Skips showing when the dialog is already visible, so repeated back presses do not stack
        // it. The VdsAgent checks below run in order, and the handled flag lets at most one of
        // their reporting calls run.
        if (!commonDialog.isShowing()) {
            Dialog dialog = commonDialog;
            dialog.show();
            boolean handled = false;
            if (VdsAgent.isRightClass("com/britevik/widget/dialog/CommonTwoBtnDialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog(dialog);
                handled = true;
            }
            if (!handled && VdsAgent.isRightClass("com/britevik/widget/dialog/CommonTwoBtnDialog", "show", "()V",
                    "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) dialog);
                handled = true;
            }
            if (!handled && VdsAgent.isRightClass("com/britevik/widget/dialog/CommonTwoBtnDialog", "show", "()V",
                    "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) dialog);
                handled = true;
            }
            if (!handled && VdsAgent.isRightClass("com/britevik/widget/dialog/CommonTwoBtnDialog", "show", "()V",
                    "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
            }
        }
    }

    /**
     * Numbers are checked before the login state, so a signed-out user with an invalid quantity
     * gets the toast rather than the login screen.
     */
    private void submitRfq() {
        if (!isValidNumber()) {
            ToastUtil.showShortToastRes(this, R.string.unvalid_number);
            return;
        }
        // When signed in, the attachment files go to the presenter. When signed out, login starts
        // with the PostRFQ target, and a RESULT_OK from it calls submitRfq again through
        // onActivityResult.
        if (UserSession.INSTANCE.getCurrentUser() != null) {
            presenter.showAttachments(collectAttachments());
        } else {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            intent.putExtra("loginTarget", LoginTarget.getValue(LoginTarget.PostRFQ));
            startActivityForResult(intent, REQUEST_LOGIN);
        }
    }

    private void markDirty() {
        isDirty = true;
    }

    private void clearDirty() {
        isDirty = false;
    }

    /**
     * The dialog opens on today's date. Its choice goes to dateSetListener.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        datePicker = new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // API 11 以上才支持设置最小日期
        if (Build.VERSION.SDK_INT > 10) {
            calendar.add(Calendar.DATE, IntentKeys.MIN_EXPIRE_DAYS);
            datePicker.getDatePicker().setMinDate(calendar.getTimeInMillis());
        }
        datePicker.setCanceledOnTouchOutside(true);
        // The same ordered VdsAgent reporting chain as in confirmExit. At most one report call
        // runs.
        DatePickerDialog dialog = datePicker;
        dialog.show();
        boolean handled = false;
        if (VdsAgent.isRightClass("android/app/DatePickerDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog(dialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("android/app/DatePickerDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            handled = true;
        }
        if (!handled
                && VdsAgent.isRightClass("android/app/DatePickerDialog", "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("android/app/DatePickerDialog", "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }


    /**
     * Any null view is ignored. The drawable is sized to 20 by 11 dp, and the call replaces all
     * four compound drawables, so the left, top and bottom ones are cleared.
     */
    protected void setDrawableRight(int optionalArrowUp, TextView textView) {
        if (textView == null) {
            return;
        }
        Drawable img = getResources().getDrawable(optionalArrowUp);
        img.setBounds(0, 0, InputUtils.dpToPx(20.0f), InputUtils.dpToPx(11.0f));
        textView.setCompoundDrawables(null, null, img, null);
    }

    //提示缺少的权限
    private void showStoragePermissionDenied() {
        // The storage message wins when both permissions are missing. The camera message appears
        // only when storage is held. When both are held, nothing is shown.
        if (!EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            ToastUtil.showShortToastResource(PostCustomizedSourcingRequestActivity.this, R.string.storage_permission_denied);
        } else if (!EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.CAMERA})) {
            ToastUtil.showShortToastResource(PostCustomizedSourcingRequestActivity.this, R.string.camera_permission_denied);
        }
    }


    /**
     * Toggles, so the keyboard opens if it is hidden and closes if it is shown.
     */
    final void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //验证数字
    private boolean isValidNumber() {
        // Quantity must parse as a float above zero. An empty or non-numeric quantity throws and
        // gives false. Target price is optional, but when given it must also be above zero. For
        // example, "5" with "" is valid, "0" is not, and "5" with "-1" is not.
        try {

            if (Float.parseFloat(getQuantity()) <= 0) {
                return false;
            }
            if (!isTextEmpty(getTargetPrice()) && Float.parseFloat(getTargetPrice()) <= 0) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    //附件收集
    private ArrayList<RFQContentFiles> collectAttachments() {
        // Walks the tiles in screen order and keeps only those whose image carries a file tag, so
        // the empty add slot is skipped.
        RFQContentFiles attach;
        ArrayList<RFQContentFiles> files = new ArrayList<RFQContentFiles>();
        for (int i = 0; i < attachmentLayout.getChildCount(); i++) {
            View layout = attachmentLayout.getChildAt(i);
            attach = (RFQContentFiles) ((ImageView) layout.findViewById(R.id.mic_rfq_capture_image))
                    .getTag(R.id.sourcing_imageAttachments);
            if (attach != null) {
                files.add(attach);
            }
        }
        return files;
    }

    private String getBusinessTypeText() {
        return businessTypeView.getText().toString();
    }

    private String getCategoryCode() {
        return categoryView.getTag() != null ? categoryView.getTag().toString() : null;
    }

    private String getCertification() {
        return certificationEdit.getText().toString();
    }

    private String getDescription() {
        return descriptionEdit.getText().toString().trim();
    }

    private String getDestinationPort() {
        return destinationPortView.getText().toString();
    }

    private String getExportMarkets() {
        return exportMarketsView.getText().toString();
    }

    private String getLocation() {
        return locationView.getText().toString();
    }

    private String getEmployeesType() {
        return employeesView.getText().toString();
    }

    private String getPaymentTerms() {
        return paymentTermsEdit.getText().toString();
    }

    //弹窗宽度为屏幕宽度的3/4
    private int getAttachmentWidth() {
        // The division happens before the multiplication, so a 1080 px screen gives 1080/4*3 =
        // 810, and 1081 also gives 810. The value sets the width of the list popups and the photo
        // source menu.
        return StringUtils2.getScreenWidth(this) / 4 * 3;
    }

    private String getQuantityUnit() {
        return quantityUnitEdit.getText().toString().trim();
    }

    final String getProductName() {
        return productNameEdit.getText().toString().trim();
    }

    private String getQuantity() {
        return quantityEdit.getText().toString();
    }

    private String getShipmentTerms() {
        return shipmentTermsView.getText().toString();
    }

    private String getPriceUnit() {
        return priceUnitEdit.getText().toString();
    }

    @Override
    public void showLoading() {
        // The loading dialog cannot be cancelled by the user. hideLoading dismisses it.
        LoadingDialog.getInstance().showNotCancelable(this, getString(R.string.mic_loading));
    }

    @Override
    public void showUploadProgress() {
        // Only logs an analytics event. No progress is shown on screen.
        AnalyticsTracker.Analytics.logEvent("140004");
    }

    /**
     * Opens the result screen and closes this one. navigateToMyRfq does the same.
     */
    @Override
    public void showSubmitSuccess() {
        startActivity(new Intent(this, PostSourcingRequestResultActivity.class));
        finish();
    }

    public boolean isActivityFinishing() {
        return isFinishing();
    }

    /**
     * Builds the business type chooser: a preset list with check boxes backed by mHandler, a
     * divider, a free-text row for custom types, and a confirm button wired to
     * confirmClickListener. It is wrapped in a ScrollView centred in its RelativeLayout parent.
     */
    protected ScrollView createBusinessTypePopup() {
        ScrollView scrollView = new ScrollView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        scrollView.setLayoutParams(params);

        LinearLayout popMenu = new LinearLayout(this);
        popMenu.setBackgroundResource(R.color.mic_white);
        popMenu.setOrientation(LinearLayout.VERTICAL);

        ListView listView = new CustomListView(this);

        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(this.getAttachmentWidth(),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(listParams);
        listView.setCacheColorHint(0);
        listView.setSelector(getResources().getDrawable(
                R.color.transparent));
        listView.setDivider(getResources().getDrawable(R.color.mic_menu_line));
        listView.setDividerHeight(InputUtils.dpToPx(0.5f));

        listView.setAdapter(new CheckboxPopupAdapter(this, getResources().getStringArray(R.array.mic_rfq_business_type), mHandler));
        popMenu.addView(listView);


        View view = new View(this);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, InputUtils.dpToPx(0.5f));
        view.setBackgroundResource(R.color.mic_menu_line);
        view.setLayoutParams(dividerParams);
        popMenu.addView(view);


        // Refreshes the shared selection from the field and returns the custom, non-preset entries
        // that prefill the text box.
        String textInfo = buildBusinessTypeText();
        LinearLayout businessTypeMyLayout = new LinearLayout(this);
        businessTypeMyLayout.setOrientation(LinearLayout.VERTICAL);
        // The custom row is hidden when there are no custom entries.
        businessTypeMyLayout.setVisibility("".equals(textInfo) ? View.GONE : View.VISIBLE);
        EditText editText = new EditText(this);
        // The box has a fixed id so code holding the popup can find it by
        // R.id.mic_rfq_business_type_edit.
        editText.setId(R.id.mic_rfq_business_type_edit);
        LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                InputUtils.dpToPx(30f));
        editTextParams.leftMargin = editTextParams.rightMargin = InputUtils.dpToPx(10f);
        editTextParams.topMargin = editTextParams.bottomMargin = InputUtils.dpToPx(5f);
        editText.setLayoutParams(editTextParams);
        editText.setPadding(InputUtils.dpToPx(10f), 0, InputUtils.dpToPx(10f), 0);
        editText.setBackgroundResource(R.drawable.mic_rfq_category_search_bg);
        editText.setTextSize(12.0f);
        editText.setSingleLine(true);
        editText.setTextColor(getResources().getColor(R.color.mic_home_menu_text));
        editText.setKeyListener(NumericKeyListener.ofChars(IntentKeys.ACCEPTED_CHARS));
        editText.setText("".equals(textInfo) ? "" : textInfo);

        // Caps the custom text at 50 characters. The key listener above still limits which
        // characters can be typed.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        businessTypeMyLayout.addView(editText);

        View lineView = new View(this);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, InputUtils.dpToPx(0.5f));
        lineView.setBackgroundResource(R.color.mic_menu_line);
        lineView.setLayoutParams(lineParams);
        businessTypeMyLayout.addView(lineView);
        popMenu.addView(businessTypeMyLayout);

        TextView textView = new TextView(this);
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(confirmParams);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, InputUtils.dpToPx(15.0f), 0, InputUtils.dpToPx(15.0f));
        textView.setTextColor(getResources().getColor(R.color.mic_common_title_bg));
        textView.setTextSize(14);

        textView.setText(R.string.mic_confirm);
        textView.setBackgroundResource(R.drawable.mic_common_menu_item_bg);

        textView.setOnClickListener(confirmClickListener);
        popMenu.addView(textView);

        scrollView.addView(popMenu);

        return scrollView;
    }

    /**
     * An empty add slot with tag 0 until refreshAttachmentTags renumbers it. The add icon is only
     * a background and no file tag is set, so getDrawable stays null and collectAttachments skips
     * the slot. The delete icon starts hidden.
     */
    protected RelativeLayout createAttachmentPlaceholder() {

        RelativeLayout layout = new RelativeLayout(this);
        layout.setTag(0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                InputUtils.dpToPx(90f), InputUtils.dpToPx(90f));
        layoutParams.leftMargin = InputUtils.dpToPx(5f);
        layout.setLayoutParams(layoutParams);

        ImageView imageView = new ImageView(this);
        imageView.setId(R.id.mic_rfq_capture_image);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                InputUtils.dpToPx(80f),
                InputUtils.dpToPx(80f));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(params);
        imageView.setBackgroundResource(R.drawable.ic_attachment_add);
        imageView.setOnClickListener(this);
        layout.addView(imageView);

        ImageView deleteImageView = new ImageView(this);
        deleteImageView.setId(R.id.mic_rfq_capture_del_image);
        RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(
                InputUtils.dpToPx(22f),
                InputUtils.dpToPx(22f));
        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        deleteImageView.setLayoutParams(deleteParams);
        deleteImageView.setBackgroundResource(R.drawable.ic_attachment_delete);
        deleteImageView.setOnClickListener(this);
        deleteImageView.setVisibility(View.GONE);
        layout.addView(deleteImageView);

        return layout;
    }


    /**
     * Same layout as the business type chooser, without the scroll wrapper or custom text row. The
     * list is backed by ExportMarketAdapter, and the confirm button uses
     * exportMarketsSubmitListener.
     */
    protected LinearLayout createExportMarketsPopup() {

        LinearLayout popMenu = new LinearLayout(this);
        popMenu.setBackgroundResource(R.color.mic_white);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        popMenu.setLayoutParams(params);
        popMenu.setOrientation(LinearLayout.VERTICAL);

        ListView listView = new ListView(this);
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(this.getAttachmentWidth(),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(listParams);
        listView.setCacheColorHint(0);
        listView.setSelector(getResources().getDrawable(
                R.color.transparent));
        listView.setDivider(getResources().getDrawable(R.color.mic_menu_line));
        listView.setDividerHeight(InputUtils.dpToPx(0.5f));
        listView.setAdapter(new ExportMarketAdapter(this, getResources().getStringArray(R.array.mic_rfq_export_markets)));
        popMenu.addView(listView);

        View view = new View(this);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, InputUtils.dpToPx(0.5f));
        view.setBackgroundResource(R.color.mic_menu_line);
        view.setLayoutParams(dividerParams);
        popMenu.addView(view);

        TextView textView = new TextView(this);
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(confirmParams);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, InputUtils.dpToPx(15.0f), 0, InputUtils.dpToPx(15.0f));
        textView.setTextColor(getResources().getColor(R.color.mic_common_title_bg));
        textView.setTextSize(14);

        textView.setText(R.string.mic_confirm);
        textView.setBackgroundResource(R.drawable.mic_common_menu_item_bg);
        textView.setOnClickListener(exportMarketsSubmitListener);
        popMenu.addView(textView);


        return popMenu;
    }

    public String getShipmentTermsDate() {
        return expiredDateView.getText().toString();
    }

    @Override
    public void navigateToMyRfq() {
        startActivity(new Intent(this, PostSourcingRequestResultActivity.class));
        finish();
    }

    public String getTargetPrice() {
        return targetPriceEdit.getText().toString();
    }

    //更新提交按钮
    protected void updateSubmitButton() {
        if (!isTextEmpty(getProductName()) &&
                !isTextEmpty(getQuantity()) &&
                !isTextEmpty(getQuantityUnit()) &&
                !isTextEmpty(getDescription())) {
            rightButton.setClickable(true);
            rightButton.setImageResource(R.drawable.ic_post);
        } else {
            rightButton.setClickable(false);
            rightButton.setImageResource(R.drawable.ic_post_gray);
        }
    }


    /**
     * Category results set the tag before the text so the category watcher reads the new code. A
     * login RESULT_OK retries the submit, and a port result fills the port field, firing its
     * watcher.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CATEGORY && resultCode == RESULT_OK) {

            String code = data.getStringExtra("catCode");
            String name = data.getStringExtra("catNameEn");

            categoryView.setTag(code);
            categoryView.setText(name);

        } else if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            submitRfq();
        } else if (REQUEST_PORT == requestCode && resultCode == RESULT_OK) {
            String port_name = data.getStringExtra("port_name");
            destinationPortView.setText(port_name);
        } else {
            // Everything else, including results with one of the codes above but not RESULT_OK, is
            // treated as a possible photo result.
            onTakePhotoResult(requestCode, resultCode, data);
        }
    }


    //子类可按运输条款决定是否显示目的港
    protected boolean needsDestinationPort(String c) {
        return true;
    }


    /**
     * super.onBackPressed is never called, so leaving always goes through confirmExit.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.common_title_back_button:
                confirmExit();
                break;
            case R.id.common_title_right_button3:
                submitRfq();
                break;
            case R.id.mic_rfq_businessType:
                markDirty();
                SessionManager.getInstance().hideSoftInput(this);
                // The business type overlay is attached directly to rootLayout, and taps on its
                // mask go to popupItemClickListener instead of popupCloseListener.
                popupLayout = createMaskedPopup(
                        createBusinessTypePopup(),
                        popupItemClickListener);
                rootLayout.removeView(popupLayout);
                rootLayout.addView(popupLayout);
                break;
            case R.id.mic_rfq_camera_LinearLayout:
                AnalyticsTracker.Analytics.logEvent("140012");
                // 1 picks the camera source and 2 the gallery. The value ends up in
                // chooseImageIndex.
                pickAttachment(1);
                break;
            case R.id.mic_rfq_gallery_LinearLayout:
                AnalyticsTracker.Analytics.logEvent("140013");
                pickAttachment(2);
                break;
            case R.id.mic_rfq_capture_del_image:
                removeAttachment(view);
                break;
            case R.id.mic_rfq_expiredDate:
                markDirty();
                showDatePicker();
                break;
            case R.id.mic_rfq_capture_image:
                // The tile index comes from the parent tile's tag, so it is only correct after
                // refreshAttachmentTags has run.
                imageIndex = (Integer) ((RelativeLayout) view.getParent()).getTag();
                SessionManager.getInstance().hideSoftInput(this);
                PopupHelper.getInstance().showCentered(createMaskedPopup(createPopupMenu(view),
                        popupCloseListener));
                break;
            case R.id.mic_rfq_category:
                markDirty();
                SessionManager.getInstance().hideSoftInput(this);
                Intent intent = new Intent(this, CategoryEntryIndicateActivity.class);
                intent.putExtra("isSearchCategory", true);
                intent.putExtra("searchWord", getProductName());
                // The result is read back as "catCode" and "catNameEn" in onActivityResult.
                startActivityForResult(intent, REQUEST_CATEGORY);
                break;
            case R.id.mic_rfq_requirementsToSupplier_layout:
                // A GONE section means this tap expands it. The arrow flips to match, and the view
                // scrolls down after layout only when expanding.
                boolean isExpanded = supplierLayout.getVisibility() == View.GONE;
                setDrawableRight(isExpanded ? R.drawable.mic_rfq_optional_arrow_up : R.drawable.mic_rfq_optional_arrow, requirementsToSupplierText);
                supplierLayout.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
                if (isExpanded) {
                    scrollView.post(new ScrollToBottomDelayRunnable(this));
                }
                break;

            case R.id.mic_rfq_requirementsForTrading_layout:
                boolean isOptionExpanded = tradingLayout.getVisibility() == View.GONE;
                setDrawableRight(isOptionExpanded ? R.drawable.mic_rfq_optional_arrow_up : R.drawable.mic_rfq_optional_arrow,
                        requirementsForTradingText);
                tradingLayout.setVisibility(isOptionExpanded ? View.VISIBLE : View.GONE);
                if (isOptionExpanded) {
                    scrollView.post(new ScrollToBottomPostRunnable(this));
                }
                break;
            case R.id.mic_rfq_optional_layout:
                boolean isMoreExpanded = moreLayout.getVisibility() == View.GONE;
                setDrawableRight(isMoreExpanded ? R.drawable.mic_rfq_optional_arrow_up : R.drawable.mic_rfq_optional_arrow,
                        optionalTitleView);
                moreLayout.setVisibility(isMoreExpanded ? View.VISIBLE : View.GONE);
                // When re-editing, expanding does not scroll down.
                if (isMoreExpanded && !isReedit) {
                    scrollView.post(new ScrollToBottomRunnable(this));
                }
                break;
            case R.id.mic_rfq_location:
                markDirty();
                SessionManager.getInstance().hideSoftInput(this);
                PopupHelper.getInstance().showCentered(createMaskedPopup(
                        createListPopup(createArrayAdapter(R.array.mic_rfq_location),
                                locationItemListener), popupCloseListener));
                break;
            case R.id.mic_rfq_numbersOfEmployees:
                markDirty();
                SessionManager.getInstance().hideSoftInput(this);
                PopupHelper.getInstance().showCentered(createMaskedPopup(
                        createListPopup(createArrayAdapter(R.array.mic_rfq_number_employees),
                                employeesItemListener), popupCloseListener));
                break;
            case R.id.mic_rfq_shipmentTerms:
                markDirty();
                SessionManager.getInstance().hideSoftInput(this);
                PopupHelper.getInstance().showCentered(createMaskedPopup(
                        createListPopup(createArrayAdapter(R.array.mic_rfq_shipment_terms),
                                shipmentTermsItemListener), popupCloseListener));
                break;
            case R.id.mic_rfq_edit_destinationPort:
                // Opens the port search with the current text. Its answer arrives in
                // onActivityResult under REQUEST_PORT.
                PortNameSearchActivity.Companion.start(destinationPortView.getText().toString(), this, REQUEST_PORT);
                overridePendingTransition(R.anim.slide_right_in,
                        R.anim.slide_left_out);
                break;
            case R.id.mic_rfq_paymentTerms:
                markDirty();
                SessionManager.getInstance().hideSoftInput(this);
                PopupHelper.getInstance().showCentered(createMaskedPopup(
                        createListPopup(createArrayAdapter(R.array.mic_rfq_payment_terms),
                                paymentTermsItemListener), popupCloseListener));
                break;
            case R.id.mic_rfq_usd:
                SessionManager.getInstance().hideSoftInput(this);
                PopupHelper.getInstance().showCentered(createMaskedPopup(
                        createListPopup(createArrayAdapter(R.array.mic_rfq_price_unit),
                                priceUnitItemListener), popupCloseListener));
                break;
            case R.id.mic_rfq_pieces:
                // The quantity unit click marks dirty only when re-editing. On a fresh form,
                // choosing a unit still marks dirty through its watcher.
                if (isReedit) {
                    markDirty();
                }
                SessionManager.getInstance().hideSoftInput(this);
                AnalyticsTracker.Analytics.logEvent("140011");
                PopupHelper.getInstance().showCentered(createMaskedPopup(
                        createListPopup(createArrayAdapter(R.array.mic_rfq_quantity_unit),
                                quantityUnitItemListener), popupCloseListener));
                break;

            case R.id.mic_rfq_exportMarkets:
                markDirty();
                SessionManager.getInstance().hideSoftInput(this);
                PopupHelper.getInstance().showCentered(createMaskedPopup(
                        createExportMarketsPopup(),
                        exportMarketsConfirmListener));
                break;
            default:
                break;
        }
        // Reports every click, whichever case ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initContent, whose first step binds the injected views.
        setContentView(R.layout.activity_post_rfq);
        initContent(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These lists are static and shared, so clearing them keeps selections from carrying over
        // to the next instance of the form.
        IntentKeys.SELECTED_EXPORT_MARKETS.clear();
        IntentKeys.SELECTED_BUSINESS_TYPES.clear();
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent( this, intent);
        // A second entry with loginSuccess true submits the attachments straight away, under a
        // loading dialog. This path does not run isValidNumber.
        final boolean loginSuccess = intent.getBooleanExtra("loginSuccess", false);
        if (loginSuccess) {
            LoadingDialog.getInstance().showNotCancelable(this, getString(R.string.mic_loading));
            presenter.showAttachments(collectAttachments());
        }
    }


    // 权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied here.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.Analytics.logPageView("P0015");
    }

    @Override
    protected void onSaveInstanceState(Bundle map) {
        super.onSaveInstanceState(map);
        // The intent's extras are copied into the saved bundle, and initContent merges them back
        // into the intent after recreation.
        if (getIntent().getExtras() != null) {
            map.putAll(getIntent().getExtras());
        }

        map.putInt("chooseImageIndex", chooseImageIndex);
        map.putInt("imageIndex", imageIndex);

        map.putString("categoryname", categoryView.getText().toString());
        map.putString("shipmentterms", shipmentTermsView.getText().toString());
        map.putString("desination", destinationPortView.getText().toString());
        map.putString("usd", priceUnitEdit.getText().toString());
        map.putString("price", targetPriceEdit.getText().toString());
        if (categoryView.getTag() != null) {
            map.putString("categorycode", categoryView.getTag().toString());
        }

        // Only the picker's pending file Uri is saved here. restoreState gives it back if a picker
        // exists by then.
        if (takePhotoHelper != null) {
            map.putParcelable("fileuri", takePhotoHelper.getFileUri());
        }
        RFQContentFiles attach;
        View layout;
        int summayCount = 0;
        // Files are keyed by their tile index, while imageCount counts only the tiles with files.
        // For example, [file, file, slot] saves imagefile0, imagefile1 and imageCount 2.
        // restoreState reads keys 0 to imageCount - 1, so file tiles must come before the add
        // slot.
        for (int i = 0; i < attachmentLayout.getChildCount(); i++) {
            layout = attachmentLayout.getChildAt(i);
            attach = (RFQContentFiles) ((ImageView) layout.findViewById(R.id.mic_rfq_capture_image))
                    .getTag(R.id.sourcing_imageAttachments);
            if (attach != null) {
                summayCount++;
                map.putSerializable("imagefile" + i, attach);
            }
        }
        map.putInt("imageCount", summayCount);
    }

    /**
     * Runs before the presenter and the watchers are set up, so none of these setText calls fires
     * a watcher or marks the form dirty.
     */
    private void restoreState(Bundle savedInstanceState) {
        imageIndex = savedInstanceState.getInt("imageIndex", 0);
        chooseImageIndex = savedInstanceState.getInt("chooseImageIndex", 0);

        String catNameEn = savedInstanceState.getString("categoryname");
        String code = savedInstanceState.getString("categorycode");
        if (!StringUtils2.isEmpty(catNameEn)) {
            categoryView.setTag(code);
            categoryView.setText(catNameEn);
        }

        // The variable named usd first holds the shipment term, then the price unit, then the
        // price. An empty saved shipment term leaves the terms row and port field untouched.
        String usd = savedInstanceState.getString("shipmentterms");
        if (!StringUtils2.isEmpty(usd)) {
            termsDetailedLayout.setVisibility(View.VISIBLE);
            shipmentTermsView.setText(usd);
            fobView.setText(usd);
            String desination = savedInstanceState.getString("desination");
            destinationPortView.setText(desination);
            if (needsDestinationPort(desination)) {
                destinationPortView.setVisibility(View.VISIBLE);
            } else {
                destinationPortView.setVisibility(View.GONE);
            }
        }

        usd = savedInstanceState.getString("usd");
        if (!StringUtils2.isEmpty(usd)) {
            priceUnitEdit.setText(usd);
        }
        usd = savedInstanceState.getString("price");
        if (!StringUtils2.isEmpty(usd)) {
            targetPriceEdit.setText(usd);
        }
        RFQContentFiles attach = null;
        ImageView image = null;

        int imageCount = savedInstanceState.getInt("imageCount", 0);
        // The strip is cleared only when files were saved. Otherwise it keeps whatever tiles the
        // layout already has.
        if (imageCount > 0) {
            attachmentLayout.removeAllViews();
        }
        // Each saved file gets a fresh tile. Its thumbnail is decoded from the local file path and
        // its delete icon is shown.
        for (int i = 0; i < imageCount; i++) {
            attachmentLayout.addView(this.createAttachmentPlaceholder());
            attach = (RFQContentFiles) savedInstanceState.getSerializable("imagefile" + i);
            if (attach != null) {
                image = (ImageView) attachmentLayout.getChildAt(i).findViewById(
                        R.id.mic_rfq_capture_image);
                image.setTag(R.id.sourcing_imageAttachments, attach);
                image.setImageBitmap(BitmapFactory.decodeFile(attach.fileLocalPath));
                attachmentLayout.getChildAt(i)
                        .findViewById(R.id.mic_rfq_capture_del_image).setVisibility(View.VISIBLE);
            } else {
                attachmentLayout.getChildAt(i)
                        .findViewById(R.id.mic_rfq_capture_del_image).setVisibility(View.GONE);
            }
        }
        refreshAttachmentTags();
        chooseImageIndex = savedInstanceState.getInt("chooseImageIndex", 0);
        // Asks for permission again with codes 104 and 105, whose grant branches build the picker
        // with the extra true argument.
        if (chooseImageIndex == 1) {
            //申请写的权限
            EasyPermissions.requestPermissions(this, 104, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        } else if (2 == chooseImageIndex) {
            //申请写的权限
            EasyPermissions.requestPermissions(this, 105, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }

        // The saved Uri is put back only if a picker exists at this point.
        if (takePhotoHelper != null) {
            Uri fileUrl = (Uri) savedInstanceState.getParcelable("fileuri");
            takePhotoHelper.setFileUri(fileUrl);
        }
    }

    /**
     * Joins items with single commas and no trailing one, for example ["A", "B"] becomes "A,B" and
     * an empty or null list becomes "".
     */
    private String joinWithCommas(ArrayList<String> set) {
        StringBuffer sb = new StringBuffer();
        if (set == null) {
            return sb.toString();
        }
        boolean isFirst = true;
        for (String item : set) {
            if (isFirst) {
                isFirst = false;
            } else {
                sb.append(",");
            }
            sb.append(item);
        }
        return sb.toString();
    }

    /**
     * The limit is reached when there are three tiles and the third holds a file. The toast then
     * shows MAX_ATTACHMENT_COUNT.
     */
    private void pickAttachment(int index) {
        markDirty();
        if (3 == attachmentLayout.getChildCount()
                && null != ((ImageView) attachmentLayout.getChildAt(2)
                .findViewById(R.id.mic_rfq_capture_image))
                .getTag(R.id.sourcing_imageAttachments)) {
            ToastUtil.showShortText(this, getString(R.string.attachment_number_limit, String.valueOf(IntentKeys.MAX_ATTACHMENT_COUNT)));
            return;
        }
        // The last tile is the add slot, so its tag is the position the new file will fill. For
        // example, [file, slot] gives imageIndex 1.
        imageIndex = (Integer) attachmentLayout.getChildAt(attachmentLayout.getChildCount() - 1)
                .getTag();

        chooseImageIndex = index;
        // The camera needs both storage and camera permission and uses code 102. The gallery needs
        // only storage and uses code 103.
        if (chooseImageIndex == 1) {//申请写的权限
            EasyPermissions.requestPermissions(this, 102, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA});

        } else if (chooseImageIndex == 2) {//申请写的权限
            EasyPermissions.requestPermissions(this, 103, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    /**
     * The order matters. Views are bound first, saved state is restored before any watcher exists,
     * and the presenter is created before bindEditListeners so the watchers fired by its default
     * texts can reach it.
     */
    protected void initContent(Bundle savedInstanceState) {
        ViewInjector.inject(this);

        if (savedInstanceState != null) {
            // The saved bundle is merged into the intent, so later reads such as
            // hasExtra("imageCount") and "rfqDetail" see the values from before recreation.
            getIntent().putExtras(pageExtras(savedInstanceState));
            restoreState(savedInstanceState);
        }

        boolean shouldUpdate = false;
        if (getIntent() != null) {
            rfqContent = (RFQContent) getIntent().getSerializableExtra("rfqDetail");
            shouldUpdate = getIntent().getBooleanExtra("shouldUpdate", false);
        }

        // Created before bindEditListeners, because that method sets the default unit text, which
        // fires a watcher that calls the presenter.
        presenter = new PostRequestPresenterImpl(this, isReedit, isCustomized, customType,
                targetProdId, targetSupplierComId, rfqContent != null ? rfqContent.rfqId : "",
                shouldUpdate,categoryId);
        setupTitleBar();
        bindEditListeners();
        bindPriceListeners();
        // Sets the default expiry date. This fires its watcher, which sends the date to the
        // presenter.
        setDefaultExpiredDate(IntentKeys.DEFAULT_EXPIRE_DAYS);


        if (isReedit) {
            showOptionalSection();
            setupSupplierSection();
            setupTradingSection();
            fillFromRfqContent();

            // A re-edited form is always dirty, so leaving it always asks for confirmation.
            updateSubmitButton();
            markDirty();
        } else {
            // A fresh form hides the optional, supplier and trading sections and the payment terms
            // field, whose listeners were never wired on this path.
            optionalLayout.setVisibility(View.GONE);
            supplierLayout.setVisibility(View.GONE);
            requirementsToSupplierLayout.setVisibility(View.GONE);
            tradingRequirementsLayout.setVisibility(View.GONE);
            paymentTermsEdit.setVisibility(View.GONE);

            // Three tiles restored after a turn leave no room for the add slot.
            if (attachmentLayout.getChildCount() < 3) {
                attachmentLayout.addView(createAttachmentPlaceholder());
            }
            updateSubmitButton();
            // The name set here fires the watcher. The presenter then receives the prefilled name
            // through showDialog.
            if (!isTextEmpty(productName)) {
                productNameEdit.setText(productName);
            } else if (!isTextEmpty(rfqName)) {
                productNameEdit.setText(rfqName);
            }
            if (!isTextEmpty(getProductName())) {
                presenter.showDialog(getProductName());
            }
            if (!isTextEmpty(rfqDescription)) {
                descriptionEdit.setText(rfqDescription);
            }
            // Cleared after all programmatic prefills, so only the user's own edits make the form
            // dirty.
            clearDirty();
        }
        // Renumbers the tiles after every tile added above.
        refreshAttachmentTags();
        if (isCustomized) {
            //为定制询盘隐藏非定制的单元
            moreLayout.setVisibility(View.GONE);
            optionalTopLayout.setVisibility(View.GONE);
            optionalLayout.setVisibility(View.GONE);
            shipmentPaddingView.setVisibility(View.GONE);
            customizedCheckBox.setVisibility(View.VISIBLE);
            // Checked only when customType is exactly "1". The listener is attached after
            // setChecked, so the initial state does not trigger it.
            customizedCheckBox.setChecked("1".equals(customType));
            customizedCheckBox.setOnCheckedChangeListener(customizedCheckedListener);
        } else {
            shipmentPaddingView.setVisibility(View.VISIBLE);
            customizedCheckBox.setVisibility(View.GONE);
        }

        descriptionEdit.setOnFocusChangeListener(new InputFocusListener(this));

        voiceInput.setOnConvertListener(new VoiceInputCallback(this));
        KeyboardHeightObserver.observe(this, new KeyboardVisibilityListener(this));
    }

    /**
     * Day overflow is left to Calendar, so January 30 plus 7 days becomes February 6. The time is
     * then set to local midnight. The English-formatted millisecond value is stored both as the
     * tag and as the shown text, which fires the expiry watcher.
     */
    protected void setDefaultExpiredDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) + days);
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND));

        String dateStr = CommonUtils.INSTANCE.formatDateWithLocale(String.valueOf(calendar.getTimeInMillis()), Locale.ENGLISH);
        expiredDateView.setTag(dateStr);
        expiredDateView.setText(dateStr);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void showCategory(SearchCategoryContent model) {
        // The tag is set before the text so the category watcher sends the new code.
        categoryView.setTag(model.catCode);
        categoryView.setText(model.getAllCatNames());
    }


    protected UnitPopupAdapter createArrayAdapter(int itemsId) {
        return new UnitPopupAdapter(PostCustomizedSourcingRequestActivity.this,
                getResources().getStringArray(itemsId));
    }

    /**
     * Builds a tile for an existing file. Files of type "pic" load from their URL and other types
     * show a file icon. Unlike the placeholder, the file tag is set so collectAttachments includes
     * the file, and the delete icon is visible. No position tag is set, so refreshAttachmentTags
     * must run afterwards.
     */
    protected RelativeLayout createAttachmentView(RFQContentFiles attach) {
        RelativeLayout layout = new RelativeLayout(this);
        LinearLayout.LayoutParams parent = new LinearLayout.LayoutParams(InputUtils.dpToPx(90f),
                InputUtils.dpToPx(90f));
        parent.leftMargin = parent.rightMargin = InputUtils.dpToPx(10f);
        layout.setLayoutParams(parent);
        ImageView imageView = new ImageView(this);
        imageView.setId(R.id.mic_rfq_capture_image);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                InputUtils.dpToPx(80f),
                InputUtils.dpToPx(80f));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(params);
        if ("pic".equals(attach.fileType)) {
            ImageLoaderUtil.INSTANCE.displayImage(PostCustomizedSourcingRequestActivity.this,
                    attach.fileUrl, imageView);
        } else {
            imageView.setImageResource(R.drawable.ic_attachment_file);
        }

        imageView.setBackgroundResource(R.drawable.ic_attachment_add);
        imageView.setOnClickListener(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setTag(R.id.sourcing_imageAttachments, attach);
        layout.addView(imageView);
        ImageView deleteImageView = new ImageView(this);
        deleteImageView.setId(R.id.mic_rfq_capture_del_image);
        RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(
                InputUtils.dpToPx(22f),
                InputUtils.dpToPx(22f));
        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        deleteImageView.setLayoutParams(deleteParams);
        deleteImageView.setBackgroundResource(R.drawable.ic_attachment_delete);
        deleteImageView.setOnClickListener(this);
        layout.addView(deleteImageView);
        return layout;
    }

    @Override
    public void setPresenter( PostRequestContract.Presenter mPresenter) {
        this.presenter = mPresenter;
    }

    @Override
    public void showError(String tittle, String text) {
        // Maps the response tag in text to a localized message. Unknown codes show the raw text.
        switch (RFQResponseCode.getCodeValueByTag(text)) {
            case RFQ_FAIL:
                ToastUtil.showShortToastRes(this, R.string.mic_rfq_post_response_msg2);
                break;
            case RFQ_NOT_AUTHORITY:
                ToastUtil.showShortToastRes(this, R.string.mic_rfq_post_response_msg3);
                break;
            case RFQ_ID_CANNOT_NULL:
                ToastUtil.showShortToastRes(this, R.string.mic_rfq_post_response_msg4);
                break;
            case RFQ_COM_IS_NULL:
                ToastUtil.showShortToastRes(this, R.string.mic_rfq_post_response_msg5);
                break;
            case RFQ_COM_NOT_EXIST:
                ToastUtil.showShortToastRes(this, R.string.mic_rfq_post_response_msg6);
                break;
            case RFQ_OPERATORNO_NOT_EXIST:
                ToastUtil.showShortToastRes(this, R.string.mic_rfq_post_response_msg7);
                break;
            case RFQ_USER_NOT_EXIST:
                ToastUtil.showShortToastRes(this, R.string.mic_rfq_post_response_msg8);
                break;
            case RFQ_SUBJECT_CANNOT_NULL:
                ToastUtil.showShortToastRes(this, R.string.mic_rfq_post_response_msg9);
                break;
            case RFQ_SUBJECT_FLUNK:
                ToastUtil.showShortToastRes(this, R.string.mic_rfq_post_response_msg10);
                break;
            case RFQ_SUBJECT_OVERDO:
                ToastUtil.showShortToastRes(this, R.string.mic_rfq_post_response_msg11);
                break;
            case RFQ_CATEGORYID_NOT_EXIST:
                ToastUtil.showShortToastRes(this, R.string.mic_rfq_post_response_msg12);
                break;
            case RFQ_DESCRIPTION_NOT_EXIST:
                ToastUtil.showShortToastRes(this, R.string.mic_rfq_post_response_msg13);
                break;
            case RFQ_DESCRIPTION_FLUNK:
                ToastUtil.showShortToastRes(this, R.string.mic_rfq_post_response_msg14);
                break;
            case RFQ_DESCRIPTION_OVERDO:
                ToastUtil.showShortToastRes(this, R.string.mic_rfq_post_response_msg15);
                break;
            case RFQ_QUANTITY_NOT_EXIST:
                ToastUtil.showShortToastRes(this, R.string.mic_rfq_post_response_msg16);
                break;
            case RFQ_QUANTITY_IS_NUMBER:
                ToastUtil.showShortToastRes(this, R.string.mic_rfq_post_response_msg17);
                break;
            case RFQ_ENDTIME_NOT_EXIST:
                ToastUtil.showShortToastRes(this, R.string.mic_rfq_post_response_msg18);
                break;
            case RFQ_UNKNOW_ERROR:
                ToastUtil.showShortToast(this, text);
                break;
            default:
                ToastUtil.showShortToast(this, text);
                break;
        }
    }

    /**
     * v is the delete icon, and its parent is the tile. With more than one tile, the tile is
     * removed. An add slot is appended when the new last tile shows an image or holds a file, then
     * the tiles are renumbered. For example, deleting the middle of [f, f, f] gives [f, f, slot],
     * and deleting f from [f, slot] leaves [slot] and hides the strip.
     */
    private void removeAttachment(final View v) {
        if (null == attachmentLayout) {
            return;
        }
        LinearLayout attachmentLayout = this.attachmentLayout;

        if (attachmentLayout.getChildCount() > 1) {
            attachmentLayout.removeView((RelativeLayout) v.getParent());
            ImageView lastImageView = (ImageView) attachmentLayout.getChildAt(
                    attachmentLayout.getChildCount() - 1)
                    .findViewById(R.id.mic_rfq_capture_image);
            if (lastImageView.getDrawable() != null
                    || lastImageView.getTag(R.id.sourcing_imageAttachments) != null) {
                attachmentLayout.addView(createAttachmentPlaceholder());
            }
            refreshAttachmentTags();
            if (attachmentLayout.getChildCount() == 1) {
                attachmentLayout.setVisibility(View.GONE);
            }
        } else {
            ((RelativeLayout) v.getParent()).findViewById(R.id.mic_rfq_capture_image)
                    .setBackgroundResource(R.drawable.ic_attachment_add);
            v.setVisibility(View.GONE);
        }

    }

    /**
     * Stores the anchor in the shared popupAnchorView field. The last menu built wins, and both
     * items of one menu share the same anchor.
     */
    private View.OnClickListener createPopupClickListener(final View view) {
        popupAnchorView = view;
        return new PhotoPopupClickListener(this);
    }

    private View.OnClickListener exportMarketsConfirmListener = new ClearTagsClickListener(this);
    private View.OnClickListener exportMarketsSubmitListener = new MarketSelectClickListener(this);
    private Handler mHandler = new BusinessTypeHandler(this);
    /**
     * Builds one 48 dp centred menu row. Its id tells the gallery row from the camera row.
     */
    private TextView createPopupItem(int id, int textId, final View view) {
        TextView textView = new TextView(this);
        textView.setId(id);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                InputUtils.dpToPx(48.0f));
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.mic_common_menu_item_bg);
        textView.setText(textId);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(getResources()
                .getColor(R.color.mic_home_menu_text));
        textView.setOnClickListener(createPopupClickListener(view));
        return textView;
    }

    private View.OnClickListener confirmClickListener = new BusinessTypeConfirmClickListener(this);

    private View.OnClickListener popupItemClickListener = new TagSelectClickListener(this);


    /**
     * Gallery row, a thin divider, then the camera row. Both rows take the tapped tile as their
     * anchor.
     */
    protected LinearLayout createPopupMenu(View view) {
        LinearLayout popMenu = new LinearLayout(this);
        popMenu.setBackgroundResource(R.color.mic_white);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                this.getAttachmentWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        popMenu.setLayoutParams(params);
        popMenu.setOrientation(LinearLayout.VERTICAL);
        popMenu.addView(createPopupItem(R.id.mic_rfq_popup_gallery,
                R.string.attachment_from_gallery, view));

        View spaceLine = new View(this);
        LinearLayout.LayoutParams spaceLineParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, InputUtils.dpToPx(0.5f));
        spaceLine.setBackgroundResource(R.color.mic_menu_line);
        spaceLine.setLayoutParams(spaceLineParams);
        popMenu.addView(spaceLine);

        popMenu.addView(createPopupItem(R.id.mic_rfq_popup_camera,
                R.string.attachment_from_camera, view));

        return popMenu;
    }

    /**
     * Anchor for the pickers built under permission codes 106 and 107.
     */
    private View popupAnchorView;

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 102) {
            if (hasCameraPermissions()) {
                takePhotoHelper = new CameraPicker(this, null, takePhotoCallback);
            } else {
                showStoragePermissionDenied();
            }
        } else if (requestCode == 103) {
            takePhotoHelper = new AlbumPicker(PostCustomizedSourcingRequestActivity.this, null, takePhotoCallback);
        } else if (requestCode == 104) {
            if (hasCameraPermissions()) {
                takePhotoHelper = new CameraPicker(this, null, takePhotoCallback, true);
            } else {
                showStoragePermissionDenied();
            }
        } else if (requestCode == 105) {
            takePhotoHelper = new AlbumPicker(this, null, takePhotoCallback, true);
        } else if (requestCode == 106) {
            if (hasCameraPermissions()) {
                takePhotoHelper = new CameraPicker(this, popupAnchorView, takePhotoCallback);
                chooseImageIndex = 1;
            } else {
                showStoragePermissionDenied();
            }
        } else if (requestCode == 107) {
            takePhotoHelper = new AlbumPicker(this, popupAnchorView, takePhotoCallback);
            chooseImageIndex = 2;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shows the storage message for every request code, including camera requests.
        ToastUtil.showShortToastResource(this, R.string.storage_permission_denied);
    }

    /**
     * The strip must hold at least one tile, because the last one is read without a null check.
     * When the last tile now shows an image and there are fewer than three tiles, an add slot is
     * appended. For example, [slot] becomes [file, slot]. The strip becomes visible once it has
     * more than one tile.
     */
    private void onTakePhotoResult(int requestCode, int resultCode, Intent data) {
        if (null != takePhotoHelper) {
            takePhotoHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (attachmentLayout != null) {
            ImageView lastImageView = (ImageView) attachmentLayout
                    .getChildAt(attachmentLayout.getChildCount() - 1)
                    .findViewById(R.id.mic_rfq_capture_image);
            if (attachmentLayout.getChildCount() < 3
                    && lastImageView.getDrawable() != null) {
                attachmentLayout.addView(createAttachmentPlaceholder());
            }
            refreshAttachmentTags();
            if (attachmentLayout.getChildCount() > 1) {
                attachmentLayout.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Receives the picked or captured image from the active picker.
     */
    protected TakePhotoCallback takePhotoCallback = new AttachmentPickCallback(this);

    /**
     * Focus listener used only for the product name field.
     */
    private View.OnFocusChangeListener privateFocusListener = new FocusChangeListener(this);

    /**
     * The mask is added first so the popup content draws above it. The listener fires on taps
     * outside the content.
     */
    protected RelativeLayout createMaskedPopup(View popupContent, View.OnClickListener listener) {
        RelativeLayout layout = new RelativeLayout(PostCustomizedSourcingRequestActivity.this);
        layout.addView(createMaskView(listener));
        layout.addView(popupContent);
        return layout;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected ImageView createMaskView(View.OnClickListener listener) {
        ImageView mask = new ImageView(PostCustomizedSourcingRequestActivity.this);
        mask.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        mask.setImageResource(R.color.black);
        if (Build.VERSION.SDK_INT > 10) {
            mask.setAlpha(0.6f);
        } else {
            mask.setAlpha(153);
        }
        mask.setOnClickListener(listener);
        return mask;
    }

    /**
     * A centred white list, three quarters of the screen wide, whose item taps go to the given
     * listener.
     */
    protected LinearLayout createListPopup(UnitPopupAdapter adapter,
                                           AdapterView.OnItemClickListener itemClickListener) {
        LinearLayout popMenu = new LinearLayout(PostCustomizedSourcingRequestActivity.this);
        popMenu.setBackgroundResource(R.color.mic_white);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        popMenu.setLayoutParams(params);
        popMenu.setOrientation(LinearLayout.VERTICAL);
        ListView listView = new ListView(PostCustomizedSourcingRequestActivity.this);
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(getAttachmentWidth(),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(listParams);
        listView.setCacheColorHint(0);
        listView.setSelector(getResources().getDrawable(
                R.color.transparent));
        listView.setDivider(getResources().getDrawable(R.color.line_divider));
        listView.setDividerHeight(InputUtils.dpToPx(0.5f));
        listView.setOnItemClickListener(itemClickListener);
        listView.setAdapter(adapter);
        popMenu.addView(listView);
        return popMenu;
    }

    /**
     * Inner watcher shared by all form fields, keyed by a field index. Each index from 0 to 15
     * maps to one field, and the switch in afterTextChanged must cover any new index.
     */
    class FieldTextWatcher implements TextWatcher {
        public static final int FIELD_EXPIRED_DATE = 0;
        public static final int FIELD_PRICE_UNIT = 1;
        public static final int FIELD_CERTIFICATION = 2;
        public static final int FIELD_TARGET_PRICE = 3;
        public static final int FIELD_PRODUCT_NAME = 4;
        public static final int FIELD_QUANTITY = 5;
        public static final int FIELD_QUANTITY_UNIT = 6;
        public static final int FIELD_DESCRIPTION = 7;
        public static final int FIELD_EMPLOYEES = 8;
        public static final int FIELD_BUSINESS_TYPE = 9;
        public static final int FIELD_EXPORT_MARKETS = 10;
        public static final int FIELD_PAYMENT_TERMS = 11;
        public static final int FIELD_CATEGORY = 12;
        public static final int FIELD_LOCATION = 13;
        public static final int FIELD_SHIPMENT_TERMS = 14;
        public static final int FIELD_DESTINATION_PORT = 15;

        private int fieldIndex;

        public FieldTextWatcher(int index) {
            fieldIndex = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateSubmitButton();
            markDirty();
            switch (fieldIndex) {
                case FIELD_PRODUCT_NAME:
                    presenter.setSubject(getProductName());
                    break;
                case FIELD_QUANTITY:
                    presenter.setEstimatedQuantity(getQuantity());
                    break;
                case FIELD_QUANTITY_UNIT:
                    presenter.setEstimatedQuantityType(getQuantityUnit());
                    break;
                case FIELD_DESCRIPTION:
                    presenter.setDetailDescription(getDescription());
                    break;
                case FIELD_CATEGORY:
                    presenter.setCategoryId(getCategoryCode());
                    break;
                case FIELD_SHIPMENT_TERMS:
                    presenter.setShipmentTerms(getShipmentTerms());
                    break;
                case FIELD_DESTINATION_PORT:
                    presenter.setDestinationPort(getDestinationPort());
                    break;
                case FIELD_PRICE_UNIT:
                    presenter.setTargetPriceUnit(getPriceUnit());
                    break;
                case FIELD_EXPIRED_DATE:
                    presenter.setValidateTimeEnd(getShipmentTermsDate());
                    break;
                case FIELD_PAYMENT_TERMS:
                    presenter.setPaymentTerms(getPaymentTerms());
                    break;
                case FIELD_LOCATION:
                    presenter.setSupplierLocation(getLocation());
                    break;
                case FIELD_EMPLOYEES:
                    presenter.setSupplierEmployeesType(getEmployeesType());
                    break;
                case FIELD_CERTIFICATION:
                    presenter.setSupplierCertification(getCertification());
                    break;
                case FIELD_BUSINESS_TYPE:
                    presenter.setAllSupplierType(getBusinessTypeText());
                    break;
                case FIELD_EXPORT_MARKETS:
                    presenter.setAllExportMarket(getExportMarkets());
                    break;
                case FIELD_TARGET_PRICE:
                    presenter.setTargetPrice(getTargetPrice());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Item listeners for the location and employee-count list overlays.
     */
    private AdapterView.OnItemClickListener locationItemListener = new DropdownItemClickListener(this);
    private AdapterView.OnItemClickListener employeesItemListener = new SecondDropdownItemClickListener(this);

    /**
     * dateSetListener receives the date picked in showDatePicker. customizedCheckedListener is
     * attached to the customized check box only when isCustomized is true.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickedListener(this);
    private CompoundButton.OnCheckedChangeListener customizedCheckedListener = new SwitchCheckedListener(this);
}
