package com.alveria.stubs;

import com.alveria.DfaceCompare;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the native face library's comparer: the cosine of two features. */
@Implements(DfaceCompare.class)
public class ShadowDfaceCompare {

    /** Each handle's feature size. */
    private static final Faces.Handles<Integer> HANDLES = new Faces.Handles<>();

    @Implementation
    protected long initLoad(String model_path, int feat_size) {
        return HANDLES.open(model_path, feat_size);
    }

    @Implementation
    protected boolean uninitLoad(long handle) {
        return HANDLES.close(handle);
    }

    @Implementation
    protected float similarityByFeature(long handle, byte[] feature1, byte[] feature2) {
        Integer size = HANDLES.get(handle);
        if (size == null || feature1 == null || feature2 == null
                || feature1.length != size || feature2.length != size) return -1;
        return Faces.similarity(feature1, feature2);
    }
}
