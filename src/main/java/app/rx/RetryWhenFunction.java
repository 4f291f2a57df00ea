/*
 * Handler for retryWhen that sends each error through a RetryFunction sharing this counter. Each
 * error yields either a resubscribe signal or the terminal error.
 */
package app.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

final class RetryWhenFunction implements io.reactivex.functions.Function<Observable<Throwable>, ObservableSource<?>> {

    final RxDemo.Counter counter;

    RetryWhenFunction(RxDemo.Counter counter) {
        this.counter=counter;
    }

    @Override
    public ObservableSource<?> apply(@io.reactivex.annotations.NonNull Observable<Throwable> throwableObservable) throws Exception {
        return throwableObservable.flatMap(new RetryFunction(this));
    }
}
