/*
 * Completion callback for runFlowableDemo that prints "onCompleted".
 */
package app.rx;

final class CompleteLogger implements io.reactivex.functions.Action {
    @Override
    public void run() throws Exception {
        System.out.println("onCompleted");
    }
}
