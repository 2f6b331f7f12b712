/*
 * Takes log messages and drops them, since both methods have empty bodies.
 */
package com.lorsano.util;

public class Log2 {
    public static void logError(String str) {
    }

    public static void logDebug(String str) {
    }
}
