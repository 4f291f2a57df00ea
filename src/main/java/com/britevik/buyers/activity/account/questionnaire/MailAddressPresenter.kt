/*
 * Serves the questionnaire fragments. It hands option lists and the saved selections to whichever
 * fragment it is attached to, checks the optional mail address, and submits answers. submitContact
 * picks the endpoint: with a questionnaire id from selectedResponse it uses submitQuestionnaire
 * with SubmitResponseCallback, otherwise submitContact with SelectedSaveCallback. On success, both
 * callbacks come back through saveMailAddress, which stores the email only for type "2".
 * selectedResponse must be set before these calls, or no id or saved selection is used.
 */
package com.britevik.buyers.activity.account.questionnaire

import android.text.TextUtils
import android.view.View
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.Questionnaire
import com.britevik.buyers.activity.module.QuestionnaireSelectedResponse
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.common.SharedPrefs
import com.britevik.components.launcher.QuestionnaireStore
import com.britevik.widget.common.util.CommonUtils

class MailAddressPresenter : QuestionnaireContract.FragmentPresenter() {

    /**
     * Its content supplies the questionnaire id and the saved sourcing reasons and category codes.
     * When it is null, there is no id, so submitContact falls back to the plain contact endpoint.
     */
    var selectedResponse: QuestionnaireSelectedResponse? = null

    override fun saveSelectedLists(personalUses: ArrayList<Questionnaire>?,
                          sourceReasons: ArrayList<Questionnaire>?,
                          sourceReasonBs: ArrayList<Questionnaire>?,
                          sourceTypes: ArrayList<Questionnaire>?) {
        // The attached view decides which one of the four lists is used and the others are
        // ignored. A view of none of the three types receives nothing.
        val view = getContext()
        if (view is QuestionnaireSourceReasonFragment) {
            // A list is shown only when isListNotEmpty passes. The saved selections are passed on
            // either way, as nulls when no response is set.
            if (CommonUtils.isListNotEmpty(personalUses)) {
                (getContext() as? QuestionnaireContract.SourceReasonView)?.showPersonalUseList(personalUses!!)
            }
            if (CommonUtils.isListNotEmpty(sourceReasons)) {
                (getContext() as? QuestionnaireContract.SourceReasonView)?.showSourceReasonList(sourceReasons!!)
            }
            (getContext() as? QuestionnaireSourceReasonFragment)?.showSourceReasons(selectedResponse?.content?.sourcingReasons,
                    selectedResponse?.content?.categoryCodes)
        } else if (view is MultipleChoiceFragment) {
            if (CommonUtils.isListNotEmpty(sourceReasonBs)) {
                (getContext() as? QuestionnaireContract.SourceReasonBView)?.showSourceReasonBList(sourceReasonBs!!)
            }
            (getContext() as? MultipleChoiceFragment)?.showSourceReasonBs(selectedResponse?.content?.sourcingReasons,
                    selectedResponse?.content?.categoryCodes)
        } else if (view is SourceTypeFragment) {
            if (CommonUtils.isListNotEmpty(sourceTypes)) {
                (getContext() as? QuestionnaireContract.SourceTypeView)?.showSourceTypeList(sourceTypes!!)
            }
            (getContext() as? SourceTypeFragment)?.showSourceTypes(selectedResponse?.content?.sourcingReasons,
                    selectedResponse?.content?.categoryCodes)
        }
    }

    /**
     * The type and email go to the callback, so the email is stored locally only after the server
     * reports success.
     */
    override fun submitContactWithRemark(questionnaireId:String,sourcingReasons: String, interestCatecodes: String, type: String, email: String?) {
        MemberApi.submitQuestionnaire(questionnaireId,sourcingReasons, interestCatecodes, email, SubmitResponseCallback(this, type, email, this))
    }

    override fun submitContact(sourcingReasons: String, interestCatecodes: String, type: String, email: String?) {
        val questionnaireId = selectedResponse?.content?.questionnaireId
        // Example: with selectedResponse null, or with no id in its content, the answers go to
        // submitContact, and SelectedSaveCallback also records the questionnaire type.
        if (questionnaireId != null) {
            submitContactWithRemark(questionnaireId,sourcingReasons,interestCatecodes,type,email)
        } else {
            MemberApi.submitContact(sourcingReasons, interestCatecodes, type, email, SelectedSaveCallback(this, type, email))
        }
    }

    /**
     * Returns true when the address may be used. As a side effect it shows or hides the tip on a
     * QuestionnaireMailFragment view.
     */
    override fun checkMailAddress(mailAddress: String?): Boolean {
        // An empty address is accepted
        if (mailAddress != null && !TextUtils.isEmpty(mailAddress)) {
            // Example: a 101-character address fails here before any format check and shows the
            // length tip.
            if (mailAddress.length > 100) {
                (getContext() as? QuestionnaireMailFragment)?.showMailTip(View.VISIBLE, R.string.questionnaire_mail_address_more_than_100_tip)
            } else {
                // Any space rejects the address even if isValidEmail accepts it. An accepted
                // address hides the tip.
                if (!mailAddress.contains(" ") && CommonUtils.isValidEmail(mailAddress)) {
                    (getContext() as? QuestionnaireMailFragment)?.showMailTip(View.GONE, 0)
                    return true
                }
                (getContext() as? QuestionnaireMailFragment)?.showMailTip(View.VISIBLE, R.string.questionnaire_mail_address_need)
            }
            return false
        }
        // Null or empty input ends here as valid, and the tip is left as it was.
        return true
    }

    companion object {

        @JvmStatic
        fun saveMailAddress(presenter: MailAddressPresenter, type: String?, email: String?) {
            presenter.saveVisitorEmail(type, email)
        }

    }

    private fun saveVisitorEmail(type: String?, email: String?) {
        // Only type "2" with a non-null email stores anything. All other types are ignored.
        if ("2" == type && email != null) {
            // An empty email skips the preference but still reaches QuestionnaireStore, so the
            // store can hold an empty address while the preference keeps an older one.
            if (email.isNotEmpty()) {
                SharedPrefs.getInstance().putString("visitorEmail", email)
            }
            QuestionnaireStore.setQuestionnaireEmail(email)
        }
    }


}
