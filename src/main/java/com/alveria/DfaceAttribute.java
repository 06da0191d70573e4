/*
 * Native bindings on one long handle from initLoad: predictAgeGender yields an int array and
 * predictMask a float, each from a byte frame or a Bitmap plus a Bbox.
 */
package com.alveria;

import android.graphics.Bitmap;

import com.alveria.dto.Bbox;

public class DfaceAttribute {

    public native long initLoad(String model_path);

    public native boolean uninitLoad(long handle);

    public native int[] predictAgeGender(long handle, byte[] yuv, int w, int h, int format, Bbox faceBox);

    public native int[] predictAgeGender(long handle, Bitmap bmp, Bbox faceBox);

    public native float predictMask(long handle, byte[] yuv, int w, int h, int format, Bbox faceBox);

    public native float predictMask(long handle, Bitmap bmp, Bbox faceBox);
}
