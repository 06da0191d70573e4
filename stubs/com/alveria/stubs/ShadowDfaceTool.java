package com.alveria.stubs;

import android.graphics.Bitmap;

import com.alveria.DfaceTool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.function.IntBinaryOperator;

/** Stand-in for the native face library's image tools: one pixel mapping serves crop, resize, rotate and flip. */
@Implements(DfaceTool.class)
public class ShadowDfaceTool {

    @Implementation
    protected byte[] crop(byte[] yuv, int w, int h, int format, int x, int y, int cw, int ch) {
        if (x < 0 || y < 0 || x + cw > w || y + ch > h || odd(format, x, y)) return null;
        return remap(yuv, w, h, format, cw, ch, (ox, oy) -> (y + oy) * w + x + ox);
    }

    @Implementation
    protected byte[] resize(byte[] yuv, int w, int h, int format, int rw, int rh) {
        return remap(yuv, w, h, format, rw, rh, (ox, oy) -> oy * h / rh * w + ox * w / rw);
    }

    @Implementation
    protected byte[] rotate(byte[] yuv, int w, int h, int format, int degree) {
        IntBinaryOperator turn = turn(w, h, degree);
        boolean swap = degree == 90 || degree == 270;
        return turn == null ? null : remap(yuv, w, h, format, swap ? h : w, swap ? w : h, turn);
    }

    @Implementation
    protected Bitmap cropBitmap(Bitmap bmp, int x, int y, int cw, int ch) {
        boolean inside = bmp != null && x >= 0 && y >= 0 && cw > 0 && ch > 0 && x + cw <= bmp.getWidth() && y + ch <= bmp.getHeight();
        return inside ? Bitmap.createBitmap(bmp, x, y, cw, ch) : null;
    }

    @Implementation
    protected Bitmap resizeBitmap(Bitmap bmp, int rw, int rh) {
        return bmp == null || rw <= 0 || rh <= 0 ? null : Bitmap.createScaledBitmap(bmp, rw, rh, false);
    }

    @Implementation
    protected Bitmap rotateBitmap(Bitmap bmp, int degree) {
        if (bmp == null) return null;
        int w = bmp.getWidth(), h = bmp.getHeight();
        boolean swap = degree == 90 || degree == 270;
        return remap(bmp, swap ? h : w, swap ? w : h, turn(w, h, degree));
    }

    @Implementation
    protected Bitmap flipBitmap(Bitmap bmp) {
        if (bmp == null) return null;
        int w = bmp.getWidth();
        return remap(bmp, w, bmp.getHeight(), (ox, oy) -> oy * w + w - 1 - ox);
    }

    /** The source pixel of each pixel of a frame turned clockwise, or null for another degree. */
    private static IntBinaryOperator turn(int w, int h, int degree) {
        switch (degree) {
            case 0: return (ox, oy) -> oy * w + ox;
            case 90: return (ox, oy) -> (h - 1 - ox) * w + oy;
            case 180: return (ox, oy) -> (h - 1 - oy) * w + w - 1 - ox;
            case 270: return (ox, oy) -> ox * w + w - 1 - oy;
            default: return null;
        }
    }

    /** NV21 and YUY2 share chroma between pixel pairs: odd positions and sizes are refused. */
    private static boolean odd(int format, int... values) {
        if (format != 32 && format != 64) return false;
        for (int v : values) if (v % 2 != 0) return true;
        return false;
    }

    /** An ow x oh frame in the same format whose pixel (ox, oy) is the source's pixel at(ox, oy). */
    private static byte[] remap(byte[] src, int w, int h, int format, int ow, int oh, IntBinaryOperator at) {
        if (!Faces.fits(src, w, h, format) || ow <= 0 || oh <= 0 || odd(format, w, h, ow, oh)) return null;
        int bytes = Faces.pixelBytes(format);
        byte[] out = new byte[Faces.frameBytes(format, ow, oh)];
        for (int oy = 0; oy < oh; oy++) {
            for (int ox = 0; ox < ow; ox++) {
                int s = at.applyAsInt(ox, oy), o = oy * ow + ox;
                System.arraycopy(src, s * bytes, out, o * bytes, bytes);
                if (format == 64 && ox % 2 == 0) {
                    int pair = (s - s % 2) * 2;
                    out[o * 2 + 1] = src[pair + 1];
                    out[o * 2 + 3] = src[pair + 3];
                } else if (format == 32 && ox % 2 == 0 && oy % 2 == 0) {
                    System.arraycopy(src, w * h + s / w / 2 * w + s % w / 2 * 2, out, ow * oh + oy / 2 * ow + ox, 2);
                }
            }
        }
        return out;
    }

    private static Bitmap remap(Bitmap bmp, int ow, int oh, IntBinaryOperator at) {
        if (at == null) return null;
        int w = bmp.getWidth();
        int[] src = new int[w * bmp.getHeight()], out = new int[ow * oh];
        bmp.getPixels(src, 0, w, 0, 0, w, bmp.getHeight());
        for (int o = 0; o < out.length; o++) out[o] = src[at.applyAsInt(o % ow, o / ow)];
        return Bitmap.createBitmap(out, ow, oh, Bitmap.Config.ARGB_8888);
    }
}
