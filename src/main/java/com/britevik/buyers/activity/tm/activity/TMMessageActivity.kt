/*
 * The activity holds the title bar and one TMConversationFragment, which subclasses the chat SDK's
 * ConversationFragment. The fragment puts a header above the chats that opens
 * TMVerificationListActivity. For each conversation the SDK hands it, it requests the contact's
 * detail from MemberApi. When a contact answer arrives, it writes the name, company and company id
 * into that conversation and asks the SDK to refresh only that one.
 */
package com.britevik.buyers.activity.tm.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.contact.ContactInfoResponse
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.buyers.activity.tm.verify.TMVerificationListActivity
import com.britevik.components.api.DelegatingResponseListener
import com.britevik.widget.common.activity.BaseCompatActivity
import com.tm.support.mic.tmsupmicsdk.activity.ConversationFragment
import com.tm.support.mic.tmsupmicsdk.bean.ConversationInfoBean

/**
 * The message centre: the buyer's chats with suppliers, headed by the friend requests
 * (the verification list).
 */
class TMMessageActivity : BaseCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tm_message)
        findViewById<TextView>(R.id.common_title_name).setText(R.string.messages)
        findViewById<ImageView>(R.id.common_title_back_button).setOnClickListener { finish() }
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.tm_message_container, TMConversationFragment())
                    .commit()
        }
    }

    /**
     * The chats; each chat's contact is looked up to show its name and company.
     */
    class TMConversationFragment : ConversationFragment() {

        override fun setupContent() {}

        override fun createHeaderView(): View {
            val header = LayoutInflater.from(activity).inflate(R.layout.tm_message_header, null)
            header.findViewById<View>(R.id.tm_message_verification).setOnClickListener {
                startActivity(Intent(activity, TMVerificationListActivity::class.java))
            }
            return header
        }

        /**
         * One request is sent per conversation, and each answer refreshes its own conversation
         * independently of the others. An answer that is not a ContactInfoResponse, or that has no
         * content, leaves the conversation unchanged.
         */
        override fun showConversations(conversationForShow: List<ConversationInfoBean>) {
            conversationForShow.forEach { info ->
                MemberApi.getContactDetail(DelegatingResponseListener().apply {
                    setDataListener {
                        (it as? ContactInfoResponse)?.content?.let { contact ->
                            info.fullName = contact.fullName
                            info.companyName = contact.companyName
                            // A missing company id is stored as an empty string rather than null.
                            info.companyId = contact.tmComId ?: ""
                            onRefreshOtherInfo(listOf(info))
                        }
                    }
                }, info.dominUserId, "1")
            }
        }
    }
}
