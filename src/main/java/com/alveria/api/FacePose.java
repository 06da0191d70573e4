/*
 * Stores a DfacePose handle so callers pass only a frame and a Bbox to predictPose, which returns
 * the native FaceLandmark, or camera values to setCameraParameter.
 */
package com.alveria.api;

import android.graphics.Bitmap;

import com.alveria.DfacePose;
import com.alveria.dto.Bbox;
import com.alveria.dto.FaceLandmark;

public class FacePose {
    DfacePose dfacePose = new DfacePose();

    long handle = 0;

    /**
     * Native initLoad yields an int, widened into the long handle; a repeat call while loaded
     * returns true and leaves the handle unchanged.
     */
    public boolean initLoad(String model_path) {
        if (handle == 0) {
            handle = dfacePose.initLoad(model_path);
            if (handle == 0) return false;
        }
        return true;
    }

    public boolean uninitLoad() {
        if (handle != 0) {
            dfacePose.uninitLoad(handle);
            handle = 0;
        }
        return true;
    }

    public FaceLandmark predictPose(byte[] yuv, int w, int h, int format, Bbox faceBox) {
        return dfacePose.predictPose(handle, yuv, w, h, format, faceBox);
    }

    public FaceLandmark predictPose(Bitmap bmp, Bbox faceBox) {
        return dfacePose.predictPose(handle, bmp, faceBox);
    }

    /**
     * Returns the native boolean and targets the current handle, so call it after initLoad
     * succeeds.
     */
    public boolean setCameraParameter(float focal, float xc, float yc) {
        return dfacePose.setCameraParameter(handle, focal, xc, yc);
    }
}
