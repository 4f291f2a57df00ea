/*
 * Wraps one stored person message as a bindable search-result row. The constructor takes the
 * friend uid from the message and looks up that friend's model in the shared core data once.
 * avatarUrl and showName then use either the logged-in user's own account or that cached friend
 * model. setStart and setEnd must be called before getMsgContent, because the span it applies uses
 * whatever range they last stored. messageTime formats the message timestamp.
 */
package com.tm.support.mic.tmsupmicsdk.bean;

import android.databinding.BaseObservable;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;
import com.zennoza.tm.tminner.constants.UrlConstants;
import com.zennoza.tm.tminner.util.emoji.QuotationListContract;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;
import com.tm.support.mic.tmsupmicsdk.util.TimeUtils;
import com.tm.support.mic.tmsupmicsdk.util.UrlHelper;
import com.tm.support.mic.tmsupmicsdk.util.UrlPaths;

import greendao.gen.PersonMessage;

import java.io.Serializable;
import java.text.MessageFormat;

public class RecordSearchInfoVm extends BaseObservable implements AbstractModel, Serializable{

    private final AppLogger logger = new AppLogger(RecordSearchInfoVm.class.getSimpleName());

    private PersonMessage personMessage;
    private FriendModel friendModel;
    private String friendUserId = "";
    private int start,end;

    public RecordSearchInfoVm(PersonMessage personMessage) {
        this.personMessage = personMessage;
        this.friendUserId = personMessage.getFriendUid();
        // This can be null when no friend matches the uid; avatarUrl and showName check for that
        // before using it.
        this.friendModel = MTCoreData.getDefault().getFriendModelByfid(this.friendUserId);
    }

    public String avatarUrl() {
        // When the message's uid is the current user, the avatar comes from the user's own account
        // rather than the friend model.
        if (friendUserId.equals(MTCoreData.getDefault().getUserid())) {
            try {
                String headResourceId = MTCoreData.getDefault().getSelfInfo().getAccount().getUserHeadId();
                if (MTCoreData.getDefault().getSelfInfo().getAccount().getUserHeadType() == Long.valueOf(Messages.HeadType.CUSTOM.getNumber())) {//自定义头像
                    return UrlHelper.getImageUrl(headResourceId);
                } else {//系统头像

                    // A system head id is zero-based while the asset files start at 1, so head id
                    // "0" maps to avatar/1.png and "4" maps to avatar/5.png.
                    return "file:///android_asset/avatar/" +
                            Integer.valueOf(Integer.parseInt(headResourceId) + 1) + ".png";
                }
            } catch (Exception e) {
                // Any failure falls back to the first bundled avatar, for example a non-numeric
                // head id or missing self info.
                return "file:///android_asset/avatar/1.png";
            }
        } else {
            if (friendModel == null || friendModel.getFriend() == null) {
                // An unknown friend gets an empty URL rather than a default avatar.
                return "";
            }
            // Head type 0 means a bundled asset indexed like the self case. Any other type fills
            // the head id into the download URL format.
            if (this.friendModel.getFriend().getUserHeadType() == 0) {
                return "file:///android_asset/avatar/"
                        + ( Integer.parseInt(friendModel.getFriend().getUserHeadId()) + 1) + ".png";
            } else {
                return String.format(UrlConstants.IMAGE_DOWNLOAD_URL, friendModel.getFriend().getUserHeadId());
            }
        }
    }

    public int getEnd() {
        return end;
    }

    public SpannableStringBuilder getMsgContent() {
        String text = personMessage.getMsg();
        //去除找到的小表情的占位符"/:b0"
        if(text.contains("/:b0")){
            text = text.replace("/:b0","");
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(QuotationListContract.removeQuotedText(text));
        // If neither setter was called, both values are 0, which gives an empty span and no
        // visible color.
        ssb.setSpan(new ForegroundColorSpan(Color.BLUE),start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    public PersonMessage getPersonMessage() {
        return personMessage;
    }

    public int getStart() {
        return start;
    }

    public String messageTime() {
        long timestamp = personMessage.getTimestamp();
        return TimeUtils.formatSmartTime(timestamp);
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setStart(int start) {
        this.start = start;
    }

    /**
     * 获取昵称
     */
    public String showName() {
        String ownerId = friendUserId;
        // For the user's own messages the account nickname is shown; otherwise the friend's
        // display name, or an empty string if the friend is unknown.
        if (ownerId.equals(MTCoreData.getDefault().getUserid())) {//自己
            return MTCoreData.getDefault().getSelfInfo()
                    .getAccount()
                    .getUserNickName();
        } else {
            if (friendModel == null) {
                return "";
            }
            return friendModel.displayName();
        }
    }
}
