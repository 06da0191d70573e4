/*
 * Holds a DfaceRecognize handle so callers pass only a frame and a Bbox to get a feature byte
 * array.
 */
package com.alveria.api;

import android.graphics.Bitmap;

import com.alveria.DfaceRecognize;
import com.alveria.dto.Bbox;

public class FaceRecognize {
    DfaceRecognize dfaceRecognize = new DfaceRecognize();

    long handle = 0;

    /**
     * mode is passed as the native extracting_mode; an instance that is already loaded returns
     * true and ignores it.
     */
    public boolean initLoad(String model_path, int mode) {
        if (handle == 0) {
            handle = dfaceRecognize.initLoad(model_path, mode);
            if (handle == 0) return false;
        }
        return true;
    }

    public boolean uninitLoad() {
        if (handle != 0) {
            dfaceRecognize.uninitLoad(handle);
            handle = 0;
        }
        return true;
    }

    public byte[] extractFaceFeatureByImg(byte[] yuv, int w, int h, int format, Bbox faceBox) {
        return dfaceRecognize.extractFaceFeatureByImg(handle, yuv, w, h, format, faceBox);
    }

    /**
     * The native byte array comes back unchanged; the Bitmap path uses the same handle as the
     * byte-frame path.
     */
    public byte[] extractFaceFeatureByImg(Bitmap bitmap, Bbox faceBox) {
        return dfaceRecognize.extractFaceFeatureByImg(handle, bitmap, faceBox);
    }

}
