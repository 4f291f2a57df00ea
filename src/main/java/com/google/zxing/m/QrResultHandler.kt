/*
 * Routes scanned QR text from a result bundle to the matching method of a ResultCallBack.
 * handleResult first lets the callback claim the raw text through canHandle; otherwise
 * handleResultContent parses it as JSON. Only a JSON object that carries the isMIC, action and
 * param keys, with isMIC equal to QrType's key, is decoded further. It is sorted by action type
 * into a URL, sign or param result. Every other outcome, including parse failures and missing
 * fields, ends in onRawResult with the original text.
 */
package com.google.zxing.m

import android.os.Bundle
import com.google.zxing.h.QrType
import org.json.JSONException
import org.json.JSONObject

object QrResultHandler {
    const val RESULT_CONTENT: String = "resultContent"
    const val IS_MIC = "isMIC"
    const val ACTION = "action"
    const val PARAM = "param"
    const val JUMP_URL = "jumpUrl"
    const val ACTIVITY_ID = "activityId"
    const val TOPIC_NAME = "topicName"

    @JvmStatic
    fun <T> handleResult(target: T, bundle: Bundle?, code: Int?, resultCallBack: ResultCallBack<T>) {
        // The elvis branch runs only when the bundle or its resultContent string is null, since
        // both callback paths return Unit.
        bundle?.getString(RESULT_CONTENT)?.let { resultContent ->
            if (resultCallBack.canHandle(resultContent)) {
                resultCallBack.onUrlResult(target, resultContent, code)
            } else {
                handleResultContent(target, resultContent, code, resultCallBack)
            }
        } ?: resultCallBack.onEmptyResult(bundle)
    }

    @JvmStatic
    fun <T> handleResultContent(target: T, resultContent: String, code: Int?, resultCallBack: ResultCallBack<T>) {
        try {
            val jsonObject = JSONObject(resultContent)

            if (jsonObject.has(IS_MIC) && jsonObject.has(ACTION) && jsonObject.has(PARAM)) {
                if (QrType.keyOf(QrType.isMIC) == jsonObject.getString(IS_MIC)) {
                    val param = jsonObject.getJSONObject(PARAM)
                    val action = jsonObject.getString(ACTION)
                    // An action that QrType.fromAction does not recognise still reaches
                    // onParamResult, the same as recognised types other than Uri and Sign.
                    QrType.fromAction(action)?.let {
                        when (it) {
                            QrType.Uri -> {
                                if (param.has(JUMP_URL)) {
                                    val url = param.getString(JUMP_URL)
                                    // Only the jumpUrl value is passed on, and the rest of param
                                    // is dropped.
                                    resultCallBack.onUrlResult(target, url, code)
                                } else {
                                    resultCallBack.onRawResult(target, resultContent, code)
                                }
                            }
                            QrType.Sign -> {
                                if (param.has(ACTIVITY_ID) && param.has(TOPIC_NAME)) {
                                    val activityId = param.getString(ACTIVITY_ID)
                                    val topicName = param.getString(TOPIC_NAME)
                                    resultCallBack.onSignResult(target, activityId, topicName, code)
                                } else {
                                    resultCallBack.onRawResult(target, resultContent, code)
                                }

                            }
                            else -> {
                                resultCallBack.onParamResult(target, action, param.toString(), code)
                            }
                        }
                    } ?: run {
                        resultCallBack.onParamResult(target, action, param.toString(), code)
                    }
                } else {
                    resultCallBack.onRawResult(target, resultContent, code)
                }
            } else {
                resultCallBack.onRawResult(target, resultContent, code)
            }
        } catch (e: JSONException) {
            // This also catches getJSONObject failing when param is not an object, so malformed
            // payloads become raw results.
            resultCallBack.onRawResult(target, resultContent, code)
        }
    }
}
