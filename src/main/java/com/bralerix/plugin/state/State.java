package com.bralerix.plugin.state;

/**
 * What ImeStateManager found, about the keyboard whose package it names (null when none).
 */
public abstract class State {

    public final String packageName;

    protected State(String packageName) {
        this.packageName = packageName;
    }
}
