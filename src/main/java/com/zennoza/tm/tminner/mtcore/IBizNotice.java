package com.zennoza.tm.tminner.mtcore;

/**
 * Receives every business notice BizRxBus carries.
 */
public interface IBizNotice {

    void onBizNotice(BizMtNotice bizMtNotice);
}
