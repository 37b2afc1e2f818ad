package com.bralerix.plugin.models;

/**
 * One known keyboard. Lists of them sort by the priority that their creator gives, lower first.
 */
public class KeyboardInfo implements Comparable<KeyboardInfo> {

    public final String packageName;
    private final int priority;

    public KeyboardInfo(String packageName, int priority) {
        this.packageName = packageName;
        this.priority = priority;
    }

    @Override
    public int compareTo(KeyboardInfo other) {
        return Integer.compare(priority, other.priority);
    }
}
