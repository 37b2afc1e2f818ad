/*
 * A bare State; tests expect it for a default keyboard whose versionCode is too low.
 */
package com.bralerix.plugin.state;

public class LowVersionState extends State {

    public LowVersionState(String packageName) {
        super(packageName);
    }
}
