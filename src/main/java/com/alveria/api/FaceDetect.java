/*
 * Holds the native detection handle so callers pass only frames: initLoad stores it for a model
 * path and level, detection and detectionMax forward frames with it, and uninitLoad resets it to
 * 0.
 */
package com.alveria.api;

import android.graphics.Bitmap;

import com.alveria.DfaceDetect;
import com.alveria.dto.Bbox;

import java.util.List;

public class FaceDetect {
    DfaceDetect dfaceDetect = new DfaceDetect();
    long handle = 0;
    /**
     * level becomes the native detect_mode; if a handle is already held, this returns true without
     * using either argument.
     */
    public boolean initLoad(String model_path, int level) {
        if (handle == 0) {
            handle = dfaceDetect.initLoad(model_path, level);
            if (handle == 0) return false;
        }
        return true;
    }

    /**
     * Always returns true and drops the native result. Resetting to 0 lets initLoad load again and
     * makes a repeat call do nothing.
     */
    public boolean uninitLoad() {
        if (handle != 0) {
            dfaceDetect.uninitLoad(handle);
            handle = 0;
        }
        return true;
    }

    public List<Bbox> detection(byte[] data, int w, int h, int format, boolean fast) {
        return dfaceDetect.detection(handle, data, w, h, format, fast);
    }

    public List<Bbox> detection(Bitmap bitmap, boolean fast) {
        return dfaceDetect.detection(handle, bitmap, fast);
    }

    public List<Bbox> detectionMax(byte[] data, int w, int h, int format, boolean fast) {
        return dfaceDetect.detectionMax(handle, data, w, h, format, fast);
    }

    public List<Bbox> detectionMax(Bitmap bitmap, boolean fast) {
        return dfaceDetect.detectionMax(handle, bitmap, fast);
    }

    /**
     * Acts on the handle held now, so it only reaches a loaded detector after a successful
     * initLoad.
     */
    public void SetMinSize(int minsize) {
        dfaceDetect.SetMinSize(handle, minsize);
    }
}
