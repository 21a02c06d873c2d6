/*
 * Holds permission name strings as compile-time constants in a nested permission class, so code
 * can refer to each one by field instead of repeating the literal.
 */
package com.talterix;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String MIPUSH_RECEIVE = "com.talterix.permission.MIPUSH_RECEIVE";
        public static final java.lang.String PROCESS_PUSH_MSG = "com.talterix.permission.PROCESS_PUSH_MSG";
        public static final java.lang.String PUSH_PROVIDER = "com.talterix.permission.PUSH_PROVIDER";
        public static final java.lang.String PUSH_WRITE_PROVIDER = "com.talterix.permission.PUSH_WRITE_PROVIDER";
    }
}
