/*
 * Checks AppUtils' store and label helpers under Robolectric, reading started intents back with
 * getNextStartedActivity and toasts with ShadowToast. By default Robolectric records any started
 * activity, so the first intent tried is the one the test sees. installBrowser and
 * checkActivities(true) make startActivity fail unless an installed activity matches, which forces
 * the fallback paths.
 */
package com.bralerix.plugin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.bralerix.plugin.R;
import com.bralerix.plugin.configs.ImeVersionConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    private static final String KEYBOARD = ImeVersionConfig.IKEY_PKG_NAME;
    /**
     * The store details link for the keyboard, passed as is to startGooglePlayOrByBrowser and
     * expected back unchanged as the intent's data.
     */
    private static final String URL = "https://play.google.com/store/apps/details?id=" + KEYBOARD;

    private final Application application = RuntimeEnvironment.getApplication();

    /** Installs a browser that opens any https link, and lets only installed activities start. */
    private void installBrowser() {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(application.getPackageManager()).addIntentFilterForActivity(browser, filter);
        // With checking on, intents aimed at the store fail because no store activity is
        // installed. Only this https filter can then take a link.
        shadowOf(application).checkActivities(true);
    }

    @Test
    public void gotoGooglePlayOpensTheStorePage() {
        AppUtils.gotoGooglePlay(application, KEYBOARD);

        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals("com.android.vending", intent.getPackage());
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(KEYBOARD, intent.getData().getQueryParameter("id"));
        // getQueryParameter decodes the value, so the referrer is compared after URL decoding.
        assertEquals("utm_source=theme&utm_medium=com.bralerix.plugin&utm_term=" + KEYBOARD,
                intent.getData().getQueryParameter("referrer"));
    }

    @Test
    public void gotoGooglePlayRetriesWithoutTheStore() {
        installBrowser();

        AppUtils.gotoGooglePlay(application, KEYBOARD);

        Intent intent = shadowOf(application).getNextStartedActivity();
        // The retried intent has no package, so the installed browser's https filter resolves it
        // while the id still names the keyboard.
        assertNull(intent.getPackage());
        assertEquals(KEYBOARD, intent.getData().getQueryParameter("id"));
    }

    @Test
    public void gotoGooglePlayToastsWhenNothingOpensThePage() {
        // Checking is on and no browser is installed, so both attempts fail: nothing is recorded
        // and the no_market string is toasted.
        shadowOf(application).checkActivities(true);

        AppUtils.gotoGooglePlay(application, KEYBOARD);

        assertNull(shadowOf(application).getNextStartedActivity());
        assertEquals(application.getString(R.string.no_market), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gotoGooglePlayDoesNothingWithoutNameOrContext() {
        // An empty package name and a null context must each return quietly, starting nothing and
        // showing no toast.
        AppUtils.gotoGooglePlay(application, "");
        AppUtils.gotoGooglePlay(null, KEYBOARD);

        assertNull(shadowOf(application).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void startGooglePlayOrByBrowserOpensTheStore() {
        AppUtils.startGooglePlayOrByBrowser(application, URL);

        Intent intent = shadowOf(application).getNextStartedActivity();
        // Without activity checking, the first try targets the store's AssetBrowserActivity
        // component with the URL as data.
        assertEquals("com.android.vending.AssetBrowserActivity", intent.getComponent().getClassName());
        assertEquals(URL, intent.getDataString());
    }

    @Test
    public void startGooglePlayOrByBrowserFallsBackToTheBrowser() {
        installBrowser();

        AppUtils.startGooglePlayOrByBrowser(application, URL);

        Intent intent = shadowOf(application).getNextStartedActivity();
        // The fallback clears the component and leaves the browser to resolve the same URL.
        assertNull(intent.getComponent());
        assertEquals(URL, intent.getDataString());
    }

    @Test
    public void getApplicationNameGivesTheLabelOrNull() {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = KEYBOARD;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = KEYBOARD;
        packageInfo.applicationInfo.nonLocalizedLabel = "iKeyboard";
        shadowOf(application.getPackageManager()).installPackage(packageInfo);

        // The label comes from nonLocalizedLabel; a package that is not installed gives null.
        assertEquals("iKeyboard", AppUtils.getApplicationName(application, KEYBOARD));
        assertNull(AppUtils.getApplicationName(application, "com.example.missing"));
    }
}
