/*
 * Two company states, looked up by name ignoring case; an unknown or null tag gives Normal.
 */
package com.britevik.widget.common.module

enum class CompanyStatus {
    Normal, Suspended;

    companion object {
        @JvmStatic
        fun getValueByTag(tag: String?): CompanyStatus = values().firstOrNull { it.name.equals(tag, true) } ?: Normal
    }
}
