/*
 * Byte codes for bounding box kinds, numbered 0 to 3 in declaration order, so each ordinal equals
 * its code.
 */
package com.alveria.dto;

public enum BboxType {

    BOX_FACE_DETECT((byte)0),
    BOX_FACE_TRACK((byte)1),
    BOX_FACE_ADJUST((byte)2),
    BOX_OBJECT_Detect((byte)3),

    ;

    private byte type;

    BboxType(byte type){
        this.type = type;
    }

    public byte getType() {
        return type;
    }
}
