/*
 * Mutable holder for one face result returned by DfaceEngine.update. Its fields are public and are
 * also reachable through plain getters and setters.
 */
package com.alveria.dto;

public class Fusion {
    public Bbox box;
    public long featureId;
    /**
     * getFeature and setFeature pass this same array reference with no copy, so a caller that
     * edits the returned array changes this object's feature.
     */
    public byte[] feature;
    public short featureSize;
    public float similarity;
    /**
     * Declared as a short, the same type FusionFaceType.getType returns, so the enum's codes
     * compare directly with this field.
     */
    public short faceType;
    public short inCache;

    public Bbox getBox() {
        return box;
    }

    public void setBox(Bbox box) {
        this.box = box;
    }

    public long getFeatureId() {
        return featureId;
    }

    public void setFeatureId(long featureId) {
        this.featureId = featureId;
    }

    public byte[] getFeature() {
        return feature;
    }

    public void setFeature(byte[] feature) {
        this.feature = feature;
    }

    public short getFeatureSize() {
        return featureSize;
    }

    public void setFeatureSize(short featureSize) {
        this.featureSize = featureSize;
    }

    public float getSimilarity() {
        return similarity;
    }

    public void setSimilarity(float similarity) {
        this.similarity = similarity;
    }

    public short getFaceType() {
        return faceType;
    }

    public void setFaceType(short faceType) {
        this.faceType = faceType;
    }

    public short getInCache() {
        return inCache;
    }

    public void setInCache(short inCache) {
        this.inCache = inCache;
    }
}
