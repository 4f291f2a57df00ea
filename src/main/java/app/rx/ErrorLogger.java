/*
 * Error callback for runFlowableDemo that prints a fixed "error" and ignores the throwable's
 * details.
 */
package app.rx;

final class ErrorLogger implements io.reactivex.functions.Consumer<Throwable> {
    @Override
    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
        System.out.println("error");
    }

}
