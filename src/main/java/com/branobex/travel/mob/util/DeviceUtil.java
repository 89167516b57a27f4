/*
 * Stateless static helpers that read device facts from Android: screen size class, an emulator
 * guess, density, CPU ABIs, hidden system properties and MIUI detection. It also converts between
 * dp and px, reads display size and builds a device id from an MD5 prefix plus random hex.
 * Reflective lookups catch every Throwable and fall back to a default or null.
 */
package com.branobex.travel.mob.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.branobex.travel.mob.util.security.SecurityUtil;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;

public class DeviceUtil {
    
    /**
     * 判断是否是平板
     */
    public static boolean isTablet(Context context) {
        // Keeps only the size bits of screenLayout, so both large and xlarge screens count as
        // tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    
    /**
     * 判断是否是模拟器
     */
    public static boolean isEmulator(Context context) {
        // The model names sdk or google_sdk decide at once. Otherwise a non-tablet reporting an
        // empty device id is treated as an emulator.
        boolean emuSign = Build.MODEL.equalsIgnoreCase("sdk")
                || Build.MODEL.equalsIgnoreCase("google_sdk");
        if (!emuSign) {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            emuSign = !isTablet(context) && StringUtil.isEmptyString(imei);
        }
        return emuSign;
    }
    
    /**
     * 获取屏幕DPI
     */
    public static int getDensityDpi(DisplayMetrics displayMetrics) {
        int result = DisplayMetrics.DENSITY_DEFAULT;
        try {
            // Read reflectively; on any failure DENSITY_DEFAULT is returned.
            result = displayMetrics.getClass().getField("densityDpi").getInt(displayMetrics);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * 获取设备支持ABI
     */
    public static String getCpuAbi() {
        String data = "";
        // Below API 21 this yields CPU_ABI, then "|" and CPU_ABI2 when that field exists and is
        // non-blank, for example armeabi-v7a|armeabi.
        if (Build.VERSION.SDK_INT < 21) {
            if (null != Build.CPU_ABI && Build.CPU_ABI.trim().length() > 0) {
                data += Build.CPU_ABI;
            }
            String CPU_ABI2 = null;
    		try {
    			CPU_ABI2 = Build.class.getField("CPU_ABI2").get(null).toString();
    		} catch (Throwable e) {
    			e.printStackTrace();
    		}
    		if (null == CPU_ABI2 || CPU_ABI2.trim().length() == 0) {
                CPU_ABI2 = null;
            }
            if (null != CPU_ABI2) {
                data += "|" + CPU_ABI2;
            }
        } else {
            StringBuilder abi = new StringBuilder();
            String[] SUPPORTED_ABIS = Build.SUPPORTED_ABIS;
            if (null != SUPPORTED_ABIS && SUPPORTED_ABIS.length > 0) {
                // Joins every supported ABI with "|" and no trailing separator, for example
                // arm64-v8a|armeabi-v7a. A null or empty array gives "".
                for (int i = 0; i < SUPPORTED_ABIS.length; i++) {
                    if (i == SUPPORTED_ABIS.length - 1) {
                        abi.append(SUPPORTED_ABIS[i]);
                    } else {
                        abi.append(SUPPORTED_ABIS[i]).append("|");
                    }
                }
            }
            data = abi.toString();
        }
        return data;
    }

	/**
	 * 获取系统属性
	 */
	public static String getSystemProperties(String key) {
		String value = null;
		try {
			// get(String) is invoked as a static method through reflection. Any failure returns
			// null.
			Class<?> mClassType = Class.forName("android.os.SystemProperties");
			Method mGetMethod = mClassType.getDeclaredMethod("get", new Class[] { String.class });
			value = (String)mGetMethod.invoke(mClassType, new Object[] { key });
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * 是否小米系统
	 */
	public static boolean checkMIUISystem() {
		String miuiName = getSystemProperties("ro.miui.ui.version.name");
		String miuiCode = getSystemProperties("ro.miui.ui.version.code");
		// Either version property being non-empty counts as MIUI.
		return !StringUtil.isEmptyString(miuiName) || !StringUtil.isEmptyString(miuiCode);
	}

	/**
	 * 生成设备信息唯一标识号
	 */
	public static String createUuid(Context context, String imei, String mac) {
		String rwaStr = (imei == null ? "" : imei) + (mac == null ? "" : mac);
		String md5Str = SecurityUtil.md5Encode(rwaStr);
		// The first 16 characters of the digest are kept, or sixteen zeros if it is shorter.
		// Random hex is appended, and BigInteger.toString(16) drops leading zeros, so that part
		// can be under 16 digits.
		if (md5Str.length() > 15) {
			md5Str = md5Str.substring(0, 16);
		} else {
			md5Str = "0000000000000000";
		}
		SecureRandom random = new SecureRandom();
		String randomStr = new BigInteger(64, random).toString(16);
		return md5Str + randomStr;
	}

	public static final int computeDisplaySW(int configValue) {
		// The value packs two numbers in base 4096: the quotient here and the remainder in
		// computeDisplayW. For example, 1638760 gives 400 and 360.
		return configValue / 4096;
	}

	public static final int computeDisplayW(int configValue) {
		return configValue % 4096;
	}

	/**
	 * 根据手机的分辨率从 dp（正常尺寸） 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dipValue) {
		// The scale is dpi over 160. Adding 0.5 before truncating rounds positive results, so 10dp
		// at 480dpi gives 10*3+0.5, which becomes 30.
		final float scale = getDpi(context) / 160.0f;
		return (int)(dipValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px（像素） 的单位 转成为 dp
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = getDpi(context) / 160.0f;
		return (int)(pxValue / scale + 0.5f);
	}

	public static float getDpi(Context context) {
		DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
		return dm.densityDpi;
	}

	public static int getDisplayWidthPX(Activity activity) {
		Point outSize = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(outSize);
		return outSize.x;
	}

	public static int getDisplayHeightPX(Activity activity) {
		Point outSize = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(outSize);
		return outSize.y;
	}

}
