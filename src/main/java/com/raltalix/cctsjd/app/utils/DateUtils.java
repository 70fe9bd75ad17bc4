/*
 * Static helpers that mostly produce, parse and reformat date strings with SimpleDateFormat and
 * Calendar, plus separate checks for email and phone text, GB18030 length counting, network state,
 * rounded bitmaps and image URL suffixes. Nearly every date method builds a fresh SimpleDateFormat
 * per call; only IsToday, IsTomorrow and IsBermorgen share the per-thread format from
 * getDateFormat. getDateTime and getDateSubString build Chinese departure-time phrases by slicing
 * a fixed-position date-time string and calling those day checks. The class holds no instance
 * state; its one static field is the ThreadLocal cache.
 */
package com.raltalix.cctsjd.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class DateUtils {


    /**
     * Per-thread cache filled lazily by getDateFormat, so each thread reuses one yyyy-MM-dd
     * formatter instead of sharing a SimpleDateFormat, which is not thread-safe.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<SimpleDateFormat>();
    /**
     * 日期换算
     *
     * @param day 天数
     * @return
     */
    public static String add(int day) {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        // Subtracts day from the day of month and relies on lenient Calendar rollover, so with day
        // 3 on March 2 of a non-leap year the result is the previous February 27; a negative day
        // moves forward.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - day);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        String String = format.format(calendar.getTime());

        return String;
    }

    public static JSONObject subStringToJSONObject(String msgstr) {

        try {
            // Needs more than 16 characters; the first 16 and the final character are dropped, so
            // a 17-character input leaves an empty string, which fails to parse and yields null,
            // while a null input throws NullPointerException.
            if (msgstr.length() > 16) {
                String jsonString = msgstr.substring(16, msgstr.length() - 1);

                JSONObject jsonObject = new JSONObject(jsonString);
                return jsonObject;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static java.sql.Date StringToDate(String timeInMillis) {
        Date Date = new Date();
        if (timeInMillis == null)
            return null;
        // The deprecated Date(String) constructor parses the text itself and throws
        // IllegalArgumentException when it cannot, so the null check above is the only input
        // guarded here.
        Date = new Date(timeInMillis);
        java.sql.Date date = new java.sql.Date(Date.getTime());
        return date;
    }

    public static java.sql.Date StringToDate(Object DateStr) {
        Date Date = new Date();
        if (DateStr == null)
            return null;
        SimpleDateFormat Format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // If parsing fails, null is returned, as for a null argument.
        try {
            Date = Format.parse(DateStr.toString());
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        java.sql.Date date = new java.sql.Date(Date.getTime());
        return date;
    }

    public static int getSysYear() {
        Date Date = new Date();
        java.sql.Date date = new java.sql.Date(Date.getTime());
        // The deprecated getYear returns the year minus 1900, so 2006 gives 106.
        return date.getYear();
    }

    public static int getSysMonth() {
        Date Date = new Date();
        java.sql.Date date = new java.sql.Date(Date.getTime());
        // getMonth is zero-based, so August gives 7.
        return date.getMonth();
    }

    public static int getSysDay() {
        Date Date = new Date();
        java.sql.Date date = new java.sql.Date(Date.getTime());
        // getDay returns the day of the week from 0 for Sunday to 6, not the day of the month.
        return date.getDay();
    }

    /**
     * 获取系统当前日期和时间
     *
     * @return
     */
    public static String getSysDate() {
        String result = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        return result;
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public static String getDateNow() {
        Calendar c = Calendar.getInstance();
        // The month is shifted to one-based and no part is zero-padded, so the third of August
        // 2006 gives "2006-8-3".
        return "" + c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1)
                + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取系统当前日期和时间序列
     *
     * @return yyyyMMddHHmmssSSSSSS,ex:20010102030405060000
     */
    public static String getDateSerial() {
        // Six S letters zero-pad the milliseconds to six digits, so 60 ms is written as 000060.
        String result = new SimpleDateFormat("yyyyMMddHHmmssSSSSSS")
                .format(new Date());

        return result;
    }

    /**
     * 获取系统当前日期和时间序列
     *
     * @return yyMMddHHmmssSSSS
     */
    public static String getDateShortSerial() {
        // Four S letters pad the milliseconds to four digits, so 60 ms is written as 0060.
        String result = new SimpleDateFormat("yyMMddHHmmssSSSS").format(new Date());

        return result;
    }

    /**
     * 获取系统当前日期和时间序列
     *
     * @return yyyyMMdd_HHmmss
     */
    public static String getDateLongSerial() {
        String result = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        return result;
    }

    /**
     * 获取系统当前日期
     *
     * @return
     */
    public static String getDate() {
        String result = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        return result;
    }

    /**
     * 按指定格式获取系统当前日期
     *
     * @return
     */
    public static String getDateTOString(String pattern) {
        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException, which is not caught here.
        String result = new SimpleDateFormat(pattern).format(new Date());
        return result;
    }

    public static String getDateYear(String pattern) {
        Calendar Cal = Calendar.getInstance();
        SimpleDateFormat Format = new SimpleDateFormat("yyyy-MM-dd");
        Date Date = new Date();
        try {
            // When parsing fails, Cal keeps the current time, so the current year is returned
            // instead of an error; "2006-08-23" gives "2006".
            Cal.setTime(Format.parse(pattern));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return String.valueOf(Cal.get(Calendar.YEAR));
    }

    public static String getDateMonth(String pattern) {
        Calendar Cal = Calendar.getInstance();
        SimpleDateFormat Format = new SimpleDateFormat("yyyy-MM-dd");
        Date Date = new Date();
        try {
            Cal.setTime(Format.parse(pattern));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // MONTH is zero-based, hence the +1: "2006-08-23" gives "8", without padding.
        return String.valueOf(Cal.get(Calendar.MONTH) + 1);
    }

    public static String getDateDay(String pattern) {
        Calendar Cal = Calendar.getInstance();
        SimpleDateFormat Format = new SimpleDateFormat("yyyy-MM-dd");
        Date Date = new Date();
        try {
            Cal.setTime(Format.parse(pattern));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // "2006-08-23" gives "23"; an unparsable input falls back to today's day.
        return String.valueOf(Cal.get(Calendar.DAY_OF_MONTH));
    }

    public static String getDateHour(String pattern) {
        Calendar Cal = Calendar.getInstance();
        SimpleDateFormat Format = new SimpleDateFormat("yyyy-MM-dd HH");
        Date Date = new Date();
        try {
            Cal.setTime(Format.parse(pattern));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The input must start with a date and a two-digit hour such as "2006-08-23 20", which
        // gives "20".
        return String.valueOf(Cal.get(Calendar.HOUR_OF_DAY));
    }

    public static String formatDateTime(String duDate) {
        Calendar Cal = Calendar.getInstance();
        SimpleDateFormat OldFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat NewFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date Date = new Date();
        String ResultDate = null;
        try {
            // Parses with the dashed pattern and writes the compact one, so "2006-08-23 20:13:22"
            // becomes "20060823201322"; on failure null is returned.
            ResultDate = OldFormat.format(NewFormat.parse(duDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ResultDate;
    }

    /**
     * yyyy-MM-dd 日期转成8位
     *
     * @param duDate
     * @return
     */
    public static String formatDate(String duDate) {
        Calendar Cal = Calendar.getInstance();
        SimpleDateFormat OldFormat = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat NewFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date Date = new Date();
        String RestltDate = null;
        try {
            // The lenient parse also accepts single-digit parts, so "2006-8-23" becomes
            // "20060823"; unparsable text yields null.
            RestltDate = OldFormat.format(NewFormat.parse(duDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return RestltDate;
    }

    /**
     * 当前8位日期
     *
     * @return
     */
    public static String formatDate() {
        Calendar Cal = Calendar.getInstance();
        SimpleDateFormat Format = new SimpleDateFormat("yyyyMMdd");
        Date Date = new Date();

        return Format.format(Date);
    }

    public static String formatDateYM() {
        Calendar Cal = Calendar.getInstance();
        SimpleDateFormat Format = new SimpleDateFormat("yyyyMM");
        Date Date = new Date();

        // Gives year and month only, such as "200608".
        return Format.format(Date);
    }


    /**
     * 12位日期时间转换
     *
     * @param duDate
     * @return
     */
    public static String formatShortDateTime(String duDate) {
        Calendar Cal = Calendar.getInstance();
        SimpleDateFormat OldFormat = new SimpleDateFormat("yyyyMMddHHmm");
        SimpleDateFormat NewFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date Date = new Date();
        String RestltDate = null;
        try {
            // Drops the seconds: "2006-08-23 20:12:30" becomes "200608232012".
            RestltDate = OldFormat.format(NewFormat.parse(duDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return RestltDate;
    }

    /**
     * static method for add
     *
     * @param OldDate OldDate,DateType,Num
     */
    public static java.sql.Date add(java.sql.Date OldDate, int DateType, int Num) {
        Date NewDate = convert2JavaDate(OldDate);
        Date TmpDate = null;
        Calendar NewCal = Calendar.getInstance();
        NewCal.setTime(NewDate);
        // DateType is a Calendar field constant such as Calendar.MONTH and Num may be negative;
        // Calendar.add clamps the day, so January 31 plus one month becomes the last day of
        // February.
        NewCal.add(DateType, Num);
        TmpDate = NewCal.getTime();
        java.sql.Date RDate = convert2SqlDate(TmpDate);
        return RDate;
    }

    /**
     * static method for add
     *
     * @param OldDate
     */
    public static String add(java.sql.Date OldDate, int DateType, int Num, String Pattern) {
        Date NewDate = convert2JavaDate(OldDate);
        Date TmpDate = null;
        Calendar NewCal = Calendar.getInstance();
        NewCal.setTime(NewDate);
        NewCal.add(DateType, Num);
        TmpDate = NewCal.getTime();
        // Same shift as the sql.Date overload, but the result is rendered with Pattern instead of
        // kept as a date.
        String RDate = format(TmpDate, Pattern);
        return RDate;
    }

    public static String add(String SDate, int DateType, int Num, String Pattern) throws ParseException {
        // The same Pattern is used to read SDate and write the result, and a ParseException
        // propagates to the caller.
        Date NewDate = parse(SDate, Pattern);
        Date TmpDate = null;
        Calendar NewCal = Calendar.getInstance();
        NewCal.setTime(NewDate);
        NewCal.add(DateType, Num);
        TmpDate = NewCal.getTime();
        String RDate = format(TmpDate, Pattern);
        return RDate;
    }

    /**
     * static method for parse from string to date
     *
     * @param OldStringDate
     */
    public static Date parse(String OldStringDate, String Pattern) throws ParseException {
        SimpleDateFormat Format = new SimpleDateFormat(Pattern);
        // parse(String) reads from the start of the text and ignores trailing characters, throwing
        // ParseException only if no date can be read there.
        Date RDate = Format.parse(OldStringDate);
        return RDate;
    }

    /**
     * static method for format from date to string
     *
     * @param OldDate
     */
    public static String format(Date OldDate, String Pattern) {
        SimpleDateFormat Format = new SimpleDateFormat(Pattern);
        String RDate = Format.format(OldDate);
        return RDate;
    }

    public static java.sql.Date convert2SqlDate(Date d) {
        return new java.sql.Date(d.getTime());
    }

    /**
     * static method for convert
     *
     * @param d
     */
    public static Date convert2JavaDate(java.sql.Date d) {
        // The returned object is a new java.sql.Date, only typed as java.util.Date.
        return new java.sql.Date(d.getTime());
    }

    /**
     * 测试程序
     *
     * @param args
     */
    public static void main(String[] args) {
        System.out.println(formatDate("2006-8-23"));
        System.out.println(formatShortDateTime("2006-08-23 20:12:30"));
        System.out.println(formatDateTime("2006-08-23 20:13:22"));
        System.out.println(formatDate());
        System.out.println(formatDateYM());
        String storedName = "revertList[0].kindValue";
        // Prints the text up to and including the first dot, "revertList[0].".
        System.out.println(storedName.substring(0, storedName.indexOf(".") + 1));
    }

    /**
     * 匹配邮箱
     *
     * @param email
     * @return
     */
    public static boolean matchEmail(String email) {
        // Requires an alphanumeric first character, an @, and a final dot-separated part made only
        // of letters and dots that ends in a letter; a null argument throws NullPointerException.
        Pattern pattern = Pattern
                .compile("^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]*@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * 获取message构成的字符串
     *
     * @param messageID
     * @return
     */
    public static String getString(Context context, int messageID) {
        return context.getResources().getString(messageID);
    }

    /**
     * 利用正则表达式判断字符串是否是手机或固话号码
     *
     * @param str
     * @return
     */
    public static boolean matchPhone(String str) {
        // Accepts 11-digit mobile numbers beginning 13, 15 or 18, or landlines made of a 3-digit
        // area code beginning 01 or 02 with 8 digits, or a 4-digit code beginning 03 to 09 with 7
        // or 8 digits, each with an optional dash and an optional dash-separated extension of 1 to
        // 4 digits, such as "010-12345678-12".
        Pattern pattern = Pattern
                .compile("((^(13|15|18)[0-9]{9}$)|(^0[1,2]{1}\\d{1}-?\\d{8}$)|(^0[3-9]{1}\\d{2}-?\\d{7,8}$)|(^0[1,2]{1}\\d{1}-?\\d{8}-(\\d{1,4})$)|(^0[3-9]{1}\\d{2}-?\\d{7,8}-(\\d{1,4})$))");
        return pattern.matcher(str).matches();
    }

    /**
     * 获取字数
     *
     * @param s
     * @return
     */
    public static int getWordCount(String s) {
        int length = 0;
        try {
            // In GB18030 ASCII takes one byte and common Chinese characters two, so the byte count
            // halved and rounded up counts two ASCII characters as one word: "ab中" is 4 bytes,
            // giving 2, and "a中" is 3 bytes, also giving 2.
            length = s.getBytes("GB18030").length;
            if (length % 2 == 0) {
                return length / 2;
            } else {
                return length / 2 + 1;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Length is still 0 when the encoding is unavailable, so 0 is returned.
            return length;
        }
    }

    /**
     * 获取字符个数
     *
     * @param s
     * @return
     */
    public static int getCharCount(String s) {
        int length = 0;
        try {
            // Returns raw GB18030 bytes, so a Chinese character counts as 2; 0 if the encoding is
            // unavailable.
            length = s.getBytes("GB18030").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return length;
    }

    /**
     * @Return: boolean [true:CTCT_Application AND NetWork is OK; false:CTCT_Application OR NetWork is BAD]
     * @判断网络
     */
    public static boolean isConntected(Context CTCT_Application) {
        ConnectivityManager connectManager = null;
        if (null != CTCT_Application) {
            // A null context skips the lookup and the method falls through to false.
            connectManager = (ConnectivityManager) CTCT_Application.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        if (null != connectManager) {
            NetworkInfo networkInfo = connectManager.getActiveNetworkInfo();
            // False as well when there is no active network or its state is anything other than
            // CONNECTED.
            if (null != networkInfo && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xffff0000;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = 10;

        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent so only the mask drawn next has any alpha.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // Only the alpha of this opaque rounded rectangle, radius 10 pixels, matters; its red
        // colour never reaches the output.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps source pixels only where the destination mask is opaque, so the bitmap is
        // drawn clipped to the rounded shape.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    public static String dealImageURL(String URL, int imageW, int imageH) {
        // The literal text "null", trimmed and in any case, yields an empty string; a real null
        // throws NullPointerException at trim.
        if (URL.trim().equalsIgnoreCase("null"))
            return "";
        StringBuffer result = new StringBuffer();
        String resolution = String.format("_r%dx%d", imageW, imageH);
        if (!TextUtils.isEmpty(URL)) {
            // Splits at the last dot so the size tag goes before the extension: "a/b.jpg" with 100
            // and 80 becomes "a/b_r100x80.jpg"; a URL without a dot makes substring throw
            // StringIndexOutOfBoundsException.
            String endStr = URL.substring(URL.lastIndexOf("."), URL.length());
            String startStr = URL.substring(0, URL.lastIndexOf("."));
            URL = result.append(startStr).append(resolution).append(endStr).toString();
        }
        return URL;
    }

    public static String getDateTime(String timeInMillis) {
        String datePrefix = "";
        // Input must be "yyyy-MM-dd HH:mm..." with fixed positions: day at 8 to 10, hour at 11 to
        // 13, minute at 14 to 16.
        int day = Integer.valueOf(timeInMillis.substring(8, 10));
        String todayTimeStr = timeInMillis.substring(0, 10);
        try {
            // For today the date part is blanked; otherwise the full "yyyy-MM-dd" stays and
            // becomes the prefix, with no separator before the period word.
            if (IsToday(todayTimeStr)) {
                todayTimeStr = "";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar currentTime = Calendar.getInstance();
        currentTime.setTimeInMillis(DateTimePickDialogUtil
                .date2TimeStamp(DateTimePickDialogUtil.currentDate()));
        int currentDay = currentTime.get(Calendar.DAY_OF_MONTH);
        // the date part is only shown when the date differs from today
        if (day != currentDay || !TextUtils.isEmpty(todayTimeStr)) {
            datePrefix = todayTimeStr;
        }
        int hour = Integer.valueOf(timeInMillis.substring(11, 13));
        int minute = Integer.valueOf(timeInMillis.substring(14, 16));
        String hourTime = null;
        // Hours 0 to 6 are 凌晨 with 0 shown as 12, 7 to 12 上午 unchanged, 13 to 18 下午 and 19 to 23
        // 晚上, each minus 12.
        if (hour >= 0 && hour <= 6) {
            if (hour == 0) {
                hour = 12;
            }
            hourTime = "凌晨";
        } else if (hour > 6 && hour <= 12) {
            hourTime = "上午";
        } else if (hour > 12 && hour <= 18) {
            hour -= 12;
            hourTime = "下午";
        } else if (hour > 18 && hour <= 23) {
            hour -= 12;
            hourTime = "晚上";
        }
        String time;
        // Hour 2 is written as 两点 rather than the digit. Minutes are not zero-padded, so
        // "2006-08-23 14:05" on another day gives "2006-08-23下午两点5分出发".
        if (hour == 2) {
            if (minute == 0) {
                time = datePrefix + hourTime + "两点整出发";
            } else {
                time = datePrefix + hourTime + "两点" + minute + "分出发";
            }
        } else {
            if (minute == 0) {
                time = datePrefix + hourTime + hour + "点整出发";
            } else {
                time = datePrefix + hourTime + hour + "点" + minute + "分出发";
            }
        }
        return time;
    }

    public static String getDateSubString(String timeInMillis) {
        String datePrefix = "";
        int day = Integer.valueOf(timeInMillis.substring(8, 10));
        String todayTimeStr = timeInMillis.substring(0, 10);
        try {
            // Once one check replaces the string, the later checks receive "" or the Chinese
            // label, which getDateFormat cannot parse; they throw, the catch keeps the
            // replacement, and the remaining checks are skipped.
            if (IsToday(todayTimeStr)) {
                todayTimeStr = "";
            }
            if (IsTomorrow(todayTimeStr)) {
                todayTimeStr = "明天 ";
            }
            if (IsBermorgen(todayTimeStr)) {
                // A date that is neither today, tomorrow nor the day after keeps its "yyyy-MM-dd"
                // text as the prefix.
                todayTimeStr = "后天 ";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar currentTime = Calendar.getInstance();
        currentTime.setTimeInMillis(DateTimePickDialogUtil
                .date2TimeStamp(DateTimePickDialogUtil.currentDate()));
        int currentDay = currentTime.get(Calendar.DAY_OF_MONTH);
        // the date part is only shown when the date differs from today
        if (day != currentDay || !TextUtils.isEmpty(todayTimeStr)) {
            datePrefix = todayTimeStr;
        }
        int hour = Integer.valueOf(timeInMillis.substring(11, 13));
        int minute = Integer.valueOf(timeInMillis.substring(14, 16));
        String hourTime = null;
        if (hour >= 0 && hour <= 6) {
            if (hour == 0) {
                hour = 12;
            }
            hourTime = "凌晨";
        } else if (hour > 6 && hour <= 12) {
            hourTime = "上午";
        } else if (hour > 12 && hour <= 18) {
            hour -= 12;
            hourTime = "下午";
        } else if (hour > 18 && hour <= 23) {
            hour -= 12;
            hourTime = "晚上";
        }
        String time;
        // Hour buckets and wording follow getDateTime; only the prefix differs, so a tomorrow time
        // at 09:00 gives "明天 上午9点整出发".
        if (hour == 2) {
            if (minute == 0) {
                time = datePrefix + hourTime + "两点整出发";
            } else {
                time = datePrefix + hourTime + "两点" + minute + "分出发";
            }
        } else {
            if (minute == 0) {
                time = datePrefix + hourTime + hour + "点整出发";
            } else {
                time = datePrefix + hourTime + hour + "点" + minute + "分出发";
            }
        }
        return time;
    }

    /**
     * @param selectTime
     * @return
     * @throws ParseException
     * @Description:判断选择是否为当天事件
     */
    public static boolean IsToday(String selectTime) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        java.sql.Date date = new java.sql.Date(System.currentTimeMillis());
        calendar.setTime(date);
        Calendar selectDate = Calendar.getInstance();
        // Parses with the shared per-thread format, so only the leading yyyy-MM-dd matters, and
        // unparsable text throws ParseException to the caller.
        selectDate.setTime(getDateFormat().parse(selectTime));
        // 判断是否是同一年
        if (selectDate.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && selectDate.get(Calendar.DAY_OF_YEAR)
                - calendar.get(Calendar.DAY_OF_YEAR) == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param selectTime
     * @return
     * @throws ParseException
     * @Description:判断选择是否为第二天
     */
    public static boolean IsTomorrow(String selectTime) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        java.sql.Date date = new java.sql.Date(System.currentTimeMillis());
        calendar.setTime(date);
        Calendar selectDate = Calendar.getInstance();
        selectDate.setTime(getDateFormat().parse(selectTime));
        // Calendar.add rolls into the next year, so on December 31 a selected January 1 still
        // matches.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        // 判断是否是同一年
        if (selectDate.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && selectDate.get(Calendar.DAY_OF_YEAR)
                - calendar.get(Calendar.DAY_OF_YEAR) == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @Title: IsBermorgen
     * @Description:判断选择是否为后天
     */
    public static boolean IsBermorgen(String selectTime) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        java.sql.Date date = new java.sql.Date(System.currentTimeMillis());
        calendar.setTime(date);
        Calendar selectDate = Calendar.getInstance();
        selectDate.setTime(getDateFormat().parse(selectTime));
        // Shifting two days ahead makes the same year and day-of-year comparison test for the day
        // after tomorrow, again across a year boundary.
        calendar.add(Calendar.DAY_OF_YEAR, 2);
        // 判断是否是同一年
        if (selectDate.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && selectDate.get(Calendar.DAY_OF_YEAR)
                - calendar.get(Calendar.DAY_OF_YEAR) == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static SimpleDateFormat getDateFormat() {
        if (null == DateLocal.get()) {
            // Created once per thread on first use; Locale.CHINA fixes the formatter's locale
            // regardless of the device setting.
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));

        }
        return DateLocal.get();

    }


}
