/*
 * Filters each edit of a money field. Only digits and dots are accepted, with at most one dot and
 * two decimal places. A leading '.' becomes "0.", a second leading zero is dropped, and the result
 * may not exceed 10000. A rejected edit returns the replaced slice of dest, which leaves the text
 * unchanged.
 */
package com.raltalix.cctsjd.order.customview;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.raltalix.cctsjd.app.utils.CommonUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilterInteger implements InputFilter {
    // 金额上限
    private static final double MAX_VALUES=10000;
    /**
     * Matches any run of digits and dots, including an empty one.
     */
    Pattern mPattern=Pattern.compile("([0-9]|\\.)*");
    private static final String POINTERS=".";
    private static final String ZERO_S="0";
    private static final int POINTER_LENGTHS=2;


    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        String dValue=dest.toString();
        String vString =source.toString();
        double dvalue=0f;

        // 如果为空，则允许输入
        if(TextUtils.isEmpty(vString)){
            return "";
        }else{
            // 判断是不是数字
            Matcher matcher=mPattern.matcher(source);
            // 已输入".",进行数据合法性验证
            if(dValue.contains(POINTERS)){
                // 不是数字，则不允许输入
                if((!matcher.matches())){
                    return "";
                }else {
                    // 已存在小数点，不允许再输入小数点
                    if(POINTERS.equals(source)){
                        return "";
                    }

                    // 如果存在小数点，则不允许在小数点后面输入第三位。
                    int pointIndex=dValue.indexOf(POINTERS);
                    // Counts the characters between the dot and the end of the edit. For example,
                    // dest "12.34" with the cursor at the end gives 5 - 2 = 3, which is above 2,
                    // so a third decimal is refused; "12.3" gives 2 and is allowed.
                    int pointerLength = dend - pointIndex;   //小数点后面输入的位数
                    if(pointerLength > POINTER_LENGTHS ){
                        return dest.subSequence(dstart, dend);
                    }
                }
            }else{
                // 没输入".",并且非数字，不允许输入
                if(!matcher.matches()){
                    return "";
                }

            }
        }

        if(CommonUtils.isEmptyOrNullString(dValue)){
            if(vString.equals(POINTERS)){
                vString = "0"+".";
            }

        }else{
            if(vString.equals(ZERO_S)&&dValue.equals(ZERO_S)){
                vString = "";
            }

        }

        // The candidate value is dest followed by the typed text. For example, "9999" plus "9"
        // parses as 99999 and is refused, while "1000" plus "0" is exactly 10000 and passes.
        String total=dValue+vString;
        try {
            dvalue= Double.parseDouble(total);
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        if(dvalue> MAX_VALUES){
            return dest.subSequence(dstart, dend);
        }

        // For a plain insertion dstart equals dend, so this returns just the typed text, possibly
        // rewritten above.
        CharSequence subSequence =  dest.subSequence(dstart, dend) + vString;
        return subSequence;
    }
}
