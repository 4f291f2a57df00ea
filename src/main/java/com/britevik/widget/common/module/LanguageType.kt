package com.britevik.widget.common.module

/**
 * The app's languages; each prints as its language code.
 */
enum class LanguageType(private val tag: String) {
    GBR("en"), ESP("es"), POR("pt"), FRA("fr"), RUS("ru"), CHN("zh");

    override fun toString() = tag

    companion object {
        /**
         * An unknown or missing code gives GBR.
         */
        @JvmStatic
        fun getValueByTag(tag: String?): LanguageType = values().firstOrNull { it.tag == tag } ?: GBR
    }
}
