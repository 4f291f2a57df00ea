/*
 * Builds the SDK configuration. Callers chain SdkConfigBuilder setters, each of which logs and
 * ignores an invalid argument instead of throwing, and then call build. build hands the builder's
 * current values to the package-visible final fields that SdkConstants reads.
 */
package com.britevik.tm.config;

import android.text.TextUtils;

import com.britevik.common.log.Logger2;
import com.britevik.tm.login.LoginInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SdkConfig {

  private static final String TAG = "SDKConfig";

  /**
   * final only fixes the reference. This list is the builder's own instance, so adding to the
   * builder after build also changes the built config.
   */
  final List<String> productNames;

  final boolean debug;

  final String applicationId;

  final LoginInterface loginInterface;

  final List<Integer> typeCodes;

  final String confirmSingleButtonText;

  final String dialogTitle;

  final String dialogContent;

  /**
   * Stays Locale.CHINESE unless setChatTimeLocale receives a non-null value.
   */
  final Locale chatTimeLocale;

  private SdkConfig(SdkConfigBuilder builder) {
    this.productNames = builder.productNames;
    this.debug = builder.debug;
    this.applicationId = builder.applicationId;
    this.loginInterface = builder.loginInterface;
    this.typeCodes = builder.typeCodes;
    this.confirmSingleButtonText = builder.confirmSingleButtonText;
    this.dialogTitle = builder.dialogTitle;
    this.dialogContent = builder.dialogContent;
    this.chatTimeLocale = builder.chatTimeLocale;
  }

  public static class SdkConfigBuilder {

    private boolean debug = false;

    private String applicationId = "com.britevik.suppliers";

    private LoginInterface loginInterface;

    private Locale chatTimeLocale = Locale.CHINESE;

    private List<String> productNames = new ArrayList<>();

    private List<Integer> typeCodes = new ArrayList<>();

    private String confirmSingleButtonText;

    private String dialogTitle;

    private String dialogContent;

    public SdkConfigBuilder() {

    }

    /**
     * Null names are logged and dropped. Duplicates and empty strings are kept, since only null is
     * checked.
     */
    public SdkConfigBuilder addProductName(String productName) {
      if (productName == null) {
        Logger2.error(TAG, "ProductName is invalid");
      } else {
        productNames.add(productName);
      }

      return this;
    }

    public SdkConfigBuilder setDebug(boolean debug) {
      this.debug = debug;
      return this;
    }

    public SdkConfigBuilder setApplicationId(String applicationId) {
      // A null or empty id is logged and ignored, keeping the previous value, which starts as
      // com.britevik.suppliers.
      if (TextUtils.isEmpty(applicationId)) {
        Logger2.error(TAG, "APPLICATION_ID is invalid");
      } else {
        this.applicationId = applicationId;
      }
      return this;
    }

    public SdkConfigBuilder setConfirmSingleButtonText(String confirmSingleButtonText) {
      if (TextUtils.isEmpty(confirmSingleButtonText)) {
        Logger2.error(TAG, "confirmSingleButtonText is invalid");
      } else {
        this.confirmSingleButtonText = confirmSingleButtonText;
      }
      return this;
    }

    /**
     * Both texts must be non-empty for either one to change. If one is empty, the pair keeps its
     * previous values, which start as null.
     */
    public SdkConfigBuilder setDialogTexts(String dialogTitle, String dialogContent) {
      if (TextUtils.isEmpty(dialogTitle) || TextUtils.isEmpty(dialogContent)) {
        Logger2.error(TAG, "confirmSingleButtonText is invalid");
      } else {
        this.dialogTitle = dialogTitle;
        this.dialogContent = dialogContent;
      }
      return this;
    }



    public SdkConfigBuilder setChatTimeLocale(Locale chatTimeLocale) {
      if (chatTimeLocale == null) {
        Logger2.error(TAG, "ChatTimeLocale is invalid");
      } else {
        this.chatTimeLocale = chatTimeLocale;
      }
      return this;
    }

    /**
     * A null argument leaves any earlier interface in place, so the field stays null only if no
     * valid one was ever given.
     */
    public SdkConfigBuilder setLoginInterface(LoginInterface loginInterface) {
      if (loginInterface == null) {
        Logger2.error(TAG, "LoginInterface is invalid");
      } else {
        this.loginInterface = loginInterface;
      }
      return this;
    }

    /**
     * Unlike the other setters, this adds without any check, so a null code or a repeated code
     * lands in the list.
     */
    public SdkConfigBuilder addTypeCode(Integer typeCode) {
      this.typeCodes.add(typeCode);
      return this;
    }

    /**
     * Every build reads the same list objects, so configs built from one builder share their
     * product-name and type-code lists.
     */
    public SdkConfig build() {
      return new SdkConfig(this);
    }
  }
}
