package app.rx;

import i.b.C;
import i.b.H;

import java.util.concurrent.TimeUnit;

class RetryFunction implements i.b.f.o<Throwable, H<?>> {

    final RetryWhenFunction owner;

    RetryFunction(RetryWhenFunction owner) {
        this.owner=owner;
    }
    @Override
    public H<?> apply(@i.b.b.f_2 Throwable throwable) throws Exception {
        String mes = throwable.getMessage();
        System.out.println("retrywhen " + mes);
        // Only the "finished" message skips the increment. Every other error raises counter by
        // one, and ErrorEmitter compares that count against 5.
        if (mes.equals("finished")) {
            return C.a(throwable);
        }
        int tmp = owner.counter.getValue();
        owner.counter.setValue(tmp + 1);
        return C.p(1, TimeUnit.SECONDS);
    }
}
