package com.britevik.buyers.activity.subscription.my

import com.britevik.components.api.DelegatingResponseListener
import kotlin.jvm.internal.Ref

internal class ListBindingBlockTwo(
        private val finishSelfHandler: Ref.ObjectRef<(Any?) -> Unit>,
        private val errorIgnorer: Ref.ObjectRef<(String?, String?) -> Unit>
) : (DelegatingResponseListener) -> Unit {
    /**
     * Reads each ref's element at invocation, so listeners assigned to the refs after construction
     * are the ones registered, not earlier values.
     */
    override fun invoke(receiver: DelegatingResponseListener) {
        receiver.setDataListener(finishSelfHandler.element)
        receiver.setErrorListener(errorIgnorer.element)
    }
}
