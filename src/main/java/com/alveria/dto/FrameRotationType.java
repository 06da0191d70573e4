/*
 * Codes clockwise quarter turns as 0 to 3; Rotation.getRotationTypeFromDegree maps unlisted
 * degrees to 0.
 */
package com.alveria.dto;

public enum FrameRotationType {
    CLOCK_WISE_0(0), CLOCK_WISE_90(1), CLOCK_WISE_180(2), CLOCK_WISE_270(3);

    private int type;

    private FrameRotationType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
