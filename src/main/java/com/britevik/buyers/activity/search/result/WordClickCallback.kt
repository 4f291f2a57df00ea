package com.britevik.buyers.activity.search.result

/**
 * 点击词的回调
 */
internal class WordClickCallback(private val adapter: ProductResultBaseAdapter) {
    /**
     * 点击词
     *
     * @param word  内容
     * @param index 位置
     */
    fun onWordClicked(word: String, index: Int) {
        // Forwards the word and index unchanged; nothing happens if relatedClickListener is unset.
        adapter.relatedClickListener?.invoke(word, index)
    }
}
