package app.rx;

final class ErrorLogger implements i.b.f.g_2<Throwable> {
    @Override
    public void accept(@i.b.b.f_2 Throwable throwable) throws Exception {
        // Prints a fixed word, so neither the error's type nor its message appears.
        System.out.println("error");
    }

}
