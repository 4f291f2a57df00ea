package com.zennoza.tm.tminner.emoji;

import com.zennoza.tm.tminner.SdkConfig;

import java.util.Map;

/**
 * Each getter builds a new SdkConfig and reads isNewVersion. It picks the emotion tables when the
 * flag is true and the emoji tables otherwise. Arrays from separate calls correspond only while
 * the flag stays the same between those calls.
 */
public class EmojiTableSelector {

    public static int[] getEmojiCodes() {
        return new SdkConfig().isNewVersion ? EmojiRegistry.emotionCodes : EmojiRegistry.emojiCodes;
    }

    public static String[] getEmojiNames() {
        return new SdkConfig().isNewVersion ? EmojiRegistry.emotionNames : EmojiRegistry.emojiNames;
    }

    public static int[] getEmojiIndexes() {
        return new SdkConfig().isNewVersion ? EmojiRegistry.emotionIndexes : EmojiRegistry.emojiIndexes;
    }

    public static String[] getEmojiAliases() {
        return new SdkConfig().isNewVersion ? EmojiRegistry.emotionAliases : EmojiRegistry.emojiAliases;
    }

    public static Map<String, String> getEmojiMap() {
        return new SdkConfig().isNewVersion ? EmojiRegistry.emotionMap : EmojiRegistry.emojiMap;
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
