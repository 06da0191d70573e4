/*
 * Keeps one DfaceAssessment handle per instance so callers never pass it: initLoad sets it once,
 * both predictQuality overloads forward it with the frame, and uninitLoad resets it to 0.
 */
package com.alveria.api;

import android.graphics.Bitmap;

import com.alveria.DfaceAssessment;
import com.alveria.dto.Bbox;

public class FaceAssessment {
    DfaceAssessment dfaceAssessment = new DfaceAssessment();

    /**
     * 0 means not loaded; initLoad and uninitLoad test it, while the predictQuality calls forward
     * it as is.
     */
    long handle = 0;

    public boolean initLoad(String model_path) {
        if (handle == 0) {
            handle = dfaceAssessment.initLoad(model_path);
            if (handle == 0) return false;
        }
        return true;
    }

    public boolean uninitLoad() {
        if (handle != 0) {
            dfaceAssessment.uninitLoad(handle);
            handle = 0;
        }
        return true;
    }

    public float predictQuality(byte[] yuv, int w, int h, int format, Bbox faceBox) {
        return dfaceAssessment.predictQuality(handle, yuv, w, h, format, faceBox);
    }

    public float predictQuality(Bitmap bmp, Bbox faceBox) {
        return dfaceAssessment.predictQuality(handle, bmp, faceBox);
    }
}
