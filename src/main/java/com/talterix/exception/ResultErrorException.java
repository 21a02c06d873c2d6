/*
 * RuntimeException subclass whose four constructors only forward an optional message and optional
 * cause to the superclass; it adds no state.
 */
package com.talterix.exception;

public class ResultErrorException extends RuntimeException {
    public ResultErrorException() {
    }

    public ResultErrorException(String detailMessage) {
        super(detailMessage);
    }

    public ResultErrorException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ResultErrorException(Throwable throwable) {
        super(throwable);
    }
}
