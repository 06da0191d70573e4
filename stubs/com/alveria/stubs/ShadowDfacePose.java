package com.alveria.stubs;

import android.graphics.Bitmap;

import com.alveria.DfacePose;
import com.alveria.dto.Bbox;
import com.alveria.dto.FaceLandmark;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the native face library's pose model (see Faces.pose). */
@Implements(DfacePose.class)
public class ShadowDfacePose {

    /** Each handle's camera: focal (0 while unset), xc and yc. */
    private static final Faces.Handles<float[]> HANDLES = new Faces.Handles<>();

    @Implementation
    protected int initLoad(String model_path) {
        return (int) HANDLES.open(model_path, new float[3]);
    }

    @Implementation
    protected boolean uninitLoad(long handle) {
        return HANDLES.close(handle);
    }

    @Implementation
    protected FaceLandmark predictPose(long handle, byte[] yuv, int w, int h, int format, Bbox faceBox) {
        return pose(handle, Faces.frame(yuv, w, h, format), faceBox);
    }

    @Implementation
    protected FaceLandmark predictPose(long handle, Bitmap bmp, Bbox faceBox) {
        return pose(handle, Faces.frame(bmp), faceBox);
    }

    @Implementation
    protected boolean setCameraParameter(long handle, float focal, float xc, float yc) {
        float[] camera = HANDLES.get(handle);
        if (camera == null) return false;
        camera[0] = focal;
        camera[1] = xc;
        camera[2] = yc;
        return true;
    }

    private static FaceLandmark pose(long handle, Faces.Frame frame, Bbox box) {
        float[] camera = HANDLES.get(handle);
        return HANDLES.measure(handle, frame, box, null, (f, r) -> Faces.pose(f, r, camera[0], camera[1], camera[2]));
    }
}
