package app.rx;

final class ErrorPrinter implements i.b.f.g_2<Throwable> {
    @Override
    public void accept(@i.b.b.f_2 Throwable throwable) throws Exception {
        // Throwable.toString adds the class name and message, e.g. "onErrorjava.lang.Throwable:
        // less 5".
        System.out.println("onError" + throwable);
    }
}
