/*
 * Sends error-level log calls through e, which writes to the Android log only while the public
 * static isEnableLog switch is true; any class can change that switch at runtime.
 */
package cn.com.belrelin.running.utils;

import android.util.Log;

/**
 * Description: 取消log
 */

public class MLog {
    private static final boolean DEBUG = false;

    // 设置日志最总开关，true则打印日志，false则取消日志输出
    public static boolean isEnableLog  = true;

    public static void e(String logtag,String logstr) {
        if(isEnableLog){
            Log.e(logtag,logstr);
        }
    }

    public static void print(String msg) {
    }
}
