/*
 * Builds one-line text previews of chat messages. formatMessageText picks a format by chat type
 * and message type. For text messages it chains the helpers: mentions are resolved to names, emoji
 * codes are replaced, quoted text is removed when present, and a sender prefix is added when
 * asked. Names come from the core data and storage singletons and strings from the SDK core's app
 * context, so both must be ready before any call. parseExpression instead turns emoji codes into
 * image spans for display.
 */
package com.zennoza.tm.tminner.emoji;

import com.zennoza.tm.tminner.AppFlags;
import com.zennoza.tm.tminner.R;
import com.zennoza.tm.tminner.android.pojo.message.MessageMeta;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.group.GroupInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.official.OfficialInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.util.emoji.QuotationListContract;
import com.prirator.android.lib.util.json.JsonUtils;
import com.prirator.android.lib.util.StringUtils2;

import android.text.SpannableString;
import android.text.Spanned;

import greendao.gen.Account;
import greendao.gen.Group;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

public class MessageTextFormatter {
    /**
     * Chat type 3 returns the official account name plus ":" and the title, whatever the message
     * type. All other chat types switch on the message type, and unlisted types return an empty
     * string.
     */
    public static String formatMessageText(int chatType, MessageInfo messageInfo, boolean isAddSender) {

        String chatHint = "";
        Group group = null;

        if (chatType == 3) {
            String notice = messageInfo.getTitle();
            OfficialInfoModel officialAccountInfo = MTDtManager.getDefault().findOfficialInfoVmById(MTCoreData.getDefault().getUserid(), messageInfo.getOfficialAccountId());
            // When no official account is found, the result starts with ":".
            if (StringUtils2.isNotNull(officialAccountInfo)) {
                chatHint = officialAccountInfo.getOfficialName();
            }
            return chatHint + ":" + notice;
        }

        switch (messageInfo.getMsgType().value()) {
            case 0:
                // Mentions are resolved before emoji codes, so names inserted into the text are
                // also scanned for emoji codes.
                String replacedWithEmoji = toDisplayEmojis(replaceAtMentions(messageInfo));
                // getQuotedText serves only as a test here; when it finds a quote,
                // removeQuotedText strips it from the emoji-replaced text.
                chatHint = StringUtils2.isNotEmpty(QuotationListContract.getQuotedText(replacedWithEmoji)) ? QuotationListContract.removeQuotedText(replacedWithEmoji) : replacedWithEmoji;
                chatHint = prefixSenderForGroup(messageInfo, isAddSender, chatType, chatHint);
                break;
            case 2:
            case 4:
            case 5:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                // When the group is not in core data, the group name stored on the message is used
                // instead.
                group = MTCoreData.getDefault().getGroupById(messageInfo.getToGroupId());
                if (group != null) {
                    chatHint = group.getGroupName() + ":" + getStringRes(R.string.tm_sdk_notification_group_msg);
                }
                else {
                    chatHint = messageInfo.getGroupName() + ":" + getStringRes(R.string.tm_sdk_notification_group_msg);
                }
                break;
            case 1:
                // Mentions are resolved first; replaceMediaPlaceholders then fills picture and
                // audio placeholders and replaces emoji codes.
                chatHint = replaceMediaPlaceholders(replaceAtMentions(messageInfo), messageInfo.getMsgMeta().getCustomMeta().getMultiMedias());
                chatHint = prefixSenderForGroup(messageInfo, isAddSender, chatType, chatHint);
                break;
            case 7:
                chatHint = getStringRes(R.string.tm_sdk_msg_file);
                // Type 7 gets the sender's name and type 20 gets the sender's group name with the
                // group in parentheses; both show the same file string.
                chatHint = prefixNameForType(messageInfo, 7, chatHint);
                break;
            case 20:
                chatHint = getStringRes(R.string.tm_sdk_msg_file);
                chatHint = prefixNameForType(messageInfo, 20, chatHint);
                break;
            case 33:
                // Without a known group, the bare message text is shown.
                group = MTCoreData.getDefault().getGroupById(messageInfo.getToGroupId());
                if (group != null) {
                    chatHint = group.getGroupName() + ":" + messageInfo.getMessage();
                }
                else {
                    chatHint = messageInfo.getMessage();
                }
                break;
            case 34:
                // Schedule messages always carry the sender name, whatever isAddSender is, and an
                // unknown schedule type leaves an empty body after the colon.
                chatHint = prefixSenderName(messageInfo, getScheduleText(messageInfo));
                break;
            default:
                break;
        }

        return chatHint;
    }

    /**
     * Only the first schedule descriptor is used. Types 1, 2 and 3 give their tip string followed
     * by the title. Any other type, or missing meta or list, gives an empty string.
     */
    private static String getScheduleText(MessageInfo model) {
        String text = "";
        if (StringUtils2.isNull(model)) {
            return text;
        }

        MessageMeta.CustomMeta customMeta = model.getMsgMeta().getCustomMeta();
        if (customMeta == null) {
            return text;
        }

        if (customMeta.getMultiSchedule() == null || customMeta.getMultiSchedule().isEmpty()) {
            return text;
        }

        MessageMeta.ScheduleDescriptor sd = customMeta.getMultiSchedule().get(0);
        if (StringUtils2.isNotNull(sd)) {
            if (sd.getType() == 1) {
                text = getStringRes(R.string.tm_sdk_shcedule_tip) + sd.getTitle();
            }
            else if (sd.getType() == 2) {
                text = getStringRes(R.string.tm_sdk_shcedule_update_tip) + sd.getTitle();
            }
            else if (sd.getType() == 3) {
                text = getStringRes(R.string.tm_sdk_shcedule_cancel_tip) + sd.getTitle();
            }
        }

        return text;
    }

    private static String toDisplayEmojis(String message) {
        return replaceEmojiCodes(message);
    }

    /**
     * Returns an empty string when the app context is null or the lookup throws, so a missing
     * label blanks that part of the preview instead of failing it.
     */
    private static String getStringRes(int resId) {
        try {
            if (MTSDKCore.getDefault().getAppContext() != null) {
                return MTSDKCore.getDefault().getAppContext().getString(resId);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }


    /**
     * A friend's non-empty display name wins over the sender name carried on the message.
     */
    private static String prefixSenderName(MessageInfo messageInfo, final String chatHint) {
        FriendModel friend = MTCoreData.getDefault().getFriendModelByfid(messageInfo.getFromUserId());
        String atTheNameOfTheSpeaker = messageInfo.getFromUserName();
        if (StringUtils2.isNotNull(friend) && StringUtils2.isNotEmpty(friend.displayName())) {
            atTheNameOfTheSpeaker = friend.displayName();
        }

        return atTheNameOfTheSpeaker + ":" + chatHint;
    }

    private static String prefixNameForType(MessageInfo messageInfo, final int msgType, final String chatHint) {
        // Message types other than 7 and 20 return chatHint unchanged.
        String result = chatHint;
        // add the sender name before chat-content
        if (msgType == 7) {
            FriendModel friend = MTCoreData.getDefault().getFriendModelByfid(messageInfo.getFromUserId());
            String atTheNameOfTheSpeaker = messageInfo.getFromUserName();
            if (StringUtils2.isNotNull(friend) && StringUtils2.isNotEmpty(friend.displayName())) {
                atTheNameOfTheSpeaker = friend.displayName();
            }

            result = atTheNameOfTheSpeaker + ":" + chatHint;
        } else if (msgType == 20) {
            Group groupInfo = MTCoreData.getDefault().getGroupById(messageInfo.getToGroupId());
            String groupAlias = messageInfo.getGroupName();
            // The group's display name from core data is used only when the message carries no
            // group name.
            if (StringUtils2.isEmpty(groupAlias)) {
                groupAlias = new GroupInfoModel(groupInfo).getGroupDisplayName();
            }
            // The sender's name inside the group is preferred, and the message's sender name is
            // the fallback. Example: remark "Ann", group "Team" and hint "hi" give "Ann(Team):hi".
            String groupRemark = MTCoreData.getDefault().getGroupUserNameByUserId(messageInfo.getToGroupId(), messageInfo.getFromUserId());
            String atTheNameOfTheSpeaker = messageInfo.getFromUserName();
            if (StringUtils2.isEmpty(groupRemark)) {
                groupRemark = atTheNameOfTheSpeaker;
            }

            result = groupRemark + "(" + groupAlias + ")" + ":" + chatHint;
        }

        return result;
    }

    /**
     * Adds nothing unless isAddSender is set. Chat type 0 gets "name:", and every other chat type
     * gets "remark(group):", built the same way as in prefixNameForType.
     */
    private static String prefixSenderForGroup(MessageInfo messageInfo, final boolean isAddSender, final int chatType, final String chatHint) {
        String result = chatHint;
        if (isAddSender) {
            if (isPrivateChatType(chatType)) {

                FriendModel friend = MTCoreData.getDefault().getFriendModelByfid(messageInfo.getFromUserId());
                String atTheNameOfTheSpeaker = messageInfo.getFromUserName();
                if (StringUtils2.isNotNull(friend) && StringUtils2.isNotEmpty(friend.displayName())) {
                    atTheNameOfTheSpeaker = friend.displayName();
                }

                result = atTheNameOfTheSpeaker + ":" + chatHint;
            }
            else {

                Group groupInfo = MTCoreData.getDefault().getGroupById(messageInfo.getToGroupId());
                String groupAlias = messageInfo.getGroupName();
                if (StringUtils2.isEmpty(groupAlias)) {
                    groupAlias = new GroupInfoModel(groupInfo).getGroupDisplayName();
                }
                String groupRemark = MTCoreData.getDefault().getGroupUserNameByUserId(messageInfo.getToGroupId(), messageInfo.getFromUserId());
                String atTheNameOfTheSpeaker = messageInfo.getFromUserName();
                if (StringUtils2.isEmpty(groupRemark)) {
                    groupRemark = atTheNameOfTheSpeaker;
                }

                result = groupRemark + "(" + groupAlias + ")" + ":" + chatHint;
            }
        }

        return result;
    }

    /**
     * Returns the message unchanged when neither separator occurs. Otherwise, each "&"-separated
     * id in asUsers replaces the next matching separator in turn, so the id order must match the
     * separators' order in the text. replaceFirst treats the separator as a regex, and nicknames
     * are inserted literally.
     */
    public static String replaceAtMentions(MessageInfo messageInfo) {
        String _originMessage = messageInfo.getMessage();
        String separatorUser = AppFlags.atUserSeparator();
        String separatorAll = AppFlags.atAllSeparator();
        // Exiting early skips parsing the meta when the text has no mention separator.
        if (!_originMessage.contains(separatorUser) && !_originMessage.contains(separatorAll)) {
            return _originMessage;
        } else {
            // If the meta converts to null, or the custom meta or asUsers is missing or empty, the
            // text is returned unchanged.
            MessageMeta messageMeta = JsonUtils.toBean(messageInfo.getMsgMeta(), MessageMeta.class);
            if (messageMeta != null) {
                MessageMeta.CustomMeta customMeta = messageMeta.getCustomMeta();
                if (customMeta != null) {
                    String _filterUser = customMeta.getAsUsers();
                    if (StringUtils2.isNotEmpty(_filterUser)) {
                        String[] userIds = _filterUser.split("&");
                        for (int removeIndex = 0; removeIndex < userIds.length; ++removeIndex) {
                            String user = userIds[removeIndex];
                            // An entry containing "@ALL" takes the next all-members separator, and
                            // other entries take the next single-user separator. Example: with
                            // asUsers "u1&u2", the first single-user separator becomes u1's name
                            // string, the second u2's, and a third stays.
                            if (user.contains("@ALL")) {
                                _originMessage = _originMessage.replaceFirst(separatorAll, getStringRes(R.string.tm_sdk_all_member));
                            } else {
                                // The current user is named by their own nickname, and other ids
                                // by their name in the target group.
                                Account selfInfo = MTCoreData.getDefault().getSelfInfo().getAccount();
                                if (selfInfo != null && user.equals(selfInfo.getUserId())) {
                                    _originMessage = _originMessage.replaceFirst(separatorUser, Matcher.quoteReplacement(getFormattedString(R.string.tm_sdk_single_member, selfInfo.getUserNickName())));
                                } else {
                                    String groupUserName = MTCoreData.getDefault().getGroupUserNameByUserId(messageInfo.getToGroupId(), user);
                                    _originMessage = _originMessage.replaceFirst(separatorUser, Matcher.quoteReplacement(getFormattedString(R.string.tm_sdk_single_member, groupUserName)));
                                }
                            }
                        }

                    }
                }
            }
            return _originMessage;
        }
    }

    public static String replaceMediaPlaceholders(String origin, List<MessageMeta.MultiMediaDescriptor> multiMediaDescriptors) {
        // Each descriptor takes the next picture separator in list order. An empty emText gives
        // the picture string; otherwise emText is wrapped in brackets. Separators beyond the
        // list's size stay in the text.
        for (int i = 0; i < multiMediaDescriptors.size(); i++) {
            if (StringUtils2.isEmpty(multiMediaDescriptors.get(i).getEmText())) {
                origin = origin.replaceFirst(AppFlags.picSeparator(), getStringRes(R.string.tm_sdk_notification_msg_pic));
            } else {
                origin = origin.replaceFirst(AppFlags.picSeparator(), Matcher.quoteReplacement("[" + multiMediaDescriptors.get(i).getEmText() + "]"));
            }
        }

        // replaceAll swaps every audio separator at once, unlike the per-descriptor picture loop,
        // and emoji codes are replaced last.
        return replaceEmojiCodes(origin.replaceAll(AppFlags.audioSeparator(), getStringRes(R.string.tm_sdk_msg_audio)));
    }

    /**
     * Walks the alias table in order and replaces every occurrence of each alias with its mapped
     * value. Because replacement is sequential, an earlier alias that occurs inside a later one
     * changes that text first, so the later alias no longer matches.
     */
    public static String replaceEmojiCodes(String origin) {
        String[] emojiAliases = EmojiTableSelector.getEmojiAliases();

        for (int i = 0; i < emojiAliases.length; ++i) {
            String alias = emojiAliases[i];
            // Null and empty aliases are skipped, since an empty alias would match every string.
            if (!StringUtils2.isNotEmpty(alias)) {
                continue;
            }

            if (origin.contains(alias)) {
                origin = origin.replace(alias, EmojiTableSelector.getEmojiMap().get(alias));
            }
        }

        return origin;
    }

    private static String getFormattedString(int resId, String args) {
        // The context is used directly, so it must already be set here.
        return MTSDKCore.getDefault().getAppContext().getString(resId, args);
    }

    public static boolean isPrivateChatType(final int chatType) {
        // Only chat type 0 counts as private; formatMessageText treats 3 as an official account.
        return chatType == 0;
    }
    /**
     * The text of a group system notice: its one-line preview in the group, without a sender.
     */
    public static String formatNotice(MessageInfo messageInfo) {
        // Passes chat type 1 and no sender flag, so text and media types get no sender prefix.
        return formatMessageText(1, messageInfo, false);
    }

    /**
     * Puts each emoji code of the text under its picture, drawn size times the text size of 20dp.
     */
    public static SpannableString parseExpression(String text, int size) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Map icons = EmojiTableSelector.getEmojiLookup();
        // Example: size 1 gives 20 dp, which is 40 px at density 2.
        int px = DisplayUtils.dipToPx(MTSDKCore.getDefault().getAppContext(), 20 * size);
        for (Object code : icons.keySet()) {
            // Every occurrence of every code gets a span. The search restarts one character past
            // each match, so overlapping matches of the same code are found too.
            int from = spannable.toString().indexOf((String) code);
            while (from >= 0) {
                android.graphics.drawable.Drawable drawable = MTSDKCore.getDefault().getAppContext()
                        .getResources().getDrawable((Integer) icons.get(code));
                drawable.setBounds(0, 0, px, px);
                // Offset 0 keeps the image centred in the line. The exclusive flags stop the span
                // from growing when text is typed at its edges.
                spannable.setSpan(new CenteredImageSpan(drawable, 0), from, from + ((String) code).length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = spannable.toString().indexOf((String) code, from + 1);
            }
        }
        return spannable;
    }
}
