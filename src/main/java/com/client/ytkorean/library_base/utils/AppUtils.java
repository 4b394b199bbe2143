package com.client.ytkorean.library_base.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.client.ytkorean.library_base.base.BaseApplication;

import java.io.File;

/**
 * The app's version and update: version compare, the APK download folder and installing a
 * downloaded APK; handing links to other apps (store page, browser, app schemes from a web page).
 */
public class AppUtils {

    public static String getVersion() {
        Context context = BaseApplication.getContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Compares dotted versions part by part: above 0 when v1 is the later one, 0 when equal.
     */
    public static int compareVersion(String v1, String v2) {
        String[] a = v1 == null ? new String[0] : v1.split("\\.");
        String[] b = v2 == null ? new String[0] : v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) return Integer.compare(x, y);
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The folder downloaded APKs go to, ending in a separator.
     */
    public static String getApkDir() {
        Context context = BaseApplication.getContext();
        File root = context.getExternalFilesDir(null);
        File dir = new File(root != null ? root : context.getFilesDir(), "apk");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Hands the APK to the package installer.
     */
    public static void installationApk(Context context, File apk) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static boolean isWeixinAvilible(Context context) {
        return IsInstallWeChatOrAliPay.isWeixinAvilible(context);
    }

    /**
     * Opens the app's page in the app store.
     */
    public static void goRate(Context context, String packageName) {
        openUri(context, Uri.parse("market://details?id=" + packageName));
    }

    /**
     * Opens url in the browser.
     */
    public static void openWeb(Context context, String url) {
        openUri(context, Uri.parse(url));
    }

    /**
     * For a WebView: http(s) pages load in the view; any other scheme (an app's link) goes to the
     * app that handles it.
     */
    public static boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        openUri(view.getContext(), Uri.parse(url));
        return true;
    }

    private static void openUri(Context context, Uri uri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            LogUtil.e("no app opens " + uri);
        }
    }
}
