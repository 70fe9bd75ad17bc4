/*
 * Formats and parses local date-time strings in one fixed pattern, using the device's default time
 * zone.
 */
package com.raltalix.cctsjd.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimePickDialogUtil {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间，格式yyyy-MM-dd HH:mm:ss
     */
    public static String currentDate() {
        // SimpleDateFormat is not thread-safe, so each call builds its own instead of sharing one.
        return new SimpleDateFormat(PATTERN).format(new Date());
    }

    /**
     * yyyy-MM-dd HH:mm:ss格式的时间转为毫秒时间戳，无法解析时为0
     */
    public static long date2TimeStamp(String date) {
        try {
            return new SimpleDateFormat(PATTERN).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // 0 is also the epoch, so callers cannot tell a failed parse from that instant.
            return 0;
        }
    }
}
