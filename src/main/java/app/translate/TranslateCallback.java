package app.translate;

import com.youdao.sdk.ydtranslate.TranslateErrorCode;

/**
 * Receives either a result or an error code, each together with the original query.
 */
public interface TranslateCallback {
    /**
     * 翻译结果返回
     * 
     * @param translateResult 翻译结果
     * @param text 翻译文本
     * @param query 翻译原文
     */
    public void onResult(TranslateResult translateResult, String text, String query);

    /**
     * 错误返回
     * 
     * @param error 错误码
     * @param query 翻译文本
     */
    public void onError(TranslateErrorCode error, String query);

}
