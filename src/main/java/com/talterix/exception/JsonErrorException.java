/*
 * Unchecked exception with the four standard constructors, each passing its message and cause
 * straight to RuntimeException, so callers need not declare it.
 */
package com.talterix.exception;

public class JsonErrorException extends RuntimeException {
    public JsonErrorException() {
    }

    public JsonErrorException(String detailMessage) {
        super(detailMessage);
    }

    public JsonErrorException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public JsonErrorException(Throwable throwable) {
        super(throwable);
    }
}
