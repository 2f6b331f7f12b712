/*
 * Stand-in for the xiaozhuge Alipay wrapper (not the real library): reads a raw Alipay result
 * "resultStatus={..};memo={..};result={..}". getPayResultMemo() is the success="..." field inside result,
 * getSign() the sign="..." field; missing parts read as "".
 */
package com.xiaozhuge.alipay.sdk;

public class PayResult {
    private final String resultStatus, memo, result;

    public PayResult(String raw) {
        String s = raw == null ? "" : raw;
        resultStatus = part(s, "resultStatus");
        memo = part(s, "memo");
        result = part(s, "result");
    }

    private static String part(String raw, String key) {
        int start = raw.indexOf(key + "={");
        if (start < 0) {
            return "";
        }
        start += key.length() + 2;
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf('}');
        }
        return end < start ? "" : raw.substring(start, end);
    }

    private String field(String name) {
        int start = result.indexOf(name + "=\"");
        if (start < 0) {
            return "";
        }
        start += name.length() + 2;
        int end = result.indexOf('"', start);
        return end < 0 ? "" : result.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultInfo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getSign() {
        return field("sign");
    }

    public String getPayResultMemo() {
        return field("success");
    }
}
