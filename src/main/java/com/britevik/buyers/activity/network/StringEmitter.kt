/*
 * Emits the stored search history once for each subscription, without completing, as the source of
 * a search word stream.
 */
package com.britevik.buyers.activity.network

import com.britevik.buyers.activity.customerservice.InputUtils

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object StringEmitter : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        emitter.onNext(InputUtils.getSearchHistory())
    }
}
