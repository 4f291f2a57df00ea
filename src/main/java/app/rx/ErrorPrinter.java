/*
 * Error callback for runRetryDemo that prints "onError" followed by the throwable's string form.
 */
package app.rx;

final class ErrorPrinter implements io.reactivex.functions.Consumer<Throwable> {
    @Override
    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
        System.out.println("onError" + throwable);
    }
}
