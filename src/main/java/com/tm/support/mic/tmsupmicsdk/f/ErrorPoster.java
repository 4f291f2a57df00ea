/*
 * Runnable that delivers an error result held by its CallbackAdapter owner: if the owner and its
 * token pass CallbackAdapter.isValid, it calls onStart and then onResult with the owner's tag,
 * code and data.
 */
package com.tm.support.mic.tmsupmicsdk.f;

class ErrorPoster implements Runnable {

    final CallbackAdapter owner;

    ErrorPoster(CallbackAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 检查有效性
        if (!CallbackAdapter.isValid(owner, owner.token)) {
            return;
        }

        try {
            owner.callback.onStart();
            owner.callback.onResult(owner.tag, owner.code, owner.data);
        } catch (Exception e) {
            CallbackAdapter.logger.error("postErrorMsg exception:" + e.toString());
        }
    }

}
