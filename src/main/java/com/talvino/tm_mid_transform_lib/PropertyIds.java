package com.talvino.tm_mid_transform_lib;

import greendao.gen.BR;

/**
 * The data-binding property ids the view models notify, under the names they use; the values are the
 * generated BR ids, so the bindings that observe them see the change.
 */
public final class PropertyIds {
    public static final int all = BR._all;
    public static final int ALL_PROPERTIES = BR._all;
    public static final int OFFICIAL_INFO = BR.officialAccountInfo;
    public static final int SHOW_NOTIFY_ICON = BR.showNotify;
    public static final int SHOW_STATUS_NUM = BR.showStatusNum;
    public static final int groupAvatorUrl = BR.groupAvatorUrl;
    public static final int groupEnable = BR.groupEnable;
    public static final int groupIsPublic = BR.groupIsPublic;
    public static final int groupName = BR.groupName;
    public static final int groupSignature = BR.groupSignature;
    public static final int showNotify = BR.showNotify;

    private PropertyIds() {
    }
}
