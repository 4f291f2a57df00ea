package app.rx;

final class CompleteLogger implements i.b.f.a_2 {
    @Override
    public void run() throws Exception {
        // Prints "onCompleted" and is passed as the third handler in runFlowableDemo.
        System.out.println("onCompleted");
    }
}
