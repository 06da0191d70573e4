/*
 * Native bindings keyed by the long handle that initLoad returns for a model path and detect_mode.
 * detection and detectionMax each take a byte frame or a Bitmap and return a List of Bbox, and
 * SetMinSize and identify use the same handle.
 */
package com.alveria;

import android.graphics.Bitmap;

import com.alveria.dto.Bbox;

import java.util.List;

public class DfaceDetect {

    public native long initLoad(String model_path, int detect_mode);

    public native boolean uninitLoad(long handle);

    public native List<Bbox> detection(long handle, byte[] yuv, int w, int h, int format, boolean fast);

    public native List<Bbox> detection(long handle, Bitmap bmp, boolean fast);

    public native List<Bbox> detectionMax(long handle, byte[] yuv, int w, int h, int format, boolean fast);

    public native List<Bbox> detectionMax(long handle, Bitmap bmp, boolean fast);

    public native void SetMinSize(long handle, int minSize);

    public native int identify(long handle);

}
