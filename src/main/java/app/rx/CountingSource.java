/*
 * Emits the integers 1 to 99 and then completes. Each loop pass prints its index first, including
 * 100, which ends the loop instead of being emitted.
 */
package app.rx;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

//onsubcribe 表示当被订阅的时候需要做的事情
final class CountingSource implements FlowableOnSubscribe<Integer> {

    @Override
    public void subscribe(@io.reactivex.annotations.NonNull FlowableEmitter<Integer> emitter) throws Exception {
        for (int i = 1; ; i++) {
            System.out.println("runing.... i==" + i);
            if (i != 100) {
                emitter.onNext(i);
            } else {
                break;
            }
        }
        emitter.onComplete();

    }
}
