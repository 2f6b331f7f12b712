/*
 * Gives each thread its own SimpleDateFormat with a day-only month, day, year pattern.
 */
package com.lorsano.util;

import java.text.SimpleDateFormat;

 final class DateFormatLocal extends ThreadLocal {

    @Override
    protected Object initialValue() {
        return createDateFormat();
    }

    protected SimpleDateFormat createDateFormat() {
        return new SimpleDateFormat("MM月dd日yyyy年");

    }
}
