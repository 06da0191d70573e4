/*
 * Native bindings around one long handle: initLoad sets width, height, minSize, confidence and
 * trackid, start, stop and restart act on the handle, and update takes a frame plus a List of Bbox
 * and returns a List.
 */
package com.alveria;

import android.graphics.Bitmap;

import com.alveria.dto.Bbox;

import java.util.List;

public class DfaceTrack {
    public native long initLoad(String licence, int width, int height, int minSize, int confidence, byte trackid);

    public native boolean uninitLoad(long handle);

    public native boolean start(long handle);

    public native boolean stop(long handle);

    public native boolean restart(long handle);

    public native List<Bbox> update(long handle, byte[] yuv, int w, int h, int format, List<Bbox> rects);

    public native List<Bbox> update(long handle, Bitmap bmp, List<Bbox> rects);
}
