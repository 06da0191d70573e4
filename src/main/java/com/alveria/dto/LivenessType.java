/*
 * Codes a liveness verdict as an integer: real 0, fake 1.
 */
package com.alveria.dto;

public enum LivenessType {
    REAL(0), FAKE(1);

    private int type;

    private LivenessType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
