/*
 * Assigns each pixel format a distinct power-of-two integer code, from 1 for RGB to 64 for YUY2.
 */
package com.alveria.dto;

public enum FrameFormatType {
    PIXEL_BGR(2), PIXEL_GRAY(4), PIXEL_RGB(1), PIXEL_RGBA(8), PIXELS_BGRA(16), PIXELS_NV21(32), PIXELS_YUY2(64);

    private int type;

    private FrameFormatType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
