/*
 * Builds a fixed list of four keyboards with their priorities and hands it to the shared
 * ImeStateManager. It then asks the manager for the current State and shows that state's class
 * name and package in one TextView. The list must be set before getState runs, because the manager
 * works from the list it last received.
 */
package com.bralerix.plugin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.bralerix.plugin.configs.ImeVersionConfig;
import com.bralerix.plugin.managers.ImeStateManager;
import com.bralerix.plugin.models.KeyboardInfo;
import com.bralerix.plugin.state.State;
import com.bralerix.plugin.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher: lists the known keyboards, iKey first when this build is for it, and shows their
 * state.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] packageNames = {ImeVersionConfig.KIKA_PKG_NAME, ImeVersionConfig.PRO_PKG_NAME,
                ImeVersionConfig.IKEY_PKG_NAME, ImeVersionConfig.LITE_PKG_NAME};
        List<KeyboardInfo> keyboardInfos = new ArrayList<>();
        for (int i = 0; i < packageNames.length; i++) {
            // Priority is the array index, so the order is KIKA 0, PRO 1, iKey 2, LITE 3. When
            // AppUtils.isForIkey() is true, iKey gets -1 instead and sorts ahead of every other
            // keyboard, since KeyboardInfo orders lower first.
            boolean first = AppUtils.isForIkey() && packageNames[i].equals(ImeVersionConfig.IKEY_PKG_NAME);
            keyboardInfos.add(new KeyboardInfo(packageNames[i], first ? -1 : i));
        }
        ImeStateManager.getInstance().setKeyboardInfos(keyboardInfos);

        State state = ImeStateManager.getInstance().getState(this);
        TextView textView = new TextView(this);
        // An EmptyState carries a null package, which string concatenation prints as "null".
        textView.setText(state.getClass().getSimpleName() + " " + state.packageName);
        setContentView(textView);
    }
}
