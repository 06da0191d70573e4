/*
 * Int codes for face orientation. LEFT is 0 and UP is 1, so UP's ordinal 0 does not match its
 * code; use getType, not ordinal.
 */
package com.alveria.dto;

public enum FaceOrientationType {

    FACE_ORIENTATION_UP(1),
    FACE_ORIENTATION_LEFT(0),
    FACE_ORIENTATION_DOWN(3),
    FACE_ORIENTATION_RIGHT(2),

    ;

    private int type;

    FaceOrientationType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
