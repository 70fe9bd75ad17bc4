/*
 * Static helpers with no shared state. They cover opening the dialer, converting server timestamps
 * to display text, writing Base64 data to a file and reading a file back as Base64, deleting
 * single files, and converting dp to px. Others look up package and device information, mask a
 * card number, check for Chinese characters and map bank card status codes to labels. Each method
 * stands alone, except that delete hands regular files on to deleteSingleFile.
 */
package com.raltalix.cctsjd.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.raltalix.cctsjd.app.manger.TccApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GloableUtils {

    /**
     * 拨打热线
     * @param context
     */
    public static void callHotline(Context context, String str) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + str));
        context.startActivity(intent);
    }

    /**
     * 将服务器发过来的时间（yyyyMMddHHmmss）转化为格式化的时间（yyyy-MM-dd HH:mm:ss）
     */
    public static String strTimeToFormatted(String timeStr) {
        // Parsing with a ParsePosition returns null instead of throwing ParseException, so text
        // that does not match yyyyMMddHHmmss makes the format call below fail with an exception
        // rather than return a string.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        ParsePosition parsePosition = new ParsePosition(0);
        Date strDate = simpleDateFormat.parse(timeStr, parsePosition);
        SimpleDateFormat myDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return myDate.format(strDate);
    }

    /**
     * Decodes with flag 0 (Base64.DEFAULT) and writes the bytes to imgFilePath, replacing any file
     * already there; null input or any decode or I/O error returns false.
     */
    public static boolean generateImage(String imgStr, String imgFilePath) {// 对字节数组字符串进行Base64解码并生成图片
        if (imgStr == null) // 图像数据为空
            return false;
        try {
            // Base64解码
            byte[] b = Base64.decode(imgStr, 0);
            for (int i = 0; i < b.length; ++i) {
                if (b[i] < 0) {// 调整异常数据
                    b[i] += 256;
                }
            }
            // 生成图片文件
            OutputStream out = new FileOutputStream(imgFilePath);
            out.write(b);
            out.flush();
            out.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 读取文件并转为Base64字符串
     */
    public static String GetBase64ImageStr(String path) {
        // Sizes the buffer from available() and reads once, then encodes with Base64.DEFAULT,
        // which breaks long output into lines; any IOException, including a missing file, returns
        // null.
        byte[] data = null;
        try {
            InputStream in = new FileInputStream(path);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return new String(Base64.encode(data, 0));
    }

    /**
     * 删除单个文件
     *
     * @param filePath
     *            被删除文件的文件名
     * @return 文件删除成功返回true,否则返回false
     */
    public static boolean delete(String filePath) {
        // A missing path or a directory returns false here, so only regular files reach
        // deleteSingleFile, which checks again and returns the result of File.delete.
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        } else {
            if (file.isFile()) {
                return deleteSingleFile(filePath);
            } else {
                return false;
            }
        }
    }

    /**
     * 删除单个文件
     *
     * @param filePath
     *            被删除文件的文件名
     * @return 文件删除成功返回true,否则返回false
     */
    public static boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getAppName() {
        // Returns the application's package name, not its display label.
        return TccApplication.getInstance().getPackageName();
    }

    // 获取当前版本号
    public static String getVersion(Context context) {
        // Reads versionName for the fixed package name given here; if that package is not
        // installed, the fixed fallback text is returned.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    "com.raltalix.cctsjd", 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "未知版本";
        }
    }

    public static int getVersionCode(Context context) {
        // Reads versionCode for the fixed package name given here, returning 0 if that package is
        // not installed.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    "com.cyranex.cct.raltalix.com.cctsld", 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 格式化隐藏银行卡号
     * @param str
     * @return
     */
    public static String formatCard(String str) {
        // Keeps the first four and last four characters: 1234567890123456 becomes "1234 **** ****
        // 3456"; input shorter than 8 characters returns the error text instead.
        String result="";
        if(str.length()<8){
            result="银行卡号有误";
        }else{
            String first = str.substring(0, 4);
            result +=first+" **** **** ";
            int stLength=str.length()-4;
            String last = str.substring(stLength, str.length());
            result +=last;

        }
        return result;
    }

    public static String getUUId(Context context)
    {
        // Derives a name-based UUID from ANDROID_ID, so the same id always gives the same string.
        // When ANDROID_ID equals the literal checked below, the telephony device id is used
        // instead. If that is null, a random UUID is returned, which differs on every call.
        final String androidId = Settings.Secure.getString(context
                .getContentResolver(), Settings.Secure.ANDROID_ID);
        UUID uuid = null;
        try {
            if (!"9774d56d682e549c".equals(androidId)) {
                uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
            } else {
                final String deviceId = ((TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE))
                        .getDeviceId();
                uuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId
                        .getBytes("utf8")) : UUID.randomUUID();
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return uuid.toString();
    }

    /**
     * 获取手机系统信息
     *
     * @return
     */
    public static  String getSystemInfo(Context context) {
        String brand = Build.BRAND;
        String version = Build.VERSION.RELEASE;
        String model = Build.MODEL;
        // No separators are added, giving the shape ANDROID:brand(model)VERSION:release.
        return "ANDROID:" + brand + "(" + model + ")" + "VERSION:" + version;
    }

    public static boolean isContainChinese(String str) {
        // Matches any single character from U+4E00 to U+9FA5; find stops at the first match
        // anywhere in the string.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    public static String stampToDate(String s) {
        String res ;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // s must be decimal epoch milliseconds, or the Long constructor throws
        // NumberFormatException; the result is formatted in the device's default time zone.
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    public static String parseTieBankCardStatus(int code) {
        // Only codes 0, 3 and 5 are mapped; any other code, such as 1, keeps this default label,
        // the same one code 5 sets.
        String status = "审核中";
        switch (code) {
            case 0:
                status = "审核通过";
                break;
            case 3:
                status = "审核失败";
                break;
            case 5:
                status = "审核中";
                break;
        }
        return status;
    }
}
