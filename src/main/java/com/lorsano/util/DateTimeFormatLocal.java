/*
 * Gives each thread its own "yyyy-MM-dd HH:mm:ss" formatter, since SimpleDateFormat is not
 * thread-safe.
 */
package com.lorsano.util;

import java.text.SimpleDateFormat;

final class DateTimeFormatLocal extends ThreadLocal<SimpleDateFormat> {

    @Override
    protected SimpleDateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }
}
