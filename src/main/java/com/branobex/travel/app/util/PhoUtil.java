/*
 * Static helpers for the Android UI: listing consecutive day strings between two dates, showing
 * and hiding one shared progress dialog, styling text with colour, bold and dp-sized spans, adding
 * and subtracting doubles through decimal strings, and taking a sorted set difference of two
 * string arrays. The helpers do not depend on one another, except that showProgressDialog and
 * dismissProgressDialog share the static progressDialog field, so showing a new dialog first
 * dismisses the one before it. Six of the span helpers index from the first or last character of
 * their input, so they need strings long enough for those ranges.
 */
package com.branobex.travel.app.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.branobex.travel.app.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * 基本工具类
 * 
 */
public class PhoUtil {

    /**
     * The whole process tracks only one dialog. A new show replaces this reference, and dismissing
     * the dialog leaves the reference in place.
     */
    private static ProgressDialog progressDialog;

    /**
     * 获取可以使用的时间数组
     * 
     * @param starDate
     * @param endDate
     */
    public static String[] getValidDate(String starDate, String endDate) {
        List<String> strList = new ArrayList<String>();
        long starLong = DateTimeUtil.strToDate(starDate);
        long endLong = DateTimeUtil.strToDate(endDate);
        int day = DateTimeUtil.getGapDay(starLong, endLong);
        // A zero gap yields just the start day.
        if (day == 0) {
            strList.add(DateTimeUtil.formatDateFull(starLong));
            String[] vaildTime = new String[1];
            vaildTime[0] = strList.get(0);
            return vaildTime;
        } else {
            strList.add(DateTimeUtil.formatDateFull(starLong));
            // Each step adds (i + 1) whole days to the start. A gap of 2 gives the start plus two
            // later days, three entries in all. A negative gap skips the loop and returns only the
            // start day.
            for (int i = 0; i < day; i++) {
                // The 24L literal keeps the product in long arithmetic. In int, 86,400,000 ms
                // times 25 already exceeds Integer.MAX_VALUE and would wrap.
                long time = starLong + 24L * 60 * 60 * 1000 * (i + 1);
                strList.add(DateTimeUtil.formatDateFull(time));
            }
            String[] vaildTime = new String[strList.size()];
            for (int i = 0; i < strList.size(); i++) {
                vaildTime[i] = strList.get(i);
            }
            return vaildTime;
        }
    }

    /**
     * 显示进度框
     */
    public static void showProgressDialog(Activity activity, String content) {
        // Dismisses a previous dialog that may still be showing before tracking the new one.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(content);
        progressDialog.show();
    }

    /**
     * 隐藏进度框
     */
    public static void dismissProgressDialog() {
        // The isShowing check stops a closed dialog from being dismissed again. The field is not
        // cleared, so later calls see the same closed instance and do nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 渲染到指定位置,字体颜色
     * 
     * @param totalString
     * @param clickString
     * @param color
     * @return
     */
    public static SpannableString renderSpecifyString(String totalString, String clickString, int color) {
        // A null totalString yields an empty, unstyled result rather than throwing.
        if (totalString == null) {
            SpannableString ss = new SpannableString("");
            return ss;
        } else {
            SpannableString ss = new SpannableString(totalString);
            if (clickString == null) {
                return ss;
            } else {
                // Only the first occurrence is coloured. For "abcab" and "ab" the span covers
                // indices 0 to 2. An empty clickString gives index 0 and a zero-length span.
                int start = totalString.indexOf(clickString);
                if (start < 0) {
                    return ss;
                }
                int end = start + clickString.length();
                ss.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return ss;
            }

        }
    }

    public static SpannableString renderPrice(Context context, double money) {
        // String.valueOf prints the double the way Java does, so 10 becomes "10.0" and the
        // formatted label carries that text.
        String moneyString = context.getResources().getString(R.string.common_price_label, String.valueOf(money));
        SpannableString ss = new SpannableString(moneyString);
        int start = 0;
        int end = moneyString.length();
        // The first character is drawn at 14 dp and everything after it at 20 dp; the true flag
        // makes the sizes dip. The label must be non-empty for the 0..1 range.
        ss.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(20, true), 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Styles the formatted label in three bands. The first character is 14 dp. The middle is 20
     * dp. The last character is 13 dp, in the black colour resource. Bold runs from the start up
     * to, but not including, the last character. The text needs at least two characters, or the
     * 1..length-1 range ends before it starts.
     */
    public static SpannableString renderPriceStart(Context context, double money) {
        String moneyString = context.getResources().getString(R.string.common_price_label_start, String.valueOf(money));
        SpannableString ss = new SpannableString(moneyString);
        int start = 0;
        int end = moneyString.length();
        ss.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), start, end - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new AbsoluteSizeSpan(20, true), 1, moneyString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(13, true), moneyString.length() - 1, moneyString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_black_color)),
                moneyString.length() - 1, moneyString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;

    }

    /**
     * 渲染标题
     * 
     * @param title
     */
    public static SpannableString renderStringDiffSize(String title, int color) {
        if (title == null) {
            SpannableString ss = new SpannableString("");
            return ss;
        } else {
            SpannableString ss = new SpannableString(title);
            // For title "a12b", the colour covers "a12", index 0 is 10 dp, "12" is 16 dp and "b"
            // is 13 dp in its default colour. A title shorter than two characters gives a range
            // whose end precedes its start, which setSpan rejects.
            ss.setSpan(new ForegroundColorSpan(color), 0, title.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(16, true), 1, title.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(13, true), title.length() - 1, title.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        }
    }

    public static SpannableString renderPriceDiffSize(String title) {
        if (title == null) {
            SpannableString ss = new SpannableString("");
            return ss;
        } else {
            SpannableString ss = new SpannableString(title);
            ss.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Only the first character and the middle get sizes, so the last character keeps the
            // view's own size. This also needs at least two characters.
            ss.setSpan(new AbsoluteSizeSpan(18, true), 1, title.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        }
    }

    public static SpannableString renderPriceDiffSizeEnd(String title) {
        if (title == null) {
            SpannableString ss = new SpannableString("");
            return ss;
        } else {
            SpannableString ss = new SpannableString(title);
            ss.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Unlike renderPriceDiffSize, the 18 dp span runs to the end, so the last character is
            // enlarged too. A one-character title gets the 10 dp span and an empty 1..1 range.
            ss.setSpan(new AbsoluteSizeSpan(18, true), 1, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        }
    }

    public static SpannableString renderStringSameSize(String title, int color) {
        if (title == null) {
            SpannableString ss = new SpannableString("");
            return ss;
        } else {
            SpannableString ss = new SpannableString(title);
            // Colours every character but the last. A one-character title gets a zero-length span.
            // An empty title makes the end -1, and setSpan throws.
            ss.setSpan(new ForegroundColorSpan(color), 0, title.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        }

    }

    /**
     * 提供（相加）double类型的加法运算。
     * 
     * @param v1
     *            被加数
     * @param v2
     *            加数
     * @return 两个参数的和
     */
    public static double addArith(double v1, double v2) {
        // NaN on either side returns 0 instead of propagating NaN.
        if (Double.isNaN(v1) || Double.isNaN(v2)) {
            return 0.d;
        }
        // Double.toString gives the shortest printed form, so the decimals are exact. 0.1 + 0.2
        // therefore returns 0.3 rather than 0.30000000000000004. An infinite input prints as
        // "Infinity", which the BigDecimal constructor rejects with NumberFormatException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供（相减）double类型的减法运算。
     * 
     * @param v1
     *            被减数
     * @param v2
     *            减数
     * @return 两个参数的差
     */
    public static double subArith(double v1, double v2) {
        if (Double.isNaN(v1) || Double.isNaN(v2)) {
            return 0.d;
        }
        // Uses the same decimal route as addArith, so 1.1 - 1.0 returns 0.1 instead of
        // 0.10000000000000009.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    public static String[] removeSame(String[] allString, String[] disString) {
        // The TreeMaps drop duplicates and keep keys in String natural order. A null array element
        // would throw, because natural ordering cannot compare null.
        TreeMap<String, String> allMap = new TreeMap<String, String>();
        TreeMap<String, String> disMap = new TreeMap<String, String>();
        // A null or empty array is treated as having no entries.
        if (allString != null && allString.length > 0) {
            for (String str : allString) {
                allMap.put(str, str);
            }
        }
        if (disString != null && disString.length > 0) {
            for (String str : disString) {
                disMap.put(str, str);
            }
        }

        List<String> strList = new ArrayList<String>();
        Set<String> all = allMap.keySet();
        for (String str : all) {
            // Each value equals its key and is never null, so a null lookup means the string is
            // absent from disString. For example, all {"b","a","b","c"} with dis {"c"} gives
            // {"a","b"}.
            if (disMap.get(str) == null) {
                strList.add(str);
            }
        }

        String[] realDate = new String[strList.size()];
        for (int i = 0; i < strList.size(); i++) {
            realDate[i] = strList.get(i);
        }

        return realDate;

    }

}
