package com.alveria.stubs;

import com.alveria.DfaceRgbAnti;
import com.alveria.dto.Bbox;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the native face library's RGB anti-spoofing (see Faces.Anti). */
@Implements(DfaceRgbAnti.class)
public class ShadowDfaceRgbAnti {

    private boolean loaded;
    private final Faces.Anti anti = new Faces.Anti();

    @Implementation
    protected boolean initLoad(String folder) {
        loaded = Faces.isFolder(folder);
        return loaded;
    }

    @Implementation
    protected boolean uninitLoad() {
        boolean was = loaded;
        loaded = false;
        return was;
    }

    @Implementation
    protected float liveness_check(byte[] data, int width, int height, int pixFormat, Bbox box) {
        Faces.Frame frame = Faces.frame(data, width, height, pixFormat);
        Bbox inside = Faces.clip(frame, box);
        return !loaded || inside == null ? -1 : anti.score(Faces.neighbours(frame, inside)[1]);
    }

    @Implementation
    protected void setFilter1Count(int count) {
        anti.count = count;
    }

    @Implementation
    protected void setFilter1CrossFrameCount(int count) {
        anti.crossFrames = count;
    }

    @Implementation
    protected void resetFilter1CrossFrame() {
        anti.reset();
    }

    @Implementation
    protected void setAntiLevel(int level) {
        anti.level = level;
    }

    @Implementation
    protected int identify() {
        return -1;
    }
}
