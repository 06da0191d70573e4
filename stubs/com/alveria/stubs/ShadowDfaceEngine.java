package com.alveria.stubs;

import com.alveria.DfaceEngine;
import com.alveria.dto.Bbox;
import com.alveria.dto.FaceLandmark;
import com.alveria.dto.Fusion;
import com.alveria.dto.FusionFaceType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the native face library's fusion engine: detection, then filters, then recognition. */
@Implements(DfaceEngine.class)
public class ShadowDfaceEngine {

    private boolean loaded, started, featureReturn, poseFilter, qualityFilter, liveFilter, irProbe;
    private int mode, detectMinSize = 20, recognizeMinSize, loopCount;
    private double yawMax, pitchMax, rollMax, qualityMin, liveMin;
    private float confidence = 0.8f, irMin = 0.5f;
    private final Faces.Anti anti = new Faces.Anti();
    private final Map<Long, byte[]> registry = new LinkedHashMap<>();
    /** KNOWN results of the previous and of this update, each with the updates it was kept from cache. */
    private Map<Fusion, Integer> known = new HashMap<>(), nowKnown;

    @Implementation
    protected boolean initLoad(String folder, int workingDevices, int numThread, int workingMode) {
        loaded = Faces.isFolder(folder);
        mode = workingMode;
        return loaded;
    }

    @Implementation
    protected boolean start() {
        started = loaded;
        return loaded;
    }

    @Implementation
    protected boolean uninitLoad() {
        boolean was = loaded;
        loaded = started = false;
        return was;
    }

    @Implementation
    protected boolean stop() {
        started = false;
        return loaded;
    }

    @Implementation
    protected List<Fusion> update(byte[] data, int width, int height, int channels, int pixelFormat) {
        return update(Faces.frame(data, width, height, pixelFormat), null);
    }

    @Implementation
    protected List<Fusion> update(byte[] rgb, int width1, int height1, int pixelFormat1, byte[] ir, int width2, int height2, int pixelFormat2, int channel) {
        Faces.Frame infrared = Faces.frame(ir, width2, height2, pixelFormat2);
        return infrared == null ? null : update(Faces.frame(rgb, width1, height1, pixelFormat1), infrared);
    }

    private List<Fusion> update(Faces.Frame frame, Faces.Frame ir) {
        if (!started || frame == null) return null;
        List<Bbox> faces = Faces.detect(frame, detectMinSize);
        if ((mode == 0 || mode == 5) && faces.size() > 1) faces = faces.subList(0, 1);
        nowKnown = new HashMap<>();
        List<Fusion> results = new ArrayList<>();
        for (Bbox box : faces) {
            Fusion fusion = new Fusion();
            fusion.box = box;
            fusion.featureId = -1;
            if (featureReturn || mode == 4) {
                fusion.feature = Faces.feature(frame, box);
                fusion.featureSize = (short) fusion.feature.length;
            }
            fusion.faceType = type(frame, ir, fusion).getType();
            results.add(fusion);
        }
        known = nowKnown;
        return results;
    }

    private FusionFaceType type(Faces.Frame frame, Faces.Frame ir, Fusion fusion) {
        Bbox box = fusion.box;
        if (box.width < recognizeMinSize || box.height < recognizeMinSize) return FusionFaceType.FUSION_FACE_SMALL;
        if (qualityFilter && Faces.quality(frame, box) < qualityMin) return FusionFaceType.FUSION_FACE_BAD_QUALITY;
        FaceLandmark pose = poseFilter ? Faces.pose(frame, box, 0, 0, 0) : null;
        if (pose != null && (Math.abs(pose.yaw) > yawMax || Math.abs(pose.pitch) > pitchMax || Math.abs(pose.roll) > rollMax)) {
            return FusionFaceType.FUSION_FACE_POSE_WRONG;
        }
        if (liveFilter && anti.score(Faces.neighbours(frame, box)[1]) < liveMin) return FusionFaceType.FUSION_FACE_UNLIVE;
        if (ir != null && irProbe) {
            Bbox inside = Faces.clip(ir, Faces.box(box.x * ir.w / frame.w, box.y * ir.h / frame.h,
                    (box.x + box.width) * ir.w / frame.w, (box.y + box.height) * ir.h / frame.h));
            if (inside == null || Faces.nir(ir, inside) < irMin) return FusionFaceType.FUSION_FACE_IR;
        }
        if (mode != 0 && mode != 1) return FusionFaceType.FUSION_FACE_NORMAL;
        for (Map.Entry<Fusion, Integer> before : known.entrySet()) {
            if (before.getValue() < loopCount && Faces.iou(before.getKey().box, box) >= 0.3f) {
                fusion.featureId = before.getKey().featureId;
                fusion.similarity = before.getKey().similarity;
                fusion.inCache = 1;
                nowKnown.put(fusion, before.getValue() + 1);
                return FusionFaceType.FUSION_FACE_KNOWN;
            }
        }
        byte[] feature = fusion.feature != null ? fusion.feature : Faces.feature(frame, box);
        float best = -1;
        for (Map.Entry<Long, byte[]> entry : registry.entrySet()) {
            float similarity = Faces.similarity(feature, entry.getValue());
            if (similarity > best) {
                best = similarity;
                fusion.featureId = entry.getKey();
            }
        }
        fusion.similarity = Math.max(0, best);
        if (best >= confidence) {
            nowKnown.put(fusion, 0);
            return FusionFaceType.FUSION_FACE_KNOWN;
        }
        fusion.featureId = -1;
        return FusionFaceType.FUSION_FACE_UNKNOWN;
    }

    @Implementation
    protected void setWorkingMode(int mode) {
        this.mode = mode;
    }

    @Implementation
    protected void appendFeatureWithId(byte[] feature, long id) {
        registry.put(id, feature);
    }

    @Implementation
    protected void appendFeatureWithIdBatch(byte[][] feature, long[] id) {
        for (int i = 0; i < id.length; i++) registry.put(id[i], feature[i]);
    }

    @Implementation
    protected void removeFeatureId(long featureId) {
        registry.remove(featureId);
    }

    @Implementation
    protected void clear() {
        registry.clear();
    }

    @Implementation
    protected void setFeatureReturn(boolean returnFlag) {
        featureReturn = returnFlag;
    }

    @Implementation
    protected void setPoseFilter(boolean enable) {
        poseFilter = enable;
    }

    @Implementation
    protected void setPoseThreshold(double yaw, double pitch, double roll) {
        yawMax = yaw;
        pitchMax = pitch;
        rollMax = roll;
    }

    @Implementation
    protected void setQualityFilter(boolean enable) {
        qualityFilter = enable;
    }

    @Implementation
    protected void setQualityThreshold(double threshold) {
        qualityMin = threshold;
    }

    @Implementation
    protected void setRGBLiveFilter(boolean enable) {
        liveFilter = enable;
    }

    @Implementation
    protected void setRGBLiveThreshold(double threshold) {
        liveMin = threshold;
    }

    @Implementation
    protected void setRGBAntiLevel(int level) {
        anti.level = level;
    }

    @Implementation
    protected void setRGBLiveFilter1Count(int count) {
        anti.count = count;
    }

    @Implementation
    protected void setRGBLiveFilter1CrossFrameCount(int currentFrameCount) {
        anti.crossFrames = currentFrameCount;
    }

    @Implementation
    protected void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    @Implementation
    protected void setDetectMinSize(int size) {
        detectMinSize = size;
    }

    @Implementation
    protected void setRecognizeMinSize(int size) {
        recognizeMinSize = size;
    }

    @Implementation
    protected void setNumThread(int num) {
        // One thread or many, the stand-in's results are the same.
    }

    @Implementation
    protected void setReRecognizeLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    @Implementation
    protected void setIRProbe(boolean bProbe) {
        irProbe = bProbe;
    }

    @Implementation
    protected void setIRAntiLevel(float score) {
        irMin = score;
    }

    @Implementation
    protected int identify() {
        return -1;
    }

    @Implementation
    protected int getFeatureInsideCount() {
        return registry.size();
    }
}
