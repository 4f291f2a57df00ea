package com.tm.support.mic.tmsupmicsdk.util;

import android.content.Context;

/**
 * The language pair chosen for each chat (key "Personal_LanguageType" + chat id; field
 * "Language_from" or "Language_to"), kept in the app's preferences. "" when none was chosen.
 */
public final class LanguageStore {

    private static final String PREFS = "tm_language_setting";

    private LanguageStore() {
    }

    public static String getLanguage(Context context, String chatKey, String field) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(chatKey + "_" + field, "");
    }

    public static void saveLanguage(Context context, String chatKey, String field, String code) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(chatKey + "_" + field, code).apply();
    }
}
