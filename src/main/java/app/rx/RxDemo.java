/*
 * Groups separate RxJava 2 experiments: a counting Flowable on background schedulers, a Flowable
 * fed by hand through a captured emitter, a retryWhen loop driven by a shared Counter, and a
 * HashSet check. subscribeFlowable must run before emitOne, because only its subscription stores
 * the emitter that emitOne uses.
 */
package app.rx;

import io.reactivex.Observable;
import io.reactivex.FlowableEmitter;

import java.util.HashSet;
import java.util.Set;

public class RxDemo {
    io.reactivex.Flowable<Integer> flowable;

    FlowableEmitter<Integer> emitter = null;
    /**
     * Gathers the subscriptions from subscribeFlowable so they can be disposed together.
     */
    io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();


    public static void runFlowableDemo() {
        System.out.println("dddddadsfasdfasdfa");
        // Installed before subscribing, so errors that RxJava cannot deliver reach RxErrorHandler.
        installErrorHandler();
        io.reactivex.Flowable.create(new CountingSource(), io.reactivex.BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .subscribe(new NextLogger(), new ErrorLogger(), new CompleteLogger());
    }

    public void emitOne(Integer value) {
        if (emitter != null) {
            // A cancelled emitter is only reported; onNext below still runs.
            if (emitter.isCancelled()) {
                System.out.println("cancelled");
            }
            //当然会有可能出现 emitter 在下一时刻变为空的可能性
            System.out.println("Thread: " + Thread.currentThread().getName() + "  emmitOne :" + value);
            emitter.onNext(value);
            // Value 10 is followed at once by a "finished" error and then by disposables.clear().
            if (value == 10) {
                Throwable tt = new Throwable("finished");
                emitter.onError(tt);
                disposables.clear();
            }
        }

    }

    public void subscribeFlowable(Integer value) {
        // Trampoline runs the subscription on the calling thread, so the emitter is already stored
        // when subscribe returns. Calling this method again replaces the stored emitter with the
        // newer one.
        flowable = io.reactivex.Flowable.create(new EmitterCapturingSource(this), io.reactivex.BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.schedulers.Schedulers.trampoline())
                .observeOn(io.reactivex.schedulers.Schedulers.trampoline());
        io.reactivex.disposables.Disposable disposable = flowable.subscribe(new NextConsumer(this), new ErrorConsumer(this));
        disposables.add(disposable);
    }

    public static void noop() {

    }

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
        // Retries wait on the timer's computation scheduler, so subscribe returns before the final
        // onError prints.
        counter.setValue(0);
        Observable.create(new ErrorEmitter(counter)).retryWhen(new RetryWhenFunction(counter)).subscribe(new LongLogger(), new ErrorPrinter(),new CompletedAction());
    }


    public static void runSetDemo(String array[]) {
        // The duplicate adds leave one element and the remove empties the set, so this prints
        // "ttttt0".
        Set<String> set = new HashSet<>();
        set.add("test");
        set.add("test");
        set.add("test");
        set.remove("test");
        System.out.println("ttttt" + set.size());
    }


    public static void installErrorHandler() {
        // Replaces any handler installed earlier, for the whole process.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(new RxErrorHandler());
        System.out.println("out installRxExceptionHandler");
    }
}
