/*
 * Blank check that only delegates to CommonUtil.isBlank.
 */
package com.lorsano.util;

public class StringUtils {

    public static boolean isBlank(String str) {
        return CommonUtil.isBlank(str);
    }
}
