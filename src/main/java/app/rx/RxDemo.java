package app.rx;

import i.b.C;
import i.b.n_2;

import java.util.HashSet;
import java.util.Set;

public class RxDemo {
    i.b.l_2<Integer> flowable;

    /**
     * Set by EmitterCapturingSource once subscribeFlowable's source is subscribed. Until then it
     * is null, and emitOne does nothing.
     */
    n_2<Integer> emitter = null;
    i.b.c.b_2 disposables = new i.b.c.b_2();


    public static void runFlowableDemo() {
        System.out.println("dddddadsfasdfasdfa");
        installErrorHandler();
        i.b.l_2.a(new CountingSource(), i.b.b_2.BUFFER)
                .c(i.b.m.b_2.b())
                .a(i.b.m.b_2.a())
                .b(new NextLogger(), new ErrorLogger(), new CompleteLogger());
    }

    public void emitOne(Integer str) {
        if (emitter != null) {
            // A cancelled emitter is only logged; the value is still passed to onNext.
            if (emitter.isCancelled()) {
                System.out.println("cancelled");
            }
            //当然会有可能出现 emitter 在下一时刻变为空的可能性
            System.out.println("Thread: " + Thread.currentThread().getName() + "  emmitOne :" + str);
            emitter.onNext(str);
            // Value 10 is followed at once by a "finished" error and then by disposables.a().
            if (str == 10) {
                Throwable tt = new Throwable("finished");
                emitter.onError(tt);
                disposables.a();
            }
        }

    }

    public void subscribeFlowable(Integer str) {
        flowable = i.b.l_2.a(new EmitterCapturingSource(this), i.b.b_2.BUFFER)
                .c(i.b.m.b_2.c())
                .a(i.b.m.b_2.c());
        i.b.c.c_2 disposable = flowable.b(new NextConsumer(this), new ErrorConsumer(this));
        disposables.b(disposable);
    }

    public static void noop() {

    }

    /**
     * Plain int holder, starting at 0, that ErrorEmitter reads and RetryFunction increments.
     */
    static class Counter {
        public void setValue(int val) {
            this.value = val;
        }

        public int getValue() {
            return this.value;
        }

        private int value = 0;
    }

    public static void runRetryDemo() {
        Counter counter = new Counter();
        counter.setValue(0);
        C.a(new ErrorEmitter(counter)).v(new RetryWhenFunction(counter)).b(new LongLogger(), new ErrorPrinter(),new CompletedAction());
    }


    /**
     * Three adds of one string leave size 1 and the remove leaves 0, so this prints "ttttt0".
     */
    public static void runSetDemo(String array[]) {
        Set<String> set = new HashSet<>();
        set.add("test");
        set.add("test");
        set.add("test");
        set.remove("test");
        System.out.println("ttttt" + set.size());
    }


    /**
     * runFlowableDemo calls this before building its chain, so RxErrorHandler is registered first.
     */
    public static void installErrorHandler() {
        i.b.k.a_2.a(new RxErrorHandler());
        System.out.println("out installRxExceptionHandler");
    }
}
