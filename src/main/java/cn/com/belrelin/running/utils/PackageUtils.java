/*
 * Builds a list of AppInfo records for the installed applications, filling each one's label,
 * package name and version from the PackageManager and marking whether it counts as a user app.
 * getInstalledApps drives the loop and asks filterApp to classify each entry. When isAll is false,
 * only entries that filterApp accepts are returned.
 */
package cn.com.belrelin.running.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.com.belrelin.running.utils.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class PackageUtils {
    public static ArrayList<AppInfo> getInstalledApps(Context context, boolean isAll) {

        ArrayList<AppInfo> appInfos = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        // Each application returned here becomes one AppInfo before any filtering takes place.
        List<ApplicationInfo> applicationInfos = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (ApplicationInfo info : applicationInfos) {
            AppInfo appInfo = new AppInfo();
            String app_name = info.loadLabel(pm).toString();
            appInfo.setAppName(app_name);
            String packageName = info.packageName;
            appInfo.setPackageName(packageName);
            try {
                PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                String version_name = packageInfo.versionName;
                appInfo.setVersionName(version_name);
                int version_code = packageInfo.versionCode;
                appInfo.setVersionCode(version_code);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            boolean isUserApp = filterApp(info);
            // Stored as 1 for a user app and 0 otherwise, whether or not the record is kept.
            appInfo.setIsUserApp(isUserApp?1:0);
            if (isAll) {
                appInfos.add(appInfo);
            } else {
                if(isUserApp){
                    appInfos.add(appInfo);
                }
            }
        }

        return appInfos;

    }
    /**
     * Counts an app as a user app when it is an updated system app or carries no FLAG_SYSTEM at
     * all. Only an unmodified system app yields false: flags with FLAG_SYSTEM set and
     * FLAG_UPDATED_SYSTEM_APP clear give false.
     */
    private static boolean filterApp(ApplicationInfo info)
    {
        if ((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0)
        {
            return true;
        }
        else if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
        {
            return true;
        }
        return false;
    }
}
