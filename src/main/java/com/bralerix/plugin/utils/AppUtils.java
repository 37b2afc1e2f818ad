/*
 * Static helpers over Android's PackageManager, InputMethodManager and activity intents: whether a
 * package is installed, its version code and label, whether one of its input methods is the
 * default, and opening a Play Store page or a browser. Lookups swallow failures and return a
 * default instead (false, 0 or null). The launchers fall back to a wider intent before giving up.
 */
package com.bralerix.plugin.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bralerix.plugin.R;

import java.util.List;

public class AppUtils {

    public static boolean isForIkey() {
        // True because the fixed plugin string ends with "ikey".
        return "themeTheme_Circuit_ikey".endsWith("ikey");
    }

    /**
     * 判断指定包名的应用是否被安装
     *
     * @param context     上下文
     * @param packageName 包名
     * @return true 表示已安装 false 表示没有安装
     */
    public static boolean isPackageInstalled(@NonNull Context context,
                                             @NonNull String packageName) {
        try {
            // Only whether the lookup succeeds matters; a missing package throws
            // NameNotFoundException, which maps to false.
            context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 获取指定包名的版本号
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 正确返回后版本号，若没有该包返回 0
     */
    public static int getPackageVersion(Context context, String packageName) {
        // Stays 0 when the package is missing, so it reads as below any positive minimum version.
        int versionCode = 0;
        try {
            // Builds a context for the other package; this throws NameNotFoundException if the
            // package is absent, which leaves versionCode at 0.
            Context friendlyContext = context.createPackageContext(packageName,
                    Context.CONTEXT_IGNORE_SECURITY |
                            Context.CONTEXT_INCLUDE_CODE);
            PackageInfo packageInfo = friendlyContext.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * 获取应用名字 name
     *
     * @param context     上下文
     * @param packageName 包名
     * @return appName 应用名字 name
     */
    public static String getApplicationName(@NonNull Context context, @NonNull String packageName) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        // Returned as null when the lookup or the label fails for any reason, since every
        // exception is caught.
        String appName = null;
        try {
            packageInfo = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            appName = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
        } catch (Exception e) {
        }
        return appName;
    }

    /**
     * 判断指定包名的 Input Method 是否为当前默认输入法
     *
     * @param context     上下文
     * @param packageName 包名
     * @return true 表示是当前输入法 false 表示不是
     */
    public static boolean isImeActivated(@NonNull Context context, @NonNull String packageName) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The secure setting holds the id of the current default input method; if it is null,
        // equals never matches and the result is false.
        String defaultImeId = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        final List<InputMethodInfo> installedImes = imm.getInputMethodList();
        // One package can provide several input methods, so each one from this package is compared
        // against the default id.
        for (InputMethodInfo info : installedImes) {
            if (info.getPackageName().equals(packageName)) {
                if (info.getId().equals(defaultImeId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 打开 Google Play 的应用详情页，失败时不指定应用再次尝试
     *
     * @param context 上下文
     * @param pkgName 前往的包名
     */
    public static void gotoGooglePlay(Context context, String pkgName) {
        // A null context or an empty package name returns without doing anything.
        if (TextUtils.isEmpty(pkgName) || context == null) {
            return;
        }

        Intent intent = new Intent();
        try {
            intent.setAction(Intent.ACTION_VIEW);
            String referrer = context.getPackageName();
            // The referrer value is percent-encoded so that its inner & and = stay inside one
            // query parameter; for example, with pkgName p and own package r it decodes to
            // utm_source=theme&utm_medium=r&utm_term=p.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName + "&referrer=utm_source%3Dtheme%26utm_medium%3D" + referrer + "%26utm_term%3D" + pkgName);
            intent.setData(uri);
            // Targets the Play Store app; NEW_TASK is set because the context need not be an
            // Activity.
            intent.setPackage("com.android.vending");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                // With the package cleared, any app that handles the https URL, such as a browser,
                // may open it.
                intent.setPackage(null);
                context.startActivity(intent);
            } catch (Exception e2) {
                // Shown only when neither launch succeeds.
                Toast.makeText(context, context.getResources().getString(R.string.no_market),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void startGooglePlayOrByBrowser(Context ctx, String url) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Names a Play Store activity explicitly; if it cannot be started, the exception sends
            // the URL to openBrowser instead.
            browserIntent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(browserIntent);
        } catch (Exception e) {
            openBrowser(ctx, url);
        }
    }

    /**
     * A failure to open the URL is ignored silently, so the caller gets no signal.
     */
    public static void openBrowser(Context ctx, String url) {
        try {
            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(it);
        } catch (Exception e) {
        }
    }
}
