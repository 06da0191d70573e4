/*
 * Keeps a private DfaceCompare and handle, forwards two byte features with that handle, and
 * returns the native float unchanged.
 */
package com.alveria.api;

import com.alveria.DfaceCompare;

public class FaceCompare {
    private DfaceCompare dfaceCompare = new DfaceCompare();

    private long handle = 0;


    /**
     * featsize reaches native initLoad only when a load happens; while a handle is held, calls
     * return true and keep the first model and size.
     */
    public boolean initLoad(String modelPath, int featsize) {
        if (handle == 0) {
            handle = dfaceCompare.initLoad(modelPath, featsize);
            if (handle == 0) return false;
        }
        return true;
    }

    public boolean uninitLoad() {
        if (handle != 0) {
            dfaceCompare.uninitLoad(handle);
            handle = 0;
        }
        return true;
    }

    public float similarityByFeature(byte[] feature1, byte[] feature2) {
        return dfaceCompare.similarityByFeature(handle, feature1, feature2);
    }


}
