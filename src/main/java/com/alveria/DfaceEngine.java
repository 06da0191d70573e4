/*
 * Declares the Java side of a native face engine. Every method is native, so the class keeps no
 * Java-side state, and any call throws UnsatisfiedLinkError unless a matching native library has
 * been loaded. Frames go in through update, which returns a list of Fusion results. The setters
 * tune filtering that happens on the native side.
 */
package com.alveria;

import com.alveria.dto.Fusion;

import java.util.List;

public class DfaceEngine {

    public native boolean initLoad(String folder, int workingDevices, int numThread, int workingMode);

    public native boolean start();

    public native boolean uninitLoad();

    public native boolean stop();

    /**
     * Takes one image buffer with its width, height, channel count and pixel format code. The
     * native code builds the returned Fusion list.
     */
    public native List<Fusion> update(byte[] data, int width, int height, int channels, int pixelFormat);

    /**
     * Takes two buffers, an RGB frame and an IR frame. Each has its own width, height and pixel
     * format, so the two images need not be the same size.
     */
    public native List<Fusion> update(byte[] rgb, int width1, int height1, int pixelFormat1, byte[] ir, int width2, int height2, int pixelFormat2, int channel);

    public native void setWorkingMode(int mode);

    public native void appendFeatureWithId(byte[] feature, long id);

    /**
     * Features and ids arrive as two separate arrays, and nothing on the Java side checks that
     * their lengths agree.
     */
    public native void appendFeatureWithIdBatch(byte[][] feature, long[] id);

    public native void removeFeatureId(long featureId);

    public native void clear();

    public native void setFeatureReturn(boolean returnFlag);

    public native void setPoseFilter(boolean enable);

    public native void setPoseThreshold(double yaw, double pitch, double roll);

    public native void setQualityFilter(boolean enable);

    public native void setQualityThreshold(double threshold);

    public native void setRGBLiveFilter(boolean enable);

    public native void setRGBLiveThreshold(double threshold);

    /**
     * Takes an int level, the same type RGBAntiLevel.getType returns, while setIRAntiLevel below
     * takes a float score.
     */
    public native void setRGBAntiLevel(int level);

    public native void setRGBLiveFilter1Count(int count);

    public native void setRGBLiveFilter1CrossFrameCount(int currentFrameCount);

    public native void setConfidence(float confidence);

    public native void setDetectMinSize(int size);

    public native void setRecognizeMinSize(int size);

    public native void setNumThread(int num);

    public native void setReRecognizeLoopCount(int loopCount);

    public native void setIRProbe(boolean bProbe);

    public native void setIRAntiLevel(float score);

    public native int identify();

    public native int getFeatureInsideCount();

}
