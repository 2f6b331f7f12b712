/*
 * Static helpers for date and time text, string checks, lenient number parsing, Base64, request
 * signing, token building, unicode unescaping, file output and price display. The relative-date
 * helpers share two per-thread formatters and decide "same day" by formatting both instants with
 * the day-only pattern and comparing the strings. signParams orders its keys through sortStrings
 * and isOrdered before hashing with Md5Util. The methods keep no state between calls, so they can
 * be called in any order.
 */
package com.lorsano.util;

import android.content.Context;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {


    /**
     * Each thread gets its own formatter from DateTimeFormatLocal, because SimpleDateFormat keeps
     * mutable state while parsing and formatting; parseDateTime is its only reader.
     */
    private final static ThreadLocal<SimpleDateFormat> dateTimeFormat = new DateTimeFormatLocal();

    /**
     * Day-only formatter (month, day, year): two instants on the same local calendar day give
     * equal strings, which is the test used by isToday, isTomorrow, isYesterday, isTodayDateString
     * and formatRelativeTime.
     */
    private final static ThreadLocal<SimpleDateFormat> dayFormat = new DateFormatLocal();

    /**
     * Used with matches(), so the whole input must fit the pattern and any extra leading or
     * trailing text fails.
     */
    private static final Pattern EMAIL_PATTERN = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    /**
     * The input is Unix time in seconds as decimal text; it is scaled to milliseconds and rendered
     * in the device time zone, so "60" gives the local time one minute after the epoch.
     */
    public static String formatTimestamp(String timestamp) {
        String result = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Non-numeric or null text throws NumberFormatException here; nothing in this method
        // catches it.
        long lt = new Long(timestamp);
        Date date = new Date(lt * 1000);
        result = sdf.format(date);
        return result;
    }

    /**
     * 将格式为yyyy-MM-dd HH:mm:ss的时间转换为unix时间戳 单位秒
     *
     * @param dateTime
     * @return String
     */
    public static String parseToUnixSeconds(String dateTime) {
        String result = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(dateTime);
            // Integer division drops the milliseconds; on a ParseException result stays null and
            // that null is returned.
            result = String.valueOf(date.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null when the text does not fit the thread's date-time pattern, and callers treat
     * null as the unknown case.
     */
    public static Date parseDateTime(String s) {
        Date d = null;
        try {
            d = dateTimeFormat.get().parse(s);
        } catch (ParseException ignore) {
        }

        return d;
    }

    /**
     * 将时间字符串格式化为相对时间描述
     */
    public static String formatRelativeTime(String time) {
        // An unparseable time gives "Unknown"; otherwise the label depends on whether the date
        // falls on today's local calendar day.
        Date date = parseDateTime(time);
        String dateString = "";
        if (date == null) {
            dateString = "Unknown";
        } else {
            Calendar now = Calendar.getInstance();
            String nowString = dayFormat.get().format(now.getTime());
            String dateVoString = dayFormat.get().format(date);
            if (nowString.equals(dateVoString)) {

                // Same local day: whole hours elapsed by integer division, so 90 minutes ago gives
                // 1 and the label "1 hour ago" (小时前).
                int hours = (int) ((now.getTimeInMillis() - date.getTime()) / (3600 * 1000));
                // Under one hour falls back to minutes; zero or negative minutes (a time later
                // than now) still show "1 minute ago".
                if (hours == 0) {
                    hours = (int) (now.getTimeInMillis() - date.getTime()) / (60 * 1000);

                    if (hours > 0) {

                        dateString = hours + "分钟前";
                    } else {
                        dateString = 1 + "分钟前";
                    }

                } else {
                    dateString = hours + "小时前";
                }
            } else {
                // Day indexes are counted from the epoch in raw milliseconds, not from local
                // midnight, so days can be 0 for two different local dates; that is why the hour
                // and minute branch repeats below.
                long diffDay = date.getTime() / (3600L * 1000L * 24L);
                long today = now.getTimeInMillis() / (3600L * 1000L * 24L);
                int days = (int) (today - diffDay);
                if (days == 0) {
                    int hours = (int) ((now.getTimeInMillis() - date.getTime()) / (3600 * 1000));
                    if (hours == 0) {
                        hours = (int) (now.getTimeInMillis() - date.getTime()) / (60 * 1000);

                        if (hours > 0) {

                            dateString = hours + "分钟前";
                        } else {
                            dateString = 1 + "分钟前";
                        }

                    } else {
                        dateString = hours + "小时前";
                    }
                } else if (days == 1) {
                    dateString = "昨天";
                } else if (days == 2) {
                    dateString = "前天";
                } else if (days > 2 && days <= 10) {
                    dateString = days + "天前";
                } else if (days > 10) {
                    dateString = dayFormat.get().format(date);
                }
            }
        }
        return dateString;
    }

    public static boolean isToday(long date) {
        boolean result = false;
        Date diffDay = new Date(date);
        Date now = new Date();
        // The test is string equality of the day-formatted instants, not a millisecond range.
        String nowString = dayFormat.get().format(now);

        String dateVoString = dayFormat.get().format(diffDay);
        if (diffDay != null && nowString.equals(dateVoString)) {
            result = true;
        }

        return result;
    }

    public static boolean isTomorrow(long date) {
        boolean result = false;
        Date diffDay = new Date(date);
        // 24 * 3600 * 1000 is 86,400,000, which fits in an int, so no overflow occurs before it is
        // added to the long time.
        Date tomorrow = new Date(System.currentTimeMillis() + (24 * 3600 * 1000));
        String nowString = dayFormat.get().format(tomorrow);

        String dateVoString = dayFormat.get().format(diffDay);
        if (diffDay != null && nowString.equals(dateVoString)) {
            result = true;
        }

        return result;
    }

    public static boolean isYesterday(long date) {
        boolean result = false;
        Date diffDay = new Date(date);
        // Same test as isTomorrow but one day back from now.
        Date tomorrow = new Date(System.currentTimeMillis() - (24 * 3600 * 1000));
        String nowString = dayFormat.get().format(tomorrow);

        String dateVoString = dayFormat.get().format(diffDay);
        if (diffDay != null && nowString.equals(dateVoString)) {
            result = true;
        }

        return result;
    }

    public static boolean isTodayDateString(String dateString) {

        boolean result = false;
        // Text that does not parse returns false rather than throwing.
        Date diffDay = parseDateTime(dateString);
        Date now = new Date();
        if (diffDay != null) {
            String nowString = dayFormat.get().format(now);
            String dateVoString = dayFormat.get().format(diffDay);
            if (nowString.equals(dateVoString)) {
                result = true;
            }
        }

        return result;
    }

    public static boolean isBlank(String str) {
        // Only space, tab, carriage return and line feed count as blank; "\t \n" gives true, while
        // a string holding only a form feed gives false.
        if (str == null || "".equals(str)) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmail(String email) {
        // Null and whitespace-only input are rejected before the regex runs.
        if (email == null || email.trim().length() == 0) {
            return false;
        }
        return EMAIL_PATTERN.matcher(email).matches();
    }

    public static boolean isMobilePhone(String num) {
        // Exactly 11 digits starting with 1; a "+" prefix, spaces or dashes make it fail.
        Pattern p = Pattern.compile("1\\d{10}");
        Matcher match = p.matcher(num);
        System.out.println(match.matches() + "---");
        return match.matches();
    }

    public static int parseIntOrDefault(String s, int defaultVal) {
        try {
            // Any failure, including null, "abc" or " 5" (parseInt does not trim), leaves the
            // caller's default in place.
            defaultVal = Integer.parseInt(s);
        } catch (Exception ignore) {
        }
        return defaultVal;
    }

    public static int toIntOrZero(Object o) {
        int i = 0;
        if (o != null) {
            // Goes through toString, so Integer 7 gives 7 but Double 7.0 becomes "7.0", fails to
            // parse and gives 0.
            i = parseIntOrDefault(o.toString(), i);
        }

        return i;
    }

    public static long parseLongOrZero(String s) {
        long l = 0;
        try {
            // Any parse failure, including null, leaves 0.
            l = Long.parseLong(s);
        } catch (Exception ignore) {
        }
        return l;
    }

    public static boolean parseBooleanOrFalse(String s) {
        boolean b = false;
        try {
            // Only "true" in any letter case gives true; null gives false.
            b = Boolean.parseBoolean(s);
        } catch (Exception ignore) {
        }
        return b;
    }

    /**
     * 获取指定时间的00:00:00的时间戳
     *
     * @param time
     * @return
     */
    public static long truncateToDay(Long time) {

        // Formatting with a date-only pattern and parsing it back drops the time of day, giving
        // local midnight of the same day in milliseconds.
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日yyyy年 ");
        String dateStr = formatter.format(new Date(time));
        Long ret = null;
        try {
            ret = formatter.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;

    }

    /**
     * 格式化到分钟
     *
     * @param time
     * @return
     */
    public static String formatMinute(Long time) {
        // The pattern ends with a space, so every result carries a trailing space.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm ");
        String dateStr = formatter.format(new Date(time));


        return dateStr;
    }

    public static long parseChineseFullDate(String chineseFullDate) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

        Date date = null;
        try {
            date = sdf.parse(chineseFullDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A parse failure returns 0 instead of throwing; a success is local midnight of that day.
        return date == null ? 0 : date.getTime();
    }

    public static String formatShortDate(long date) {
        // Two-digit year, so the century is not shown.
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");
        Date d = new Date(date);
        return sdf.format(d);
    }

    /**
     * Takes milliseconds since midnight, as produced by toTimeOfDayMillis, not an epoch time;
     * 52,200,000 gives hours 14 and minutes 30.
     */
    public static String formatTimeOfDay(long timeOfDay) {
        Date d = new Date(timeOfDay);
        int hours = (int) (timeOfDay / (1000 * 60 * 60));
        int minutes = (int) (timeOfDay - hours * (1000 * 60 * 60)) / (1000 * 60);
        String minuteString = minutes + "";
        String hourString = hours + "";
        if (minutes < 10) {
            minuteString = "0" + minuteString;
        }
        if (hours < 10) {
            hourString = "0" + hourString;
        }

        // Hours above 12 get the afternoon prefix minus 12 and the rest the morning prefix, so
        // 14:30 gives "下午 2时: 30分" and 9:05 gives "上午 9时: 05分".
        return (hours > 12 ? ( "下午" + " " + (hours - 12)) : "上午" +" "+ hours) + "时: " + minuteString + "分";
    }

    public static Long toTimeOfDayMillis(long currentTimeMillis) {

        Date d = new Date(currentTimeMillis);

        // Local hours and minutes only; seconds and milliseconds are dropped, so 14:30:45 gives
        // 52,200,000.
        int hours = d.getHours();
        int minutes = d.getMinutes();

        // At most 23 hours and 59 minutes, or 86,340,000, which fits in int arithmetic.
        long time = hours * (1000 * 60 * 60) + minutes * (1000 * 60);

        return time;
    }

    public static String formatRelativeDay(long date) {
        String result="";
        // Checked in order today, tomorrow, yesterday; anything else falls through to a plain
        // yyyy-MM-dd date.
        if(isToday(date)){
            result="今天";
        }else if(isTomorrow(date)){
            result="明天";
        }else if(isYesterday(date)){
            result="昨天";
        }else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d = new Date(date);


            try {
                result = sdf.format(d);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        return result;
    }

    public static int weekdayOf(String today){
        int day=0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Calendar cal = Calendar.getInstance();
        try {
            // If the text fails to parse, the calendar keeps the current time and the weekday of
            // today is returned.
            cal.setTime(sdf.parse(today));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Calendar numbers Sunday as 1 through Saturday as 7; these lines remap to Monday 1
        // through Sunday 7, so a Sunday returns 7.
        day=cal.get(Calendar.DAY_OF_WEEK)==1?7:day;
        day=cal.get(Calendar.DAY_OF_WEEK)==2?1:day;
        day=cal.get(Calendar.DAY_OF_WEEK)==3?2:day;
        day=cal.get(Calendar.DAY_OF_WEEK)==4?3:day;
        day=cal.get(Calendar.DAY_OF_WEEK)==5?4:day;
        day=cal.get(Calendar.DAY_OF_WEEK)==6?5:day;
        day=cal.get(Calendar.DAY_OF_WEEK)==7?6:day;

        return day;
    }
    public static String formatNow(String format) {

        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return dateFormat.format(now);

    }

    public static String nowDateTime() {
        // Note the two spaces between the date and the time.
        return formatNow("yyyy-MM-dd  HH:mm:ss");
    }


    public static String decodeBase64(String base64) {
        // Decoded bytes are turned into text with the platform default charset.
        return new String(Base64.decode(base64, Base64.DEFAULT));
    }

    public static String encodeBase64(byte[] data) {
        // With the DEFAULT flag the encoder wraps long output and ends it with a newline.
        return Base64.encodeToString(data,Base64.DEFAULT);
    }

    public static boolean contains(String origin, String subText) {
        return origin.contains(subText);
    }

    public static String localizedText(Context context,String cnText,String enText){

        // Only the country code "CN" selects the Chinese text; every other country gets the
        // English text.
        String country = context.getResources().getConfiguration().locale.getCountry();
        String text = enText;
        if("CN".equals(country)){
            text=cnText;
        }




        return text;
    }

    public static String formatMoney(double amount) {
        // BigDecimal(double) keeps the exact binary value, so 1.5 gives "1.50" but 2.675 (stored
        // just under that value) rounds half-up to "2.67".
        BigDecimal bigDecimal = new BigDecimal(amount);
        String num = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();

        return num;
    }

    public static String signParams(Map<String,String> params){

        // A null map returns null and no signature.
        if(params==null) return null;

        List<String> keys = new ArrayList<String>();
        Set keySet = params.keySet();
        Iterator it = keySet.iterator();
        // Keys are copied into an array so sortStrings can reorder them in place.
        String[] keyc = new String[keySet.size()];

        if (it != null) {
            while (it.hasNext()) {
                String tmp = (String) it.next();
                keys.add(tmp);
            }
        }

        for (int i = 0; i < keys.size(); i++) {
            keyc[i] = keys.get(i);
        }
        //字符排序
        keyc = sortStrings(keyc);
        String signMsg = "";
        // Concatenates each key followed by its value in sorted key order, so {b=2, a=1} gives
        // "a1b2"; a null value contributes the text "null".
        for (String key : keyc) {
            signMsg += key;
            signMsg += params.get(key);
        }
        Log.i("Mark", signMsg);
        // The inner MD5 is uppercased, the fixed suffix is appended, and the result is hashed and
        // uppercased again; changing this order or casing changes every signature.
        signMsg = Md5Util.md5(Md5Util.md5(signMsg).toUpperCase() + "YOUR_PARTNER_KEY").toUpperCase();
        return signMsg;

    }
    /**
     * 排序地图上的关键字
     */
    public static String[] sortStrings(String names[]) {


        // Exchange sort in place: for each position, every later element that isOrdered says
        // should come first is swapped in, O(n²) comparisons, and the same array is returned.
        String tmp;
        for (int i = 0; i < names.length; i++) {
            for (int j = i + 1; j < names.length; j++) {
                if (!isOrdered(names[i], names[j])) {
                    tmp = names[i];
                    names[i] = names[j];
                    names[j] = tmp;
                }
            }
        }
        return names;
    }

    /**
     * 逐字符比较两个字符串的先后顺序
     */
    public static boolean isOrdered(String name1, String name2) {
        // Compares char codes position by position and the first difference decides; when one
        // string is a prefix of the other the shorter comes first, so ("ab", "abc") is true and
        // ("abc", "ab") is false.
        boolean ordered = true;
        int i = 0;
        while ((i < name1.length()) && (i < name2.length())) {
            if (name1.charAt(i) > name2.charAt(i)) {
                ordered = false;
                break;
            } else if (name1.charAt(i) < name2.charAt(i)) {
                ordered = true;
                break;
            } else {
                ordered = (name1.length() < name2.length());//比较字母，比较长的排在后面
            }
            i++;
        }
        return ordered;
    }


    public static String makeToken(String deviceId,String startTime,String userId){
        final String suffix = "s";
        // The device id is hashed alone first, then joined with the start time and user id and
        // hashed again.
        String deviceIdHash = Md5Util.md5(deviceId);
        String tokenSource = deviceIdHash + startTime + userId;
        String token = Md5Util.md5(tokenSource);
        // Prefixing "s" and keeping the first 31 hash characters gives a 32-character token when
        // the hash is at least 31 characters long.
        token=suffix+token.substring(0,31);
        return token;
    }

    public static String unescapeUnicode(String theString){
        char aChar;
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len);
        for (int x = 0; x < len;) {
            // Copies characters through until a backslash, which starts an escape taking one or
            // more following characters.
            aChar = theString.charAt(x++);
            if (aChar == '\\') {
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    // Read the xxxx
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                // Each digit shifts the value left by 4 bits, so digits 0, 0, 4, 1
                                // build 0x41, which is 65.
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }

                    }
                    outBuffer.append((char) value);
                } else {
                    // Only t, r, n and f are translated; any other escaped character is copied
                    // without its backslash, so "\q" gives "q".
                    if (aChar == 't') {
                        aChar = '\t';
                    }
                    else if (aChar == 'r') {
                        aChar = '\r';
                    }
                    else if (aChar == 'n') {
                        aChar = '\n';
                    }
                    else if (aChar == 'f') {
                        aChar = '\f';
                    }
                    outBuffer.append(aChar);
                }
            } else {
                outBuffer.append(aChar);

            }
        }
        return outBuffer.toString();
    }

    public static void writeExternalFile(String fileName,String content) throws Exception {

        // Writes to the root of external storage, replacing any existing file with the same name.
        File sdFile = new File(Environment.getExternalStorageDirectory(), fileName);

        FileOutputStream outputStream = new FileOutputStream(sdFile);

        // Bytes use the platform default charset; any I/O error propagates to the caller.
        outputStream.write(content.getBytes());

        outputStream.close();
        outputStream.flush();
    }

    public static SpannableString formatPriceSpan(String price) {
        StringBuffer sBuffer=new StringBuffer();
        // Non-numeric text makes Double.valueOf throw NumberFormatException.
        sBuffer.append("￥").append(formatMoney(Double.valueOf(price)));
        SpannableString msp=new SpannableString(sBuffer.toString());
        // formatMoney always yields two decimals, so the last two characters are the decimal
        // digits; for "12.5" the text is "￥12.50" and "50" is drawn at 70% size.
        msp.setSpan(new RelativeSizeSpan(0.7f), msp.length()-2, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }
}
