/*
 * Tints an activity's status bar through StatusBarCompat, first resolving the given color resource
 * id to a color value.
 */
package cn.com.belrelin.running.utils;

import android.app.Activity;

import com.githang.statusbar.StatusBarCompat;

public class StatusBarUtil {

    public static void setStatusBarColor(Activity activity,int color){
        StatusBarCompat.setStatusBarColor(activity,activity.getResources().getColor(color));
    }

}
