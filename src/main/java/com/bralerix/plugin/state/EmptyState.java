/*
 * A bare State; tests expect it, with a null package, for an empty list.
 */
package com.bralerix.plugin.state;

public class EmptyState extends State {

    public EmptyState(String packageName) {
        super(packageName);
    }
}
