/*
 * Decides which setup step the user is at for this plugin by running a fixed sequence of checks
 * over a stored list of candidate keyboards. setKeyboardInfos must run first; until then getState
 * reports EmptyState. The checks run in order: a non-empty list, an installed keyboard, its
 * version against ImeVersionConfig, whether it is the default input method, then the plugin kind.
 * The first check that fails returns its own State for that package.
 */
package com.bralerix.plugin.managers;

import android.content.Context;

import com.bralerix.plugin.configs.ImeVersionConfig;
import com.bralerix.plugin.models.KeyboardInfo;
import com.bralerix.plugin.state.EmojiReadyState;
import com.bralerix.plugin.state.EmptyState;
import com.bralerix.plugin.state.InactiveState;
import com.bralerix.plugin.state.LowVersionState;
import com.bralerix.plugin.state.NotInstalledState;
import com.bralerix.plugin.state.SoundReadyState;
import com.bralerix.plugin.state.State;
import com.bralerix.plugin.state.StickerReadyState;
import com.bralerix.plugin.state.ThemeReadyState;
import com.bralerix.plugin.utils.AppUtils;

import java.util.Collections;
import java.util.List;

public class ImeStateManager {

    private static ImeStateManager sInstance;
    private List<KeyboardInfo> keyboardInfos;

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public synchronized static ImeStateManager getInstance() {
        if (sInstance == null) {
            sInstance = new ImeStateManager();
        }

        return sInstance;
    }

    private ImeStateManager() {

    }

    public void setKeyboardInfos(List<KeyboardInfo> keyboardInfos) {
        this.keyboardInfos = keyboardInfos;
        if (this.keyboardInfos != null) {
            // Sorts the caller's list in place by KeyboardInfo's natural order, and that order
            // sets which keyboard is preferred in getState.
            Collections.sort(this.keyboardInfos);
        }
    }


    /**
     * 根据渠道商和 Store Type 获取到当前 App的状态。
     */
    public State getState(Context context) {
        if (keyboardInfos == null || keyboardInfos.size() == 0) {
            return new EmptyState(null);
        }

        boolean isInstalled = false;
        String targetPackageName = null;

        // 获取到指定渠道商的 packagenm 并检测是否安装（Lite 版本只支持主题）
        for (KeyboardInfo info : keyboardInfos) {
            // The first installed package in sorted order wins. The second clause is true here
            // because both strings are "theme", so a theme plugin also accepts the Lite package.
            if (AppUtils.isPackageInstalled(context, info.packageName)
                    && ("theme".equals("theme") || !info.packageName.equals(ImeVersionConfig.LITE_PKG_NAME))) {
                isInstalled = true;
                targetPackageName = info.packageName;
                break;
            }
        }

        if (!isInstalled) {
            // When none is installed, the first keyboard in sorted order is the one offered.
            return new NotInstalledState(keyboardInfos.get(0).packageName);
        }

        // A version of 0 from a failed lookup counts as too low; for example, KIKA_PKG_NAME at
        // version 120 is below 129 and gives LowVersionState.
        if (AppUtils.getPackageVersion(context, targetPackageName) < ImeVersionConfig.getSupportVersion(targetPackageName)) {
            return new LowVersionState(targetPackageName);
        }

        boolean isEnabled = AppUtils.isImeActivated(context, targetPackageName);
        if (!isEnabled) {
            return new InactiveState(targetPackageName);
        }

        if ("themeTheme_Circuit_ikey".startsWith("theme")) {
            return new ThemeReadyState(targetPackageName);
        } else if ("themeTheme_Circuit_ikey".startsWith("emoji")) {
            return new EmojiReadyState(targetPackageName);
        } else if ("themeTheme_Circuit_ikey".startsWith("sticker")) {
            return new StickerReadyState(targetPackageName);
        } else if ("themeTheme_Circuit_ikey".startsWith("sound")) {
            return new SoundReadyState(targetPackageName);
        }
        return new EmptyState(null);
    }
}
