/*
 * Wrapper over one DfaceTool that holds no handle: each method forwards its arguments in the same
 * order and returns the native array or Bitmap unchanged, so no initLoad is needed before use.
 */
package com.alveria.api;

import android.graphics.Bitmap;

import com.alveria.DfaceTool;

public class FaceTool {
    DfaceTool dfaceTool = new DfaceTool();

    /**
     * x, y, cw and ch are passed as is, with no check against w and h in this class.
     */
    public byte[] crop(byte[] yuv, int w, int h, int format, int x, int y, int cw, int ch) {
        return dfaceTool.crop(yuv, w, h, format, x, y, cw, ch);
    }

    public Bitmap cropBitmap(Bitmap bmp, int x, int y, int cw, int ch) {
        return dfaceTool.cropBitmap(bmp, x, y, cw, ch);
    }

    public byte[] resize(byte[] yuv, int w, int h, int format, int rw, int rh) {
        return dfaceTool.resize(yuv, w, h, format, rw, rh);
    }

    /**
     * degree is forwarded unchecked, so this class does not limit which values the native rotate
     * receives.
     */
    public byte[] rotate(byte[] yuv, int w, int h, int format, int degree) {
        return dfaceTool.rotate(yuv, w, h, format, degree);
    }

    public Bitmap rotateBitmap(Bitmap bmp, int degree) {
        return dfaceTool.rotateBitmap(bmp, degree);
    }

    public Bitmap flipBitmap(Bitmap bmp) {
        return dfaceTool.flipBitmap(bmp);
    }

    public Bitmap resizeBitmap(Bitmap bmp, int rw, int rh) {
        return dfaceTool.resizeBitmap(bmp, rw, rh);
    }
}
