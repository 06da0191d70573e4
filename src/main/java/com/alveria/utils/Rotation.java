package com.alveria.utils;

import com.alveria.api.FaceTool;
import com.alveria.dto.FrameRotationType;

public class Rotation {

    /**
     * One FaceTool instance is shared by every call to rotateFrame.
     */
    public static FaceTool faceTool = new FaceTool();

    /**
     * rotation type
     * @param degree ;  suport as below: 0,90,180, 270
     * @return
     */
    public static int getRotationTypeFromDegree(int degree) {
        int retType = FrameRotationType.CLOCK_WISE_0.getType();
        switch (degree) {
            case 0:
                retType = FrameRotationType.CLOCK_WISE_0.getType();
                break;
            case 90:
                retType = FrameRotationType.CLOCK_WISE_90.getType();
                break;
            case 180:
                retType = FrameRotationType.CLOCK_WISE_180.getType();
                break;
            case 270:
                retType = FrameRotationType.CLOCK_WISE_270.getType();
                break;
            // Any other degree, such as 360 or -90, falls back to CLOCK_WISE_0 instead of failing.
            default:
                retType = FrameRotationType.CLOCK_WISE_0.getType();
                break;
        }
        return retType;
    }

    /**
     * rotate faceframe; the frame is returned unchanged when clockwise_degree is 0
     * @param rgb frame data
     * @param w frame width
     * @param h frame height
     * @param format frame format
     * @param clockwise_degree clockwise rotation
     * @return rotated frame
     */
    public static byte[] rotateFrame(byte[] rgb, int w, int h, int format, int clockwise_degree) {
        // At 0 degrees the input array itself is returned, not a copy, so writing to the result
        // changes the input.
        if (clockwise_degree != 0) {
            return faceTool.rotate(rgb, w, h, format, clockwise_degree);
        }
        return rgb;
    }
}
