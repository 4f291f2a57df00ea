/*
 * The adapter binds each SubscriptionWord's alertWord into a row inflated from
 * list_item_subscribed_word. On every bind it builds two click listeners, one for the row and one
 * for the delete icon, each holding this adapter and that word. The two listener fields start as
 * the named default consumers until the setters replace them.
 */
package com.britevik.buyers.activity.subscription.my

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.subscription.SubscriptionWord

/**
 * 我的订阅词列表: one row per subscribed word. The row opens the word for editing, its delete icon
 * asks to remove it; both pass the word's alertId.
 */
class MySubscriptionAdapter(private val words: List<SubscriptionWord>) : RecyclerView.Adapter<MySubscriptionAdapter.WordHolder>() {

    internal var actionListener: (String) -> Unit = NoOpStringConsumer
    internal var editListener: (String) -> Unit = IgnoredStringConsumer

    fun setOnDeleteClickListener(listener: (String) -> Unit) {
        actionListener = listener
    }

    fun setOnWordSelectedListener(listener: (String) -> Unit) {
        editListener = listener
    }

    /**
     * The list is the one passed in. If the owner changes it, the owner must notify the adapter.
     */
    override fun getItemCount(): Int = words.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordHolder =
            WordHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_subscribed_word, parent, false))

    /**
     * Both click listeners are set again on every bind. Without this, a recycled holder would keep
     * acting on the word it showed before.
     */
    override fun onBindViewHolder(holder: WordHolder, position: Int) {
        val word = words[position]
        holder.wordText.text = word.alertWord
        holder.itemView.setOnClickListener(WordEditClickListener(this, word))
        holder.deleteButton.setOnClickListener(WordActionClickListener(this, word))
    }

    class WordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val wordText: TextView = itemView.findViewById(R.id.tv_subscribed_word)
        val deleteButton: View = itemView.findViewById(R.id.iv_delete_word)
    }
}
