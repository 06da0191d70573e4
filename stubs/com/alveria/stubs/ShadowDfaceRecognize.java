package com.alveria.stubs;

import android.graphics.Bitmap;

import com.alveria.DfaceRecognize;
import com.alveria.dto.Bbox;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the native face library's feature extractor (see Faces.feature). */
@Implements(DfaceRecognize.class)
public class ShadowDfaceRecognize {

    private static final Faces.Handles<Integer> HANDLES = new Faces.Handles<>();

    @Implementation
    protected long initLoad(String model_path, int extracting_mode) {
        return HANDLES.open(model_path, extracting_mode);
    }

    @Implementation
    protected boolean uninitLoad(long handle) {
        return HANDLES.close(handle);
    }

    @Implementation
    protected byte[] extractFaceFeatureByImg(long handle, byte[] yuv, int w, int h, int format, Bbox faceBox) {
        return HANDLES.measure(handle, Faces.frame(yuv, w, h, format), faceBox, null, Faces::feature);
    }

    @Implementation
    protected byte[] extractFaceFeatureByImg(long handle, Bitmap bmp, Bbox faceBox) {
        return HANDLES.measure(handle, Faces.frame(bmp), faceBox, null, Faces::feature);
    }
}
