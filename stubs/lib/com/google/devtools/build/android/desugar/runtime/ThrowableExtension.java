package com.google.devtools.build.android.desugar.runtime;

/**
 * Stand-in for desugar's injected runtime class ThrowableExtension (no artifact is published):
 * prints a throwable's stack trace.
 */
public final class ThrowableExtension {

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
