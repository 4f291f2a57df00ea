/*
 * Holds the string constants used as analytics event codes and labels. Every field is public
 * static final with a literal value, so each is a compile-time constant copied into the classes
 * that read it, and changing a value means recompiling those callers. The class has no methods and
 * no instance state, so values are read straight from the type and nothing depends on call order.
 */
package com.britevik.widget.common.route;

public class AnalyticsLabels  {

    /**
     * The public constructor does nothing, and an instance carries no fields of its own.
     */
    public AnalyticsLabels() {
    }


    /**
     * Each constant from here to TrackT0067 holds the code its name ends with, so TrackT0001
     * equals "T0001". The list is not in numeric order (TrackT0046 comes before TrackT0045), but
     * declaration order has no effect on the values.
     */
    public static final String TrackT0001 = "T0001";
    public static final String TrackT0002 = "T0002";
    public static final String TrackT0003 = "T0003";
    public static final String TrackT0004 = "T0004";
    public static final String TrackT0005 = "T0005";
    public static final String TrackT0006 = "T0006";
    public static final String TrackT0007 = "T0007";
    public static final String TrackT0008 = "T0008";
    public static final String TrackT0009 = "T0009";
    public static final String TrackT0010 = "T0010";
    public static final String TrackT0011 = "T0011";
    public static final String TrackT0012 = "T0012";
    public static final String TrackT0013 = "T0013";
    public static final String TrackT0014 = "T0014";

    public static final String TrackT0016 = "T0016";
    public static final String TrackT0017 = "T0017";
    public static final String TrackT0018 = "T0018";
    public static final String TrackT0019 = "T0019";
    public static final String TrackT0020 = "T0020";
    public static final String TrackT0021 = "T0021";
    public static final String TrackT0022 = "T0022";
    public static final String TrackT0023 = "T0023";
    public static final String TrackT0024 = "T0024";
    public static final String TrackT0025 = "T0025";
    public static final String TrackT0026 = "T0026";
    public static final String TrackT0027 = "T0027";
    public static final String TrackT0029 = "T0029";


    public static final String TrackT0031 = "T0031";
    public static final String TrackT0032 = "T0032";
    public static final String TrackT0034 = "T0034";


    public static final String TrackT0033 = "T0033";
    public static final String TrackT0035 = "T0035";
    public static final String TrackT0036 = "T0036";
    public static final String TrackT0037 = "T0037";
    public static final String TrackT0038 = "T0038";
    public static final String TrackT0039 = "T0039";
    public static final String TrackT0040 = "T0040";
    public static final String TrackT0041 = "T0041";
    public static final String TrackT0042 = "T0042";
    public static final String TrackT0043 = "T0043";
    public static final String TrackT0044 = "T0044";
    public static final String TrackT0046 = "T0046";
    public static final String TrackT0045 = "T0045";
    public static final String TrackT0048 = "T0048";
    public static final String TrackT0049 = "T0049";
    public static final String TrackT0050 = "T0050";
    public static final String TrackT0051 = "T0051";
    public static final String TrackT0052 = "T0052";
    public static final String TrackT0053 = "T0053";
    public static final String TrackT0055 = "T0055";
    public static final String TrackT0058 = "T0058";
    public static final String TrackT0059 = "T0059";
    public static final String TrackT0060 = "T0060";
    public static final String TrackT0062 = "T0062";
    public static final String TrackT0047 = "T0047";
    public static final String TrackT0057 = "T0057";
    public static final String TrackT0054 = "T0054";
    public static final String TrackT0064 = "T0064";
    public static final String TrackT0063 = "T0063";
    public static final String TrackT0065 = "T0065";
    public static final String TrackT0066 = "T0066";
    public static final String TrackT0067 = "T0067";


    /**
     * This value is "T0010-2", so it is a different string from TrackT0010 and LabelTrackT0010.
     */
    public static final String TrackT0010Two = "T0010-2";

    /**
     * LabelOne4 and LabelHomeSearch hold "1" and "home", the same text as LabelOne1 and LabelHome,
     * so String.equals cannot tell which constant produced a value.
     */
    public static final String LabelOne4 = "1";
    public static final String LabelHomeSearch = "home";

    /**
     * The three numbered sets share values: LabelOne1, LabelOne2 and LabelOne3 are all "1", and
     * every Two constant is "2". A value read back matches each constant with that text, not only
     * the one used to write it.
     */
    public static final String LabelOne1 = "1";
    public static final String LabelTwo1 = "2";
    public static final String LabelZero1 = "0";
    public static final String LabelOne2 = "1";
    public static final String LabelTwo2 = "2";
    public static final String LabelZero2 = "0";
    public static final String LabelOne3 = "1";
    public static final String LabelTwo3 = "2";
    public static final String LabelThree3 = "3";


    /**
     * These are lowercase single words. Comparison is case-sensitive, so "Page" would not equal
     * LabelPage.
     */
    public static final String LabelPage = "page";
    public static final String LabelFrom = "from";
    public static final String LabelType = "type";
    public static final String LabelLocation = "location";
    public static final String LabelTarget = "target";
    public static final String LabelResult = "result";


    public static final String LabelPList = "p_list";


    /**
     * In values such as "t_list" and "p_detail", the underscore is part of the text and must be
     * kept when matching.
     */
    public static final String LabelHome = "home";
    public static final String LabelTList = "t_list";
    public static final String LabelSearch = "search";
    public static final String LabelSpecial = "special";
    public static final String LabelTFront = "t_front";
    public static final String LabelSFront = "s_front";
    public static final String LabelPDetail = "p_detail";
    public static final String LabelShare = "share";
    public static final String LabelIForm = "i_form";

    public static final String LabelISuccess = "i_success";
    public static final String LabelIFail = "i_fail";

    public static final String LabelAccount = "Account";
    public static final String LabelMessages = "Messages";
    public static final String LabelGetQuotations = "Get Quotations";
    public static final String LabelFavorites = "Favorites";

    /**
     * These values contain spaces and punctuation, so a match needs the exact text, including the
     * period and both spaces in "Min. Order Quantity".
     */
    public static final String LabelRequestSample = "Request a sample";
    public static final String LabelMinOrderQuantity = "Min. Order Quantity";
    public static final String LabelProductCatalogs = "Product Catalogs";

    public static final String LabelEmail = "Email";
    public static final String LabelFacebook = "Facebook";
    public static final String LabelTwitter = "Twitter";
    /**
     * The plus sign is literal. If this value is put unencoded into a URL query string, a decoder
     * reads "+" as a space and gets "Google ".
     */
    public static final String LabelGooglePlus = "Google+";
    public static final String LabelLinkedin = "Linkdein";
    public static final String LabelPinterest = "Pinterest";
    public static final String LabelWhatsApp = "WhatsApp";
    public static final String LabelWeChat = "WeChat";

    public static final String LabelProductPrice = "Product Price";

    /**
     * The digit follows the word with no space, so this value is "You May Like1", not "You May
     * Like 1".
     */
    public static final String LabelYouMayLike1 = "You May Like1";
    public static final String LabelYouMayLike2 = "You May Like2";
    public static final String LabelYouMayLike3 = "You May Like3";
    public static final String LabelYouMayLike4 = "You May Like4";

    public static final String LabelRelatedFromSupplier = "Related products from This Supplier";
    public static final String LabelBrowsingHistory = "Browsing History";

    /**
     * Same text as TrackT0010, so the two constants are equal by value.
     */
    public static final String LabelTrackT0010 = "T0010";

}
