/*
 * Native bindings: initLoad returns an int handle that predictPose, setCameraParameter and
 * uninitLoad take as a long, and predictPose maps a byte frame or Bitmap plus a Bbox to a
 * FaceLandmark.
 */
package com.alveria;

import android.graphics.Bitmap;

import com.alveria.dto.Bbox;
import com.alveria.dto.FaceLandmark;

public class DfacePose {

    public native int initLoad(String model_path);

    public native boolean uninitLoad(long handle);

    public native FaceLandmark predictPose(long handle, byte[] yuv, int w, int h, int format, Bbox faceBox);

    public native FaceLandmark predictPose(long handle, Bitmap bmp, Bbox faceBox);

    public native boolean setCameraParameter(long handle, float focal, float xc, float yc);
}
