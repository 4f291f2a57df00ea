/*
 * Fails every subscription with one error and no values: "less 5" while the shared counter is
 * below 5, and "finished" after that. RetryFunction treats "finished" as final.
 */
package app.rx;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class ErrorEmitter implements ObservableOnSubscribe<Long> {

    final RxDemo.Counter counter;

    ErrorEmitter(RxDemo.Counter counter) {
        this.counter=counter;
    }

    @Override
    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Long> emitter) throws Exception {
        if (counter.getValue() < 5) {
            emitter.onError(new Throwable("less 5"));
        } else {
            emitter.onError(new Throwable("finished"));
        }
    }

}
