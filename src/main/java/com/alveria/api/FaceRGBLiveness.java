/*
 * Holds a DfaceRGBLiveness handle created with a liveness_mode and forwards it with each
 * liveness_check, whose input is bytes or a Bitmap.
 */
package com.alveria.api;

import android.graphics.Bitmap;

import com.alveria.DfaceRGBLiveness;
import com.alveria.dto.Bbox;

public class FaceRGBLiveness {
    DfaceRGBLiveness dfaceRGBLiveness = new DfaceRGBLiveness();

    long handle = 0;

    /**
     * liveness_mode applies only when a load happens; while a handle is held, this returns true
     * and the earlier mode stays.
     */
    public boolean initLoad(String model_path, int liveness_mode) {
        if (handle == 0) {
            handle = dfaceRGBLiveness.initLoad(model_path, liveness_mode);
            if (handle == 0) return false;
        }
        return true;
    }

    /**
     * Returns true whatever native uninitLoad returns, because its boolean is dropped.
     */
    public boolean uninitLoad() {
        if (handle != 0) {
            dfaceRGBLiveness.uninitLoad(handle);
            handle = 0;
        }
        return true;
    }

    public float liveness_check(byte[] yuv, int w, int h, int format, Bbox faceBox) {
        return dfaceRGBLiveness.liveness_check(handle, yuv, w, h, format, faceBox);
    }

    public float liveness_check(Bitmap bmp, Bbox faceBox) {
        return dfaceRGBLiveness.liveness_check(handle, bmp, faceBox);
    }

}
