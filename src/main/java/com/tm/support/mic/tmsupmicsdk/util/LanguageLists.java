/*
 * Builds fixed lists of language entries, each pairing a Chinese display name with a short code,
 * for four groupings: Chinese and English only, Chinese with eleven other languages, English with
 * those same eleven, and all thirteen together.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import com.tm.support.mic.tmsupmicsdk.bean.LanguageType;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：<br/>
 * 不同的语言列表类型
 *
 */
public class LanguageLists {
    //双语
    public static List<LanguageType> getBilingualLanguages() {
        // Each call builds a new mutable ArrayList, so callers may change the result without
        // affecting later calls; entries keep insertion order.
        List<LanguageType> languageTypes = new ArrayList<>();
        languageTypes.add(new LanguageType("中文", "zh"));
        languageTypes.add(new LanguageType("英文", "en"));
        return languageTypes;
    }

    //多语言
    public static List<LanguageType> getMultilingualLanguages() {
        // Twelve entries: Chinese first, then the other languages, with no English.
        List<LanguageType> languageTypes = new ArrayList<>();
        languageTypes.add(new LanguageType("中文", "zh"));
        languageTypes.add(new LanguageType("日文", "jp"));
        languageTypes.add(new LanguageType("韩文", "kor"));
        languageTypes.add(new LanguageType("法文", "fra"));
        languageTypes.add(new LanguageType("西班牙文", "spa"));
        languageTypes.add(new LanguageType("葡萄牙文", "pt"));
        languageTypes.add(new LanguageType("俄文", "ru"));
        languageTypes.add(new LanguageType("越南文", "vie"));
        languageTypes.add(new LanguageType("德文", "de"));
        languageTypes.add(new LanguageType("阿拉伯文", "ara"));
        languageTypes.add(new LanguageType("意大利文", "it"));
        languageTypes.add(new LanguageType("荷兰语", "nl"));
        return languageTypes;
    }

    //外语
    public static List<LanguageType> getForeignLanguages() {
        // Same eleven entries in the same order as the multilingual list, with English in place of
        // Chinese at the head.
        List<LanguageType> languageTypes = new ArrayList<>();
        languageTypes.add(new LanguageType("英文", "en"));
        languageTypes.add(new LanguageType("日文", "jp"));
        languageTypes.add(new LanguageType("韩文", "kor"));
        languageTypes.add(new LanguageType("法文", "fra"));
        languageTypes.add(new LanguageType("西班牙文", "spa"));
        languageTypes.add(new LanguageType("葡萄牙文", "pt"));
        languageTypes.add(new LanguageType("俄文", "ru"));
        languageTypes.add(new LanguageType("越南文", "vie"));
        languageTypes.add(new LanguageType("德文", "de"));
        languageTypes.add(new LanguageType("阿拉伯文", "ara"));
        languageTypes.add(new LanguageType("意大利文", "it"));
        languageTypes.add(new LanguageType("荷兰语", "nl"));
        return languageTypes;
    }

    //中外语
    public static List<LanguageType> getExtendedLanguages() {
        // Thirteen entries, Chinese then English then the rest; unlike the two lists above,
        // Italian comes right after Portuguese instead of after Arabic.
        List<LanguageType> languageTypes = new ArrayList<>();
        languageTypes.add(new LanguageType("中文", "zh"));
        languageTypes.add(new LanguageType("英文", "en"));
        languageTypes.add(new LanguageType("日文", "jp"));
        languageTypes.add(new LanguageType("韩文", "kor"));
        languageTypes.add(new LanguageType("法文", "fra"));
        languageTypes.add(new LanguageType("西班牙文", "spa"));
        languageTypes.add(new LanguageType("葡萄牙文", "pt"));
        languageTypes.add(new LanguageType("意大利文", "it"));
        languageTypes.add(new LanguageType("俄文", "ru"));
        languageTypes.add(new LanguageType("越南文", "vie"));
        languageTypes.add(new LanguageType("德文", "de"));
        languageTypes.add(new LanguageType("阿拉伯文", "ara"));
        languageTypes.add(new LanguageType("荷兰语", "nl"));
        return languageTypes;
    }
}
