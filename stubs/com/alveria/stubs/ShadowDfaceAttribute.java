package com.alveria.stubs;

import android.graphics.Bitmap;

import com.alveria.DfaceAttribute;
import com.alveria.dto.Bbox;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the native face library's age, gender and mask models, read off the box's luma. */
@Implements(DfaceAttribute.class)
public class ShadowDfaceAttribute {

    private static final Faces.Handles<String> HANDLES = new Faces.Handles<>();

    @Implementation
    protected long initLoad(String model_path) {
        return HANDLES.open(model_path, model_path);
    }

    @Implementation
    protected boolean uninitLoad(long handle) {
        return HANDLES.close(handle);
    }

    @Implementation
    protected int[] predictAgeGender(long handle, byte[] yuv, int w, int h, int format, Bbox faceBox) {
        return HANDLES.measure(handle, Faces.frame(yuv, w, h, format), faceBox, null, ShadowDfaceAttribute::ageGender);
    }

    @Implementation
    protected int[] predictAgeGender(long handle, Bitmap bmp, Bbox faceBox) {
        return HANDLES.measure(handle, Faces.frame(bmp), faceBox, null, ShadowDfaceAttribute::ageGender);
    }

    @Implementation
    protected float predictMask(long handle, byte[] yuv, int w, int h, int format, Bbox faceBox) {
        return HANDLES.measure(handle, Faces.frame(yuv, w, h, format), faceBox, -1f, ShadowDfaceAttribute::mask);
    }

    @Implementation
    protected float predictMask(long handle, Bitmap bmp, Bbox faceBox) {
        return HANDLES.measure(handle, Faces.frame(bmp), faceBox, -1f, ShadowDfaceAttribute::mask);
    }

    /** Age 10 + texture, at most 80; gender 1 when the lower third is darker than the upper third. */
    private static int[] ageGender(Faces.Frame f, Bbox r) {
        int third = Math.max(1, r.height / 3), right = r.x + r.width, bottom = r.y + r.height;
        float upper = Faces.stats(f, r.x, r.y, right, r.y + third)[0];
        float lower = Faces.stats(f, r.x, bottom - third, right, bottom)[0];
        return new int[]{(int) Math.min(80, 10 + Faces.neighbours(f, r)[0]), lower < upper ? 1 : 0};
    }

    /** 1 - the lower half's luma spread over the upper half's spread + 1, within 0..1. */
    private static float mask(Faces.Frame f, Bbox r) {
        int middle = r.y + r.height / 2, right = r.x + r.width;
        float upper = Faces.stats(f, r.x, r.y, right, Math.max(middle, r.y + 1))[1];
        float lower = Faces.stats(f, r.x, middle, right, r.y + r.height)[1];
        return Math.max(0, Math.min(1, 1 - lower / (upper + 1)));
    }
}
