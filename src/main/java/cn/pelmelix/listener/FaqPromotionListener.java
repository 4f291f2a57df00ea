/*
 * Single-method callback that hands a TMFaqPromotionBean to its implementer.
 */
package cn.pelmelix.listener;

import cn.pelmelix.model.TMFaqPromotionBean;

public interface FaqPromotionListener {
    void onPromotion(TMFaqPromotionBean faqPromotionBean);
}
