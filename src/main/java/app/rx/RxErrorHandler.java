/*
 * Global RxJava error handler: it unwraps UndeliverableException to its cause and drops
 * IOExceptions. It passes NullPointerException, IllegalArgumentException and IllegalStateException
 * to the current thread's uncaught-exception handler, and prints anything else.
 */
package app.rx;

import java.io.IOException;

final class RxErrorHandler implements io.reactivex.functions.Consumer<Throwable> {

    @Override
    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
        Throwable error = throwable;
        // unwrap errors that could not be delivered
        if (error instanceof io.reactivex.exceptions.UndeliverableException) {
            // A wrapper with no cause leaves error null, which matches no check below and prints
            // as null.
            error = error.getCause();
        }

        if (error instanceof IOException) {
            return;
        }
        if ((error instanceof NullPointerException) || (error instanceof IllegalArgumentException)) {
            Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
            return;
        }
        if (error instanceof IllegalStateException) {
            Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
            return;
        }
        System.out.println("installRxExceptionHandler : "+error);
    }
}
