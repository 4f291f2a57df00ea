package app.rx;

import i.b.C;
import i.b.H;

/**
 * Hands each error to a RetryFunction that reaches this counter through owner.
 */
final class RetryWhenFunction implements i.b.f.o<C<Throwable>, H<?>> {

    final RxDemo.Counter counter;

    RetryWhenFunction(RxDemo.Counter counter) {
        this.counter=counter;
    }

    @Override
    public H<?> apply(@i.b.b.f_2 C<Throwable> throwableObservable) throws Exception {
        return throwableObservable.j(new RetryFunction(this));
    }
}
