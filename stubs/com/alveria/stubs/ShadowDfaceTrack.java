package com.alveria.stubs;

import android.graphics.Bitmap;

import com.alveria.DfaceTrack;
import com.alveria.dto.Bbox;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the native face library's tracker: a box that overlaps one of the last update keeps its id. */
@Implements(DfaceTrack.class)
public class ShadowDfaceTrack {

    private static final class Track {
        int minSize, nextId = 1;
        boolean running = true;
        List<Bbox> last = new ArrayList<>();
    }

    private static final Faces.Handles<Track> HANDLES = new Faces.Handles<>();

    @Implementation
    protected long initLoad(String licence, int width, int height, int minSize, int confidence, byte trackid) {
        Track track = new Track();
        track.minSize = minSize;
        return HANDLES.open(licence, track);
    }

    @Implementation
    protected boolean uninitLoad(long handle) {
        return HANDLES.close(handle);
    }

    @Implementation
    protected boolean start(long handle) {
        return run(handle, true);
    }

    @Implementation
    protected boolean stop(long handle) {
        return run(handle, false);
    }

    @Implementation
    protected boolean restart(long handle) {
        Track track = HANDLES.get(handle);
        if (track == null) return false;
        track.last = new ArrayList<>();
        track.nextId = 1;
        return true;
    }

    @Implementation
    protected List<Bbox> update(long handle, byte[] yuv, int w, int h, int format, List<Bbox> rects) {
        return update(handle, Faces.frame(yuv, w, h, format), rects);
    }

    @Implementation
    protected List<Bbox> update(long handle, Bitmap bmp, List<Bbox> rects) {
        return update(handle, Faces.frame(bmp), rects);
    }

    private static boolean run(long handle, boolean running) {
        Track track = HANDLES.get(handle);
        if (track == null) return false;
        track.running = running;
        return true;
    }

    private static List<Bbox> update(long handle, Faces.Frame frame, List<Bbox> rects) {
        Track track = HANDLES.get(handle);
        List<Bbox> boxes = new ArrayList<>();
        if (track == null) return boxes;
        if (rects != null && !rects.isEmpty()) {
            for (Bbox rect : rects) boxes.add(Faces.copy(rect));
        } else if (frame != null) {
            boxes = Faces.detect(frame, track.minSize);
        }
        if (!track.running) return boxes;
        List<Bbox> last = new ArrayList<>();
        for (Bbox box : boxes) {
            box.id = track.nextId;
            for (Bbox before : track.last) if (Faces.iou(before, box) >= 0.3f) box.id = before.id;
            if (box.id == track.nextId) track.nextId++;
            last.add(Faces.copy(box));
        }
        track.last = last;
        return boxes;
    }
}
