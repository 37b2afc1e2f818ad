/*
 * Adds no members to State; callers tell it apart only by its class.
 */
package com.bralerix.plugin.state;

public class SoundReadyState extends State {

    public SoundReadyState(String packageName) {
        super(packageName);
    }
}
