/*
 * Native bindings: initLoad, given feat_size, returns the handle that similarityByFeature uses to
 * score two byte features.
 */
package com.alveria;

public class DfaceCompare {

    public native long initLoad(String model_path, int feat_size);

    public native boolean uninitLoad(long handle);

    public native float similarityByFeature(long handle, byte[] feature1, byte[] feature2);

}
