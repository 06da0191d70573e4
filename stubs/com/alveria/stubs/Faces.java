/*
 * Answers every face call from pixel luma alone. Bright connected regions become faces, the
 * darkest pixels of grid cells become landmarks, cell averages become features, and box means and
 * neighbour differences become scores. Each native class keeps its handles as counters in a map,
 * and opening one needs only an existing folder.
 */
package com.alveria.stubs;

import android.graphics.Bitmap;

import com.alveria.dto.Bbox;
import com.alveria.dto.FaceLandmark;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

/** Stand-in for the native face library: the frame and face rules of its shadows, computed from the pixels. */
final class Faces {

    private static long nextHandle;

    private Faces() {
    }

    /** The handles one native class gave, each with its state. */
    static final class Handles<T> {
        private final Map<Long, T> open = new HashMap<>();

        long open(String folder, T state) {
            if (!isFolder(folder)) return 0;
            open.put(++nextHandle, state);
            return nextHandle;
        }

        T get(long handle) {
            return open.get(handle);
        }

        boolean close(long handle) {
            return open.remove(handle) != null;
        }

        /** m of the part of the box inside the frame; none for a handle it did not give or an empty part. */
        <R> R measure(long handle, Frame f, Bbox box, R none, BiFunction<Frame, Bbox, R> m) {
            Bbox inside = clip(f, box);
            return open.get(handle) == null || inside == null ? none : m.apply(f, inside);
        }
    }

    static boolean isFolder(String folder) {
        return folder != null && new File(folder).isDirectory();
    }

    /** A frame's luma, 0..255 a pixel. */
    static final class Frame {
        final int w, h;
        final int[] luma;

        Frame(int w, int h, int[] luma) {
            this.w = w;
            this.h = h;
            this.luma = luma;
        }
    }

    /** Bytes a pixel takes in a FrameFormatType (NV21: in its Y plane), 0 for an unknown code. */
    static int pixelBytes(int format) {
        switch (format) {
            case 1: case 2: return 3;
            case 4: case 32: return 1;
            case 8: case 16: return 4;
            case 64: return 2;
            default: return 0;
        }
    }

    static int frameBytes(int format, int w, int h) {
        return pixelBytes(format) * w * h + (format == 32 ? w * h / 2 : 0);
    }

    /** Whether data holds a w x h frame of a known FrameFormatType. */
    static boolean fits(byte[] data, int w, int h, int format) {
        return data != null && w > 0 && h > 0 && pixelBytes(format) > 0 && data.length >= frameBytes(format, w, h);
    }

    static Frame frame(byte[] data, int w, int h, int format) {
        if (!fits(data, w, h, format)) return null;
        int bytes = pixelBytes(format);
        boolean bgr = format == 2 || format == 16;
        int[] luma = new int[w * h];
        for (int i = 0, p = 0; i < luma.length; i++, p += bytes) {
            luma[i] = bytes < 3 ? data[p] & 255
                    : luma(data[p + (bgr ? 2 : 0)] & 255, data[p + 1] & 255, data[p + (bgr ? 0 : 2)] & 255);
        }
        return new Frame(w, h, luma);
    }

    static Frame frame(Bitmap bmp) {
        if (bmp == null) return null;
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] luma = new int[w * h];
        bmp.getPixels(luma, 0, w, 0, 0, w, h);
        for (int i = 0; i < luma.length; i++) luma[i] = luma(luma[i] >> 16 & 255, luma[i] >> 8 & 255, luma[i] & 255);
        return new Frame(w, h, luma);
    }

    private static int luma(int r, int g, int b) {
        return (299 * r + 587 * g + 114 * b) / 1000;
    }

    /** 4-connected regions brighter than the frame's mean, at least minSize each way; largest first. */
    static List<Bbox> detect(Frame f, int minSize) {
        double mean = 0;
        for (int l : f.luma) mean += (double) l / f.luma.length;
        boolean[] seen = new boolean[f.luma.length];
        int[] stack = new int[f.luma.length];
        List<Bbox> faces = new ArrayList<>();
        for (int start = 0; start < seen.length; start++) {
            if (seen[start] || f.luma[start] <= mean) continue;
            int x0 = f.w, y0 = f.h, x1 = 0, y1 = 0, top = 0;
            stack[top++] = start;
            seen[start] = true;
            while (top > 0) {
                int p = stack[--top], x = p % f.w, y = p / f.w;
                x0 = Math.min(x0, x);
                x1 = Math.max(x1, x + 1);
                y0 = Math.min(y0, y);
                y1 = Math.max(y1, y + 1);
                for (int q : new int[]{x > 0 ? p - 1 : -1, x + 1 < f.w ? p + 1 : -1, p - f.w, p + f.w}) {
                    if (q >= 0 && q < seen.length && !seen[q] && f.luma[q] > mean) {
                        seen[q] = true;
                        stack[top++] = q;
                    }
                }
            }
            if (x1 - x0 >= minSize && y1 - y0 >= minSize) {
                Bbox box = box(x0, y0, x1, y1);
                box.point = landmarks(f, box);
                faces.add(box);
            }
        }
        faces.sort((a, b) -> b.width * b.height - a.width * a.height);
        return faces;
    }

    static Bbox box(int x0, int y0, int x1, int y1) {
        Bbox box = new Bbox();
        box.x = x0;
        box.y = y0;
        box.width = x1 - x0;
        box.height = y1 - y0;
        return box;
    }

    /** The part of the box inside the frame, or null when nothing is inside. */
    static Bbox clip(Frame f, Bbox b) {
        if (f == null || b == null) return null;
        int x0 = Math.max(0, b.x), y0 = Math.max(0, b.y);
        int x1 = Math.min(f.w, b.x + b.width), y1 = Math.min(f.h, b.y + b.height);
        return x1 > x0 && y1 > y0 ? box(x0, y0, x1, y1) : null;
    }

    static Bbox copy(Bbox b) {
        Bbox c = box(b.x, b.y, b.x + b.width, b.y + b.height);
        c.id = b.id;
        c.point = b.point;
        return c;
    }

    /** Eyes, nose, mouth corners: the darkest pixel of five cells of a 3x3 grid; five x, then five y. */
    static float[] landmarks(Frame f, Bbox r) {
        int[] cells = {0, 0, 2, 0, 1, 1, 0, 2, 2, 2};
        float[] point = new float[10];
        for (int k = 0; k < 5; k++) {
            int darkest = (int) cell(f, r, cells[2 * k], cells[2 * k + 1], 3)[2];
            point[k] = darkest % f.w;
            point[k + 5] = darkest / f.w;
        }
        return point;
    }

    /** stats of cell (i, j) of an n x n grid over the box, at least a pixel wide and high. */
    static float[] cell(Frame f, Bbox r, int i, int j, int n) {
        int x0 = r.x + i * r.width / n, y0 = r.y + j * r.height / n;
        return stats(f, x0, y0, Math.max(x0 + 1, r.x + (i + 1) * r.width / n), Math.max(y0 + 1, r.y + (j + 1) * r.height / n));
    }

    /** Mean, spread (max - min) and darkest pixel (its first index) of the luma in [x0, x1) x [y0, y1). */
    static float[] stats(Frame f, int x0, int y0, int x1, int y1) {
        float sum = 0;
        int min = 256, max = 0, darkest = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                int l = f.luma[y * f.w + x];
                sum += l;
                max = Math.max(max, l);
                if (l < min) {
                    min = l;
                    darkest = y * f.w + x;
                }
            }
        }
        return new float[]{sum / ((x1 - x0) * (y1 - y0)), max - min, darkest};
    }

    /** Texture (mean absolute difference of horizontal neighbours) and the share of those over 8. */
    static float[] neighbours(Frame f, Bbox r) {
        float sum = 0, over = 0, pairs = 0;
        for (int y = r.y; y < r.y + r.height; y++) {
            for (int x = r.x; x + 1 < r.x + r.width; x++, pairs++) {
                int d = Math.abs(f.luma[y * f.w + x + 1] - f.luma[y * f.w + x]);
                sum += d;
                over += d > 8 ? 1 : 0;
            }
        }
        return pairs == 0 ? new float[2] : new float[]{sum / pairs, over / pairs};
    }

    static float quality(Frame f, Bbox r) {
        return Math.min(1, neighbours(f, r)[0] / 64);
    }

    static float nir(Frame f, Bbox r) {
        return stats(f, r.x, r.y, r.x + r.width, r.y + r.height)[0] / 255;
    }

    /** 256 bytes: the box's luma averaged into 16x16 cells, less its mean. */
    static byte[] feature(Frame f, Bbox r) {
        float[] cells = new float[256];
        float mean = 0;
        for (int i = 0; i < 256; i++) {
            cells[i] = cell(f, r, i % 16, i / 16, 16)[0];
            mean += cells[i] / 256;
        }
        byte[] feature = new byte[256];
        for (int i = 0; i < 256; i++) feature[i] = (byte) Math.max(-128, Math.min(127, Math.round(cells[i] - mean)));
        return feature;
    }

    /** The cosine of two features, below 0 taken as 0; 0 for features of two sizes. */
    static float similarity(byte[] a, byte[] b) {
        double dot = 0, aa = 0, bb = 0;
        for (int i = 0; i < a.length && a.length == b.length; i++) {
            dot += a[i] * b[i];
            aa += a[i] * a[i];
            bb += b[i] * b[i];
        }
        return aa == 0 || bb == 0 ? 0 : (float) Math.max(0, dot / Math.sqrt(aa * bb));
    }

    static float iou(Bbox a, Bbox b) {
        int w = Math.min(a.x + a.width, b.x + b.width) - Math.max(a.x, b.x);
        int h = Math.min(a.y + a.height, b.y + b.height) - Math.max(a.y, b.y);
        float inter = w > 0 && h > 0 ? (float) w * h : 0;
        float union = (float) a.width * a.height + (float) b.width * b.height - inter;
        return union > 0 ? inter / union : 0;
    }

    /** Pose from the box's landmarks; a focal other than 0 adds the camera's angle to the box centre. */
    static FaceLandmark pose(Frame f, Bbox r, float focal, float xc, float yc) {
        float[] p = landmarks(f, r);
        double ex = p[1] - p[0], ey = p[6] - p[5], eyesY = (p[5] + p[6]) / 2, mouthY = (p[8] + p[9]) / 2;
        FaceLandmark pose = new FaceLandmark();
        pose.roll = (float) Math.toDegrees(Math.atan2(ey, ex));
        pose.yaw = asinDegrees((p[2] - (p[0] + p[1]) / 2) / (Math.hypot(ex, ey) / 2));
        pose.pitch = asinDegrees(((p[7] - eyesY) / (mouthY - eyesY) - 0.5) * 2);
        if (focal != 0) {
            pose.yaw += (float) Math.toDegrees(Math.atan((r.x + r.width / 2f - xc) / focal));
            pose.pitch += (float) Math.toDegrees(Math.atan((r.y + r.height / 2f - yc) / focal));
        }
        return pose;
    }

    private static float asinDegrees(double v) {
        return Double.isNaN(v) ? 0 : (float) Math.toDegrees(Math.asin(Math.max(-1, Math.min(1, v))));
    }

    /** RGB anti-spoofing: FILTER1 (1) the mean over a window of frames, FILTER2 (2) the frame's own score. */
    static final class Anti {
        int level = 3, count = 1, crossFrames;
        private int frames;
        private final ArrayDeque<Float> window = new ArrayDeque<>();

        float score(float live) {
            if (crossFrames > 0 && frames == crossFrames) reset();
            frames++;
            window.addLast(live);
            while (window.size() > Math.max(1, count)) window.removeFirst();
            float mean = 0;
            for (float s : window) mean += s / window.size();
            return level == 1 ? mean : level == 2 ? live : Math.min(mean, live);
        }

        void reset() {
            window.clear();
            frames = 0;
        }
    }
}
