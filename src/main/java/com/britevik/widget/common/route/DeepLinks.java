/*
 * Collects string constants for links: custom-scheme addresses, a base web address with path
 * pieces for building page addresses, and key names. All are compile-time constants, and the class
 * has no behaviour beyond holding them.
 */
package com.britevik.widget.common.route;

public class DeepLinks {
    public static final String JsBridgeName = "JsNativeBridge";
    public static final String LowMoqUrl = "BRITEVIK://NewUserZone/LowMOQ";
    public static final String MostPopularUrl = "BRITEVIK://NewUserZone/MostPopular";
    /**
     * The prefix ends with the query parameter and its equals sign, so a caller appends only the
     * id; adding "12" gives a value ending in "FAQ?paramId=12".
     */
    public static final String FaqUrlPrefix = "BRITEVIK://NewUserZone/FAQ?paramId=";
    public static final String SearchByKeywordsUrl = "BRITEVIK://NewUserZone/SearchByKeywords";
    public static final String SearchByCategoryUrl = "BRITEVIK://NewUserZone/SearchByCategory";
    public static final String RfqGuideUrl = "BRITEVIK://HelpCenter/RFQGuide";
    public static final String PostRfqUrl = "BRITEVIK://HelpCenter/PostRFQ";
    public static final String ContactUsUrl = "BRITEVIK://HelpCenter/ContactUs";

    public static final String ForAppBaseUrl = "https://m.marketplace.example/html/forApp/";
    public static final String ForAppBaseUrlAlt = "https://m.marketplace.example/html/forApp/";
    /**
     * Joining QaPathPrefix, an id such as "7" and HtmlSuffix gives "/qa_7.html".
     */
    public static final String QaPathPrefix = "/qa_";
    public static final String HtmlSuffix = ".html";

    public static final String KeyShowWhich = "key_show_which";
    public static final String KeyShowPop = "show_pop";
    public static final String KeyShowMoq = "show_moq";

    public DeepLinks() {
    }
}
