/*
 * Native image helpers that need no handle: byte frames given with w, h and format are cropped,
 * resized or rotated into a byte array, and Bitmaps are cropped, resized, rotated or flipped into
 * a Bitmap.
 */
package com.alveria;

import android.graphics.Bitmap;

public class DfaceTool {

    public native byte[] crop(byte[] yuv, int w, int h, int format, int x, int y, int cw, int ch);

    public native byte[] resize(byte[] yuv, int w, int h, int format, int rw, int rh);

    public native byte[] rotate(byte[] yuv, int w, int h, int format, int degree);

    public native Bitmap cropBitmap(Bitmap bmp, int x, int y, int cw, int ch);

    public native Bitmap resizeBitmap(Bitmap bmp, int rw, int rh);

    public native Bitmap rotateBitmap(Bitmap bmp, int degree);

    public native Bitmap flipBitmap(Bitmap bmp);
}
