/*
 * Error callback used by RxDemo.subscribeFlowable; it prints the current thread's name together
 * with the error message, such as emitOne's "finished".
 */
package app.rx;

class ErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {

    final RxDemo owner;

    ErrorConsumer(RxDemo owner) {
        this.owner=owner;
    }
    @Override
    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
        System.out.println(" error Thread: " + Thread.currentThread().getName() + "  value :" + throwable.getMessage());
    }

}
