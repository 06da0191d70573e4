/*
 * Native bindings for an IR liveness check on a Bbox region of an infrared frame, returning an
 * int.
 */
package com.alveria;

import com.alveria.dto.Bbox;

public class DfaceInfrared {

    public native boolean initLoad(String folder);

    public native boolean uninitLoad();

    public native int liveness_check(byte[] irData, int width, int height, int pixFormat, Bbox box);

    public native int identify();
}
