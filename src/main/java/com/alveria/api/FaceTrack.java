/*
 * Keeps one DfaceTrack handle so callers never pass it: initLoad creates it from the frame size,
 * minSize, isLowConf and isRect, start, stop, restart and update act on it, and uninitLoad resets
 * it to 0. This class imposes no order on start and update.
 */
package com.alveria.api;

import android.graphics.Bitmap;

import com.alveria.DfaceTrack;
import com.alveria.dto.Bbox;

import java.util.List;

public class FaceTrack {
    DfaceTrack dfaceTrack = new DfaceTrack();

    /**
     * 0 means no tracker; only initLoad and uninitLoad check it.
     */
    long handle = 0;

    /**
     * Arguments map by position: model_path to licence, isLowConf to confidence, isRect to trackid.
     */
    public boolean initLoad(String model_path, int width, int height, int minSize, int isLowConf, byte isRect) {
        if (handle == 0) {
            handle = dfaceTrack.initLoad(model_path, width, height, minSize, isLowConf, isRect);
            if (handle == 0) return false;
        }
        return true;
    }

    public boolean uninitLoad() {
        if (handle != 0) {
            dfaceTrack.uninitLoad(handle);
            handle = 0;
        }
        return true;
    }

    /**
     * in_bboxs goes to the native call as rects, and the native List is returned unchanged.
     */
    public List<Bbox> update(byte[] data, int w, int h, int format, List<Bbox> in_bboxs) {
        return dfaceTrack.update(handle, data, w, h, format, in_bboxs);
    }

    public List<Bbox> update(Bitmap bitmap, List<Bbox> in_bboxs) {
        return dfaceTrack.update(handle, bitmap, in_bboxs);
    }

    /**
     * Passes the handle even when it is 0, that is, before initLoad or after uninitLoad.
     */
    public boolean start() {
        return dfaceTrack.start(handle);
    }

    public boolean stop() {
        return dfaceTrack.stop(handle);
    }

    public boolean restart() {
        return dfaceTrack.restart(handle);
    }
}
