/*
 * Carries an integer error code alongside the message or cause passed to BaseException.
 * Constructors that take no code leave errorCode at 0.
 */
package app.exception;

//  exception contained an errorcode
public class CodedException extends BaseException {
    protected int errorCode = 0;

    public CodedException() {
    }

    public CodedException(int errorCode) {
        this.errorCode = errorCode;
    }

    public CodedException(int errorCode, String s) {
        super(s);
        this.errorCode = errorCode;
    }

    public CodedException(int errorCode, Throwable e) {
        super(e);
        this.errorCode = errorCode;
    }

    public CodedException(String s) {
        super(s);
    }
}
