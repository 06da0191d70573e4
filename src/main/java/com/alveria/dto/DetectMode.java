/*
 * Pairs each detection precision constant with an integer code: low 0, high 1.
 */
package com.alveria.dto;

public enum DetectMode {
    Precision_Low(0), Precision_High(1);

    private int mode;

    private DetectMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
