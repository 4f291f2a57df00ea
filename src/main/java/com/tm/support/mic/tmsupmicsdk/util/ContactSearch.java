/*
 * Builds in-memory search entries for contacts and conversation partners and ranks them against a
 * typed keyword. Two builders fill allResults from every friend plus non-friend conversation
 * partners, and two more fill conversationResults from the partners of current conversations. Each
 * entry carries a name, an icon address and three term lists: pinyin spellings, initials
 * substrings from buildSubstrings, and raw text. The search methods normalise the keyword and pass
 * the matching list to filterByKeyword, which puts each entry in the first tier it hits and joins
 * the tiers in a fixed order. The no-argument constructor fills only conversationResults and the
 * int overload only allResults, so the other search finds nothing until its builder runs; after
 * release, a build or non-empty search throws.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import android.text.TextUtils;

import com.zennoza.tm.tminner.constants.UrlConstants;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.util2.PinyinUtil;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;
import com.talvino.tm_mid_transform_lib.viewmodel.conversation.ConversationVm;
import com.talvino.tm_mid_transform_lib.viewmodel.friend.FriendInfoVM;
import com.tm.support.mic.tmsupmicsdk.bean.SearchResultComparator;
import com.tm.support.mic.tmsupmicsdk.bean.SearchResultInfo;
import com.tm.support.mic.tmsupmicsdk.bean.SearchResultInfoIndex;

import greendao.gen.Conversation;
import greendao.gen.Friend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactSearch {

    /**
     * Friend entries built by loadFriendResults or reloadFriendResults and searched by
     * searchFriends and searchFriendsNoSpaces; the builders return this same list, so the next
     * rebuild or release empties what a caller holds.
     */
    private List<SearchResultInfo> allResults = new ArrayList<SearchResultInfo>();
    /**
     * Conversation-partner entries built by getRemarkResults or getDisplayNameResults and searched
     * by searchConversations; returned to callers as the same list, like allResults.
     */
    private List<SearchResultInfo> conversationResults = new ArrayList<SearchResultInfo>();

    /**
     * Orders the entries inside each match tier in filterByKeyword, filterByKeywordCompact and
     * flattenByIndex; the tiers themselves keep their fixed order.
     */
    private SearchResultComparator comparator = new SearchResultComparator();

    /**
     * 联系人搜索
     */
    public ContactSearch() {
        // Fills conversationResults with display-name entries; allResults stays empty until
        // loadFriendResults or reloadFriendResults runs, so searchFriends returns nothing before
        // then.
        getDisplayNameResults();
    }

    /**
     * Choosing this overload fills allResults instead, leaving conversationResults empty until
     * getRemarkResults or getDisplayNameResults is called.
     */
    public ContactSearch(int notdisplaynameFlag) {
        loadFriendResults();
    }

    /**
     * 判断列表中是否已有该好友
     */
    public boolean containsFriend(List<SearchResultInfo> list, Friend friend) {
        // Matches on id alone: an entry counts when its id equals the friend's user id, and an
        // empty list gives false without reading the friend.
        if (StringUtils2.isNotNull(list) && list.size() > 0) {
            for (SearchResultInfo info : list) {
                if (info.getId().equals(friend.getFriendUserId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs buildIndex on each entry and keeps only non-null hits in input order, so an empty
     * pattern, or one no shorter than a name, contributes nothing for that entry.
     */
    public ArrayList<SearchResultInfoIndex> buildIndexes(List<SearchResultInfo> model,
                                                         String pattern) {
        ArrayList<SearchResultInfoIndex> list = new ArrayList<SearchResultInfoIndex>();
        for (SearchResultInfo info : model) {
            SearchResultInfoIndex index = buildIndex(info, pattern);
            if (index != null) {
                list.add(index);
            }
        }
        return list;
    }

    /**
     * True when any character falls in the range U+4E00 to U+9FA5; the pattern is compiled again
     * on every call.
     */
    private static boolean containsChinese(String str) {
        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher matcher = pattern.matcher(str);
        return matcher.find();
    }

    /**
     * An empty or null pattern gives null rather than matching everything; otherwise matchPattern
     * decides.
     */
    public static SearchResultInfoIndex buildIndex(SearchResultInfo info, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            return null;
        }
        return matchPattern(info, pattern);
    }


    /**
     * Returns entries in four tiers: exact match on a pinyin term, exact match on an initials
     * substring, substring of a pinyin term grouped by its start offset, then substring of a raw
     * text term. Each input entry lands only in the first tier it hits. The exact and raw-text
     * checks compare as-is, so callers lowercase the keyword first; the substring tier lowercases
     * both sides. The parameter hides the field of the same name, so any list can be searched.
     */
    public List<SearchResultInfo> filterByKeyword(String keyword, List<SearchResultInfo> allResults) {
        // 以位置为key，记录结果位置
        Map<Integer, List<SearchResultInfo>> map = new HashMap<Integer, List<SearchResultInfo>>();
        List<Integer> pinPosition = new ArrayList<Integer>();
        // 全拼精确匹配的结果
        List<SearchResultInfo> quanpinList = new ArrayList();
        // 首字母精确匹配的结果
        List<SearchResultInfo> initialsList = new ArrayList();
        List<Integer> pinInitialsPosition = new ArrayList<Integer>();

        // 记录中文结果位置
        List<SearchResultInfo> chineseResultList = new ArrayList();


        // 每条结果只归入第一个命中的分类
        outer:
        for (SearchResultInfo info : allResults) {

            // 字段的精确匹配
            for (int i = 0; i < info.getQuanpin().size(); i++) {
                // Example: with keyword "bob", an entry whose raw user name term is exactly "bob"
                // lands here and skips every later check.
                if (info.getQuanpin().get(i).equals(keyword)) {
                    quanpinList.add(info);
                    continue outer;
                }
            }


            // 首字母的精确匹配
            for (int i = 0; i < info.getInitials().size(); i++) {
                // Initials terms come from buildSubstrings, so this also hits prefixes and some
                // suffixes of the initials, not only the whole string.
                if (info.getInitials().get(i).equals(keyword)) {
                    initialsList.add(info);
                    continue outer;
                }
            }

            // 字段的模糊匹配
            for (int i = 0; i < info.getQuanpin().size(); i++) {
                // Only the first pinyin term containing the keyword counts, and its start offset
                // becomes the bucket key. Example: keyword "li" in term "bobli" gives position 3,
                // so the entry follows every entry that matched at 0, 1 or 2.
                if (info.getQuanpin().get(i).toLowerCase().contains(keyword.toLowerCase())) {
                    int position = info.getQuanpin().get(i).toLowerCase().indexOf(keyword.toLowerCase());
                    if (map.containsKey(position)) {
                        List<SearchResultInfo> temp = map.get(position);
                        temp.add(info);
                        map.put(position, temp);
                    } else {
                        List<SearchResultInfo> temp = new ArrayList();
                        temp.add(info);
                        map.put(position, temp);
                    }
                    continue outer;
                }
            }


            // 汉字的匹配
            for (int i = 0; i < info.getChinese().size(); i++) {

                // Reached only when no pinyin or initials test hit; as this is the last step, the
                // break has the same effect as continuing the outer loop.
                if (info.getChinese().get(i).contains(keyword)) {
                    chineseResultList.add(info);
                    break;
                }

            }

        }

        // Each tier is sorted on its own before being appended, so the comparator never moves an
        // entry across tiers.
        Collections.sort(quanpinList, comparator);
        List<SearchResultInfo> searchResultInfos = new ArrayList<SearchResultInfo>();
        searchResultInfos.addAll(quanpinList);

        Collections.sort(initialsList, comparator);
        searchResultInfos.addAll(initialsList);

        // Entries whose substring hit starts at 31 or later are left out here, and since they
        // already left the loop they never reach the raw-text tier.
        searchResultInfos.addAll(flattenByIndex(map));

        Collections.sort(chineseResultList, comparator);
        searchResultInfos.addAll(chineseResultList);

        return searchResultInfos;
    }

    /**
     * 把map中的结果转化到list中
     *
     * @param map
     * @return
     */
    public List<SearchResultInfo> flattenByIndex(Map<Integer, List<SearchResultInfo>> map) {
        // Walks positions 0 to 30 in order and appends each bucket after sorting it in place, so
        // the lists inside the map are reordered for the caller as well.
        List<SearchResultInfo> resultList = new ArrayList();
        for (int i = 0; i < 31; i++) { // 只取位置小于31的结果
            // 遍历map
            for (Integer key : map.keySet()) {
                // Every key is scanned for every position, so the work grows with 31 times the
                // number of distinct offsets.
                if (key == i) {
                    List<SearchResultInfo> tempList = map.get(key);
                    Collections.sort(tempList, comparator);
                    resultList.addAll(tempList);
                }
            }

        }

        return resultList;
    }

    /**
     * 搜索名字 - 联系人
     *
     * @param keyword
     * @return
     */
    public List<SearchResultInfo> searchFriends(String keyword) {
        List<SearchResultInfo> result = new ArrayList<SearchResultInfo>();
        // An empty keyword returns a new empty list without touching allResults.
        if (StringUtils2.isEmpty(keyword)) {
            return result;
        }
        // Only leading and trailing whitespace is trimmed, so inner spaces must match literally; a
        // keyword of only spaces passes the check above and becomes empty, which every term
        // contains, so entries are matched instead of filtered out.
        keyword = keyword.trim();
        result.addAll(filterByKeyword(keyword.toLowerCase(), allResults));
        return result;
    }

    /**
     * Keeps one letter per Chinese character, the first character of its pinyin, and drops every
     * other character; a name with no Chinese characters gives an empty string, and two Chinese
     * characters followed by Latin letters give a two-character result.
     */
    public String toInitials(String str) {
        StringBuilder initials = new StringBuilder();
        if (StringUtils2.isNotEmpty(str)) {

            for (int i = 0; i < str.length(); i++) {
                if (PinyinUtil.isChineseChar(str.charAt(i))) {
                    initials.append(PinyinUtil
                            .toPinyin(String.valueOf(str.charAt(i)))
                            .substring(0, 1));
                }
            }

            return initials.toString();
        } else {
            return initials.toString();
        }
    }

    /**
     * 搜索字段 - 会话
     *
     * @param keyword
     * @return
     */
    public List<SearchResultInfo> searchConversations(String keyword) {
        // Same normalisation as searchFriends but against conversationResults, which a
        // constructor, getRemarkResults or getDisplayNameResults must have filled.
        List<SearchResultInfo> result = new ArrayList<SearchResultInfo>();
        if (StringUtils2.isEmpty(keyword)) {
            return result;
        }
        keyword = keyword.trim();
        result.addAll(filterByKeyword(keyword.toLowerCase(), conversationResults));
        return result;
    }

    /**
     * 会话联系人搜索结果（按备注）
     *
     * @return
     */
    public List<SearchResultInfo> getRemarkResults() {

        // Rebuilds from scratch; because the returned list is this same field, a caller holding an
        // earlier result sees it emptied and refilled.
        conversationResults.clear();

        List<Conversation> allConversations = MTCoreData.getDefault()
                .getConversionList(); // 所有会话
        List<FriendInfoVM> convFriendList = new ArrayList();// 应显示的会话联系人
        // One candidate per conversation whose partner resolves to a friend record; a partner in
        // two conversations is added twice, since nothing here removes duplicates.
        for (Conversation conv : allConversations) {
            Friend friend = MTCoreData.getDefault().getFriendByFriendUid(
                    conv.getUserId(), conv.getRecentId());
            if (friend != null) {
                convFriendList.add(new FriendInfoVM(friend));
            }
        }

        for (FriendInfoVM friend : convFriendList) {

            // Skips the signed-in user, friends StringUtils2 marks invalid, and friends without a
            // nickname.
            if (!friend.getFriend().getFriendUserId().equals(MTCoreData.getDefault().getUserid())) {

                if (!StringUtils2.isInvalidFriend(friend.getFriend())) {

                    if (!StringUtils2.isEmpty(friend.getFriend().getUserNickName())) {

                        // Fetched again for each friend; only conversations whose recent id equals
                        // this friend's uid contribute a company name.
                        List<ConversationVm> conversatePersonList = DataWatcher.getInstance().getConversations().getConversations();
                        List<String> singleResultQuanpin = new ArrayList<String>();
                        List<String> singleResultInitials = new ArrayList<String>();
                        List<String> singleResultChinese = new ArrayList<String>();
                        SearchResultInfo info = new SearchResultInfo();
                        // Icon choice: no head id or an empty head type gives the default bundled
                        // avatar; the CUSTOM head type fills the download URL template with the
                        // head id; any other type maps a numeric head id to the bundled avatar one
                        // higher, so id "3" gives avatar 4. A non-numeric head id in that last
                        // case makes parseInt throw NumberFormatException.
                        if (StringUtils2.isEmpty(friend.getFriend().getUserHeadId()) || StringUtils2.isEmpty(friend.getFriend().getUserHeadType().toString())) {
                            info.setIconUrl("file:///android_asset/avatar/1.png");
                        } else if (friend.getFriend().getUserHeadType() == Long
                                .valueOf(Messages.HeadType.CUSTOM
                                        .getNumber())) {
                            info.setIconUrl(String.format(
                                    UrlConstants.IMAGE_DOWNLOAD_URL,
                                    friend.getFriend().getUserHeadId()));
                        } else {
                            info.setIconUrl("file:///android_asset/avatar/"
                                    + (Integer.parseInt(friend.getFriend()
                                    .getUserHeadId()) + 1) + ".png");
                        }
                        info.setType(0);
                        // The friend's user id becomes the entry id, the value containsFriend
                        // compares.
                        info.setId(friend.getFriend().getFriendUserId());
                        // The name falls back from remark to full name to nickname; only the
                        // remark or full name adds its own terms here, since nickname terms are
                        // added for every entry further down.
                        if (StringUtils2.isNotEmpty(friend.getFriend().getRemark())) {
                            info.setName(friend.getFriend().getRemark());
                            singleResultQuanpin.add(PinyinUtil.toPinyin(friend.getFriend().getRemark()));
                            singleResultInitials.addAll(buildSubstrings(toInitials(friend.getFriend().getRemark())));
                            singleResultChinese.add(friend.getFriend().getRemark());
                        } else if (StringUtils2.isNotEmpty(friend.getFriend().getFullName())) {
                            info.setName(friend.getFriend().getFullName());
                            singleResultQuanpin.add(PinyinUtil.toPinyin(friend.getFriend().getFullName()));
                            singleResultInitials.addAll(buildSubstrings(toInitials(friend.getFriend().getFullName())));
                            singleResultChinese.add(friend.getFriend().getFullName());
                        } else {
                            info.setName(friend.getFriend().getUserNickName());
                        }

                        if (StringUtils2.isNotNull(conversatePersonList) && conversatePersonList.size() > 0) {
                            for (ConversationVm c : conversatePersonList) {
                                Conversation conversation = c.getConversation();
                                // Each matching conversation with a company name adds terms; when
                                // several match, the last one's name is the one kept.
                                if (friend.getFriendUid().equals(conversation.getRecentId()) && StringUtils2.isNotEmpty(c.getCompanyName())) {
                                    info.setCompanyName(c.getCompanyName());
                                    singleResultQuanpin.add(PinyinUtil.toPinyin(c.getCompanyName()));
                                    singleResultInitials.addAll(buildSubstrings(toInitials(c.getCompanyName())));
                                    singleResultChinese.add(c.getCompanyName());
                                }
                            }
                        }

                        // Nickname terms follow any company terms, so pinyin-tier position depends
                        // on this order only when an earlier term does not already contain the
                        // keyword.
                        singleResultQuanpin.add(PinyinUtil.toPinyin(friend
                                .getFriend().getUserNickName()));

                        singleResultInitials.addAll(buildSubstrings(toInitials(friend
                                .getFriend().getUserNickName())));

                        singleResultChinese.add(friend.getFriend().getUserNickName());

                        // The user name goes in unconverted, so it exact-matches only a keyword of
                        // the same case, while the substring tier lowercases it.
                        singleResultQuanpin.add(friend.getFriend().getUserName());

                        info.setQuanpin(singleResultQuanpin);
                        info.setInitials(singleResultInitials);
                        info.setNickName(friend.getFriend().getUserNickName());
                        info.setChinese(singleResultChinese);
                        conversationResults.add(info);
                    }
                }
            }
        }

        return conversationResults;
    }

    /**
     * 联系人搜索结果
     *
     * @return
     */
    public List<SearchResultInfo> getDisplayNameResults() {

        // Same steps as getRemarkResults, except the name comes from displayName() then full name
        // with no nickname fallback, and neither nickname nor user name terms are added, so an
        // entry is searchable only by that name and any company name.
        conversationResults.clear();

        List<Conversation> allConversations = MTCoreData.getDefault()
                .getConversionList(); // 所有会话
        List<FriendInfoVM> convFriendList = new ArrayList();// 应显示的会话联系人
        for (Conversation conv : allConversations) {
            Friend friend = MTCoreData.getDefault().getFriendByFriendUid(
                    conv.getUserId(), conv.getRecentId());
            if (friend != null) {
                convFriendList.add(new FriendInfoVM(friend));
            }
        }

        for (FriendInfoVM friend : convFriendList) {

            if (!friend.getFriend().getFriendUserId().equals(MTCoreData.getDefault().getUserid())) {

                if (!StringUtils2.isInvalidFriend(friend.getFriend())) {

                    if (!StringUtils2.isEmpty(friend.getFriend().getUserNickName())) {

                        List<ConversationVm> conversatePersonList = DataWatcher.getInstance().getConversations().getConversations();
                        List<String> singleResultQuanpin = new ArrayList<String>();
                        List<String> singleResultInitials = new ArrayList<String>();
                        List<String> singleResultChinese = new ArrayList<String>();
                        SearchResultInfo info = new SearchResultInfo();
                        if (StringUtils2.isEmpty(friend.getFriend().getUserHeadId()) || StringUtils2.isEmpty(friend.getFriend().getUserHeadType().toString())) {
                            info.setIconUrl("file:///android_asset/avatar/1.png");
                        } else if (friend.getFriend().getUserHeadType() == Long
                                .valueOf(Messages.HeadType.CUSTOM
                                        .getNumber())) {
                            info.setIconUrl(String.format(
                                    UrlConstants.IMAGE_DOWNLOAD_URL,
                                    friend.getFriend().getUserHeadId()));
                        } else {
                            info.setIconUrl("file:///android_asset/avatar/"
                                    + (Integer.parseInt(friend.getFriend()
                                    .getUserHeadId()) + 1) + ".png");
                        }
                        info.setType(0);
                        info.setId(friend.getFriend().getFriendUserId());
                        // If displayName() and full name are both empty, no name is set here and,
                        // without a company, the term lists stay empty, so no keyword can hit the
                        // entry.
                        if (StringUtils2.isNotEmpty(friend.displayName())) {
                            info.setName(friend.displayName());
                            singleResultQuanpin.add(PinyinUtil.toPinyin(friend.displayName()));
                            singleResultInitials.addAll(buildSubstrings(toInitials(friend.displayName())));
                            singleResultChinese.add(friend.displayName());
                        } else if (StringUtils2.isNotEmpty(friend.getFriend().getFullName())) {
                            info.setName(friend.getFriend().getFullName());
                            singleResultQuanpin.add(PinyinUtil.toPinyin(friend.getFriend().getFullName()));
                            singleResultInitials.addAll(buildSubstrings(toInitials(friend.getFriend().getFullName())));
                            singleResultChinese.add(friend.getFriend().getFullName());
                        }

                        if (StringUtils2.isNotNull(conversatePersonList) && conversatePersonList.size() > 0) {
                            for (ConversationVm c : conversatePersonList) {
                                Conversation conversation = c.getConversation();
                                if (friend.getFriendUid().equals(conversation.getRecentId()) && StringUtils2.isNotEmpty(c.getCompanyName())) {
                                    info.setCompanyName(c.getCompanyName());
                                    singleResultQuanpin.add(PinyinUtil.toPinyin(c.getCompanyName()));
                                    singleResultInitials.addAll(buildSubstrings(toInitials(c.getCompanyName())));
                                    singleResultChinese.add(c.getCompanyName());
                                }
                            }
                        }

                        info.setQuanpin(singleResultQuanpin);
                        info.setInitials(singleResultInitials);
                        info.setNickName(friend.getFriend().getUserNickName());
                        info.setChinese(singleResultChinese);
                        conversationResults.add(info);
                    }
                }
            }
        }

        return conversationResults;
    }

    /**
     * 构建子串列表
     *
     * @param str
     * @return
     */
    public List<String> buildSubstrings(String str) {
        // Returns the proper prefixes, then the suffixes that start after the first character and
        // are at least two long, then the whole string; middle pieces are left out. Example:
        // "abcd" gives a, ab, abc, bcd, cd, abcd, and "a" gives just a. An empty string gives a
        // list holding only the empty string, which exact-matches an empty keyword in the initials
        // tier.
        List<String> result = new ArrayList();
        for (int i = 0; i < str.length(); i++) {
            if (i != 0) { // 从首字母开始
                result.add(str.substring(0, i));
            }
        }
        for (int i = 1; i < str.length(); i++) {
            // Skips the one-character suffix, so the last initial on its own never matches unless
            // it is the whole string.
            if (i != str.length() - 1) {
                result.add(str.substring(i, str.length()));
            }
        }
        result.add(str);
        return result;
    }

    /**
     * 格式化生成搜索结果
     *
     * @return
     */
    public List<SearchResultInfo> loadFriendResults() {

        // Rebuilds allResults from every friend plus each conversation partner who is not a
        // friend; those partners are appended to the list DataWatcher returns.
        allResults.clear();

        List<FriendInfoVM> convFriendList = DataWatcher.getInstance()
                .getFriendGroups().getAllFriendVM(); // 所有好友

        List<Conversation> allConversations = MTCoreData.getDefault()
                .getConversionList(); // 所有会话

        for (Conversation conv : allConversations) {
            // Friends already come from the friend groups; this adds only partners that
            // getIsFriend rejects, after a second lookup for their record.
            if (!MTCoreData.getDefault().getIsFriend(conv.getUserId(), conv.getRecentId())) {
                Friend friend = MTCoreData.getDefault().getFriendByFriendUid(
                        conv.getUserId(), conv.getRecentId());
                if (friend != null) {
                    convFriendList.add(new FriendInfoVM(friend)); // 添加非联系人
                }
            }
        }

        for (FriendInfoVM friend : convFriendList) {

            if (!friend.getFriend().getFriendUserId().equals(MTCoreData.getDefault().getUserid())) {

                if (!StringUtils2.isInvalidFriend(friend.getFriend())) {

                    if (!StringUtils2.isEmpty(friend.getFriend().getUserNickName())) {

                        List<String> singleResultQuanpin = new ArrayList<String>();
                        List<String> singleResultInitials = new ArrayList<String>();
                        List<String> singleResultChinese = new ArrayList<String>();


                        SearchResultInfo info = new SearchResultInfo();
                        // Same icon rules as in getRemarkResults, including the parseInt failure
                        // on a non-numeric head id.
                        if (StringUtils2.isEmpty(friend.getFriend().getUserHeadId()) || StringUtils2.isEmpty(friend.getFriend().getUserHeadType().toString())) {
                            info.setIconUrl("file:///android_asset/avatar/1.png");
                        } else if (friend.getFriend().getUserHeadType() == Long
                                .valueOf(Messages.HeadType.CUSTOM
                                        .getNumber())) {
                            info.setIconUrl(String.format(
                                    UrlConstants.IMAGE_DOWNLOAD_URL,
                                    friend.getFriend().getUserHeadId()));
                        } else {
                            info.setIconUrl("file:///android_asset/avatar/"
                                    + (Integer.parseInt(friend.getFriend()
                                    .getUserHeadId()) + 1) + ".png");
                        }
                        info.setType(0);
                        info.setId(friend.getFriend().getFriendUserId());

                        // The name is the remark if present, else the nickname; this builder has
                        // no full-name step and adds no company terms.
                        if (StringUtils2.isNotEmpty(friend.getFriend().getRemark())) {
                            info.setName(friend.getFriend().getRemark());
                            singleResultQuanpin.add(PinyinUtil.toPinyin(friend.getFriend().getRemark()));
                            singleResultInitials.addAll(buildSubstrings(toInitials(friend.getFriend().getRemark())));
                            singleResultChinese.add(friend.getFriend().getRemark());
                        } else {
                            info.setName(friend.getFriend().getUserNickName());
                        }

                        singleResultQuanpin.add(PinyinUtil.toPinyin(friend
                                .getFriend().getUserNickName()));

                        singleResultInitials.addAll(buildSubstrings(toInitials(friend
                                .getFriend().getUserNickName())));
                        singleResultChinese.add(friend
                                .getFriend().getUserNickName());
                        // The raw user name is the last pinyin term and can match exactly or as a
                        // lowercase substring.
                        singleResultQuanpin.add(friend.getFriend().getUserName());
                        info.setQuanpin(singleResultQuanpin);
                        info.setInitials(singleResultInitials);
                        info.setNickName(friend.getFriend().getUserNickName());
                        info.setChinese(singleResultChinese);
                        allResults.add(info);
                    }
                }
            }
        }

        return allResults;
    }

    /**
     * 重新生成搜索结果
     *
     * @return
     */
    public List<SearchResultInfo> reloadFriendResults() {

        // Repeats loadFriendResults step for step, so calling either leaves the same contents in
        // allResults.
        allResults.clear();

        List<FriendInfoVM> convFriendList = DataWatcher.getInstance()
                .getFriendGroups().getAllFriendVM(); // 所有好友

        List<Conversation> allConversations = MTCoreData.getDefault()
                .getConversionList(); // 所有会话

        for (Conversation conv : allConversations) {
            if (!MTCoreData.getDefault().getIsFriend(conv.getUserId(), conv.getRecentId())) {
                Friend friend = MTCoreData.getDefault().getFriendByFriendUid(
                        conv.getUserId(), conv.getRecentId());
                if (friend != null) {
                    convFriendList.add(new FriendInfoVM(friend)); // 添加非联系人
                }
            }
        }

        for (FriendInfoVM friend : convFriendList) {

            if (!friend.getFriend().getFriendUserId().equals(MTCoreData.getDefault().getUserid())) {

                if (!StringUtils2.isInvalidFriend(friend.getFriend())) {

                    if (!StringUtils2.isEmpty(friend.getFriend().getUserNickName())) {

                        List<String> singleResultQuanpin = new ArrayList<String>();
                        List<String> singleResultInitials = new ArrayList<String>();
                        List<String> singleResultChinese = new ArrayList<String>();


                        SearchResultInfo info = new SearchResultInfo();
                        if (StringUtils2.isEmpty(friend.getFriend().getUserHeadId()) || StringUtils2.isEmpty(friend.getFriend().getUserHeadType().toString())) {
                            info.setIconUrl("file:///android_asset/avatar/1.png");
                        } else if (friend.getFriend().getUserHeadType() == Long
                                .valueOf(Messages.HeadType.CUSTOM
                                        .getNumber())) {
                            info.setIconUrl(String.format(
                                    UrlConstants.IMAGE_DOWNLOAD_URL,
                                    friend.getFriend().getUserHeadId()));
                        } else {
                            info.setIconUrl("file:///android_asset/avatar/"
                                    + (Integer.parseInt(friend.getFriend()
                                    .getUserHeadId()) + 1) + ".png");
                        }
                        info.setType(0);
                        info.setId(friend.getFriend().getFriendUserId());

                        if (StringUtils2.isNotEmpty(friend.getFriend().getRemark())) {
                            info.setName(friend.getFriend().getRemark());
                            singleResultQuanpin.add(PinyinUtil.toPinyin(friend.getFriend().getRemark()));
                            singleResultInitials.addAll(buildSubstrings(toInitials(friend.getFriend().getRemark())));
                            singleResultChinese.add(friend.getFriend().getRemark());
                        } else {
                            info.setName(friend.getFriend().getUserNickName());
                        }

                        singleResultQuanpin.add(PinyinUtil.toPinyin(friend
                                .getFriend().getUserNickName()));

                        singleResultInitials.addAll(buildSubstrings(toInitials(friend
                                .getFriend().getUserNickName())));
                        singleResultChinese.add(friend
                                .getFriend().getUserNickName());
                        singleResultQuanpin.add(friend.getFriend().getUserName());
                        info.setQuanpin(singleResultQuanpin);
                        info.setInitials(singleResultInitials);
                        info.setNickName(friend.getFriend().getUserNickName());
                        info.setChinese(singleResultChinese);
                        allResults.add(info);
                    }
                }
            }
        }

        return allResults;
    }

    /**
     * 搜索名字 - 联系人
     *
     * @param keyword
     * @return
     */
    public List<SearchResultInfo> searchFriendsNoSpaces(String keyword) {
        // Removes every whitespace character, inner ones included, then lowercases, so "Zhang San"
        // searches as "zhangsan"; the empty check runs first, so a keyword of only spaces still
        // reaches the filter as an empty string.
        List<SearchResultInfo> result = new ArrayList<SearchResultInfo>();
        if (StringUtils2.isEmpty(keyword)) {
            return result;
        }
        keyword = keyword.replaceAll("\\s*", ""); // 过滤空格
        keyword = keyword.toLowerCase();
        List<Integer> pinPosition = new ArrayList<Integer>();
        result.addAll(filterByKeyword(keyword, allResults));

        return result;
    }


    /**
     * Clears and then drops both lists; afterwards any builder or non-empty search throws
     * NullPointerException, so the object must not be reused.
     */
    public void release() {
        allResults.clear();
        conversationResults.clear();
        allResults = null;
        conversationResults = null;
    }

    /**
     * 模式匹配
     *
     * @param friend
     * @param pattern
     * @return 如果匹配，则返回SearchResultIndex， 否则返回空
     */
    static SearchResultInfoIndex matchPattern(SearchResultInfo friend,
                                              String pattern) {
        // Tries only when the pattern is strictly shorter than the name, so a pattern as long as
        // the whole name gives null; otherwise the first case-insensitive literal hit supplies
        // start and end offsets. Example: name "Anna" with pattern "nn" gives 1 and 3, and with
        // "anna" gives null.
        SearchResultInfoIndex index = null;
        if (pattern.length() < friend.getName().length()) {
            // 按字面文本匹配，避免输入中的正则字符导致异常
            Matcher m = Pattern.compile(Pattern.quote(pattern), Pattern.CASE_INSENSITIVE)
                    .matcher(friend.getName());
            if (m.find()) {
                index = new SearchResultInfoIndex(friend, m.start(),
                        m.end());
            }
        }
        return index;
    }

    /**
     * Same tiers, checks and ordering as filterByKeyword, so either returns identical results for
     * the same keyword and list.
     */
    public List<SearchResultInfo> filterByKeywordCompact(String keyword, List<SearchResultInfo> allResults) {
        // 以位置为key，记录结果位置
        Map<Integer, List<SearchResultInfo>> map = new HashMap<Integer, List<SearchResultInfo>>();
        List<Integer> pinPosition = new ArrayList<Integer>();
        // 全拼精确匹配的结果
        List<SearchResultInfo> quanpinList = new ArrayList();
        // 首字母精确匹配的结果
        List<SearchResultInfo> initialsList = new ArrayList();
        List<Integer> pinInitialsPosition = new ArrayList<Integer>();

        // 记录中文结果位置
        List<SearchResultInfo> chineseResultList = new ArrayList();


        // 每条结果只归入第一个命中的分类
        outer:
        for (SearchResultInfo info : allResults) {

            // 字段的精确匹配
            for (int i = 0; i < info.getQuanpin().size(); i++) {
                if (info.getQuanpin().get(i).equals(keyword)) {
                    quanpinList.add(info);
                    continue outer;
                }
            }


            // 首字母的精确匹配
            for (int i = 0; i < info.getInitials().size(); i++) {
                if (info.getInitials().get(i).equals(keyword)) {
                    initialsList.add(info);
                    continue outer;
                }
            }

            // 字段的模糊匹配
            for (int i = 0; i < info.getQuanpin().size(); i++) {
                if (info.getQuanpin().get(i).toLowerCase().contains(keyword.toLowerCase())) {
                    int position = info.getQuanpin().get(i).toLowerCase().indexOf(keyword.toLowerCase());
                    if (map.containsKey(position)) {
                        List<SearchResultInfo> temp = map.get(position);
                        temp.add(info);
                        map.put(position, temp);
                    } else {
                        List<SearchResultInfo> temp = new ArrayList();
                        temp.add(info);
                        map.put(position, temp);
                    }
                    continue outer;
                }
            }


            // 汉字的匹配
            for (int i = 0; i < info.getChinese().size(); i++) {
                if (info.getChinese().get(i).contains(keyword)) {
                    chineseResultList.add(info);
                    break;
                }
            }
        }
        // Same per-tier sort, and same omission of substring hits at position 31 or later, as in
        // filterByKeyword.
        Collections.sort(quanpinList, comparator);
        List<SearchResultInfo> searchResultInfos = new ArrayList<SearchResultInfo>();
        searchResultInfos.addAll(quanpinList);

        Collections.sort(initialsList, comparator);
        searchResultInfos.addAll(initialsList);

        searchResultInfos.addAll(flattenByIndex(map));

        Collections.sort(chineseResultList, comparator);
        searchResultInfos.addAll(chineseResultList);
        return searchResultInfos;
    }


}
