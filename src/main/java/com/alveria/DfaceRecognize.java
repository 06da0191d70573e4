package com.alveria;

import android.graphics.Bitmap;

import com.alveria.dto.Bbox;

/**
 * Native bindings. extracting_mode is given only at initLoad, and each extraction returns bytes.
 */
public class DfaceRecognize {

    public native long initLoad(String model_path, int extracting_mode);

    public native boolean uninitLoad(long handle);

    public native byte[] extractFaceFeatureByImg(long handle, byte[] yuv, int w, int h, int format, Bbox faceBox);
    
    public native byte[] extractFaceFeatureByImg(long handle, Bitmap bmp, Bbox faceBox);
}
