/*
 * Int codes for RGB anti-spoof levels starting at 1, so each code is one more than its ordinal.
 */
package com.alveria.dto;

public enum  RGBAntiLevel {

    FILTER1(1),

    FILTER2(2),

    FILTER1_FILTER2(3),

    ;

    private int type;

    RGBAntiLevel(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
