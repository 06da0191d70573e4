/*
 * Stores the DfaceNIRLiveness handle and forwards it with each liveness_check, whose input is a
 * byte frame, a Bitmap or two Bboxes.
 */
package com.alveria.api;

import android.graphics.Bitmap;

import com.alveria.DfaceNIRLiveness;
import com.alveria.dto.Bbox;

public class FaceNIRLiveness {
    DfaceNIRLiveness dfaceNIRLiveness = new DfaceNIRLiveness();

    long handle = 0;

    /**
     * Native initLoad returns an int that widens into the long field; 0 still counts as failure
     * and leaves the wrapper unloaded.
     */
    public boolean initLoad(String model_path) {
        if (handle == 0) {
            handle = dfaceNIRLiveness.initLoad(model_path);
            if (handle == 0) return false;
        }
        return true;
    }

    public boolean uninitLoad() {
        if (handle != 0) {
            dfaceNIRLiveness.uninitLoad(handle);
            handle = 0;
        }
        return true;
    }

    public float liveness_check(byte[] yuv, int w, int h, int format, Bbox faceBox) {
        return dfaceNIRLiveness.liveness_check(handle, yuv, w, h, format, faceBox);
    }

    public float liveness_check(Bitmap bitmap, Bbox faceBox) {
        return dfaceNIRLiveness.liveness_check(handle, bitmap, faceBox);
    }

    /**
     * No image is passed here: both Bboxes go to the native overload along with the stored handle.
     */
    public float liveness_check(Bbox faceBboxColor, Bbox faceBboxIR) {
        return dfaceNIRLiveness.liveness_check(handle, faceBboxColor, faceBboxIR);
    }


}
