// Stand-in for the JPush SDK (not served): no push service; it keeps the alias the app sets for this device.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** The alias set last, or null after deleteAlias. */
    public static volatile String alias;

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
