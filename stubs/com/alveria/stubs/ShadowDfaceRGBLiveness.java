package com.alveria.stubs;

import android.graphics.Bitmap;

import com.alveria.DfaceRGBLiveness;
import com.alveria.dto.Bbox;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the native face library's RGB liveness: the share of the box's pixels unlike their right neighbour. */
@Implements(DfaceRGBLiveness.class)
public class ShadowDfaceRGBLiveness {

    private static final Faces.Handles<Integer> HANDLES = new Faces.Handles<>();

    @Implementation
    protected int initLoad(String model_path, int liveness_mode) {
        return (int) HANDLES.open(model_path, liveness_mode);
    }

    @Implementation
    protected boolean uninitLoad(long handle) {
        return HANDLES.close(handle);
    }

    @Implementation
    protected float liveness_check(long handle, byte[] yuv, int w, int h, int format, Bbox faceBox) {
        return HANDLES.measure(handle, Faces.frame(yuv, w, h, format), faceBox, -1f, (f, r) -> Faces.neighbours(f, r)[1]);
    }

    @Implementation
    protected float liveness_check(long handle, Bitmap bmp, Bbox faceBox) {
        return HANDLES.measure(handle, Faces.frame(bmp), faceBox, -1f, (f, r) -> Faces.neighbours(f, r)[1]);
    }
}
