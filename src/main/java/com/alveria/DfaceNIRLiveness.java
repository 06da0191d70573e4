/*
 * Native bindings whose initLoad returns an int handle, which callers widen to long for uninitLoad
 * and each liveness_check; the third overload takes facebox_color and facebox_ir Bboxes and no
 * image.
 */
package com.alveria;

import android.graphics.Bitmap;

import com.alveria.dto.Bbox;

public class DfaceNIRLiveness {

    public native int initLoad(String model_path);

    public native boolean uninitLoad(long handle);

    public native float liveness_check(long handle, byte[] yuv, int w, int h, int format, Bbox faceBox);

    public native float liveness_check(long handle, Bitmap bmp, Bbox faceBox);

    public native float liveness_check(long handle, Bbox facebox_color, Bbox facebox_ir);

}
