/*
 * Runs each api class against small synthetic frames whose expected boxes, landmarks and scores
 * follow from where Scene draws its squares and marks. Most tests first check what a class returns
 * before loading or from a missing folder, then load it from MODELS. They then compare answers for
 * the textured face in the left box with those for the flat face on the right. The engine tests
 * share the setup in engine() and read the flat face at index 1, expecting results largest first.
 * Each test builds its own objects, so only the static constants carry between tests.
 */
package com.alveria;

import static com.alveria.Scene.GRAY;
import static com.alveria.Scene.MODELS;
import static com.alveria.Scene.NV21;
import static com.alveria.Scene.box;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.alveria.activation.DeviceUnique;
import com.alveria.api.Accredit;
import com.alveria.api.FaceAssessment;
import com.alveria.api.FaceAttribute;
import com.alveria.api.FaceCompare;
import com.alveria.api.FaceDetect;
import com.alveria.api.FaceNIRLiveness;
import com.alveria.api.FacePose;
import com.alveria.api.FaceRGBLiveness;
import com.alveria.api.FaceRecognize;
import com.alveria.api.FaceTool;
import com.alveria.api.FaceTrack;
import com.alveria.dto.AuthInfo;
import com.alveria.dto.Bbox;
import com.alveria.dto.FaceLandmark;
import com.alveria.dto.Fusion;
import com.alveria.dto.LicenseInfoType;
import com.alveria.dto.RGBAntiLevel;
import com.alveria.utils.BoxTool;
import com.alveria.utils.Rotation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The library's calls: licence, image tools, boxes, the face api classes, the engine, infrared and RGB anti-spoofing. */
@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    /** 3x2 gray: 0 1 2 over 3 4 5. */
    private static final byte[] FRAME = {0, 1, 2, 3, 4, 5};
    /**
     * Ten distinct values, so a test can see each landmark survive a box transform, unchanged or
     * scaled.
     */
    private static final float[] POINTS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    /**
     * Expected Fusion.faceType values; the engine tests expect each filter to set one of these on
     * the flat face.
     */
    private static final short IR = 0, SMALL = 1, BAD_QUALITY = 2, POSE_WRONG = 3, UNLIVE = 4, NORMAL = 5, KNOWN = 6, UNKNOWN = 7;

    private final FaceTool tool = new FaceTool();
    /**
     * Textured 40-pixel face at (10,10) and flat 24-pixel face at (70,15); the flat one is under
     * 30, so it drops out once SetMinSize(30) is set.
     */
    private final Scene scene = new Scene(120, 60).face(10, 10, 40, true).face(70, 15, 24, false);
    /** For the engine: a textured face, and a smaller flat one whose right eye sits low. */
    private final byte[] frame = new Scene(120, 60).face(10, 10, 40, true).rect(70, 15, 30, false)
            .mark(75, 20).mark(91, 23).mark(84, 29).mark(75, 38).mark(91, 38).gray();
    /**
     * left covers the textured face exactly; right is a 40-pixel box over the scene's flat face
     * plus background; flat covers the frame's flat square exactly.
     */
    private final Bbox left = box(10, 10, 40), right = box(70, 10, 40), flat = box(70, 15, 30);

    /** A started engine in the multi-face recognize mode (1) that returns features. */
    private static DfaceEngine engine() {
        DfaceEngine engine = new DfaceEngine();
        assertTrue(engine.initLoad(MODELS, 0, 1, 1));
        assertTrue(engine.start());
        // The registry tests read Fusion.feature and featureSize, so features are switched on
        // before any update.
        engine.setFeatureReturn(true);
        return engine;
    }

    private List<Fusion> update(DfaceEngine engine) {
        return engine.update(frame, 120, 60, 1, GRAY);
    }

    private short flatType(DfaceEngine engine) {
        // Index 1 is the 30-pixel flat square, since the 40-pixel textured face comes first.
        return update(engine).get(1).faceType;
    }

    private static Bbox boxWithIdAndPoints(int x, int y, int width, int height) {
        // box makes a square, so height is set afterwards to test non-square boxes.
        Bbox box = box(x, y, width);
        box.height = height;
        box.id = 7;
        box.point = POINTS;
        return box;
    }

    private static int[] ids(List<Bbox> boxes) {
        return boxes.stream().mapToInt(box -> box.id).toArray();
    }

    private static int[] rect(Bbox box) {
        return new int[]{box.x, box.y, box.width, box.height};
    }

    @Test
    public void everyActivationIsRefusedAndSettingsAreReadBack() {
        Accredit accredit = new Accredit();
        // Every licence-changing call, online or offline, returns -1, and so does the code of
        // revokeOffline's AuthInfo.
        assertArrayEquals(new int[]{-1, -1, -1, -1, -1, -1}, new int[]{accredit.login(), accredit.updateOnline("CODE-1"),
                accredit.updateOffline("licence.bin"), accredit.revokeOnline("CODE-1"),
                accredit.revokeOffline("CODE-1").code, accredit.remove("CODE-1")});
        // The custom checks take an Activity, built here by Robolectric without its lifecycle
        // being run.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertEquals(-1, new com.alveria.activation.Accredit().checkCustom(activity));
        assertEquals(-1, new com.alveria.activation.Accredit().updateOnlineCustom("CODE-1", activity));

        // Server, root path and proxy each return 0; getInfo then reads back the server as
        // host:port and the root path as INFO_CONFIG.
        assertArrayEquals(new int[]{0, 0, 0}, new int[]{accredit.setLocalServer("localhost", 9090, 3000),
                accredit.setRootPath("/data/licence"), accredit.setProxy("proxy", 8080, "user", "secret")});
        assertEquals("localhost:9090", accredit.getInfo(LicenseInfoType.INFO_SERVER_ADDRESS.getType()).info);
        assertEquals("/data/licence", accredit.getInfo(LicenseInfoType.INFO_CONFIG.getType()).info);
        // INFO_SN is the id from DeviceUnique, while INFO_SN_LICENSE gives code -1.
        String device = new DeviceUnique().uniqueId();
        assertEquals(device, accredit.getInfo(LicenseInfoType.INFO_SN.getType()).info);
        assertEquals(-1, accredit.getInfo(LicenseInfoType.INFO_SN_LICENSE.getType()).code);

        // The request text carries both the code and the device id; an empty code gives -1.
        AuthInfo request = accredit.getRequestInfo("CODE-1");
        assertEquals(0, request.code);
        assertTrue(request.info.contains("CODE-1") && request.info.contains(device));
        assertEquals(-1, accredit.getRequestInfo("").code);
    }

    @Test
    public void byteToolsPutEachPixelInItsPlace() {
        // Cropping 2x2 from x=1 keeps columns 1 and 2 of both rows, 1,2 then 4,5; from x=2 it
        // would end at column 4, past the 3-wide edge, so it gives null.
        assertArrayEquals(new byte[]{1, 2, 4, 5}, tool.crop(FRAME, 3, 2, GRAY, 1, 0, 2, 2));
        assertNull(tool.crop(FRAME, 3, 2, GRAY, 2, 0, 2, 2));
        // Doubling the width repeats each pixel once.
        assertArrayEquals(new byte[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5}, tool.resize(FRAME, 3, 2, GRAY, 6, 2));
        // Turning 3x2 by 90 gives 2x3 whose first row is the old bottom-left then top-left, 3,0;
        // 45 is not a right angle and gives null.
        assertArrayEquals(new byte[]{3, 0, 4, 1, 5, 2}, tool.rotate(FRAME, 3, 2, GRAY, 90));
        assertNull(tool.rotate(FRAME, 3, 2, GRAY, 45));

        // NV21 4x2: Y 0..7, then one VU pair for each 2x2 block
        byte[] nv21 = {0, 1, 2, 3, 4, 5, 6, 7, 100, 101, 102, 103};
        // After 180 degrees the Y bytes run backwards and the two VU pairs swap places, each
        // keeping its V-then-U order.
        assertArrayEquals(new byte[]{7, 6, 5, 4, 3, 2, 1, 0, 102, 103, 100, 101}, tool.rotate(nv21, 4, 2, NV21, 180));
        // Columns 2-3 keep Y 2,3,6,7 and only the second VU pair; an odd x would split a chroma
        // block, so x=1 gives null.
        assertArrayEquals(new byte[]{2, 3, 6, 7, 102, 103}, tool.crop(nv21, 4, 2, NV21, 2, 0, 2, 2));
        assertNull(tool.crop(nv21, 4, 2, NV21, 1, 0, 2, 2));
    }

    @Test
    public void bitmapToolsMovePixelsAndKeepThem() {
        // Opaque pixels numbered 1 to 6 in their low byte, laid out as 1 2 3 over 4 5 6.
        Bitmap bmp = Bitmap.createBitmap(new int[]{0xff000001, 0xff000002, 0xff000003, 0xff000004, 0xff000005, 0xff000006},
                3, 2, Bitmap.Config.ARGB_8888);
        Bitmap turned = tool.rotateBitmap(bmp, 90);
        // Turning by 90 makes the bitmap 2 wide with the old bottom-left pixel, 4, at (0,0).
        assertArrayEquals(new int[]{2, 0xff000004}, new int[]{turned.getWidth(), turned.getPixel(0, 0)});
        assertEquals(0xff000003, tool.flipBitmap(bmp).getPixel(0, 0));
        // A mirror puts 3 at (0,0); cropping from x=1 puts 6 at (1,1); scaling to 6x4 maps (2,1)
        // back to (1,0), which holds 2.
        assertEquals(0xff000006, tool.cropBitmap(bmp, 1, 0, 2, 2).getPixel(1, 1));
        assertEquals(0xff000002, tool.resizeBitmap(bmp, 6, 4).getPixel(2, 1));
    }

    @Test
    public void rotationNamesTheDegreeAndTurnsTheFrame() {
        int[] types = {0, 90, 180, 270, 45};
        // 0, 90, 180 and 270 map to types 0 to 3, and 45 falls back to 0.
        for (int i = 0; i < 5; i++) types[i] = Rotation.getRotationTypeFromDegree(types[i]);
        assertArrayEquals(new int[]{0, 1, 2, 3, 0}, types);
        // A 0 rotation hands back the very same array; 90 matches FaceTool.rotate.
        assertSame(FRAME, Rotation.rotateFrame(FRAME, 3, 2, GRAY, 0));
        assertArrayEquals(new byte[]{3, 0, 4, 1, 5, 2}, Rotation.rotateFrame(FRAME, 3, 2, GRAY, 90));
    }

    @Test
    public void detectionFindsEachFaceWithItsBoxAndLandmarksWhileLoaded() {
        FaceDetect detect = new FaceDetect();
        // A missing folder fails; after a good load, a null folder also returns true.
        assertFalse(detect.initLoad(MODELS + "/missing", 0));
        assertTrue(detect.initLoad(MODELS, 1));
        assertTrue(detect.initLoad(null, 1));

        // Both squares are found, the 40-pixel face first as the larger.
        List<Bbox> faces = detect.detection(scene.gray(), 120, 60, GRAY, false);
        Bbox large = faces.get(0);
        assertArrayEquals(new int[]{2, 10, 10, 40, 40, 70},
                new int[]{faces.size(), large.x, large.y, large.width, large.height, faces.get(1).x});
        // eyes, nose and mouth corners: five x, then five y
        assertArrayEquals(new float[]{16, 42, 29, 16, 42, 16, 16, 29, 42, 42}, large.point, 0);
        // The Bitmap path gives the same landmarks as the gray bytes.
        assertArrayEquals(large.point, detect.detection(scene.bitmap(), false).get(0).point, 0);
        assertEquals(1, detect.detectionMax(scene.bitmap(), true).size());
        // The 24-pixel flat face is below 30 and drops out.
        detect.SetMinSize(30);
        assertEquals(1, detect.detection(scene.gray(), 120, 60, GRAY, false).size());

        // A second uninitLoad still returns true, and detection afterwards gives an empty list,
        // not null.
        assertTrue(detect.uninitLoad() && detect.uninitLoad());
        assertTrue(detect.detection(scene.gray(), 120, 60, GRAY, false).isEmpty());
    }

    @Test
    public void trackingKeepsAMovedFacesIdUntilRestart() {
        FaceTrack track = new FaceTrack();
        assertTrue(track.initLoad(MODELS, 120, 60, 20, 0, (byte) 1));
        // The first face seen gets id 1.
        assertArrayEquals(new int[]{1}, ids(track.update(new Scene(120, 60).face(16, 14, 40, true).nv21(), 120, 60, NV21, null)));
        // The face moved from (16,14) to (10,10), an overlap of 1224 over a union of 1976, about
        // 0.62; it keeps id 1 and the new flat face gets 2.
        assertArrayEquals(new int[]{1, 2}, ids(track.update(scene.bitmap(), null)));
        assertTrue(track.stop());
        // While stopped, boxes still come back but with id 0.
        assertArrayEquals(new int[]{0, 0}, ids(track.update(scene.bitmap(), null)));
        assertTrue(track.start());
        // Passing the second box back as the given list returns the flat face at x=70 with its id
        // 2.
        List<Bbox> given = track.update(scene.bitmap(), track.update(scene.bitmap(), null).subList(1, 2));
        assertArrayEquals(new int[]{70, 2}, new int[]{given.get(0).x, given.get(0).id});
        assertTrue(track.restart());
        // restart clears the numbering, so a lone flat face is 1 again.
        assertArrayEquals(new int[]{1}, ids(track.update(new Scene(120, 60).face(70, 15, 24, false).bitmap(), null)));
    }

    @Test
    public void aFaceComparesHigherWithItselfThanWithAnother() {
        FaceRecognize recognize = new FaceRecognize();
        assertTrue(recognize.initLoad(MODELS, 0));
        byte[] first = recognize.extractFaceFeatureByImg(scene.nv21(), 120, 60, NV21, left);
        byte[] second = recognize.extractFaceFeatureByImg(scene.bitmap(), box(70, 15, 24));
        // The same box through NV21 bytes and through the bitmap gives identical features.
        assertArrayEquals(first, recognize.extractFaceFeatureByImg(scene.bitmap(), left));

        FaceCompare compare = new FaceCompare();
        assertTrue(compare.initLoad(MODELS, 256));
        // A feature matches itself at 1; a 128-byte feature does not fit the 256 given to initLoad
        // and gives -1.
        assertEquals(1, compare.similarityByFeature(first, first), 1e-5);
        assertTrue(compare.similarityByFeature(first, second) < 0.9);
        assertEquals(-1, compare.similarityByFeature(first, new byte[128]), 0);
    }

    @Test
    public void ageGenderAndMask() {
        // a flat face masked below its eyes; a textured face with a dark chin
        Scene scene = new Scene(120, 60).rect(10, 10, 40, false).mark(16, 16).mark(42, 16)
                .face(70, 10, 40, true).mark(90, 43);
        FaceAttribute attribute = new FaceAttribute();
        assertFalse(attribute.initLoad(MODELS + "/missing"));
        // Before a successful load, predictAgeGender gives null.
        assertNull(attribute.predictAgeGender(scene.gray(), 120, 60, GRAY, left));
        assertTrue(attribute.initLoad(MODELS));
        // The flat masked face reads as age 10, gender 0; the textured one as over 40 with gender
        // 1.
        assertArrayEquals(new int[]{10, 0}, attribute.predictAgeGender(scene.gray(), 120, 60, GRAY, left));
        int[] textured = attribute.predictAgeGender(scene.bitmap(), right);
        assertTrue(textured[0] > 40);
        assertEquals(1, textured[1]);
        // The masked left face scores 1; the textured right one scores under 0.1.
        assertEquals(1, attribute.predictMask(scene.gray(), 120, 60, GRAY, left), 1e-5);
        assertTrue(attribute.predictMask(scene.bitmap(), right) < 0.1);
    }

    @Test
    public void qualityAndRgbLivenessFollowTexture() {
        // Both faces share their geometry, so only texture differs: the flat square's neighbours
        // differ only at its dark marks, the textured one's by 40 or 60 at every step.
        Scene scene = new Scene(120, 60).face(10, 10, 40, false).face(70, 10, 40, true);
        FaceAssessment assessment = new FaceAssessment();
        // Quality and RGB liveness both give -1 before their loads.
        assertEquals(-1, assessment.predictQuality(scene.gray(), 120, 60, GRAY, left), 0);
        assertTrue(assessment.initLoad(MODELS));
        assertTrue(assessment.predictQuality(scene.gray(), 120, 60, GRAY, left) < 0.1);
        assertTrue(assessment.predictQuality(scene.bitmap(), right) > 0.5);
        FaceRGBLiveness liveness = new FaceRGBLiveness();
        assertEquals(-1, liveness.liveness_check(scene.bitmap(), right), 0);
        assertTrue(liveness.initLoad(MODELS, 0));
        assertTrue(liveness.liveness_check(scene.gray(), 120, 60, GRAY, left) < 0.1);
        assertTrue(liveness.liveness_check(scene.bitmap(), right) > 0.9);
    }

    @Test
    public void poseFollowsTheLandmarksAndTheCamera() {
        // the right face's right eye sits 6 lower and its nose 6 to the right
        Scene scene = new Scene(120, 60).face(10, 10, 40, false).rect(70, 10, 40, true)
                .mark(76, 16).mark(102, 22).mark(95, 29).mark(76, 42).mark(102, 42);
        FacePose pose = new FacePose();
        // Before initLoad, predictPose gives null.
        assertNull(pose.predictPose(scene.bitmap(), right));
        assertTrue(pose.initLoad(MODELS));
        // On the symmetric left face the nose is centred and halfway down from the eyes to the
        // mouth, so all three angles are 0.
        FaceLandmark level = pose.predictPose(scene.gray(), 120, 60, GRAY, left);
        assertArrayEquals(new float[]{0, 0, 0}, new float[]{level.yaw, level.pitch, level.roll}, 1e-3f);
        FaceLandmark askew = pose.predictPose(scene.bitmap(), right);
        // Eyes 26 across and 6 down give roll atan2(6,26), about 13 degrees. The nose sits 6 right
        // of the eyes' midpoint 89; over half the eye distance, about 13.3, that gives a yaw near
        // 26.7 degrees.
        assertEquals(Math.toDegrees(Math.atan2(6, 26)), askew.roll, 1e-3);
        assertEquals(Math.toDegrees(Math.asin(6 / (Math.hypot(26, 6) / 2))), askew.yaw, 1e-3);
        // With the camera parameters set, the level left face's yaw becomes atan(0.3), about 16.7
        // degrees: its centre is 30 pixels off at a focal length of 100.
        assertTrue(pose.setCameraParameter(100, 0, 30));
        assertEquals(Math.toDegrees(Math.atan(0.3)), pose.predictPose(scene.gray(), 120, 60, GRAY, left).yaw, 1e-3);
    }

    @Test
    public void nirLivenessOfABoxAndOfTwoBoxes() {
        Scene scene = new Scene(120, 60).face(10, 10, 40, false);
        FaceNIRLiveness liveness = new FaceNIRLiveness();
        assertFalse(liveness.initLoad(MODELS + "/missing"));
        assertEquals(-1, liveness.liveness_check(scene.gray(), 120, 60, GRAY, left), 0);
        assertTrue(liveness.initLoad(MODELS));
        // A 5-pixel box inside the flat 180-luma square scores 180/255; the right box holds only
        // the background 20, so 20/255.
        assertEquals(180 / 255f, liveness.liveness_check(scene.gray(), 120, 60, GRAY, box(20, 25, 5)), 1e-5);
        assertEquals(20 / 255f, liveness.liveness_check(scene.bitmap(), right), 1e-5);
        // Two 10-pixel boxes 5 apart overlap 50 of a 150-pixel union, giving 1/3.
        assertEquals(1 / 3f, liveness.liveness_check(box(0, 0, 10), box(5, 0, 10)), 1e-5);
    }

    @Test
    public void alignBboxClipsToTheFrameAndKeepsIdAndPoints() {
        // A 20x10 box from (30,20) is cut at the 40x25 frame's edges to 10x5.
        assertArrayEquals(new int[]{30, 20, 10, 5}, rect(BoxTool.alignBbox(boxWithIdAndPoints(30, 20, 20, 10), 40, 25)));
        // Negative corners move to 0 and the lost part comes off the size: 20-5 wide, 10-2 high.
        assertArrayEquals(new int[]{0, 0, 15, 8}, rect(BoxTool.alignBbox(boxWithIdAndPoints(-5, -2, 20, 10), 40, 25)));
        // A box larger than the frame becomes the whole frame.
        assertArrayEquals(new int[]{0, 0, 40, 25}, rect(BoxTool.alignBbox(boxWithIdAndPoints(-5, -5, 60, 40), 40, 25)));
        Bbox aligned = BoxTool.alignBbox(boxWithIdAndPoints(2, 3, 4, 5), 40, 25);
        assertArrayEquals(new int[]{2, 3, 4, 5, 7}, new int[]{aligned.x, aligned.y, aligned.width, aligned.height, aligned.id});
        // Id 7 and the same landmarks survive the clip.
        assertArrayEquals(POINTS, aligned.point, 0);
    }

    @Test
    public void reshapeScalesXByXScaleAndYByYScale() {
        Bbox raw = BoxTool.reshape2OriginSizeBox(boxWithIdAndPoints(10, 9, 20, 30), 2f, 1.5f);
        // x 10 and width 20 double; y 9 times 1.5 is 13.5, stored as 13; height 30 becomes 45.
        assertArrayEquals(new int[]{20, 13, 40, 45}, rect(raw));
        // The first five landmarks, the x values, double; the last five, the y values, grow by
        // half.
        assertArrayEquals(new float[]{2, 4, 6, 8, 10, 9, 10.5f, 12, 13.5f, 15}, raw.point, 0.001f);
        // Here values alternate x then y: 1,2 become 2,3 and 4,4 become 8,6; the fifth, unpaired
        // value comes back 0.
        assertArrayEquals(new int[]{2, 3, 8, 6, 0}, BoxTool.reshape2OriginSizeLandmarks(new int[]{1, 2, 4, 4, 9}, 2f, 1.5f));
    }

    @Test
    public void aRegisteredFaceIsKnownAndAnotherUnknown() {
        DfaceEngine unloaded = new DfaceEngine();
        // A missing folder fails to load, start then fails too, and update gives null.
        assertFalse(unloaded.initLoad(MODELS + "/missing", 0, 1, 1) || unloaded.start());
        assertNull(update(unloaded));

        DfaceEngine engine = engine();
        Fusion first = update(engine).get(0);
        // The textured face's feature is 256 bytes; registering it under id 42 lets the next frame
        // find it.
        assertEquals(256, first.featureSize);
        engine.appendFeatureWithId(first.feature, 42);
        List<Fusion> results = update(engine);
        // The same face matches its own feature at 1 and takes id 42; the flat face stays unknown
        // with featureId -1.
        assertArrayEquals(new long[]{KNOWN, UNKNOWN, 42, -1},
                new long[]{results.get(0).faceType, results.get(1).faceType, results.get(0).featureId, results.get(1).featureId});
        assertEquals(1, results.get(0).similarity, 1e-5);
        assertTrue(results.get(1).similarity < 0.8);

        // Mode 0 gives a single result; mode 3 still reports the flat face, but as NORMAL.
        engine.setWorkingMode(0);
        assertEquals(1, update(engine).size());
        engine.setWorkingMode(3);
        assertEquals(NORMAL, flatType(engine));
        // After stop, update gives null again.
        assertTrue(engine.stop());
        assertNull(update(engine));
    }

    @Test
    public void eachFilterTurnsTheFlatFacesType() {
        DfaceEngine engine = engine();
        // The flat square is 30 wide, so a 35 minimum marks it SMALL.
        engine.setRecognizeMinSize(35);
        assertEquals(SMALL, flatType(engine));
        engine.setRecognizeMinSize(0);
        // Each filter is turned off before the next is tried, so only one can set the flat face's
        // type.
        engine.setQualityFilter(true);
        engine.setQualityThreshold(0.5);
        assertEquals(BAD_QUALITY, flatType(engine));
        engine.setQualityFilter(false);
        engine.setPoseFilter(true);
        // The flat face's roll is near 10.6 degrees, over 5, while its yaw and pitch stay near 7
        // and -5 degrees, under 30.
        engine.setPoseThreshold(30, 30, 5);
        assertEquals(POSE_WRONG, flatType(engine));
        engine.setPoseFilter(false);
        engine.setRGBLiveFilter(true);
        engine.setRGBLiveThreshold(0.5);
        assertEquals(UNLIVE, flatType(engine));
        engine.setRGBLiveFilter(false);
        engine.setIRProbe(true);
        // a half-size IR frame in which only the textured face is bright
        byte[] ir = new Scene(60, 30).face(5, 5, 20, false).gray();
        // The IR frame is half the RGB size, so the textured face at (10,10,40) maps onto the
        // bright square at (5,5,20). The flat face maps onto dark background and is typed IR.
        assertEquals(IR, engine.update(frame, 120, 60, GRAY, ir, 60, 30, GRAY, 1).get(1).faceType);
    }

    @Test
    public void theRegistryKeepsOneFeatureAnIdAndAKnownFaceStaysInCache() {
        DfaceEngine engine = engine();
        // Two zero features go in under ids 2 and 3, then a real one under 3 again; a count of 1
        // after removing 2 shows id 3 holds only its last feature.
        engine.appendFeatureWithIdBatch(new byte[][]{new byte[256], new byte[256]}, new long[]{2, 3});
        engine.appendFeatureWithId(update(engine).get(0).feature, 3);
        engine.removeFeatureId(2);
        assertEquals(1, engine.getFeatureInsideCount());
        // With a loop count of 2, the known face reads inCache 0 when recognized, 1 for the next
        // two frames, then 0 when recognized anew.
        engine.setReRecognizeLoopCount(2);
        short[] inCache = new short[4];
        for (int i = 0; i < 4; i++) inCache[i] = update(engine).get(0).inCache;
        assertArrayEquals(new short[]{0, 1, 1, 0}, inCache);
        engine.clear();
        assertEquals(0, engine.getFeatureInsideCount());
    }

    @Test
    public void infraredIsRealForABrightBoxAndFakeForADarkOne() {
        DfaceInfrared infrared = new DfaceInfrared();
        // Before initLoad, liveness_check gives -1.
        assertEquals(-1, infrared.liveness_check(frame, 120, 60, GRAY, left));
        assertTrue(infrared.initLoad(MODELS));
        // The left box on the bright textured face gives 0; a 10-pixel box on the dark bottom band
        // gives 1.
        assertEquals(0, infrared.liveness_check(frame, 120, 60, GRAY, left));
        assertEquals(1, infrared.liveness_check(frame, 120, 60, GRAY, box(0, 50, 10)));
    }

    @Test
    public void rgbAntiFilter1WindowFollowsItsCounts() {
        DfaceRgbAnti anti = new DfaceRgbAnti();
        assertTrue(anti.initLoad(MODELS));
        // FILTER2 gives each frame's own score: live for the textured face, still for the flat
        // square.
        anti.setAntiLevel(RGBAntiLevel.FILTER2.getType());
        float live = anti.liveness_check(frame, 120, 60, GRAY, left), still = anti.liveness_check(frame, 120, 60, GRAY, flat);
        // Filter1 now averages the last two frames and starts over after three.
        anti.setFilter1Count(2);
        anti.setFilter1CrossFrameCount(3);
        anti.setAntiLevel(RGBAntiLevel.FILTER1_FILTER2.getType());
        // The window holds the flat frame before and this one, so the combined level yields the
        // mean (live+still)/2.
        assertEquals((live + still) / 2, anti.liveness_check(frame, 120, 60, GRAY, left), 1e-6);
        anti.setAntiLevel(RGBAntiLevel.FILTER1.getType());
        // the window of two frames starts anew after the third frame and on reset
        float[] expected = {still, (live + still) / 2, live, still};
        // Three frames have passed, so frame 0 opens a new window holding still alone; frame 1
        // adds live for the mean; frame 2 leaves two lives; frame 3 follows the reset and holds
        // still alone.
        Bbox[] boxes = {flat, left, left, flat};
        for (int i = 0; i < 4; i++) {
            if (i == 3) anti.resetFilter1CrossFrame();
            assertEquals(expected[i], anti.liveness_check(frame, 120, 60, GRAY, boxes[i]), 1e-6);
        }
    }
}
