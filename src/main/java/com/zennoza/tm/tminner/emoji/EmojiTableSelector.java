package com.zennoza.tm.tminner.emoji;

import com.zennoza.tm.tminner.SdkConfig;

import java.util.Map;

/**
 * The icons, codes, second ordering and labels of EmojiRegistry. Each getter builds a new SdkConfig
 * and reads isNewVersion. It picks the emotion tables when the
 * flag is true and the emoji tables otherwise. Arrays from separate calls correspond only while
 * the flag stays the same between those calls.
 */
public class EmojiTableSelector {

    public static int[] getEmojiCodes() {
        return new SdkConfig().isNewVersion ? EmojiRegistry.emotionIcons : EmojiRegistry.emojiIcons;
    }

    public static String[] getEmojiNames() {
        return new SdkConfig().isNewVersion ? EmojiRegistry.emotionCodes : EmojiRegistry.emojiCodes;
    }

    public static int[] getEmojiIndexes() {
        return new SdkConfig().isNewVersion ? EmojiRegistry.emotionIconsAlt : EmojiRegistry.emojiIcons;
    }

    public static String[] getEmojiAliases() {
        return new SdkConfig().isNewVersion ? EmojiRegistry.emotionCodesAlt : EmojiRegistry.emojiCodes;
    }

    public static Map<String, String> getEmojiMap() {
        return new SdkConfig().isNewVersion ? EmojiRegistry.emotionLabels : EmojiRegistry.emojiLabels;
    }

    public static Map getEmojiLookup() {
        return new SdkConfig().isNewVersion ? EmojiRegistry.emotionIconMap() : EmojiRegistry.emojiIconMap();
    }

    public static String convertEmojiCode(String code) {
        return new SdkConfig().isNewVersion ? EmojiRegistry.wrapEmotionCodes(code) : EmojiRegistry.wrapEmojiCodes(code);
    }

    /**
     * The tag-unwrapping variant also follows the same isNewVersion flag.
     */
    public static String convertEmojiAlias(String code) {
        return new SdkConfig().isNewVersion ? EmojiRegistry.unwrapEmojiTags(code) : EmojiRegistry.unwrapEmojiTagsAlt(code);
    }
}
