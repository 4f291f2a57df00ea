/*
 * Shows port search results as a list of port name and country rows. setList swaps in a new result
 * set together with the typed keyword and redraws everything. Each bind colors the first
 * case-insensitive match of that keyword inside the English port name. A tap passes the tapped
 * PortName to the listener registered through setOnItemClickListener.
 */
package com.britevik.buyers.widget.rfq.my.send.portname

import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.britevik.buyers.widget.rfq.R
import com.britevik.buyers.widget.rfq.module.http.port.PortName

/**
 * RFQ - 选择港口地址列表
 */
class PortNameAdapter(val tipColor: Int) : RecyclerView.Adapter<PortNameAdapter.ViewHolder>() {

    /**
     * Stays null until a listener is set, and taps are ignored until then.
     */
    private var clickListener: ((PortName) -> Unit)? = null
    private val list = arrayListOf<PortName>()
    private var keyword: String = ""

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.widget_rfq_listitem_port_name, parent, false))
    }

    fun setOnItemClickListener(listener: (PortName) -> Unit) {
        clickListener = listener
    }

    /**
     * Copies the results into the adapter's own list, so later changes to nameList do not reach
     * the rows; the keyword is stored for highlighting.
     */
    fun setList(nameList: ArrayList<PortName>, word: String) {
        this.list.clear()
        this.list.addAll(nameList)
        this.keyword = word
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null English name shows as an empty string with no highlight.
        holder.nameView.text = transform(list[position].nameEn
                ?: "", keyword)
        holder.countryView.text = list[position].countryEn
        holder.itemView.setOnClickListener {
            // Reads the item at the position captured when the row was bound.
            clickListener?.invoke(list[position])
        }
    }

    private fun transform(msg: String, word: String): Spannable {
        if (TextUtils.isEmpty(msg)) {
            return SpannableString("")
        }
        // Both sides are lowercased, so "sha" still matches in "Shanghai".
        val msgLower = msg.toLowerCase()
        val wordLower = word.toLowerCase()

        val builder = SpannableString(msg)
        // Only names of two or more characters get a highlight; a one-letter name is shown plain.
        if (msgLower.length - 1 > 0) {
            val index = msgLower.indexOf(wordLower)
            if (index >= 0) {
                // For "Shanghai" and "hai", index is 5 and indices 5 to 8 take tipColor; an empty
                // keyword gives index 0 and a zero-length span.
                builder.setSpan(ForegroundColorSpan(tipColor),index, index + word.length,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        return builder
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView = itemView.findViewById(R.id.item_port_name)
        var countryView: TextView = itemView.findViewById(R.id.item_port_country)
    }
}
