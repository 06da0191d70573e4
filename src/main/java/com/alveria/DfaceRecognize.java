package com.alveria;

import android.graphics.Bitmap;

import com.alveria.dto.Bbox;

/**
 * Native bindings. Extracting_mode is given only at initLoad, and each extraction returns bytes.
 */
public class DfaceRecognize {

    public native long initLoad(String model_path, int Extracting_mode);

    public native boolean uninitLoad(long handle);

    public native byte[] extractFaceFeatureByImg(long handle, byte[] yuv, int w, int h, int model, Bbox boxes);
    
    public native byte[] extractFaceFeatureByImg(long handle, Bitmap bmp, Bbox boxes);
}
