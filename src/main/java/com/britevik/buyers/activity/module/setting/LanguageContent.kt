package com.britevik.buyers.activity.module.setting

import com.britevik.widget.common.module.LanguageType

/**
 * One row of the language list: the language and the name it is shown under.
 */
data class LanguageContent(
        var languageType: LanguageType,
        var languageName: String = ""
)
