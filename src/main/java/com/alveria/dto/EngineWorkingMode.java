/*
 * Int codes for engine working modes. Declaration order differs from the codes:
 * WORKING_SINGLE_FACE_CAPTURE_MODE has ordinal 3 but code 5, and code 2 is absent.
 */
package com.alveria.dto;

public enum  EngineWorkingMode {

    WORKING_SINGLE_RECOGNIZE_MODE(0),
    WORKING_MUTI_RECOGNIZE_MODE(1),
    WORKING_MUTI_FACE_CAPTURE_MODE(3),
    WORKING_SINGLE_FACE_CAPTURE_MODE(5),
    WORKING_FACE_REGISTER_MODE(4),
    ;

    private int mode;

    EngineWorkingMode(int mode){
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
