/*
 * Groups the view and presenter contracts for the questionnaire flow. An activity presenter loads
 * the option lists and the saved answers, and an activity view shows them. Per-question views and
 * a fragment presenter cover the individual pages and submission. Views extend ContextSource and
 * presenters extend ContextHolder, which lets a presenter such as QuestionnairePresenter reach its
 * screen through getContext.
 */
package com.britevik.buyers.activity.account.questionnaire

import com.britevik.buyers.activity.module.Questionnaire
import com.britevik.buyers.activity.module.QuestionnaireSelectedResponse
import com.britevik.common.context.ContextHolder
import com.britevik.common.context.ContextSource

class QuestionnaireContract {


    interface SourceTypeView : ContextSource {
        /**
         * Both arguments are nullable, so implementations must cope with an absent selection.
         */
        fun showSourceTypes(sourcingReasons: ArrayList<String>?, categoryCodes: ArrayList<String>?)

        fun showSourceTypeList(group: List<Questionnaire>)
    }

    interface SourceReasonView : ContextSource {
        fun showSourceReasons(sourcingReasons: ArrayList<String>?, categoryCodes: ArrayList<String>?)
        fun showSourceReasonList(group: List<Questionnaire>)
        fun showPersonalUseList(group: List<Questionnaire>)
    }

    interface SourceReasonBView : ContextSource {
        fun showSourceReasonBs(sourcingReasons: ArrayList<String>?, categoryCodes: ArrayList<String>?)
        fun showSourceReasonBList(group: List<Questionnaire>)
    }

    interface MailAddressView : ContextSource {
        fun showMailTip(visibility: Int, tipRes: Int)
        /**
         * Returns a nullable Boolean, so callers must handle null as well as true and false.
         */
        fun isMailValid(): Boolean?
    }

    abstract class ActivityPresenter : ContextHolder() {
        abstract fun loadData()
        abstract fun loadSourceReasonB()
        abstract fun loadSourceReason()
        abstract fun loadSourceType()
    }

    interface ActivityView : ContextSource {
        fun showLoading()
        fun hideLoading()

        /**
         * The four option lists are passed alongside the saved response so the view can match
         * saved codes to options, and any of them may be null when loading failed.
         */
        fun showQuestionnaire(response: QuestionnaireSelectedResponse?, sourceReasonList: ArrayList<Questionnaire>?,
                              personalUseList: ArrayList<Questionnaire>?, sourceReasonBList: ArrayList<Questionnaire>?,
                              sourceTypeList: ArrayList<Questionnaire>?)
    }

    abstract class FragmentPresenter : ContextHolder() {
        /**
         * Only email is nullable; the reasons, category codes and type are required strings.
         */
        abstract fun submitContact(sourcingReasons: String, interestCatecodes: String, type: String, email: String?)
        abstract fun submitContactWithRemark(questionnaireId: String, sourcingReasons: String, interestCatecodes: String, type: String, email: String?)
        /**
         * The four lists are given here in a different order from showQuestionnaire, so callers
         * must match arguments by name.
         */
        abstract fun saveSelectedLists(sourceTypeList: ArrayList<Questionnaire>?, sourceReasonList: ArrayList<Questionnaire>?,
                                       sourceReasonBList: ArrayList<Questionnaire>?, personalUseList: ArrayList<Questionnaire>?)

        abstract fun checkMailAddress(mailAddress: String?): Boolean
    }

}
