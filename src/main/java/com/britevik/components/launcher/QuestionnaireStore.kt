/*
 * Persists the questionnaire email, type and selected items in SharedPrefs under fixed keys. The
 * selection is stored as a JSON array string. The object also holds a helper that smooth-scrolls a
 * RecyclerView through SpeedSmoothScroller.
 */
package com.britevik.components.launcher

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.britevik.common.SharedPrefs
import com.britevik.widget.common.util.CommonUtils

object  QuestionnaireStore{

    private const val KEY_EMAIL = "key_questionnaire_email"

    private const val KEY_TYPE = "key_questionnaire_type"

    private const val KEY_SELECTED = "key_questionnaire_selected"

    fun setQuestionnaireEmail(email: String?) {
        SharedPrefs.getInstance().remove(KEY_EMAIL)
        // A null email is saved as the same value the getter returns by default, so a read cannot
        // tell null from an unset email.
        SharedPrefs.getInstance().putString(KEY_EMAIL, (email ?: ""))
    }

    fun setQuestionnaireType(type: String?) {
        SharedPrefs.getInstance().remove(KEY_TYPE)
        // A null type is saved as "-1", which is also the default that getQuestionnaireType
        // returns when nothing was stored.
        SharedPrefs.getInstance().putString(KEY_TYPE, (type ?: "-1"))
    }



    fun getQuestionnaireType(): String {
        return SharedPrefs.getInstance().getString(KEY_TYPE, "-1")
    }

    fun getQuestionnaireEmail(): String {
        return SharedPrefs.getInstance().getString(KEY_EMAIL, "")
    }


    fun getSelectedQuestionnaire(): ArrayList<String>? {
        val selectedString = SharedPrefs.getInstance().getString(KEY_SELECTED, null)

        return if (selectedString != null) {
            // The stored JSON array is parsed back into a list. An empty list returns null, just
            // like a missing key, and a non-empty one is returned as a fresh copy.
            val list = JSON.parseObject(selectedString, ArrayList::class.java) as? ArrayList<String>
            if(CommonUtils.isListNotEmpty(list)){
                ArrayList(list)
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * A null list leaves the earlier selection in place. An empty list is saved, but reads back as
     * null.
     */
    fun setSelectedQuestionnaire(list: ArrayList<String>?) {
        if (list != null){
            SharedPrefs.getInstance().remove(KEY_SELECTED)

            val addString = JSON.toJSONString(list)
            SharedPrefs.getInstance().putString(KEY_SELECTED,addString)
        }
    }

    fun smoothScrollToPosition(context: Context?, recyclerView: RecyclerView, position: Int) {
        recyclerView.layoutManager?.let { layoutManager ->
            context?.let {
                // The context is passed for both parameters, and the second one goes to
                // LinearSmoothScroller. Nothing scrolls when the RecyclerView has no layout
                // manager or the context is null.
                val scroller = SpeedSmoothScroller(context, context)

                scroller.targetPosition = position

                layoutManager.startSmoothScroll(scroller)
            }
        }

    }

}
