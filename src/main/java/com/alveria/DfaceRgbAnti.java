/*
 * Native bindings for RGB liveness checks. Unlike DfaceInfrared, liveness_check here returns a
 * float, and each filter setting has its own call.
 */
package com.alveria;

import com.alveria.dto.Bbox;

public class DfaceRgbAnti {

    public native boolean initLoad(String folder);

    public native boolean uninitLoad();

    public native float liveness_check(byte[] data, int width, int height, int pixFormat, Bbox box);

    public native void setFilter1Count(int count);

    public native void setFilter1CrossFrameCount(int count);

    public native void resetFilter1CrossFrame();

    public native void setAntiLevel(int level);

    public native int identify();

}
