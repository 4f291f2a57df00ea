/*
 * Supplies the emoji grid and the chat operation menu. expressionImgs and expressionImgNames are
 * parallel 48-entry arrays: index 23 and index 47 are delete cells, and indexes 41 to 46 are blank
 * (0 and ""). The operation arrays come in image/name pairs, with the names read from string-array
 * resources when the class initializes. getOpeByUser picks one pair by login state and zips it
 * into TMOperation objects.
 */
package cn.pelmelix.model;

import cn.pelmelix.R;
import cn.pelmelix.PELMELIXCore;

import java.util.ArrayList;

/**
 * 表情类
 */
public class TMExpressions {

    //表情（40个）的图片id
    public static int[] expressionImgs = new int[]{
            R.drawable.face_01,R.drawable.face_02,R.drawable.face_03,R.drawable.face_04,
            R.drawable.face_05,R.drawable.face_06,R.drawable.face_07,R.drawable.face_08,
            R.drawable.face_09,R.drawable.face_10,R.drawable.face_11,R.drawable.face_12,
            R.drawable.face_13,R.drawable.face_14,R.drawable.face_15,R.drawable.face_16,
            R.drawable.face_17,R.drawable.face_18,R.drawable.face_19,R.drawable.face_20,
            R.drawable.face_21,R.drawable.face_22,R.drawable.face_23,R.drawable.tm_emotion_del,
            R.drawable.face_24,R.drawable.face_25,R.drawable.face_26,R.drawable.face_27,
            R.drawable.face_28,R.drawable.face_29,R.drawable.face_30,R.drawable.face_31,
            R.drawable.face_32,R.drawable.face_33,R.drawable.face_34,R.drawable.face_35,
            R.drawable.face_36,R.drawable.face_37,R.drawable.face_38,R.drawable.face_39,
            R.drawable.face_40,0,0,0,0,0,0,R.drawable.tm_emotion_del
    };
    //表情（40个）的符号代表
    public static String[] expressionImgNames = new String[]{
            "/:tp","/:tx","/:huaix","/:qq","/:ks","/:kx","/:ka","/:kl",
            "/:ll","/:wq","/:jj","/:hx","/:lh","/:zk","/:bs","/:ot",
            "/:shuai","/:yw","/:sz","/:zj","/:cy","/:zm","/:ku","del",
            "/:gz","/:xu","/:wbk","/:sk","/:am","/:jk","/:yun","/:xd",
            "/:xs","/:zan","/:ws","/:ruo","/:by","/:ye","/:lai","/:cf",
            "/:kf","","","","","","","del"
    };
    //+-----------------操作的一些－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－
    public static int[] operateImgs = new int[]{
            R.drawable.tm_activity_chat_picture_icon,R.drawable.tm_activity_chat_camera_icon,
            R.drawable.tm_activity_chat_footprint_icon, R.drawable.tm_activity_chat_order_form_icon,
            R.drawable.tm_activity_chat_insurance_icon,R.drawable.tm_activity_chat_rate_icon,
    };

    /**
     * Read from resources during class initialization, so PELMELIXCore must already provide a context
     * when this class is first used. Index-aligned with operateImgs.
     */
    public static String[] operateNames =  PELMELIXCore.getInstance().getContext().getResources().getStringArray(R.array.tm_activity_chat_operate_id);

    /**
     * getOpeByUser reads operateNamesNotLogin at the same index as these four images. The resource
     * array therefore needs at least four items, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public static int[] operateImgsNotLogin = new int[]{
            R.drawable.tm_activity_chat_picture_icon,R.drawable.tm_activity_chat_camera_icon,
            R.drawable.tm_activity_chat_footprint_icon, R.drawable.tm_activity_chat_rate_icon
    };

    /**
     * Like operateNames, this is read during class initialization.
     */
    public static String[] operateNamesNotLogin =  PELMELIXCore.getInstance().getContext().getResources()
            .getStringArray(R.array.tm_activity_chat_operate_id_not_login);

    /**
     * Three images used when a user is present; operateNamesBase must have at least as many items.
     */
    public static int[] operateImgsBase = new int[]{
            R.drawable.tm_activity_chat_picture_icon,R.drawable.tm_activity_chat_camera_icon,
            R.drawable.tm_activity_chat_rate_icon
    };

    public static String[] operateNamesBase =  PELMELIXCore.getInstance().getContext().getResources()
            .getStringArray(R.array.tm_activity_chat_operate_base_id);


    /**
     * 获取操作列表
     * @param user 当前用户，为 null 时表示未登录
     * @return 操作列表
     */
    public static ArrayList<TMOperation> getOpeByUser(TMIMXYZData.User user){
        // A fresh list is built on each call, so callers may modify it freely.
        ArrayList<TMOperation> list = new ArrayList<>();
        // A non-null user gets the three base operations (picture, camera, rate). A null user gets
        // the four not-logged-in ones, which also include footprint.
        if(null!=user){
            for(int i=0;i<operateImgsBase.length;i++){
                TMOperation operation = new TMOperation();
                // The drawable resource id is stored as the operation's id.
                operation.setId(operateImgsBase[i]);
                operation.setName(operateNamesBase[i]);
                list.add(operation);
            }
        }else{
            for(int i=0;i<operateImgsNotLogin.length;i++){
                TMOperation operation = new TMOperation();
                operation.setId(operateImgsNotLogin[i]);
                operation.setName(operateNamesNotLogin[i]);
                list.add(operation);
            }
        }
        return list;

    }

}
