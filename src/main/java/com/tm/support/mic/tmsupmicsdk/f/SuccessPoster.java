/*
 * Runnable that delivers a list of results held for its CallbackAdapter owner: if the owner and
 * its token pass CallbackAdapter.isValid, it calls onStart and then onResults with the list.
 */
package com.tm.support.mic.tmsupmicsdk.f;

import java.util.List;

class SuccessPoster implements Runnable {
    final CallbackAdapter owner;
    final List items;

    SuccessPoster(CallbackAdapter owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        // 检查有效性
        if (!CallbackAdapter.isValid(owner, owner.token)) {
            return;
        }

        try {
            owner.callback.onStart();
            owner.callback.onResults(items);
        } catch (Exception e) {
            // Only a fixed message is logged; the exception's details are dropped.
            CallbackAdapter.logger.error("postSucessMsg exception:");
        }
    }

}
