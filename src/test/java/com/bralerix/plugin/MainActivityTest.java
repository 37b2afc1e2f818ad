/*
 * Launches MainActivity under Robolectric with two keyboards installed and checks the text it
 * shows.
 */
package com.bralerix.plugin;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerix.plugin.configs.ImeVersionConfig;
import com.bralerix.plugin.managers.ImeStateManagerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheStateOfTheIkeyKeyboardFirstInThisIkeyBuild() {
        // KIKA comes first in the activity's array. An iKey result therefore shows that the -1
        // priority moved iKey ahead. No default input method is set, so the installed iKey is
        // expected to be inactive.
        ImeStateManagerTest.install(ImeVersionConfig.KIKA_PKG_NAME, 129);
        ImeStateManagerTest.install(ImeVersionConfig.IKEY_PKG_NAME, 34);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        TextView textView = (TextView) content.getChildAt(0);
        assertEquals("InactiveState " + ImeVersionConfig.IKEY_PKG_NAME, textView.getText().toString());
    }
}
