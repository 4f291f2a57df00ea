package app.rx;

class NextConsumer implements i.b.f.g_2<Integer> {

    final RxDemo owner;

    NextConsumer(RxDemo owner) {
        this.owner=owner;
    }
    @Override
    public void accept(@i.b.b.f_2 Integer integer) throws Exception {
        // Logs the thread name to show which thread receives each value.
        System.out.println(" onnext Thread: " + Thread.currentThread().getName() + "  value :" + integer);
    }
}
