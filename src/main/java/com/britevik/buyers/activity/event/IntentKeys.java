package com.britevik.buyers.activity.event;

import com.britevik.buyers.activity.R;
import com.britevik.widget.common.module.user.TempUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Intent extra keys, request codes and limits shared by the screens, and the few pieces of state they hand
 * each other through static fields (the visitor's entries, the e-mail check, the RFQ choices).
 */
public class IntentKeys {

    // extras
    public static final String SCHEME_OBJ = "schemeObj";

    // request codes
    public static final int REQUEST_CODE_LOGIN = 1001;
    public static final int REQUEST_VISITOR_REGISTER = 0;

    // first argument of the member requests
    public static final String DEFAULT = "";
    public static final String DEFAULT_KEY = DEFAULT;
    public static final String LANGUAGE_CHANGED = "languageChanged";
    public static final String LOGIN_FOLLOW_UP_KEY = "login";
    public static final String APP_TYPE = "android";

    // limits
    public static final int MAX_MAIL_CONTENT_LENGTH = 4000;
    public static final int maxLenMailContent = MAX_MAIL_CONTENT_LENGTH;
    public static final int MAX_ATTACHMENT_COUNT = 5;
    public static final int ATTACHMENT_NUMBER_LIMIT = MAX_ATTACHMENT_COUNT;
    public static final int MIN_EXPIRE_DAYS = 1;
    public static final int DEFAULT_EXPIRE_DAYS = 30;

    /** What the typed inputs accept: the printable ASCII characters and line breaks. */
    public static final String ACCEPTED_CHARS;
    public static final String INPUT_ACCEPTED_CHARS;

    static {
        StringBuilder chars = new StringBuilder("\n");
        for (char c = ' '; c <= '~'; c++) {
            chars.append(c);
        }
        ACCEPTED_CHARS = chars.toString();
        INPUT_ACCEPTED_CHARS = ACCEPTED_CHARS;
    }

    /** A category's icon by its order. */
    public static final int[] CATEGORY_ICONS = new int[32];
    public static final int[] categoryIcons = CATEGORY_ICONS;

    static {
        java.util.Arrays.fill(CATEGORY_ICONS, R.drawable.ic_category);
    }

    public static float screenDensity;

    /** The visitor's entries on the inquiry form, handed on to the registration. */
    public static TempUserInfo tempUserInfo;

    public static boolean emailVerified;

    public static final List<String> selectedBusinessTypes = new ArrayList<>();
    public static final List<String> SELECTED_BUSINESS_TYPES = selectedBusinessTypes;
    public static final List<String> selectedExportMarkets = new ArrayList<>();
    public static final List<String> SELECTED_EXPORT_MARKETS = selectedExportMarkets;
    public static final List<String> selectedMarkets = selectedExportMarkets;
    public static final List<String> selectedRfqOptions = new ArrayList<>();
}
