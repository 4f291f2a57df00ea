package app.rx;

class ErrorConsumer implements i.b.f.g_2<Throwable> {

    final RxDemo owner;

    ErrorConsumer(RxDemo owner) {
        this.owner=owner;
    }
    @Override
    public void accept(@i.b.b.f_2 Throwable throwable) throws Exception {
        // Logs the receiving thread and the error's message, which may be null.
        System.out.println(" error Thread: " + Thread.currentThread().getName() + "  value :" + throwable.getMessage());
    }

}
