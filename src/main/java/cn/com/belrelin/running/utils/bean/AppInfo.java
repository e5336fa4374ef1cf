/*
 * Mutable holder for one installed app's name, package, version name and version code, plus an int
 * user-app flag. The fields are filled through setters, and the package name is the one value here
 * with a getter.
 */
package cn.com.belrelin.running.utils.bean;

/**
 * 已安装应用信息（PackageUtils生成）
 */
public class AppInfo {
    private String appName;
    private String packageName;
    private String versionName;
    private int versionCode;
    private int isUserApp;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setIsUserApp(int isUserApp) {
        this.isUserApp = isUserApp;
    }
}
