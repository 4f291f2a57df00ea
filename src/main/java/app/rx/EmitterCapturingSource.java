/*
 * Emits nothing on subscription: it prints the subscribing thread and stores the emitter in the
 * owning RxDemo, where emitOne later pushes values through it.
 */
package app.rx;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

class EmitterCapturingSource implements FlowableOnSubscribe<Integer> {

    final RxDemo owner;

    EmitterCapturingSource(RxDemo owner) {
        this.owner=owner;
    }
    @Override
    public void subscribe(@io.reactivex.annotations.NonNull FlowableEmitter<Integer> emitter) throws Exception {
        System.out.println("subscribe ,thread: " + Thread.currentThread().getName());
        owner.emitter = emitter;
    }
}
