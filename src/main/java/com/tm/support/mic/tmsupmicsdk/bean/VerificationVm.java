/*
 * Prepares one friend-verification record for data binding. It finds the other party's name and
 * avatar, builds the status text from the record's index code, and decides which controls and
 * texts a row shows. Name lookup tries memory first, then the database, and finally the name saved
 * in the record; a database hit is also written back to memory. Index and status are parsed from
 * the record on every call, so calling setVerification changes all later results.
 */
package com.tm.support.mic.tmsupmicsdk.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.alibaba.fastjson.JSON;
import com.zennoza.tm.tminner.AppFlags;
import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.verification.IndexCode;
import com.zennoza.tm.tminner.android.pojo.viewmodel.verification.StatusCode;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.talvino.tm_mid_transform_lib.viewmodel.friend.FriendInfoVM;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.util.TimeUtils;

import greendao.gen.Friend;
import greendao.gen.Verification;

import java.io.Serializable;

/**
 * 好友验证
 */

public class VerificationVm extends BaseObservable implements AbstractModel,Serializable{

    private final AppLogger logger = new AppLogger(VerificationVm.class.getSimpleName());
    /**
     * The no-arg constructor leaves this empty instance in place, so calls made before
     * setVerification do not dereference null.
     */
    private Verification verification = new Verification();

    public VerificationVm(Verification verif) {
        this.verification = verif;
    }

    public VerificationVm() {
    }

    public String avatarUrl() {
        String avar = "";
        try {
            // The friend is looked up by owner user id and source user id. Any exception is
            // logged, and the avatar stays an empty string.
            Friend friendDB = DBHelper.getDefault().getFriendDb().getFriend(verification.getUserId() , verification.getSrcUserId());
            if (StringUtils2.isNotNull(friendDB)){
              avar =  new FriendInfoVM(friendDB).avatarUrl();
            }
        } catch (Exception e) {
            logger.logException(e);
        }
        return avar;
    }

    public String displayName() {
        String userItemName = "";
        // findFriendByFriendUserId 这个方法 可能会返回空
        Friend friendDB = MTCoreData.getDefault().findFriendByFriendUserId(
                verification.getSrcUserId());

        if (StringUtils2.isNotNull(friendDB)) {
            // A memory hit is used directly, and the database is not queried.
            userItemName = new FriendInfoVM(friendDB).displayName();
        } else {
            //内存中没有查到，去数据库中查询
            friendDB = DBHelper.getDefault().getFriendDb()
                    .getFriend(verification.getUserId() , //用户
                            verification.getSrcUserId() //好友的Id
                    );
            // A database hit is also pushed into memory so later lookups find it there.
            if (StringUtils2.isNotNull(friendDB)){
                //如果本地内存没有，在数据库中查询到了，更新内存里面的数据
                MTCoreData.getDefault().addOrUpdateUserDetail(friendDB);
                userItemName = new FriendInfoVM(friendDB).displayName();
            }else {
                //如果内存中没有，数据库中也没有
                userItemName = verification.getSrcUserName();
            }


        }
        return userItemName;
    }

    @Bindable
    public Verification getVerification(){
        return verification;
    }


    public String getVerificationMsg() {
        String verificationMsg = "";
        // An index that matches none of the four codes leaves the message as an empty string.
        int index = Integer.valueOf(verification.getIndex());

        if (index == IndexCode.ASK_AND_ADD_FRIEND.getCode()){ //对方建议加好友
            // This flag decides whether a space goes between the display name and the localized
            // tip.
            if (AppFlags.needsSpaceSeparator()){
                verificationMsg = displayName()
                        + " " +MTSDKCore.getDefault().getAppContext().getResources().getString(R.string.tm_sdk_ask_add_friend_tip);
            }else {
                verificationMsg = displayName()
                        + MTSDKCore.getDefault().getAppContext().getResources().getString(R.string.tm_sdk_ask_add_friend_tip);
            }

        }else if (index == IndexCode.SUCCESS_ADD_FRIEND.getCode()){//成功添加好友
            if (AppFlags.needsSpaceSeparator()){
                verificationMsg = displayName()
                        + " " +MTSDKCore.getDefault().getAppContext().getResources().getString(R.string.tm_sdk_succeed_add_friend_tip);
            }else {
                // Without the space flag, the success case shows only the tip, with no display
                // name in front.
                verificationMsg = MTSDKCore.getDefault().getAppContext().getResources().getString(R.string.tm_sdk_succeed_add_friend_tip);
            }


        }else if (index == IndexCode.ACCEPT_ADD_FRIEND.getCode()){//对方且同意加好友
                    if (AppFlags.needsSpaceSeparator()){
                        verificationMsg = displayName()
                                + " " +MTSDKCore.getDefault().getAppContext().getResources().getString(R.string.tm_sdk_accept_add_friend_tip);
                    }else {
                        verificationMsg = displayName()
                                + MTSDKCore.getDefault().getAppContext().getResources().getString(R.string.tm_sdk_accept_add_friend_tip);
                    }

        }else if (index == IndexCode.REFUSE_ADD_FRIEND.getCode()){//对方拒绝加好友
                     if (AppFlags.needsSpaceSeparator()){
                         verificationMsg = displayName()
                                 + " " +MTSDKCore.getDefault().getAppContext().getResources().getString(R.string.tm_sdk_refuse_add_friend_tip);
                     }else {
                         verificationMsg = displayName()
                                 + MTSDKCore.getDefault().getAppContext().getResources().getString(R.string.tm_sdk_refuse_add_friend_tip);
                     }

        }

        return verificationMsg;
    }

    public boolean isShow_ExtInfo(){
        int index = Integer.valueOf(verification.getIndex());
        // Ask and refuse records show the ext text the other party filled in; all other records
        // show the normal message.
        if (index == IndexCode.ASK_AND_ADD_FRIEND.getCode()//对方建议加好友
                ||index == IndexCode.REFUSE_ADD_FRIEND.getCode()){//对方拒绝加好友
            return true; //显示填写的extinfo
        }
        return false; // 显示普通 message
    }

    public boolean isShow_agree_and_refuse(){
        int status = Integer.valueOf(verification.getStatus());
        int index = Integer.valueOf(verification.getIndex());
        // Only the ask index shows the agree and refuse buttons; the status does not affect the
        // result.
        if (index == IndexCode.ASK_AND_ADD_FRIEND.getCode() ){//对方建议加好友
           return true; // show.
        }

        return false;
    }

    public boolean isShow_ask_add_friend(){
        // whether show ask for friends.
        int index = Integer.valueOf(verification.getIndex());
        if (index == IndexCode.ASK_AND_ADD_FRIEND.getCode()){
            return true; // show
        }
        return false;
    }

    // whether the agreed state shows.
    public boolean isShow_agreed(){
        int status = Integer.valueOf(verification.getStatus());
        // The agreed state shows only when the status equals the AGREE_OR_REFUSE code.
        if(status == StatusCode.AGREE_OR_REFUSE.getCode()){
            return true;
        }

        return false;
    }

    public String isShow_refuse_and_agree(){
        int status = Integer.valueOf(verification.getStatus());
        // if refused, show "refused", otherwise show "accepted".
        if(status == StatusCode.REFUSE.getCode()){
            // Only the REFUSE status gives the refused text; every other status, including pending
            // ones, gives the agreed text.
            return MTSDKCore.getDefault().getAppContext().getResources().getString(R.string.tm_verification_refused);
        }
        return MTSDKCore.getDefault().getAppContext().getResources().getString(R.string.tm_verification_agreed);
    }

    public void setVerification(Verification verification) {
        this.verification = verification;
    }

    /**
     * show the content in the ext field
     *
     */
    public String showExtMsg(){

        int index = Integer.valueOf(verification.getIndex());
        if (index == IndexCode.ASK_AND_ADD_FRIEND.getCode()){//对方建议加好友
           if (StringUtils2.isEmpty(verification.getExt())){
            //ext为空
            return  "";
           }else {

               // ext is read as a JSON object, and its "message" key is returned. For example,
               // {"message":"hi"} gives "hi", while {} or an empty message gives the no-content
               // string.
               String content =  JSON.parseObject(verification.getExt()).getString("message");

               if (StringUtils2.isNotEmpty(content)){
                   //非空
                   return content;
               }else {
                   //空
                   return  MTSDKCore.getDefault().getAppContext().getResources().getString(R.string.tm_verification_no_content);
               }

           }
        }else {
            // Non-ask records show the same text as getVerificationMsg.
            return getVerificationMsg();
        }


    }

    public String showVerifyTime(){

        // TimeUtils formats the record's timestamp as the displayed date and time.
        String content =  TimeUtils.formatSmartDateTime(verification.getTimestamp());

        return  content;
    }
}
