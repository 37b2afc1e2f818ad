/*
 * A bare State subclass; only its type carries the reported outcome.
 */
package com.bralerix.plugin.state;

public class EmojiReadyState extends State {

    public EmojiReadyState(String packageName) {
        super(packageName);
    }
}
