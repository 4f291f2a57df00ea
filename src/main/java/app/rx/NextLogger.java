/*
 * Value callback for runFlowableDemo that prints each integer from CountingSource.
 */
package app.rx;

final class NextLogger implements io.reactivex.functions.Consumer<Integer> {

    @Override
    public void accept(@io.reactivex.annotations.NonNull Integer integer) throws Exception {
        System.out.println("onnext :" + integer);
    }
}
