/*
 * Completion action passed to runRetryDemo's subscribe; it prints "onCompleted".
 */
package app.rx;

final class CompletedAction implements io.reactivex.functions.Action {
    @Override
    public void run() throws Exception {
        System.out.println("onCompleted");
    }
}
