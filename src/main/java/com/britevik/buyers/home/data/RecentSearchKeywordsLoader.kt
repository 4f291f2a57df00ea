/*
 * When subscribed, reads recent product keywords from the local database and emits them once as a
 * joined string. HomeDataRepository.syncRecentKeywords uses the shared instance on an io thread.
 */
package com.britevik.buyers.home.data

import android.text.TextUtils
import com.britevik.components.db.BuyerDBManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class RecentSearchKeywordsLoader : ObservableOnSubscribe<String> {
    override fun subscribe(it: ObservableEmitter<String>) {
        val recentProductKeywords = BuyerDBManager.getInstance().getRecentProductKeywords(4.toString())

        // 最近搜索词以 "~!~" 拼接
        var searchword = ""
        if (!recentProductKeywords.isEmpty()) {
            val size = recentProductKeywords.size
            for (i in 0 until size) {
                // The separator is added only after the first non-empty piece: "x" and "y" become
                // "x~!~y", and no keywords emit "".
                if (TextUtils.isEmpty(searchword))
                    searchword += recentProductKeywords[i].recentKeywords
                else
                    searchword += "~!~" + recentProductKeywords[i].recentKeywords
            }
        }
        it.onNext(searchword)
    }

    companion object {
        val instance = RecentSearchKeywordsLoader()
    }
}
