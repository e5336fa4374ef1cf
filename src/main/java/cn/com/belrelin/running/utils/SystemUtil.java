/*
 * Detects an EMUI build by reading a system property through reflection; the answer is true only
 * when that property has a non-empty value.
 */
package cn.com.belrelin.running.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class SystemUtil {

    /**
     * 是否华为EMUI系统
     */
    public static boolean isEmui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            // Any failure to find or invoke the method counts as an unset property, so isEmui then
            // answers false.
            return "";
        }
    }
}
