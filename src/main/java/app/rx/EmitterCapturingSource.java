package app.rx;

import i.b.n_2;
import i.b.o_2;

class EmitterCapturingSource implements o_2<Integer> {

    final RxDemo owner;

    EmitterCapturingSource(RxDemo owner) {
        this.owner=owner;
    }
    @Override
    public void subscribe(@i.b.b.f_2 n_2<Integer> emitter) throws Exception {
        System.out.println("subscribe ,thread: " + Thread.currentThread().getName());
        // Stores the emitter on owner so emitOne can push values later; nothing is emitted here.
        owner.emitter = emitter;
    }
}
