/*
 * Wraps DfaceAttribute with a stored handle so callers pass only image data and a Bbox;
 * predictAgeGender and predictMask share the handle that initLoad sets.
 */
package com.alveria.api;

import android.graphics.Bitmap;

import com.alveria.DfaceAttribute;
import com.alveria.dto.Bbox;

public class FaceAttribute {
    DfaceAttribute dfaceAttribute = new DfaceAttribute();

    long handle = 0;

    /**
     * Once handle is nonzero, later calls return true without reloading, so a new model_path is
     * ignored until uninitLoad. A zero native result keeps handle at 0 and returns false.
     */
    public boolean initLoad(String model_path) {
        if (handle == 0) {
            handle = dfaceAttribute.initLoad(model_path);
            if (handle == 0) return false;
        }
        return true;
    }

    public boolean uninitLoad() {
        if (handle != 0) {
            dfaceAttribute.uninitLoad(handle);
            handle = 0;
        }
        return true;
    }

    public int[] predictAgeGender(byte[] data, int w, int h, int format, Bbox bbox) {
        return dfaceAttribute.predictAgeGender(handle, data, w, h, format, bbox);
    }

    public int[] predictAgeGender(Bitmap bitmap, Bbox bbox) {
        return dfaceAttribute.predictAgeGender(handle, bitmap, bbox);
    }

    public float predictMask(byte[] data, int w, int h, int format, Bbox bbox) {
        return dfaceAttribute.predictMask(handle, data, w, h, format, bbox);
    }

    public float predictMask(Bitmap bitmap, Bbox bbox) {
        return dfaceAttribute.predictMask(handle, bitmap, bbox);
    }
}
