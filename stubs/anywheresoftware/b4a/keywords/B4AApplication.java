/*
 * Reads the package name, label and version through the static application context that a BA sets.
 */
package anywheresoftware.b4a.keywords;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

/** Stand-in for B4A's Application keyword: the app's package, label and version from its manifest. */
public class B4AApplication {
    public static String getPackageName() {
        return BA.applicationContext.getPackageName();
    }

    public static String getLabelName() {
        return BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()).toString();
    }

    public static String getVersionName() throws PackageManager.NameNotFoundException {
        return packageInfo().versionName;
    }

    public static int getVersionCode() throws PackageManager.NameNotFoundException {
        return packageInfo().versionCode;
    }

    private static PackageInfo packageInfo() throws PackageManager.NameNotFoundException {
        return BA.applicationContext.getPackageManager().getPackageInfo(getPackageName(), 0);
    }
}
