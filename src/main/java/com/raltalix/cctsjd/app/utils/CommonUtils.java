/*
 * Stateless static helpers: density-based dp-to-pixel conversion, display formatting of
 * epoch-millisecond timestamps, distances in metres and durations in seconds, regex checks for
 * phone and money strings, colouring the first characters of text, and a connectivity check. No
 * method calls another or keeps state between calls.
 */
package com.raltalix.cctsjd.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

       
    public static int dipToPx(Context context, float dp) {
        final float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative results, e.g. 3dp at density 1.5
        // gives 4.5 + 0.5 = 5.
        return (int) (dp * scale + 0.5f);
    }
    
    public static boolean isEmptyOrNullString(String str) {
        // The literal text "null" also counts as empty, as does a whitespace-only string.
        return str == null || str.trim().length() == 0 || str.equals("null") || str.equals("");
    }
    
    public static String longConvertStamp(String times) {
    	
    	// The input must be a decimal string of milliseconds; a non-numeric value makes
    	// Long.valueOf throw NumberFormatException. The default time zone applies.
    	java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
    	long lt = Long.valueOf(times).longValue();
    	java.sql.Date date = new java.sql.Date(lt);
    	String ts = formatter.format(date);
    	return ts;
    }
    
    public static String getDiantaces(int diantance) {
    	String diantacestr = "";
    	if(diantance>0) {
    		// Exactly 1000 stays in metres ("1000m"); 1500 becomes "1.5km"; zero or negative gives
    		// "0m".
    		if(diantance>1000) {
    			double kilometer = Double.valueOf(diantance) / 1000.0;
    			diantacestr = String.format("%.1f", kilometer)+"km";
    		}else if(diantance<=1000 && diantance >0 ) {
    			diantacestr = diantance +"m";
    		}
    	}else {
    		diantacestr = "0m";
    	}
    	
    	return diantacestr;
    }
    
    public static String getTimes(int times) {
    	String timestr = "";
    	if(times == 0) {
    		timestr = "0小时0分钟0秒到";
    	}else if(times > 0){
    		// Over 60 seconds is split into hours, minutes and seconds, e.g. 3725 gives 1 hour, 2
    		// minutes, 5 seconds; 1 to 60 seconds uses the seconds-only form.
    		if(times>60) {
        		int hour = times / 3600;
        		int minute = (times/60) % 60;
        		int seconds = times % 60;
        		timestr = hour+"小时"+minute+"分"+seconds+"秒";
        	}else if(times<=60 && times >0 ) {
        		timestr = "0小时0分钟"+times +"秒到";
        	}
    	}else {
    		timestr = "0小时0分钟0秒到";
    	}
    	
    	return timestr;
    }
    
    public static SpannableStringBuilder getSpannableString(String str, int color) {
		SpannableStringBuilder style = new SpannableStringBuilder(str.toString());    
		// Colours only characters 0 to 3, so str needs at least four characters.
		style.setSpan(new ForegroundColorSpan(color), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		return style;
	}
    
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        // Matches exactly eleven digits beginning with 1.
        String telRegex = "[1][0123456789]\\d{9}";
        return mobiles.matches(telRegex);
    }
    
    public static boolean isNumberMoney(String money) {
        // Allows a single leading zero only and up to two decimals, so "0.5" and "12." match but
        // "01" does not.
        String regEx = "^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(money);
        return m.matches() ? true : false;
    }
    
    
    public static  boolean isNetworkConnected(Context context) {
    	ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, so false is returned.
        if (connectivityManager.getActiveNetworkInfo() != null) {
            return connectivityManager.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }
    
    public static float dipToPxFloat(Context context, float dp) {
        final float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        return (float) (dp * scale + 0.5f);
    }
  
}
