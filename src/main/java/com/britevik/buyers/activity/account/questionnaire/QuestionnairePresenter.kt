/*
 * Loads the questionnaire's option lists from three bundled raw JSON resources, then requests the
 * user's saved answers and hands everything to the activity through SelectedResponseCallback. The
 * loaders run synchronously inside loadData before the request is sent, so each list is filled, or
 * left as before on error, by the time the callback reads it. When answers arrive,
 * refreshSelectedReasons writes the type and email to QuestionnaireStore and translates the saved
 * codes into display names stored there as well.
 */
package com.britevik.buyers.activity.account.questionnaire

import android.text.TextUtils
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.application.BuyerApplication
import com.britevik.buyers.activity.module.Questionnaire
import com.britevik.buyers.activity.module.QuestionnaireList
import com.britevik.buyers.activity.module.QuestionnaireSelectedResponse
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.common.log.Logger2
import com.britevik.components.launcher.QuestionnaireStore
import com.prirator.android.lib.util.json.JsonUtils
import com.britevik.widget.common.util.CommonUtils
import java.io.IOException
import java.io.InputStream

class QuestionnairePresenter : QuestionnaireContract.ActivityPresenter() {
    /**
     * Null until a successful response arrives, and set to null when the response has an
     * unexpected type.
     */
    var selectedResponse: QuestionnaireSelectedResponse? = null

    /**
     * Turns saved codes into display names. Each code in sourcingReasons is matched by analytics
     * id against sourceReasonList and personalUseList, taking at most one match per list, and then
     * by category code against sourceTypeList. For example, two saved codes where the first
     * matches one reason and one personal-use entry and the second matches nothing yield two
     * names. Type and email are passed to the store even when null.
     */
    internal fun refreshSelectedReasons() {
        QuestionnaireStore.setQuestionnaireType(selectedResponse?.content?.type)
        QuestionnaireStore.setQuestionnaireEmail(selectedResponse?.content?.email)
        val resultList = ArrayList<String>()
        selectedResponse?.content?.sourcingReasons?.forEach { searchKey ->
            sourceReasonList?.let {
                for (sourceReason in it) {
                    // Entries with an empty name are skipped, so the !! below never sees null, and
                    // the break keeps one name per list per code.
                    if (TextUtils.equals(searchKey, sourceReason.getAnalyticsId()) && !TextUtils.isEmpty(sourceReason.getCatNameByLanguage())) {
                        resultList.add(sourceReason.getCatNameByLanguage()!!)
                        break
                    }
                }
            }
            personalUseList?.let {
                for (sourceReason in it) {
                    if (TextUtils.equals(searchKey, sourceReason.getAnalyticsId()) && !TextUtils.isEmpty(sourceReason.getCatNameByLanguage())) {
                        resultList.add(sourceReason.getCatNameByLanguage()!!)
                        break
                    }
                }
            }
        }
        // Source types are matched on category code instead of analytics id, and their names are
        // appended after all reason names.
        selectedResponse?.content?.sourcingReasons?.forEach { searchKey ->
            sourceTypeList?.let {
                for (sourceType in it) {
                    if (TextUtils.equals(searchKey, sourceType.getCatCode()) && !TextUtils.isEmpty(sourceType.getCatNameByLanguage())) {
                        resultList.add(sourceType.getCatNameByLanguage()!!)
                        break
                    }
                }
            }
        }
        // The stored selection is replaced only when at least one name matched, so an empty result
        // leaves the previous store value in place. A copy of the list is stored.
        if (CommonUtils.isListNotEmpty(resultList)) {
            Logger2.log(TAG, "resultList ->" + resultList)
            QuestionnaireStore.setSelectedQuestionnaire(ArrayList(resultList))
            Logger2.log(TAG, "resultList ->" + QuestionnaireStore.getSelectedQuestionnaire())
        }

    }

    /**
     * The three loaders run first, so the lists are ready before the callback reads them. The
     * loading indicator is shown only when the context is a QuestionnaireActivity.
     */
    override fun loadData() {
        loadSourceReason()
        loadSourceType()
        loadSourceReasonB()
        if (hasContext()) {
            (getContext() as? QuestionnaireActivity)?.showLoading()
        }
        // SelectedResponseCallback hides the loading indicator and calls showQuestionnaire on both
        // success and error.
        MemberApi.requestQuestionnaireSelected(SelectedResponseCallback(this))
    }


    /**
     * Filled by loadSourceType. It stays null on a first failure and keeps its earlier value on a
     * later one.
     */
    var sourceTypeList: ArrayList<Questionnaire>? = null

    override fun loadSourceType() {
        var inputStream: InputStream? = null
        try {
            inputStream = BuyerApplication.getAppContext().resources.openRawResource(R.raw.qustionnaire_source_type)
            // The buffer is sized from available() and filled by a single read call, and the bytes
            // are decoded with the platform default charset.
            val length = inputStream!!.available()
            val buffer = ByteArray(length)
            inputStream.read(buffer)
            val result = String(buffer)
            // Unlike the other loaders, this casts the parse result to a non-null type. A null
            // parse therefore throws here and is caught below, leaving sourceTypeList unchanged.
            val sourceTypeContent: QuestionnaireList = JsonUtils.parseObject(result, QuestionnaireList::class.java) as QuestionnaireList
            this.sourceTypeList = sourceTypeContent.getSourceType()
        } catch (e: Exception) {
            Logger2.error(TAG, "get source type list error", e)
        } finally {
            // The stream is closed on every path, and a failure while closing is ignored.
            try {
                inputStream?.close()
            } catch (ignore: IOException) {
            }

        }
    }

    /**
     * Both lists come from the same resource: sourceReasonList from its multiple-choice section
     * and personalUseList from its personal-use section.
     */
    var sourceReasonList: ArrayList<Questionnaire>? = null
    var personalUseList: ArrayList<Questionnaire>? = null
    override fun loadSourceReason() {
        var inputStream: InputStream? = null
        try {
            inputStream = BuyerApplication.getAppContext().resources.openRawResource(R.raw.qustionnaire_source_reason)
            val length = inputStream!!.available()
            val buffer = ByteArray(length)
            inputStream.read(buffer)
            val result = String(buffer)
            // A null parse result sets both lists to null instead of throwing.
            val sourceReasonContent: QuestionnaireList? = JsonUtils.parseObject(result, QuestionnaireList::class.java)
            this.sourceReasonList = sourceReasonContent?.getMultipleChoice()
            this.personalUseList = sourceReasonContent?.getPersonalUse()
        } catch (e: Exception) {
            Logger2.error(TAG, "get source reason list error", e)
        } finally {
            try {
                inputStream?.close()
            } catch (ignore: IOException) {
            }

        }
    }

    /**
     * Follows the same read and parse steps as loadSourceReason, using a separate resource and
     * keeping only its multiple-choice section.
     */
    override fun loadSourceReasonB() {
        var inputStream: InputStream? = null
        try {
            inputStream = BuyerApplication.getAppContext().resources.openRawResource(R.raw.qustionnaire_source_reason_b)
            val length = inputStream!!.available()
            val buffer = ByteArray(length)
            inputStream.read(buffer)
            val result = String(buffer)
            val sourceReasonB: QuestionnaireList? = JsonUtils.parseObject(result, QuestionnaireList::class.java)
            this.sourceReasonBList = sourceReasonB?.getMultipleChoice()
        } catch (e: Exception) {
            Logger2.error(TAG, "get source reason b list error", e)
        } finally {
            try {
                inputStream?.close()
            } catch (ignore: IOException) {
            }

        }
    }

    companion object {
        private const val TAG = "QuestionnairePresenter"
    }

    /**
     * Set to null when the parsed resource is null, and keeps its last value when an exception is
     * caught.
     */
    var sourceReasonBList: ArrayList<Questionnaire>? = null

}
