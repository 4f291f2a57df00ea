package app.rx;

import i.b.E;
import i.b.F;

final class ErrorEmitter implements F<Long> {

    final RxDemo.Counter counter;

    ErrorEmitter(RxDemo.Counter counter) {
        this.counter=counter;
    }

    @Override
    public void a(@i.b.b.f_2 E<Long> emitter) throws Exception {
        // Always calls onError, with "less 5" while counter is below 5 and "finished" from then
        // on.
        if (counter.getValue() < 5) {
            emitter.onError(new Throwable("less 5"));
        } else {
            emitter.onError(new Throwable("finished"));
        }
    }

}
