/*
 * Collects the app's shared constants in one place: emoji and URL patterns, photo limits, request
 * codes, integer message codes, input-checking regular expressions, leave-message markers and
 * codes, and string keys. Nearly every member is a compile-time constant, so Java copies its value
 * into each class that uses it. The exceptions are mPhotoCount and welComeTip, which are mutable
 * statics shared by all code in the process. SerState lists connection states, and the nested
 * Extra and Action classes only group string keys.
 */
package cn.pelmelix.model;

/**
 * 应用 常量类
 *
 */
public class TMConstants {

    /**
     * Forty emoji, while TMExpressions.expressionImgs has 48 cells because its grid also holds two
     * delete cells and six blank padding cells.
     */
    public static final int TOTAL_FACE_COUNT = 40;
    /**
     * Matches an emoji token such as "/:tp" or "/:shuai": the "/:" prefix, then two to six
     * lowercase letters. The pattern has no anchors, so it finds tokens inside longer text, and a
     * longer letter run yields a match only on its first six letters.
     */
    public static final String BIAOQING = "/:[a-z]{2,6}";
    public static final int MAXPHOTO = 6;
    /**
     * Not final, so any code can change it, and every reader sees the same value for the life of
     * the process.
     */
    public static int mPhotoCount = 0;
    //type
    public static final int ACTION_TYPE_DEFAULT = 0;
    /**
     * Action types are plain ints from 0 to 3, so callers compare them with ==.
     */
    public static final int ACTION_TYPE_POLICY = 1;
    public static final int ACTION_TYPE_ORDER_FORM = 2;
    public static final int ACTION_TYPE_FOOT_PRINT = 3;
    public static final String HTTPURL = "(http://|ftp://|https://|www)[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
    public static final String XYZ_HTTPURL = "^(?:http://)?(?:www|m).shop.example/mall/detail-([A-Za-z0-9]+).html$";
    public static final String SHOW_TYPE_FAQ = "faq";
    public static final String SHOW_TYPE_PROMOTION = "promotion";
    //service
    public static final String FLAG_SEND = "send";
    public static final String FLAG_ADD = "add";

    /**
     * The codes from 1001 to 1006 skip 1005, and the codes at 1011 to 1013 further down do not
     * overlap them.
     */
    public static final int REQUEST_FOR_CAMERA = 1001;
    public static final int REQUEST_FOR_PHOTO = 1002;
    public static final int REQUEST_FOR_SELECT_ACTION = 1003;
    public static final int REQUEST_FOR_LEAVE_MESSAGE = 1004;
    public static final int REQUEST_CODE_FOLDER_TO_PICTURES = 1006;
    /**
     * 100 * 1024 = 102400, which is 100 KiB.
     */
    public static final int COMPRESIZE = 100*1024;
    public static final int QUALITE = 90;
    /**
     * The WHAT_ codes in this class are ints between 0x66 (102) and 0x81 (129).
     */
    public static final int WHAT_RECORD_ANIM_FINISH = 0X68;
    //audio
    public static final String INPUT_AUDIO = "audio";
    public static final String INPUT_KEYBOARD = "keyboard";

    public static final int WHAT_UPDATE_TRAVEL_CARD = 0X66;
    public static final int WHAT_UPDATE_CUSTOM_VEIW = 0X67;
    public static final int WHAT_UPDATE_MSG_STATUS = 0X69;

    public static final int WHAT_UPDATE_FACE = 0X6A;
    public static final int WHAT_SUBMIT_EVALUATE_SUCCESS = 0X6B;
    public static final int WHAT_SUBMIT_EVALUATE_FAIL= 0X6C;
    public static final int WHAT_GET_HISTORY_MSG_SUCCESS = 0X6D;
    public static final int WHAT_GET_HISTORY_MSG_FAIL = 0X6E;
    public static final int WHAT_LV_SET_SELECTION = 0X6F;

    public static final int WHAT_GET_GOODS_INFO_SUCCESS = 0X70;
    public static final int WHAT_GET_GOODS_INFO_FAIL = 0X71;
    public static final int WHAT_UPDATE_URL_TO_GOODS_INFO = 0X72;
    public static final int WHAT_GET_AUDIO_FILE_SUCCESS = 0X73;
    public static final int WHAT_GET_AUDIO_FILE_FAIL = 0X74;
    public static final int WHAT_UPDATE_AUDIO_MSG_AFTER_DOWNLOAD = 0X75;
    public static final int WHAT_GET_LEAVE_MSG_FORM_SUCCESS = 0X76;
    public static final int WHAT_GET_LEAVE_MSG_FORM_FAIL = 0X77;
    public static final int WHAT_SUBMIT_LEAVE_MSG_SUCCESS = 0X78;
    public static final int WHAT_SUBMIT_LEAVE_MSG_FAIL = 0X79;

    public static final int WHAT_OPEN_URL_PAGE_SECCESS = 0X7A;
    public static final int WHAT_OPEN_URL_PAGE_FAIL = 0X7B;
    public static final int WHAT_GET_PRODUCT_SUCCESS = 0X7C;
    public static final int WHAT_GET_PRODUCT_FAIL = 0X7D;

    public static final int WHAT_LV_SCROLL_TO_BOTTOM = 0x7E;
    public static final int WHAT_LV_KEEP_NORMAL = 0x7F;
    public static final int WHAT_LV_DELETE_XYZMESSAGE = 0x80;

    public static final int WHAT_UPDATE_EVAL_RESOLVE = 0x80;
    public static final int WHAT_UPDATE_EVAL_UNRESOLVE = 0x81;
    /**
     * Accepts exactly 11 digits that begin with 13, 15 or 18. For example, "13812345678" matches
     * and "14512345678" does not.
     */
    public static final String PHONE_MATCH = "^((13[0-9])|(15[0-9])|(18[0-9]))\\d{8}$";
    /**
     * Accepts 6 to 12 ASCII letters or digits, so "abc12" fails because it is too short and
     * "abc123" passes.
     */
    public static final String PWD_MATCH = "^[a-zA-Z0-9]{6,12}$";
    public static final String EMAIL = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
    /**
     * Wider than PHONE_MATCH: it also accepts numbers starting 145 or 147, and it rejects those
     * starting 154 or 184. For example, "14512345678" matches here but not PHONE_MATCH.
     */
    public static final String CALL_LINK = "^(13[0-9]|14[5|7]|15[0|1|2|3|5|6|7|8|9]|18[0|1|2|3|5|6|7|8|9])\\d{8}$";
    /**
     * Bracketed marker strings. Each one pairs by name with a LEAVE_MSG_*_CODE value below, and
     * code 3 (OUTLINE) has no marker string here.
     */
    public static final String LEAVE_MSG_BUSY = "[link]";
    public static final String LEAVE_MSG_NOREACTION = "[lmLink]";
    public static final String LEAVE_MSG_OFFLINE = "[serviceoffLmLink]";
    public static final int LEAVE_MSG_NOREACTION_CODE = 1;
    public static final int LEAVE_MSG_BUSY_CODE = 2;
    public static final int LEAVE_MSG_OUTLINE_CODE = 3;
    public static final int LEAVE_MSG_OFFLINE_CODE = 4;
    /**
     * Statuses are strings, so they must be compared with equals, not ==, against "1" or "0".
     */
    public static final String PRODUCT_STATUS_ON_SALE = "1";
    public static final String PRODUCT_STATUS_OFF_SALE = "0";

    /**
     * These codes (1011 to 1013) are separate from the 1001 to 1006 request codes above.
     */
    public static final int REQUEST_CAMERA_CODE = 1011;
    public static final int REQUEST_AUDIO_RECORD_CODE = 1012;
    public static final int REQUEST_WRITE_EXTERNAL_STORAGE_CODE = 1013;

    /**
     * Null until some code assigns it; it is shared process-wide like mPhotoCount.
     */
    public static String welComeTip;

    public enum SerState {
        DEFAULT,
        CONNECTING,
        TIME_OUT,
        CONNECTED,
        CLOSED,
        NOSERVICE
    }

    /**
     * Extra is an inner (non-static) class, but all of its members are constant strings, so they
     * can be read as TMConstants.Extra.KEY_... with no instance.
     */
    public class Extra {
        public static final String KEY_FOR_LEAVE_MSG_BEAN = "leaveMsgBean";
        public static final String KEY_FOR_POLICY = "policy";
        public static final String KEY_FOR_FOOT_PRINT = "footPrint";
        public static final String KEY_FOR_ORDER = "order";
        public static final String KEY_FOR_USER_BEAN = "userBean";
        public static final String KEY_FOR_MSG_SEND_FLAG= "sendType";
        public static final String KEY_FOR_LEAVE_MSG_TYPE = "leaveMsgType";

        public static final String KEY_FOR_SERVER_MSG_ID = "serverMsgId";
        public static final String KEY_FOR_CLIENT_MSG_ID = "clientMsgId";
        public static final String KEY_FOR_SEND_STATUS  = "sendStatus";
        public static final String KEY_FOR_SERVER_FILE_PATH  = "serverFilePath";
        public static final String KEY_FOR_LOCAL_FILE_PATH  = "localFilePath";
        public static final String KEY_FOR_EVALUATE_CODE = "evaluateCode";
        public static final String KEY_FOR_AUDIO_DURATION = "audioDuration";
        public static final String KEY_FOR_SELECT_ACTION_TYPE = "selectActionType";
        public static final String KEY_FOR_URL_PATH = "urlPath";
        public static final String KEY_FOR_FILE_IDS= "fileIds";
        public static final String KEY_FOR_FIRST_FILE_ID = "firstFileId";
        public static final String KEY_FOR_GOODS_BEAN = "goodsBean";
        public static final String KEY_FOR_IMAGE_PATH_LIST = "imagePathList";
        /**
         * The PIC_ keys use snake_case values, unlike the camelCase keys above, so a sender and
         * its receiver must use the same constant.
         */
        public static final String PIC_FOLDER_LIST = "pic_folder_list";
        public static final String PIC_SELECTOR_FOLDER_NAME = "pic_selector_folder_name";
        public static final String PIC_SELECTOR_FOLDER_TYPE = "pic_selector_type";
        public static final String PIC_SELECTOR_MAX_COUNT = "pic_selector_max_count";
        public static final String PIC_SELECTOR_START_FROM = "pic_selector_start_from";
        public static final String PIC_SELECTOR_CURRENT_COUNT = "pic_selector_current_count";
    }

    /**
     * 广播
     */
    public class Action {
        /**
         * Each action name is this prefix plus a suffix. For example, ACTION_SEND_MSG_UPDATE is
         * "cn.xyz.model.TMConstants.Action.SEND_MSG_UPDATE", and a receiver must filter on exactly
         * that string.
         */
        private static final String PACKAGE = "cn.xyz.model.TMConstants.Action";
        // 评价广播
        public static final String ACTION_EVALUATE_MSG_UPDATE = PACKAGE
                + ".EVALUATE_MSG_UPDATE";
        // 发送中广播
        public static final String ACTION_SEND_MSG_UPDATE = PACKAGE
                + ".SEND_MSG_UPDATE";
    }
}
