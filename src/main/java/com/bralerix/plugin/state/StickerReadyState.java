/*
 * Adds no fields or methods to State; callers distinguish it by type.
 */
package com.bralerix.plugin.state;

public class StickerReadyState extends State {

    public StickerReadyState(String packageName) {
        super(packageName);
    }
}
