/*
 * Shows the mail-address step: an autocomplete field that suggests mailbox entries, and a tip line
 * for validation messages. onCreate creates a MailAddressPresenter and attaches this fragment to
 * it, and the presenter calls showMailTip back while it checks an address. selectedResponse has to
 * be assigned before onCreate for the presenter to receive it. Typing hides any tip, and
 * isMailValid checks the trimmed text.
 */
package com.britevik.buyers.activity.account.questionnaire

import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.MultiAutoCompleteTextView
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.QuestionnaireSelectedResponse
import com.britevik.widget.associatemail.MailTokenizer
import com.britevik.widget.common.analytics.AnalyticsTracker

class QuestionnaireMailFragment : Fragment(), QuestionnaireContract.MailAddressView {

    /**
     * Loaded from resources each time the view is created and used only as the adapter's
     * suggestions.
     */
    private var recommendMails: Array<String>? = null
    /**
     * Throws if read before the view exists; each read looks in the current view, so a recreated
     * view's field is the one read.
     */
    private val mMailAddressMact: MultiAutoCompleteTextView get() = view?.findViewById<View>(R.id.mact_mail_address) as MultiAutoCompleteTextView
    private val mMailTipTv: TextView get() = view?.findViewById<View>(R.id.tv_mail_tip) as TextView
    var presenter: MailAddressPresenter? = null
    var selectedResponse: QuestionnaireSelectedResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = MailAddressPresenter()
        presenter?.setContext(this)
        // Copied once, so assigning selectedResponse after onCreate never reaches the presenter.
        presenter?.selectedResponse=selectedResponse
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_questionnaire_mail_address, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.clear()
    }

    public override fun onResume() {
        super.onResume()
        AnalyticsTracker.instance.trackPage("P0094")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecommendMails()
    }

    override fun showMailTip(visibility: Int, tipRes: Int) {
        mMailTipTv.visibility=visibility
        // Text is set only when the tip is shown, so hiding with tipRes 0 never looks up resource
        // 0.
        if(visibility==View.VISIBLE)mMailTipTv.text = resources.getText(tipRes)

    }

    private fun initRecommendMails() {
        recommendMails = resources.getStringArray(R.array.recommend_mailbox)
        // Without a context, the adapter, tokenizer and item listener are skipped, but the text
        // watcher below is still added.
        context?.let {
            val adapter = ArrayAdapter(it, R.layout.associate_mail_list_item, R.id.tv_recommend_mail,
                    recommendMails)
            mMailAddressMact.setAdapter(adapter)
            mMailAddressMact.threshold = 0
            mMailAddressMact.setTokenizer(MailTokenizer())
            mMailAddressMact.enoughToFilter()
            mMailAddressMact.onItemClickListener = AnalyticsItemClickListener
        }
        mMailAddressMact.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {

            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                // Any edit hides the tip. The resource id has no effect here, because text is only
                // set for a visible tip.
                showMailTip(View.GONE, R.string.questionnaire_mail_address_need)
            }
        })
    }

    /**
     * Empty when the field has no text. Outer spaces are trimmed before the check, so only inner
     * spaces fail the presenter's space rule.
     */
    val trimmedMailAddress: String
        get() = mMailAddressMact.text?.toString()?.trim() ?: ""

    /**
     * Null when there is no presenter. Otherwise it is true for an empty or well-formed address,
     * and the tip is updated as a side effect.
     */
    override fun isMailValid() = presenter?.checkMailAddress(trimmedMailAddress)



}
