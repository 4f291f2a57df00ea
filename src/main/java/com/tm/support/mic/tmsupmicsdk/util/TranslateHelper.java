package com.tm.support.mic.tmsupmicsdk.util;

import com.tm.support.mic.tmsupmicsdk.bean.LanguageType;

import java.util.List;

/**
 * Where a language code sits in a language wheel's list (0 when it is not there).
 */
public final class TranslateHelper {

    private TranslateHelper() {
    }

    public static int getFromLanguagePosition(List<LanguageType> languages, String code) {
        return indexOf(languages, code);
    }

    public static int getToLanguagePosition(List<LanguageType> languages, String code) {
        return indexOf(languages, code);
    }

    private static int indexOf(List<LanguageType> languages, String code) {
        for (int i = 0; languages != null && i < languages.size(); i++) {
            if (languages.get(i).getLanguageCode().equals(code)) {
                return i;
            }
        }
        return 0;
    }
}
