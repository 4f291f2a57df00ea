package app.rx;

import i.b.n_2;
import i.b.o_2;

//onsubcribe 表示当被订阅的时候需要做的事情
final class CountingSource implements o_2<Integer> {

    @Override
    public void subscribe(@i.b.b.f_2 n_2<Integer> emitter) throws Exception {
        // Emits 1 through 99 and breaks at i == 100, so 100 itself is never emitted.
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
