package com.alveria.stubs;

import android.graphics.Bitmap;

import com.alveria.DfaceDetect;
import com.alveria.dto.Bbox;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the native face library's detector: bright regions are faces (see Faces.detect). */
@Implements(DfaceDetect.class)
public class ShadowDfaceDetect {

    /** Each handle's minimum face size. */
    private static final Faces.Handles<int[]> HANDLES = new Faces.Handles<>();

    @Implementation
    protected long initLoad(String model_path, int detect_mode) {
        return HANDLES.open(model_path, new int[]{20});
    }

    @Implementation
    protected boolean uninitLoad(long handle) {
        return HANDLES.close(handle);
    }

    @Implementation
    protected List<Bbox> detection(long handle, byte[] yuv, int w, int h, int format, boolean fast) {
        return detect(handle, Faces.frame(yuv, w, h, format), false);
    }

    @Implementation
    protected List<Bbox> detection(long handle, Bitmap bmp, boolean fast) {
        return detect(handle, Faces.frame(bmp), false);
    }

    @Implementation
    protected List<Bbox> detectionMax(long handle, byte[] yuv, int w, int h, int format, boolean fast) {
        return detect(handle, Faces.frame(yuv, w, h, format), true);
    }

    @Implementation
    protected List<Bbox> detectionMax(long handle, Bitmap bmp, boolean fast) {
        return detect(handle, Faces.frame(bmp), true);
    }

    @Implementation
    protected void SetMinSize(long handle, int minSize) {
        int[] state = HANDLES.get(handle);
        if (state != null) state[0] = minSize;
    }

    @Implementation
    protected int identify(long handle) {
        return -1;
    }

    private static List<Bbox> detect(long handle, Faces.Frame frame, boolean largest) {
        int[] state = HANDLES.get(handle);
        if (state == null || frame == null) return new ArrayList<>();
        List<Bbox> faces = Faces.detect(frame, state[0]);
        return largest && faces.size() > 1 ? new ArrayList<>(faces.subList(0, 1)) : faces;
    }
}
