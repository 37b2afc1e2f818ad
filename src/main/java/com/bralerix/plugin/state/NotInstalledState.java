/*
 * A bare State; tests expect it, naming the first sorted keyboard, when none is installed.
 */
package com.bralerix.plugin.state;

public class NotInstalledState extends State {

    public NotInstalledState(String packageName) {
        super(packageName);
    }
}
