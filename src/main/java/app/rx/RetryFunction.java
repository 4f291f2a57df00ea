/*
 * Decides each retry. A "finished" error is passed on, which ends the retries; any other error
 * increments the shared counter and returns a one-second timer, whose tick makes retryWhen
 * resubscribe. Starting from 0, five retries come before the final error.
 */
package app.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

class RetryFunction implements io.reactivex.functions.Function<Throwable, ObservableSource<?>> {

    final RetryWhenFunction owner;

    RetryFunction(RetryWhenFunction owner) {
        this.owner=owner;
    }
    @Override
    public ObservableSource<?> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
        String mes = throwable.getMessage();
        System.out.println("retrywhen " + mes);
        if (mes.equals("finished")) {
            return Observable.error(throwable);
        }
        int tmp = owner.counter.getValue();
        owner.counter.setValue(tmp + 1);
        return Observable.timer(1, TimeUnit.SECONDS);
    }
}
