package com.alveria.utils;

import com.alveria.dto.Bbox;

public class BoxTool {

    /**
     * Clips the box to a w by h frame, keeping id and landmarks; x=30, width=20, w=40 gives width
     * 10, and x=-5, width=20 gives x=0, width 15.
     */
    public static Bbox alignBbox(Bbox box, int w, int h) {
        Bbox ret = new Bbox();
        int x = box.x < 0 ? 0 : box.x;
        int y = box.y < 0 ? 0 : box.y;
        int wi = (box.x + box.width > w) ? (w-x) : (box.x + box.width - x);
        int hi = (box.y + box.height > h) ? (h-y) : (box.y + box.height - y);

        ret.x = x;
        ret.y = y;
        ret.width = wi;
        ret.height = hi;
        ret.id = box.id;

        // Landmarks are copied unclipped into a new array, so box.point must hold at least 10
        // values.
        float[] point = new float[10];
        for (int i=0; i<10; i++) {
            point[i] = box.point[i];
        }
        ret.setPoint(point);

        return ret;
    }

    /**
     * scale bbox
     * @param faceItem bbox in the scaled image
     * @return bbox in the original image size
     */
    public static Bbox reshape2OriginSizeBox(Bbox faceItem, float xScale, float yScale) {
        // scale to raw image
        int x = (int)(faceItem.getX()  * xScale);
        // Casts truncate toward zero: y=9 with yScale=1.5 gives 13, not 14.
        int y = (int)(faceItem.getY()  * yScale);
        int width = (int)(faceItem.getWidth()  * xScale);
        int height = (int)(faceItem.getHeight()  * yScale);

        // first five values are x coordinates, last five are y coordinates
        float[] point = new float[2*5];
        for (int j=0; j<point.length; j++) {
            if (j < point.length/2) {
                point[j] = faceItem.getPoint()[j]  * xScale;
            } else {
                point[j] = faceItem.getPoint()[j]  * yScale;
            }
        }

        // Only position, size and points are set; id is not carried over.
        Bbox rawBbox = new Bbox();
        rawBbox.setX(x);
        rawBbox.setY(y);
        rawBbox.setWidth(width);
        rawBbox.setHeight(height);
        rawBbox.setPoint(point);

        return rawBbox;
    }

    /**
     * landmark point
     * @param scaledLandmarks interleaved x,y landmarks in the scaled image
     * @return landmarks in the original image size
     */
    public static int[] reshape2OriginSizeLandmarks(int[] scaledLandmarks, float xScale, float yScale) {
        // init landmarks
        int[] rawLandmarks = new int[scaledLandmarks.length];
        // scale landmarks to raw size
        for (int j=0; j<scaledLandmarks.length/2; j++) {
            // Pairs are read as x then y; with an odd length the last slot is never read and stays
            // 0.
            int px = scaledLandmarks[2*j];
            int py = scaledLandmarks[2*j + 1];
            rawLandmarks[2*j] = (int)(px * xScale);
            rawLandmarks[2*j + 1] = (int)(py * yScale);
        }
        return rawLandmarks;
    }
}
