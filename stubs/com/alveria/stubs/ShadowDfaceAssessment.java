package com.alveria.stubs;

import android.graphics.Bitmap;

import com.alveria.DfaceAssessment;
import com.alveria.dto.Bbox;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the native face library's quality model: the box's texture over 64, at most 1. */
@Implements(DfaceAssessment.class)
public class ShadowDfaceAssessment {

    private static final Faces.Handles<String> HANDLES = new Faces.Handles<>();

    @Implementation
    protected long initLoad(String model_path) {
        return HANDLES.open(model_path, model_path);
    }

    @Implementation
    protected boolean uninitLoad(long handle) {
        return HANDLES.close(handle);
    }

    @Implementation
    protected float predictQuality(long handle, byte[] yuv, int w, int h, int format, Bbox faceBox) {
        return HANDLES.measure(handle, Faces.frame(yuv, w, h, format), faceBox, -1f, Faces::quality);
    }

    @Implementation
    protected float predictQuality(long handle, Bitmap bmp, Bbox faceBox) {
        return HANDLES.measure(handle, Faces.frame(bmp), faceBox, -1f, Faces::quality);
    }
}
