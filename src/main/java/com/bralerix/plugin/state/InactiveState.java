/*
 * A bare State; tests expect it for an installed keyboard that is not the default.
 */
package com.bralerix.plugin.state;

public class InactiveState extends State {

    public InactiveState(String packageName) {
        super(packageName);
    }
}
