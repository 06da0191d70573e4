/*
 * Maps each accuracy mode constant to its integer code, 2 or 3.
 */
package com.alveria.dto;

public enum AccuracyMode {
    V2(2), V3(3);

    private int mode;

    private AccuracyMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
