/*
 * Unchecked exception offering the four usual constructors: none, a message, a message with a
 * cause, or a cause alone.
 */
package com.talterix.exception;

public class AccessApiException extends RuntimeException {
    public AccessApiException() {
    }

    public AccessApiException(String detailMessage) {
        super(detailMessage);
    }

    public AccessApiException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public AccessApiException(Throwable throwable) {
        super(throwable);
    }
}
