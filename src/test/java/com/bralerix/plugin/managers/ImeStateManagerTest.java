/*
 * Runs the shared ImeStateManager against Robolectric's package manager and input method manager.
 * install and makeDefault set up the device, and stateOf replaces the manager's keyboard list and
 * reads the state back. assertState checks both the exact class of the state and its package.
 * install and makeDefault are public static so that the activity test can set up the same device.
 */
package com.bralerix.plugin.managers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.bralerix.plugin.configs.ImeVersionConfig;
import com.bralerix.plugin.models.KeyboardInfo;
import com.bralerix.plugin.state.EmptyState;
import com.bralerix.plugin.state.InactiveState;
import com.bralerix.plugin.state.LowVersionState;
import com.bralerix.plugin.state.NotInstalledState;
import com.bralerix.plugin.state.State;
import com.bralerix.plugin.state.ThemeReadyState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ImeStateManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Installs a keyboard package with the given versionCode. */
    public static void install(String packageName, int versionCode) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.versionCode = versionCode;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
    }

    /** Makes a keyboard of the package the default input method. */
    public static void makeDefault(String packageName) {
        Context context = RuntimeEnvironment.getApplication();
        // getId() gives the short component form of the package plus ".Ime", and that value is
        // written as the default input method. The list holds only this entry, so a second call
        // replaces the earlier keyboard rather than adding to it.
        InputMethodInfo info = new InputMethodInfo(packageName, packageName + ".Ime", "Keyboard", null);
        shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setInputMethodInfoList(Collections.singletonList(info));
        Settings.Secure.putString(context.getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD, info.getId());
    }

    private State stateOf(KeyboardInfo... keyboardInfos) {
        // getInstance() returns one shared manager, so each call sets its list before reading.
        // This keeps the state from depending on a list that an earlier call stored.
        ImeStateManager.getInstance().setKeyboardInfos(new ArrayList<>(Arrays.asList(keyboardInfos)));
        return ImeStateManager.getInstance().getState(context);
    }

    private static void assertState(Class<?> expected, String packageName, State state) {
        // Compares exact classes, so a subclass of the expected state would fail.
        assertEquals(expected, state.getClass());
        assertEquals(packageName, state.packageName);
    }

    @Test
    public void defaultInputMethodOfTheFirstInstalledKeyboardIsThemeReady() {
        install(ImeVersionConfig.KIKA_PKG_NAME, 129);
        install(ImeVersionConfig.PRO_PKG_NAME, 10);
        makeDefault(ImeVersionConfig.PRO_PKG_NAME);

        // PRO has priority 1 and sorts ahead of KIKA even though it is listed second. It is both
        // installed and the default input method.
        assertState(ThemeReadyState.class, ImeVersionConfig.PRO_PKG_NAME, stateOf(
                new KeyboardInfo(ImeVersionConfig.KIKA_PKG_NAME, 2),
                new KeyboardInfo(ImeVersionConfig.PRO_PKG_NAME, 1)));
    }

    @Test
    public void noListIsEmpty() {
        ImeStateManager.getInstance().setKeyboardInfos(null);
        // A null list and an empty one (stateOf with no arguments) must both give EmptyState with
        // no package.
        assertState(EmptyState.class, null, ImeStateManager.getInstance().getState(context));
        assertState(EmptyState.class, null, stateOf());
    }

    @Test
    public void nothingInstalledPointsAtTheFirstInSortedOrder() {
        // Priorities 3, 1 and 2 sort to iKey, PRO, KIKA. iKey is therefore named, not KIKA, which
        // comes first in argument order.
        assertState(NotInstalledState.class, ImeVersionConfig.IKEY_PKG_NAME, stateOf(
                new KeyboardInfo(ImeVersionConfig.KIKA_PKG_NAME, 3),
                new KeyboardInfo(ImeVersionConfig.IKEY_PKG_NAME, 1),
                new KeyboardInfo(ImeVersionConfig.PRO_PKG_NAME, 2)));
    }

    @Test
    public void versionBelowTheThemeMinimumIsLow() {
        install(ImeVersionConfig.KIKA_PKG_NAME, 128);
        makeDefault(ImeVersionConfig.KIKA_PKG_NAME);

        // Even though KIKA is the default input method, versionCode 128 is expected to give
        // LowVersionState rather than a ready state.
        assertState(LowVersionState.class, ImeVersionConfig.KIKA_PKG_NAME,
                stateOf(new KeyboardInfo(ImeVersionConfig.KIKA_PKG_NAME, 1)));
    }

    @Test
    public void installedButNotTheDefaultInputMethodIsInactive() {
        install(ImeVersionConfig.KIKA_PKG_NAME, 129);
        install(ImeVersionConfig.PRO_PKG_NAME, 10);
        makeDefault(ImeVersionConfig.PRO_PKG_NAME);

        // KIKA is installed, but the default input method is PRO, which is not in the list.
        assertState(InactiveState.class, ImeVersionConfig.KIKA_PKG_NAME,
                stateOf(new KeyboardInfo(ImeVersionConfig.KIKA_PKG_NAME, 1)));
    }
}
