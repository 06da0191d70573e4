/*
 * Native bindings: initLoad takes liveness_mode and returns an int handle, which both
 * liveness_check overloads and uninitLoad take as a long, and each check yields a float.
 */
package com.alveria;

import android.graphics.Bitmap;

import com.alveria.dto.Bbox;

public class DfaceRGBLiveness {

    public native int initLoad(String model_path, int liveness_mode);

    public native boolean uninitLoad(long handle);

    public native float liveness_check(long handle, byte[] yuv, int w, int h, int format, Bbox faceBox);

    public native float liveness_check(long handle, Bitmap bmp, Bbox faceBox);

}
