/*
 * Reads recent product keywords from the local database when subscribed and emits them as a single
 * string through one onNext call. HomeDataRepository.getBanners subscribes to the shared instance
 * on an io thread.
 */
package com.britevik.buyers.home.data

import android.text.TextUtils
import com.britevik.components.db.BuyerDBManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class RecentKeywordsLoader : ObservableOnSubscribe<String> {
    override fun subscribe(it: ObservableEmitter<String>) {

        val recentProductKeywords = BuyerDBManager.getInstance().getRecentProductKeywords(4.toString())

        // 最近搜索词以 "~!~" 拼接
        var searchword = ""
        if (!recentProductKeywords.isEmpty()) {
            val size = recentProductKeywords.size
            for (i in 0 until size) {
                // The separator is added only once the string is non-empty, so keywords "a" and
                // "b" give "a~!~b". An empty list emits "", and an empty first keyword adds
                // nothing.
                if (TextUtils.isEmpty(searchword))
                    searchword += recentProductKeywords[i].recentKeywords
                else
                    searchword += "~!~" + recentProductKeywords[i].recentKeywords
            }
        }
        it.onNext(searchword)
    }

    companion object {
        val instance = RecentKeywordsLoader()
    }
}
