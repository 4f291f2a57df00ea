/*
 * Static lookup tables for two emoticon sets, with helpers that convert message text. Each set
 * pairs drawable IDs with "/:code" strings by index and mixes in delete markers and blank cells.
 * Separate maps give each code a bracketed text label. emojiIconMap and emotionIconMap turn the
 * parallel arrays into code-to-drawable maps. wrapEmojiCodes and wrapEmotionCodes put square
 * brackets around known codes, and unwrapEmojiTags strips the brackets from any "[/:...]" tag, so
 * single-wrapped text unwraps back to the bare codes.
 */
package com.zennoza.tm.tminner.emoji;

import com.zennoza.tm.tminner.R;
import com.prirator.android.lib.util.StringUtils2;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The class has only static members, and its fields and static blocks run once, top to bottom,
 * when the class loads.
 */
public class EmojiRegistry {
    // Icons and codes are parallel arrays; "*tmdel" marks the delete key.
    public static int[] emojiIcons = {R.drawable.emoji_wx, R.drawable.emoji_tp, R.drawable.emoji_qq, R.drawable.emoji_tx,
            R.drawable.emoji_dx, R.drawable.emoji_sa, R.drawable.emoji_mm, R.drawable.emoji_ax, R.drawable.emoji_ks,
            R.drawable.emoji_cm, R.drawable.emoji_huaix, R.drawable.emoji_hanx, R.drawable.emoji_ka,
            R.drawable.emoji_hx, R.drawable.emoji_kl, R.drawable.emoji_ng, R.drawable.emoji_ll, R.drawable.emoji_wq,
            R.drawable.emoji_jj, R.drawable.emoji_kj, R.drawable.emoji_dc, R.drawable.emoji_nk, R.drawable.emoji_lh,
            R.drawable.emoji_wbk, R.drawable.emoji_kn, R.drawable.emoji_dhl, R.drawable.emoji_sz,
            R.drawable.emoji_delete, R.drawable.emoji_jy, R.drawable.emoji_bs, R.drawable.emoji_gz, R.drawable.emoji_am,
            R.drawable.emoji_ot, R.drawable.emoji_zk, R.drawable.emoji_bz, R.drawable.emoji_sq, R.drawable.emoji_zm,
            R.drawable.emoji_fn, R.drawable.emoji_shuai, R.drawable.emoji_yun, R.drawable.emoji_jk, R.drawable.emoji_yw,
            R.drawable.emoji_sk, R.drawable.emoji_zj, R.drawable.emoji_cy, R.drawable.emoji_ku, R.drawable.emoji_xu,
            R.drawable.emoji_xd, R.drawable.emoji_xs, R.drawable.emoji_zan, R.drawable.emoji_ws, R.drawable.emoji_ruo,
            R.drawable.emoji_ye, R.drawable.emoji_by, R.drawable.emoji_lai, R.drawable.emoji_delete,
            R.drawable.emoji_cf, R.drawable.emoji_kf, R.drawable.emoji_dg, R.drawable.emoji_hd, R.drawable.emoji_delete};
    /**
     * Holds 61 entries, each paired with emojiIcons at the same index, with "*tmdel" at indices
     * 27, 55 and 60. emojiIconMap reads emojiIcons[i] for every i here, so both arrays must keep
     * the same length and order.
     */
    public static String[] emojiCodes = {"/:wx", "/:tp", "/:qq", "/:tx", "/:dx", "/:sa", "/:mm", "/:ax", "/:ks",
            "/:cm", "/:huaix", "/:hanx", "/:ka", "/:hx", "/:kl", "/:ng", "/:ll", "/:wq", "/:jj", "/:kj", "/:dc",
            "/:nk", "/:lh", "/:wbk", "/:kn", "/:dhl", "/:sz", "*tmdel", "/:jy", "/:bs", "/:gz", "/:am", "/:ot", "/:zk",
            "/:bz", "/:sq", "/:zm", "/:fn", "/:shuai", "/:yun", "/:jk", "/:yw", "/:sk", "/:zj", "/:cy", "/:ku", "/:xu",
            "/:xd", "/:xs", "/:zan", "/:ws", "/:ruo", "/:ye", "/:by", "/:lai", "*tmdel", "/:cf", "/:kf", "/:dg",
            "/:hd", "*tmdel"};
    /**
     * The field initializer runs before the static block below because of textual order; moving
     * the block above this line would call put on a null field.
     */
    public static Map<String, String> emojiLabels = new EmojiMap();

    static {
        // These first 26 keys, "/:kx" through "/:b0", appear in none of the icon arrays, so they
        // have labels but never get an icon.
        emojiLabels.put("/:kx", "[开心]");
        emojiLabels.put("/:xm", "[羡慕]");
        emojiLabels.put("/:as", "[哀伤]");
        emojiLabels.put("/:fad", "[发呆]");
        emojiLabels.put("/:nu", "[怒]");
        emojiLabels.put("/:jon", "[囧]");
        emojiLabels.put("/:bairm", "[白日梦]");
        emojiLabels.put("/:bn", "[暴怒]");
        emojiLabels.put("/:fen", "[愤]");
        emojiLabels.put("/:hqmm", "[含情脉脉]");
        emojiLabels.put("/:hc", "[花痴]");
        emojiLabels.put("/:mq", "[勉强]");
        emojiLabels.put("/:wn", "[无奈]");
        emojiLabels.put("/:toux", "[投降]");
        emojiLabels.put("/:gx", "[恭喜]");
        emojiLabels.put("/:sj", "[睡觉]");
        emojiLabels.put("/:fd", "[奋斗]");
        emojiLabels.put("/:han", "[汗]");
        emojiLabels.put("/:duibq", "[对不起]");
        emojiLabels.put("/:dk", "[大哭]");
        emojiLabels.put("/:haozy", "[好主意]");
        emojiLabels.put("/:xia", "[吓]");
        emojiLabels.put("/:ss", "[搜索]");
        emojiLabels.put("/:cs", "[财神]");
        emojiLabels.put("/:zcm", "[招财猫]");
        emojiLabels.put("/:b0", "[图片]");
        // From "/:wx" to "/:hd" the keys follow emojiCodes order with the delete markers left out,
        // so every emojiCodes code except "*tmdel" has a label.
        emojiLabels.put("/:wx", "[微笑]");
        emojiLabels.put("/:tp", "[调皮]");
        emojiLabels.put("/:qq", "[亲亲]");
        emojiLabels.put("/:tx", "[偷笑]");
        emojiLabels.put("/:dx", "[大笑]");
        emojiLabels.put("/:sa", "[示爱]");
        emojiLabels.put("/:mm", "[卖萌]");
        emojiLabels.put("/:ax", "[爱心]");
        emojiLabels.put("/:ks", "[口水]");
        emojiLabels.put("/:cm", "[财迷]");
        emojiLabels.put("/:huaix", "[坏笑]");
        emojiLabels.put("/:hanx", "[憨笑]");
        emojiLabels.put("/:ka", "[可爱]");
        emojiLabels.put("/:hx", "[害羞]");
        emojiLabels.put("/:kl", "[可怜]");
        emojiLabels.put("/:ng", "[难过]");
        emojiLabels.put("/:ll", "[流泪]");
        emojiLabels.put("/:wq", "[委屈]");
        emojiLabels.put("/:jj", "[纠结]");
        emojiLabels.put("/:kj", "[愧疚]");
        emojiLabels.put("/:dc", "[打颤]");
        emojiLabels.put("/:nk", "[难堪]");
        emojiLabels.put("/:lh", "[流汗]");
        emojiLabels.put("/:wbk", "[挖鼻孔]");
        emojiLabels.put("/:kn", "[困]");
        emojiLabels.put("/:dhl", "[打呼噜]");
        emojiLabels.put("/:sz", "[睡着]");
        emojiLabels.put("/:jy", "[加油]");
        emojiLabels.put("/:bs", "[鄙视]");
        emojiLabels.put("/:gz", "[鼓掌]");
        emojiLabels.put("/:am", "[傲慢]");
        emojiLabels.put("/:ot", "[呕吐]");
        emojiLabels.put("/:zk", "[抓狂]");
        emojiLabels.put("/:bz", "[闭嘴]");
        emojiLabels.put("/:sq", "[生气]");
        emojiLabels.put("/:zm", "[咒骂]");
        emojiLabels.put("/:fn", "[发怒]");
        emojiLabels.put("/:shuai", "[衰]");
        emojiLabels.put("/:yun", "[晕]");
        emojiLabels.put("/:jk", "[惊恐]");
        emojiLabels.put("/:yw", "[疑问]");
        emojiLabels.put("/:sk", "[思考]");
        emojiLabels.put("/:zj", "[再见]");
        emojiLabels.put("/:cy", "[抽烟]");
        emojiLabels.put("/:ku", "[酷]");
        emojiLabels.put("/:xu", "[嘘]");
        emojiLabels.put("/:xd", "[心动]");
        emojiLabels.put("/:xs", "[心碎]");
        emojiLabels.put("/:zan", "[赞]");
        emojiLabels.put("/:ws", "[握手]");
        emojiLabels.put("/:ruo", "[弱]");
        emojiLabels.put("/:ye", "[耶]");
        emojiLabels.put("/:by", "[不要]");
        emojiLabels.put("/:lai", "[来]");
        emojiLabels.put("/:cf", "[吃饭]");
        emojiLabels.put("/:kf", "[咖啡]");
        emojiLabels.put("/:dg", "[蛋糕]");
        emojiLabels.put("/:hd", "[好的]");
        // These last nine keys are in emotionCodes but not in emojiCodes; with the block above
        // they give every non-blank, non-delete emotionCodes code a label.
        emojiLabels.put("/:bb", "[抱抱]");
        emojiLabels.put("/:baiy", "[白眼]");
        emojiLabels.put("/:xk", "[笑哭]");
        emojiLabels.put("/:jz", "[机智]");
        emojiLabels.put("/:heih", "[嘿哈]");
        emojiLabels.put("/:wl", "[捂脸]");
        emojiLabels.put("/:zhoum", "[皱眉]");
        emojiLabels.put("/:lih", "[礼花]");
        emojiLabels.put("/:dl", "[打脸]");
    }

    // Icons and codes are parallel arrays; "*#del" marks the delete key, "" and 0 mark blank cells.
    public static int[] emotionIcons = {R.drawable.emotion_01, R.drawable.emotion_02, R.drawable.emotion_03,
            R.drawable.emotion_04, R.drawable.emotion_05, R.drawable.emotion_06, R.drawable.emotion_07,
            R.drawable.emotion_08, R.drawable.emotion_09, R.drawable.emotion_10, R.drawable.emotion_11,
            R.drawable.emotion_12, R.drawable.emotion_13, R.drawable.emotion_14, R.drawable.emotion_15,
            R.drawable.emotion16, R.drawable.emotion_17, R.drawable.emotion_18, R.drawable.emotion_19,
            R.drawable.emotion_20, R.drawable.emotion_21, R.drawable.emotion_22, R.drawable.emotion_23,
            R.drawable.emotion_del_normal, R.drawable.emotion_24, R.drawable.emotion_25, R.drawable.emotion_26,
            R.drawable.emotion_27, R.drawable.emotion_28, R.drawable.emotion_29, R.drawable.emotion_30,
            R.drawable.emotion_31, R.drawable.emotion_32, R.drawable.emotion_33, R.drawable.emotion_34,
            R.drawable.emotion_35, R.drawable.emotion_36, R.drawable.emotion_37, R.drawable.emotion_38,
            R.drawable.emotion_39, R.drawable.emotion_40, R.drawable.emotion_41, R.drawable.emotion_42,
            R.drawable.emotion_43, R.drawable.emotion_44, R.drawable.emotion_45, R.drawable.emotion_46,
            R.drawable.emotion_del_normal, R.drawable.emotion_47, R.drawable.emotion_48, R.drawable.emotion_49,
            R.drawable.emotion_50, R.drawable.emotion_51, R.drawable.emotion_52, R.drawable.emotion_53,
            R.drawable.emotion_54, R.drawable.emotion_55, R.drawable.emotion_56, R.drawable.emotion_57,
            R.drawable.emotion_58, R.drawable.emotion_59, R.drawable.emotion_60, R.drawable.emotion_61,
            R.drawable.emotion_62, R.drawable.emotion_63, R.drawable.emotion_64, R.drawable.emotion_65,
            R.drawable.emotion_66, R.drawable.emotion_67, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, R.drawable.emotion_del_normal};


    /**
     * Holds 81 entries paired by index with emotionIcons: "*#del" sits at indices 23, 47 and 80,
     * and the eleven "" entries at indices 69 to 79 pair with the 0 icons. Both map building and
     * wrapping skip the blanks.
     */
    public static String[] emotionCodes = {"/:tp", "/:tx", "/:dx", "/:sa", "/:ks", "/:hanx", "/:ka", "/:wq", "/:ll",
            "/:kl", "/:jj", "/:hx", "/:lh", "/:zk", "/:bs", "/:ot", "/:shuai", "/:yw", "/:dhl", "/:zj", "/:cy",
            "/:zm", "/:ku", "*#del", "/:gz", "/:xu", "/:wbk", "/:sk", "/:am", "/:jk", "/:yun", "/:xd", "/:xs", "/:zan",
            "/:ws", "/:ruo", "/:by", "/:ye", "/:lai", "/:dg", "/:kf", "/:bz", "/:cm", "/:dc", "/:jy", "/:mm", "/:kj",
            "*#del", "/:kn", "/:ng", "/:nk", "/:qq", "/:fn", "/:sz", "/:sq", "/:wx", "/:ax", "/:huaix", "/:cf", "/:hd",
            "/:bb", "/:xk", "/:jz", "/:heih", "/:zhoum", "/:baiy", "/:lih", "/:dl", "/:wl", "", "", "", "", "", "", "",
            "", "", "", "", "*#del"};

    /**
     * Holds 72 entries paired by index with emotionCodesAlt, with the delete icon at indices 23,
     * 47 and 71 and 0 at indices 64 to 70. The order differs from emotionIcons, but a code keeps
     * the same drawable: "/:wx" pairs with emotion_54 and "/:mm" with emotion_45 in both lists.
     */
    public static int[] emotionIconsAlt = {R.drawable.emotion_54, R.drawable.emotion_01, R.drawable.emotion_02,
            R.drawable.emotion_03, R.drawable.emotion_04, R.drawable.emotion_45, R.drawable.emotion_55,
            R.drawable.emotion_05, R.drawable.emotion_56, R.drawable.emotion_06, R.drawable.emotion_07,
            R.drawable.emotion_12, R.drawable.emotion_10, R.drawable.emotion_48, R.drawable.emotion_09,
            R.drawable.emotion_08, R.drawable.emotion_11, R.drawable.emotion_46, R.drawable.emotion_43,
            R.drawable.emotion_49, R.drawable.emotion_13, R.drawable.emotion_26, R.drawable.emotion_47,
            R.drawable.emotion_del_normal, R.drawable.emotion_52, R.drawable.emotion_44, R.drawable.emotion_15,
            R.drawable.emotion_24, R.drawable.emotion_28, R.drawable.emotion16, R.drawable.emotion_14,
            R.drawable.emotion_41, R.drawable.emotion_53, R.drawable.emotion_51, R.drawable.emotion_17,
            R.drawable.emotion_30, R.drawable.emotion_29, R.drawable.emotion_18, R.drawable.emotion_27,
            R.drawable.emotion_20, R.drawable.emotion_23, R.drawable.emotion_25, R.drawable.emotion_31,
            R.drawable.emotion_32, R.drawable.emotion_33, R.drawable.emotion_34, R.drawable.emotion_35,
            R.drawable.emotion_del_normal, R.drawable.emotion_37, R.drawable.emotion_36, R.drawable.emotion_38,
            R.drawable.emotion_58, R.drawable.emotion_59, R.drawable.emotion_64, R.drawable.emotion_60,
            R.drawable.emotion_61, R.drawable.emotion_62, R.drawable.emotion_67, R.drawable.emotion_63,
            R.drawable.emotion_66, R.drawable.emotion_65, R.drawable.emotion_57, R.drawable.emotion_40,
            R.drawable.emotion_39, 0, 0, 0, 0, 0, 0, 0, R.drawable.emotion_del_normal};
    /**
     * Holds 62 codes, three "*#del" markers and seven blanks. Five codes from emotionCodes, among
     * them "/:qq" and "/:cy", are absent.
     */
    public static String[] emotionCodesAlt = {"/:wx", "/:tp", "/:tx", "/:dx", "/:sa", "/:mm", "/:ax", "/:ks",
            "/:huaix", "/:hanx", "/:ka", "/:hx", "/:kl", "/:ng", "/:ll", "/:wq", "/:jj", "/:kj", "/:dc", "/:nk",
            "/:lh", "/:wbk", "/:kn", "*#del", "/:sz", "/:jy", "/:bs", "/:gz", "/:am", "/:ot", "/:zk", "/:bz", "/:sq",
            "/:fn", "/:shuai", "/:yun", "/:jk", "/:yw", "/:sk", "/:zj", "/:ku", "/:xu", "/:xd", "/:xs", "/:zan", "/:ws",
            "/:ruo", "*#del", "/:ye", "/:by", "/:lai", "/:hd", "/:bb", "/:baiy", "/:xk", "/:jz", "/:heih", "/:wl",
            "/:zhoum", "/:dl", "/:lih", "/:cf", "/:kf", "/:dg", "", "", "", "", "", "", "", "*#del"};

    /**
     * Receives the same 93 key/label pairs as emojiLabels, in the same order, from the static
     * block below.
     */
    public static Map<String, String> emotionLabels = new EmojiAliasMap();

    static {
        emotionLabels.put("/:kx", "[开心]");
        emotionLabels.put("/:xm", "[羡慕]");
        emotionLabels.put("/:as", "[哀伤]");
        emotionLabels.put("/:fad", "[发呆]");
        emotionLabels.put("/:nu", "[怒]");
        emotionLabels.put("/:jon", "[囧]");
        emotionLabels.put("/:bairm", "[白日梦]");
        emotionLabels.put("/:bn", "[暴怒]");
        emotionLabels.put("/:fen", "[愤]");
        emotionLabels.put("/:hqmm", "[含情脉脉]");
        emotionLabels.put("/:hc", "[花痴]");
        emotionLabels.put("/:mq", "[勉强]");
        emotionLabels.put("/:wn", "[无奈]");
        emotionLabels.put("/:toux", "[投降]");
        emotionLabels.put("/:gx", "[恭喜]");
        emotionLabels.put("/:sj", "[睡觉]");
        emotionLabels.put("/:fd", "[奋斗]");
        emotionLabels.put("/:han", "[汗]");
        emotionLabels.put("/:duibq", "[对不起]");
        emotionLabels.put("/:dk", "[大哭]");
        emotionLabels.put("/:haozy", "[好主意]");
        emotionLabels.put("/:xia", "[吓]");
        emotionLabels.put("/:ss", "[搜索]");
        emotionLabels.put("/:cs", "[财神]");
        emotionLabels.put("/:zcm", "[招财猫]");
        emotionLabels.put("/:b0", "[图片]");
        emotionLabels.put("/:wx", "[微笑]");
        emotionLabels.put("/:tp", "[调皮]");
        emotionLabels.put("/:qq", "[亲亲]");
        emotionLabels.put("/:tx", "[偷笑]");
        emotionLabels.put("/:dx", "[大笑]");
        emotionLabels.put("/:sa", "[示爱]");
        emotionLabels.put("/:mm", "[卖萌]");
        emotionLabels.put("/:ax", "[爱心]");
        emotionLabels.put("/:ks", "[口水]");
        emotionLabels.put("/:cm", "[财迷]");
        emotionLabels.put("/:huaix", "[坏笑]");
        emotionLabels.put("/:hanx", "[憨笑]");
        emotionLabels.put("/:ka", "[可爱]");
        emotionLabels.put("/:hx", "[害羞]");
        emotionLabels.put("/:kl", "[可怜]");
        emotionLabels.put("/:ng", "[难过]");
        emotionLabels.put("/:ll", "[流泪]");
        emotionLabels.put("/:wq", "[委屈]");
        emotionLabels.put("/:jj", "[纠结]");
        emotionLabels.put("/:kj", "[愧疚]");
        emotionLabels.put("/:dc", "[打颤]");
        emotionLabels.put("/:nk", "[难堪]");
        emotionLabels.put("/:lh", "[流汗]");
        emotionLabels.put("/:wbk", "[挖鼻孔]");
        emotionLabels.put("/:kn", "[困]");
        emotionLabels.put("/:dhl", "[打呼噜]");
        emotionLabels.put("/:sz", "[睡着]");
        emotionLabels.put("/:jy", "[加油]");
        emotionLabels.put("/:bs", "[鄙视]");
        emotionLabels.put("/:gz", "[鼓掌]");
        emotionLabels.put("/:am", "[傲慢]");
        emotionLabels.put("/:ot", "[呕吐]");
        emotionLabels.put("/:zk", "[抓狂]");
        emotionLabels.put("/:bz", "[闭嘴]");
        emotionLabels.put("/:sq", "[生气]");
        emotionLabels.put("/:zm", "[咒骂]");
        emotionLabels.put("/:fn", "[发怒]");
        emotionLabels.put("/:shuai", "[衰]");
        emotionLabels.put("/:yun", "[晕]");
        emotionLabels.put("/:jk", "[惊恐]");
        emotionLabels.put("/:yw", "[疑问]");
        emotionLabels.put("/:sk", "[思考]");
        emotionLabels.put("/:zj", "[再见]");
        emotionLabels.put("/:cy", "[抽烟]");
        emotionLabels.put("/:ku", "[酷]");
        emotionLabels.put("/:xu", "[嘘]");
        emotionLabels.put("/:xd", "[心动]");
        emotionLabels.put("/:xs", "[心碎]");
        emotionLabels.put("/:zan", "[赞]");
        emotionLabels.put("/:ws", "[握手]");
        emotionLabels.put("/:ruo", "[弱]");
        emotionLabels.put("/:ye", "[耶]");
        emotionLabels.put("/:by", "[不要]");
        emotionLabels.put("/:lai", "[来]");
        emotionLabels.put("/:cf", "[吃饭]");
        emotionLabels.put("/:kf", "[咖啡]");
        emotionLabels.put("/:dg", "[蛋糕]");
        emotionLabels.put("/:hd", "[好的]");
        emotionLabels.put("/:bb", "[抱抱]");
        emotionLabels.put("/:baiy", "[白眼]");
        emotionLabels.put("/:xk", "[笑哭]");
        emotionLabels.put("/:jz", "[机智]");
        emotionLabels.put("/:heih", "[嘿哈]");
        emotionLabels.put("/:wl", "[捂脸]");
        emotionLabels.put("/:zhoum", "[皱眉]");
        emotionLabels.put("/:lih", "[礼花]");
        emotionLabels.put("/:dl", "[打脸]");
    }

    /**
     * Builds a new map on every call, so a caller may change the result without affecting later
     * calls or the arrays. Keys are the codes and values are the boxed int drawable IDs; the raw
     * Map type leaves the casting to the caller. From 81 entries it yields 68: the eleven blanks
     * are skipped and the three "*#del" keys collapse into one, all mapping to emotion_del_normal.
     */
    public static Map emotionIconMap() {
        Map emoIcons = new HashMap();
        if (emoIcons.isEmpty()) {
            for (int i = 0; i < emotionCodes.length; i++) {
                String key = emotionCodes[i];
                // Without this check the blank cells would add a "" key mapped to icon 0.
                if (key != null && !"".equals(key)) {
                    // Indexes emotionIcons with the position from emotionCodes, so an icon array
                    // shorter than the code array throws ArrayIndexOutOfBoundsException. If a code
                    // appeared twice, the later index would win.
                    emoIcons.put(emotionCodes[i], emotionIcons[i]);
                }
            }
        }
        return emoIcons;
    }

    /**
     * Same construction as emotionIconMap over emojiCodes and emojiIcons. The three "*tmdel"
     * entries collapse into one key for emoji_delete, so the 61 entries give 59 map entries.
     */
    public static Map emojiIconMap() {
        Map emoIcons = new HashMap();
        if (emoIcons.isEmpty()) {
            for (int i = 0; i < emojiCodes.length; i++) {
                String key = emojiCodes[i];
                if (key != null && !"".equals(key)) {
                    emoIcons.put(emojiCodes[i], emojiIcons[i]);
                }
            }
        }
        return emoIcons;
    }

    // Turns every "[/:code]" tag back into a bare "/:code".
    public static String unwrapEmojiTags(String content) {
        // The lazy ".+?" stops at the first "]" after "[/:", so "[/:wx]]" matches only "[/:wx]".
        // Any text matches, known code or not: "[/:abc]" becomes "/:abc". Since "." excludes line
        // terminators, a tag split across lines is left alone.
        String regex = "\\[/:.+?\\]";
        // The matcher keeps scanning the original string while content is reassigned. This works
        // because each replace swaps every occurrence at once, so a later find of the same tag
        // changes nothing.
        Matcher m = Pattern.compile(regex).matcher(content);
        while (m.find()) {
            String match = m.group();
            // For example, "a[/:wx]b[/:wx]" becomes "a/:wxb/:wx" on the first find, and the second
            // find of "[/:wx]" is a no-op.
            content = content.replace(match,
                    match.substring(1, match.length() - 1));
        }

        return content;
    }

    /**
     * Uses the same pattern and loop as unwrapEmojiTags, so the two return equal results for equal
     * input.
     */
    public static String unwrapEmojiTagsAlt(String content) {
        String regex = "\\[/:.+?\\]";
        Matcher m = Pattern.compile(regex).matcher(content);
        while (m.find()) {
            String match = m.group();
            content = content.replace(match,
                    match.substring(1, match.length() - 1));
        }

        return content;
    }


    // Puts square brackets around every known code found in the text.
    public static String wrapEmotionCodes(String content) {
        // When StringUtils2.isEmpty reports the content empty, an empty string comes back instead
        // of the input.
        if (StringUtils2.isEmpty(content)) {
            return "";
        }
        // Codes are tried in emotionCodes order and every occurrence of each is wrapped, so
        // "*#del" in the text also becomes "[*#del]".
        for (String icon : emotionCodes) {
            // Skipping blank entries is required: contains("") is always true, and
            // "ab".replace("", "[]") gives "[]a[]b[]". Matching is by substring, not by word, so
            // "/:wxyz" becomes "[/:wx]yz". Text that is already wrapped is wrapped again: "[/:wx]"
            // turns into "[[/:wx]]".
            if (StringUtils2.isNotEmpty(icon) && content.contains(icon)) {
                // replace treats the code as literal text, not as a regular expression.
                content = content.replace(icon, "[" + icon + "]");
            }
        }
        return content;
    }

    /**
     * Codes such as "/:bb" that appear only in emotionCodes stay bare here, while wrapEmotionCodes
     * wraps them.
     */
    public static String wrapEmojiCodes(String content) {
        if (StringUtils2.isEmpty(content)) {
            return "";
        }
        // Same wrapping as wrapEmotionCodes, but over the emojiCodes list. "*tmdel" is also
        // matched as literal text.
        for (String icon : emojiCodes) {
            // emojiCodes has no blank entries, so the emptiness check passes for every code in
            // this loop.
            if (StringUtils2.isNotEmpty(icon) && content.contains(icon)) {
                content = content.replace(icon, "[" + icon + "]");
            }
        }
        return content;
    }

}
