package com.alveria.stubs;

import com.alveria.DfaceInfrared;
import com.alveria.dto.Bbox;
import com.alveria.dto.LivenessType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the native face library's infrared liveness: REAL when the box's mean luma is at least half. */
@Implements(DfaceInfrared.class)
public class ShadowDfaceInfrared {

    private boolean loaded;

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
    protected int liveness_check(byte[] irData, int width, int height, int pixFormat, Bbox box) {
        Faces.Frame frame = Faces.frame(irData, width, height, pixFormat);
        Bbox inside = Faces.clip(frame, box);
        if (!loaded || inside == null) return -1;
        return (Faces.nir(frame, inside) >= 0.5f ? LivenessType.REAL : LivenessType.FAKE).getType();
    }

    @Implementation
    protected int identify() {
        return -1;
    }
}
