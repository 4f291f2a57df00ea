/*
 * Value callback for runRetryDemo that prints each Long right after "onNext".
 */
package app.rx;

final class LongLogger implements io.reactivex.functions.Consumer<Long> {
    @Override
    public void accept(@io.reactivex.annotations.NonNull Long value) throws Exception {
        System.out.println("onNext" + value);
    }
}
