/*
 * Value callback for RxDemo.subscribeFlowable that prints the current thread's name and each
 * Integer that emitOne pushes.
 */
package app.rx;

class NextConsumer implements io.reactivex.functions.Consumer<Integer> {

    final RxDemo owner;

    NextConsumer(RxDemo owner) {
        this.owner=owner;
    }
    @Override
    public void accept(@io.reactivex.annotations.NonNull Integer integer) throws Exception {
        System.out.println(" onnext Thread: " + Thread.currentThread().getName() + "  value :" + integer);
    }
}
