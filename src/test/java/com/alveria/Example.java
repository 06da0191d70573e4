/*
 * Walks the main calls in order on two synthetic NV21 frames: detection on the first, tracking
 * over both, then features for the two detected faces and every pairwise similarity. Results are
 * printed rather than asserted.
 */
package com.alveria;

import com.alveria.api.FaceCompare;
import com.alveria.api.FaceDetect;
import com.alveria.api.FaceRecognize;
import com.alveria.api.FaceTrack;
import com.alveria.dto.Bbox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.util.List;

/** The library's main flow on NV21 frames with two faces: detect, track, extract and compare. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        // All four initLoad calls below share this one empty temporary directory as their models
        // folder.
        String models = Files.createTempDirectory("models").toString();
        byte[] frame = new Scene(160, 80).face(10, 10, 50, true).face(90, 20, 30, false).nv21();
        // The second frame shifts the large face 4 right and 2 down, so tracking sees a small
        // move.
        byte[] next = new Scene(160, 80).face(14, 12, 50, true).face(94, 20, 30, false).nv21();

        FaceDetect detect = new FaceDetect();
        detect.initLoad(models, 1);
        List<Bbox> faces = detect.detection(frame, 160, 80, Scene.NV21, false);
        for (Bbox face : faces) System.out.printf("face at %d,%d, %dx%d%n", face.x, face.y, face.width, face.height);

        FaceTrack track = new FaceTrack();
        track.initLoad(models, 160, 80, 20, 0, (byte) 1);
        for (byte[] f : new byte[][]{frame, next}) {
            for (Bbox face : track.update(f, 160, 80, Scene.NV21, null)) System.out.printf("track %d at %d,%d%n", face.id, face.x, face.y);
        }

        FaceRecognize recognize = new FaceRecognize();
        recognize.initLoad(models, 0);
        FaceCompare compare = new FaceCompare();
        compare.initLoad(models, 256);
        byte[][] features = new byte[2][];
        // Assumes detection found at least two faces; otherwise get(1) throws.
        for (int i = 0; i < 2; i++) features[i] = recognize.extractFaceFeatureByImg(frame, 160, 80, Scene.NV21, faces.get(i));
        for (byte[] a : features) {
            // Prints four values: each face against itself and against the other.
            for (byte[] b : features) System.out.printf("similarity %.3f%n", compare.similarityByFeature(a, b));
        }
    }
}
