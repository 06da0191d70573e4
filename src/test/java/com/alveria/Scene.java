/*
 * Builds synthetic luma frames for the tests: a dark background, bright squares as faces and 2x2
 * dark marks as facial features. The frame is then exported as gray bytes, NV21 or an ARGB Bitmap.
 * Calls chain on the same object, so later drawing overwrites earlier pixels.
 */
package com.alveria;

import android.graphics.Bitmap;

import com.alveria.dto.Bbox;

import java.util.Arrays;

/** Test frames: faces drawn as bright squares, flat or textured, with dark 2x2 eyes, nose and mouth corners. */
public class Scene {
    /** Any existing folder serves the stand-in as its models folder. */
    public static final String MODELS = System.getProperty("java.io.tmpdir");
    /**
     * Format codes passed as the frame type to the api calls.
     */
    public static final int GRAY = 4, NV21 = 32;

    final int w;
    final int[] luma;

    public Scene(int w, int h) {
        this.w = w;
        luma = new int[w * h];
        // Background luma 20, darker than any face or mark.
        Arrays.fill(luma, 20);
    }

    public static Bbox box(int x, int y, int size) {
        Bbox box = new Bbox();
        box.x = x;
        box.y = y;
        box.width = box.height = size;
        return box;
    }

    /** A face with its eyes, nose and mouth corners placed symmetrically in its 3x3 grid's cells. */
    public Scene face(int x, int y, int size, boolean textured) {
        // For size 40: a=6, b=19, c=32, so the marks start at offsets 6, 19 and 32, each inside
        // its own third of the square.
        int a = size / 6, b = (size - 2) / 2, c = size - 2 - a;
        return rect(x, y, size, textured).mark(x + a, y + a).mark(x + c, y + a).mark(x + b, y + b)
                .mark(x + a, y + c).mark(x + c, y + c);
    }

    public Scene rect(int x, int y, int size, boolean textured) {
        for (int py = y; py < y + size; py++) {
            // Textured luma steps through 150..230 by 20; one pixel to the right moves the step by
            // 2 mod 5, so horizontal neighbours differ by 40 or 60.
            for (int px = x; px < x + size; px++) luma[py * w + px] = textured ? 150 + (px * 7 + py * 3) % 5 * 20 : 180;
        }
        return this;
    }

    public Scene mark(int x, int y) {
        for (int i = 0; i < 4; i++) luma[(y + i / 2) * w + x + i % 2] = 90;
        return this;
    }

    public byte[] gray() {
        byte[] frame = new byte[luma.length];
        for (int i = 0; i < frame.length; i++) frame[i] = (byte) luma[i];
        return frame;
    }

    /** The luma as NV21's Y plane, with neutral chroma. */
    public byte[] nv21() {
        // A Y plane of w*h bytes, followed by w*h/2 chroma bytes set to 128.
        byte[] frame = Arrays.copyOf(gray(), luma.length * 3 / 2);
        Arrays.fill(frame, luma.length, frame.length, (byte) 128);
        return frame;
    }

    public Bitmap bitmap() {
        int[] pixels = new int[luma.length];
        // Multiplying by 0x010101 copies the luma into red, green and blue.
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xff000000 | luma[i] * 0x010101;
        return Bitmap.createBitmap(pixels, w, luma.length / w, Bitmap.Config.ARGB_8888);
    }
}
