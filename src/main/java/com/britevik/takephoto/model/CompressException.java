/*
 * Exception that carries a TakePhotoError and uses the error's constant name as its message.
 */
package com.britevik.takephoto.model;

import com.britevik.takephoto.TakePhotoError;

public class CompressException extends Exception {

    public final TakePhotoError error;

    public CompressException(TakePhotoError error) {
        super(error.name());
        this.error = error;
    }
}
