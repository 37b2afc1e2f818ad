/*
 * A bare State; tests expect it for an installed keyboard that is the default.
 */
package com.bralerix.plugin.state;

public class ThemeReadyState extends State {

    public ThemeReadyState(String packageName) {
        super(packageName);
    }
}
