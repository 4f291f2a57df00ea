package app.rx;

final class NextLogger implements i.b.f.g_2<Integer> {

    @Override
    public void accept(@i.b.b.f_2 Integer integer) throws Exception {
        // Prints each value it receives in runFlowableDemo.
        System.out.println("onnext :" + integer);
    }
}
