package com.britevik.buyers.activity.network

import com.britevik.buyers.activity.customerservice.InputUtils

import i.b.E
import i.b.F

object StringEmitter : F<String> {
    override fun a(emitter: E<String>) {
        // Emits the saved search history once and signals no completion.
        emitter.onNext(InputUtils.getSearchHistory())
    }
}
