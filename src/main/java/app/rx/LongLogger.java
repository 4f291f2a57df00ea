package app.rx;

final class LongLogger implements i.b.f.g_2<Long> {
    @Override
    public void accept(@i.b.b.f_2 Long value) throws Exception {
        // There is no separator, so a value of 5 prints as "onNext5".
        System.out.println("onNext" + value);
    }
}
