/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters, or null
 * if hashing throws.
 */
package com.lorsano.util;

import java.security.MessageDigest;

public class Md5Util {
    //固定的MD5结果长度就是16
    public static final String md5(String str) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        String md5hex = null;

        try {
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on that encoding.
            byte[] strTemp = str.getBytes();
            //使用MD5创建MessageDigest对象
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] byteArray = mdTemp.digest();
            //Byte转换为16进制
            int j = byteArray.length;
            //MD5的结果长度就是16 将结果放在一个长度为32的字符数组中
            char byteStr[] = new char[2 * j];
            int k = 0;
            for (int i = 0; i < j; i++) {
                // Each byte gives two hex digits, high nibble first; e.g. byte 0xA3 (-93) widens
                // to 0xFFFFFFA3, >>> 4 and & 0xf give 0xA ('a'), then & 0xf gives 3 ('3').
                byte byte0 = byteArray[i];
                // 向右移动4位 取高4位(注意还有符号问题)
                byteStr[k++] = hexDigits[byte0 >>> 4 & 0xf];
                // &0xf取二进制的最后4位 放在byteStr中
                byteStr[k++] = hexDigits[byte0 & 0xf];
            }
            md5hex = new String(byteStr);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5hex;
    }

}
