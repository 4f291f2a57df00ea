package com.tm.support.mic.tmsupmicsdk.bean;

import java.io.Serializable;

/**
 * A translation language: its shown name and the code the translation service takes.
 */
public class LanguageType implements Serializable {
    private final String languageName;
    private final String languageCode;

    public LanguageType(String languageName, String languageCode) {
        this.languageName = languageName;
        this.languageCode = languageCode;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    /** The language wheel shows the name. */
    @Override
    public String toString() {
        return languageName;
    }
}
