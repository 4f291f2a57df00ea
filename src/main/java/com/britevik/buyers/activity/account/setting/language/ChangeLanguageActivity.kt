/*
 * Lists five fixed languages in a RecyclerView and marks the one that LanguageUtil reports as
 * current. The list is built in onCreate from a LanguageType and a localized display name for each
 * language. Taps go to a listener that holds this activity. Each row's mark is checked again
 * whenever the row is bound.
 */
package com.britevik.buyers.activity.account.setting.language

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.setting.LanguageContent
import com.britevik.widget.common.activity.BaseCompatActivity
import com.britevik.widget.common.module.LanguageType
import com.britevik.widget.common.util.LanguageUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The app's languages, the one in use marked; a tap switches to another (LanguageItemClickListener).
 */
class ChangeLanguageActivity : BaseCompatActivity() {

    /**
     * All three views are resolved on first read, after setContentView in onCreate.
     */
    private val backButton by lazy(LanguageBackButtonProvider(this))
    private val titleView by lazy(LanguageTitleProvider(this))
    private val languageList by lazy(LanguageListProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_language)
        backButton.setImageResource(R.drawable.ic_title_back)
        backButton.setOnClickListener(LanguageBackClickListener(this))
        titleView.setText(R.string.setting_language)
        // The display names are read from resources, so they follow the current locale. The order
        // here is the order on screen.
        val languages = listOf(
            LanguageContent(LanguageType.GBR, getString(R.string.language_english)),
            LanguageContent(LanguageType.ESP, getString(R.string.language_spanish)),
            LanguageContent(LanguageType.POR, getString(R.string.language_portuguese)),
            LanguageContent(LanguageType.FRA, getString(R.string.language_french)),
            LanguageContent(LanguageType.RUS, getString(R.string.language_russian)))
        val adapter = LanguageAdapter(languages)
        adapter.onItemClickListener = LanguageItemClickListener(this)
        languageList.layoutManager = LinearLayoutManager(this)
        languageList.adapter = adapter
    }

    private class LanguageAdapter(data: List<LanguageContent>) :
        BaseQuickAdapter<LanguageContent, BaseViewHolder>(R.layout.item_language, data) {
        override fun convert(helper: BaseViewHolder, item: LanguageContent) {
            helper.setText(R.id.tv_language_name, item.languageName)
            // The selected mark is shown only on the row whose LanguageType equals the current
            // one, so at most one row is marked.
            helper.setVisible(R.id.iv_language_selected, item.languageType == LanguageUtil.getLanguageType())
        }
    }
}
