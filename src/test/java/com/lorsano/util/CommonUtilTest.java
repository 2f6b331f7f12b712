/*
 * Checks CommonUtil.signParams against a signature computed here. The keys are sorted and each is
 * joined to its value. That string is MD5-hashed and upper-cased, the partner key is appended, and
 * the result is hashed and upper-cased again.
 */
package com.lorsano.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        // %032x pads with leading zeros, so a digest whose top byte is small still gives 32 hex
        // digits.
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void signSortsKeysAndHashesTwice() throws Exception {
        // A LinkedHashMap keeps this unsorted insertion order, so the test fails unless signParams
        // sorts the keys itself.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("uname", "alice");
        params.put("method", "b2c.member.signin");
        params.put("member_id", "7");
        params.put("m", "x");
        // "m" comes before "member_id" because a string that is a prefix of another sorts first.
        String plain = "mx" + "member_id7" + "methodb2c.member.signin" + "unamealice";
        String expected = md5(md5(plain).toUpperCase() + "YOUR_PARTNER_KEY").toUpperCase();
        assertEquals(expected, CommonUtil.signParams(params));
    }
}
