/*
 * Native bindings: initLoad returns a long handle that both predictQuality overloads take with a
 * frame, and uninitLoad takes it last.
 */
package com.alveria;

import android.graphics.Bitmap;

import com.alveria.dto.Bbox;

public class DfaceAssessment {

    public native long initLoad(String model_path);

    public native boolean uninitLoad(long handle);

    public native float predictQuality(long handle, byte[] yuv, int w, int h, int format, Bbox faceBox);

    public native float predictQuality(long handle, Bitmap bmp, Bbox faceBox);
}
