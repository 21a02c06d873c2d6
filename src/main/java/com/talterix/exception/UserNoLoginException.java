/*
 * Unchecked exception carrying nothing beyond RuntimeException: its constructors take no
 * arguments, a message, a message and cause, or a cause.
 */
package com.talterix.exception;

public class UserNoLoginException extends RuntimeException {
    public UserNoLoginException() {
    }

    public UserNoLoginException(String detailMessage) {
        super(detailMessage);
    }

    public UserNoLoginException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public UserNoLoginException(Throwable throwable) {
        super(throwable);
    }
}
