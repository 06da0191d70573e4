package com.alveria.stubs;

import android.graphics.Bitmap;

import com.alveria.DfaceNIRLiveness;
import com.alveria.dto.Bbox;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the native face library's NIR liveness: mean luma over 255, or two boxes' IoU. */
@Implements(DfaceNIRLiveness.class)
public class ShadowDfaceNIRLiveness {

    private static final Faces.Handles<String> HANDLES = new Faces.Handles<>();

    @Implementation
    protected int initLoad(String model_path) {
        return (int) HANDLES.open(model_path, model_path);
    }

    @Implementation
    protected boolean uninitLoad(long handle) {
        return HANDLES.close(handle);
    }

    @Implementation
    protected float liveness_check(long handle, byte[] yuv, int w, int h, int format, Bbox faceBox) {
        return HANDLES.measure(handle, Faces.frame(yuv, w, h, format), faceBox, -1f, Faces::nir);
    }

    @Implementation
    protected float liveness_check(long handle, Bitmap bmp, Bbox faceBox) {
        return HANDLES.measure(handle, Faces.frame(bmp), faceBox, -1f, Faces::nir);
    }

    @Implementation
    protected float liveness_check(long handle, Bbox facebox_color, Bbox facebox_ir) {
        if (HANDLES.get(handle) == null || facebox_color == null || facebox_ir == null) return -1;
        return Faces.iou(facebox_color, facebox_ir);
    }
}
