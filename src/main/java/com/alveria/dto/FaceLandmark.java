/*
 * Mutable holder; the three angles start at 0 until set.
 */
package com.alveria.dto;

/**
 * A face's pose in degrees, as predictPose returns it.
 */
public class FaceLandmark {
    public float yaw;
    public float pitch;
    public float roll;
}
