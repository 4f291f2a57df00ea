package com.britevik.buyers.activity.subscription.my

import com.britevik.components.api.DelegatingResponseListener
import kotlin.jvm.internal.Ref

internal class ListBindingBlockOne(
        private val onSuccess: Ref.ObjectRef<(Any?) -> Unit>,
        private val onError: Ref.ObjectRef<(String?, String?) -> Unit>
) : (DelegatingResponseListener) -> Unit {
    /**
     * Reads each ref's element at invocation, so listeners assigned to the refs after construction
     * are the ones registered.
     */
    override fun invoke(receiver: DelegatingResponseListener) {
        receiver.setDataListener(onSuccess.element)
        receiver.setErrorListener(onError.element)
    }
}
