/*
 * Mutable face rectangle passed around by reference; its fields are public and, except id, also
 * have bean accessors.
 */
package com.alveria.dto;

/**
 * A face box in frame pixels. point holds the five landmarks: first the five x, then the five y.
 */
public class Bbox {
    public int x;
    public int y;
    public int width;
    public int height;
    public int id;
    /**
     * Ten floats when filled; setPoint stores the array itself, so a change made through either
     * holder shows in both.
     */
    public float[] point;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float[] getPoint() {
        return point;
    }

    public void setPoint(float[] point) {
        this.point = point;
    }
}
