/*
 * Short codes 0 to 7 for how a fused face was classified, from suspected IR face through known and
 * unknown. Codes follow declaration order, so each ordinal equals its code.
 */
package com.alveria.dto;

public enum FusionFaceType {

    FUSION_FACE_IR((short) 0),//疑似红外脸
    FUSION_FACE_SMALL((short) 1),//人脸过小
    FUSION_FACE_BAD_QUALITY((short) 2),//质量错误
    FUSION_FACE_POSE_WRONG((short) 3), //姿态错误
    FUSION_FACE_UNLIVE((short) 4), //非活体人脸
    FUSION_FACE_NORMAL((short) 5), //正常人脸
    FUSION_FACE_KNOWN((short) 6),//已知人脸
    FUSION_FACE_UNKNOWN((short) 7),//未知人脸

    ;

    private short type;

    FusionFaceType(short type){
        this.type = type;
    }

    public short getType() {
        return type;
    }
}
