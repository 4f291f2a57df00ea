package app.rx;

/**
 * Prints "onCompleted" and is passed as the third handler in runRetryDemo.
 */
final class CompletedAction implements i.b.f.a_2 {
    @Override
    public void run() throws Exception {
        System.out.println("onCompleted");
    }
}
